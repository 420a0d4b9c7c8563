/*
 * Callback handed through LiveSdkL.joinPkRoom to LiveAgoraL.joinOtherRoom.
 */
package com.garsatro.laya.room.sdk;

public interface LiveSdkOtherRoomListener {
  void onOtherRoomResult(long adminId, boolean open);
}
