/*
 * Receives the events LiveSdkL forwards from LiveAgoraL; onJoinResult always gets a null uid
 * there.
 */
package com.garsatro.laya.room.sdk;

public interface LiveSdkListener {
  void onJoinResult(boolean success, String uid);

  void onLeaveResult(boolean success, String error);

  void onRemoteStateChanged(boolean success, String error);

  void onConnectFinished(boolean success, String error);

  void onReconnecting();

  void onKicked();
}
