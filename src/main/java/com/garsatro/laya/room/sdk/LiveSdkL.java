/*
 * Static facade over LiveAgoraL for a live room's audio session, with all of its state kept in
 * static fields. init stores the room view and listener, copies the room mode and self flag, and
 * hands LiveAgoraL.init to the view's runOnUi. The callback it passes turns each LiveAgoraL event
 * into one LiveSdkListener call. enterRoom sets a reconnect budget and joins; a failed enter goes
 * through onError into reconnect, which either rejoins or reports failure. Most other methods
 * forward a single call to LiveAgoraL, and destroy drops the listener and view so that later
 * callbacks are ignored.
 */
package com.garsatro.laya.room.sdk;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomChatPkSdkModel;

import java.util.List;

public class LiveSdkL {
  public static RoomModelView roomView;
  public static LiveSdkListener listener;
  /**
   * Copied from roomView.roomMode by init; joinChannel compares it with 21.
   */
  public static int roomType;
  public static boolean roomFlag;
  /**
   * Retry budget set by enterRoom; reconnect compares reconnectCount against it.
   */
  public static int maxReconnects;
  public static int reconnectCount;
  /**
   * Set false by init and by a successful onCallOut, and true by a successful onCallIn.
   */
  public static boolean ready;

  public static LiveSdkListener getListener() {
    return listener;
  }

  public static void setReady(boolean ready) {
    LiveSdkL.ready = ready;
  }

  public static void onError(String e) {
    reconnect(e);
  }

  public static boolean setAgoraMode(int mode) {
    return LiveAgoraL.setMusicVolume(mode);
  }

  public static void setAgoraLevel(int level) {
    LiveAgoraL.setMusicPosition(level);
  }

  public static boolean setAgoraFlag(boolean open) {
    return LiveAgoraL.setDenoise(open);
  }

  public static boolean isAgoraFlagSet() {
    return LiveAgoraL.resumeMusic();
  }

  public static void resetAgora() {
    LiveAgoraL.stopMusic();
  }

  public static void setMuted(boolean mute) {
    LiveAgoraL.callIn(mute);
  }

  public static boolean isConnected() {
    return LiveAgoraL.closeMic();
  }

  public static void pause() {
    LiveAgoraL.callOut();
  }

  public static void joinChannel() {
    // Both arguments come from the values init copied, so init must run first for them to match
    // the current room.
    LiveAgoraL.enterRoom(roomType == 21, roomFlag);
  }

  public static void leaveChannel() {
    LiveAgoraL.destroy();
  }

  public static boolean setMicOn(boolean isOnMic) {
    return LiveAgoraL.muteLocalAudio(isOnMic);
  }

  public static boolean isSubscribed(String anchorUid) {
    return LiveAgoraL.playMusic(anchorUid);
  }

  public static void muteUsers(List uids) {
    LiveAgoraL.leaveOtherRoomAll(uids);
  }

  public static void joinPkRoom(RoomChatPkSdkModel model, boolean isConnectAnchor, LiveSdkOtherRoomListener listener) {
    LiveAgoraL.joinOtherRoom(model, isConnectAnchor, listener);
  }

  public static void stopOtherRoom(long uid) {
    LiveAgoraL.leaveOtherRoom(uid);
  }

  public static boolean muteUser(String uid, boolean mute) {
    return LiveAgoraL.muteOtherRoomAudio(uid, mute);
  }

  public static boolean setSpeakerOn(boolean isOnSpeaker) {
    return LiveAgoraL.muteAllUserAudio(isOnSpeaker);
  }

  public static void switchCamera() {
    LiveAgoraL.pauseMusic();
  }

  public static boolean isLocalMuted() {
    return LiveAgoraL.openMic();
  }

  public static boolean isUserMuted(String uid) {
    // The string uid is turned into the numeric id that LiveAgoraL.isUserMuted takes.
    int uidNumber = LiveAgoraL.parseUserId(uid);
    return LiveAgoraL.isUserMuted(uidNumber);
  }

  public static long getUploadBytes() {
    return LiveAgoraL.getMusicPosition();
  }

  public static long getDownloadBytes() {
    return LiveAgoraL.getMusicDuration();
  }

  public static float getVolumeLevel(String uid) {
    return LiveAgoraL.getVolume(LiveAgoraL.parseUserId(uid));
  }

  public static void init(RoomModelView roomView, LiveSdkListener listener, LiveSdkModel model) {
    LiveSdkL.roomView = roomView;
    LiveSdkL.listener = listener;
    ready = false;
    if (roomView != null) {
      roomType = roomView.roomMode;
      roomFlag = roomView.isSelf;
    }
    LogU.info("LiveSdkL", "init");
    // LiveAgoraL.init is not called directly but given to roomView.runOnUi, so the SDK is set up
    // wherever that runs the task.
    roomView.runOnUi(new Runnable() {
      @Override
      public void run() {
        LiveAgoraL.init(new LiveAgoraListener() {
          @Override
          public void onInitResult(boolean success) {
            // Each callback reads the listener again, so events that arrive after destroy has set
            // it to null are dropped.
            if (getListener() != null) {
              getListener().onJoinResult(success, null);
            }
          }

          @Override
          public void onEnterRoom(boolean success, final String message) {
            if (getListener() != null) {
              if (success) {
                getListener().onConnectFinished(true, message);
              } else {
                // On failure the message is posted back through runOnUi before onError sends it to
                // reconnect; with no roomView the post is skipped and nothing is reported.
                runOnUi(new Runnable() {
                  @Override
                  public void run() {
                    if (getListener() != null) {
                      onError(message);
                    }
                  }
                });
              }
            }
          }

          @Override
          public void onCallOut(boolean success, String message) {
            if (getListener() != null) {
              if (success) {
                // ready changes only on success; a failed leave still reaches the listener with
                // its message.
                setReady(false);
              }
              getListener().onLeaveResult(success, message);
            }
          }

          @Override
          public void onCallIn(boolean success, String message) {
            if (getListener() != null) {
              if (success) {
                setReady(true);
              }
              getListener().onRemoteStateChanged(success, message);
            }
          }

          @Override
          public void onMusicCompleted() {
            if (getListener() != null) {
              getListener().onReconnecting();
            }
          }

          @Override
          public void onMusicFailed() {
            if (getListener() != null) {
              getListener().onKicked();
            }
          }

        }, model);
      }
    });
  }

  /**
   * Resetting reconnectCount gives every new enter the full retry budget.
   */
  public static void enterRoom(int maxReconnects) {
    LogU.debug("LiveSdkL", "enterRoom");
    LiveSdkL.maxReconnects = maxReconnects;
    LiveSdkL.reconnectCount = 0;
    joinChannel();
  }

  /**
   * Listener and view are cleared before the SDK is torn down, so callbacks fired during teardown
   * find no listener and runOnUi posts nothing.
   */
  public static void destroy() {
    listener = null;
    roomView = null;
    LiveAgoraL.destroy();
  }

  /**
   * Does nothing when there is no room view; an exception from post is logged, not thrown.
   */
  public static void runOnUi(Runnable runnable) {
    if (roomView != null) {
      try {
        roomView.post(runnable);
      } catch (Exception e) {
        LogU.logException(e);
      }
    }
  }

  public static void reconnect(String message) {
    // Only a failure whose message S.isEmpty treats as empty is retried. With maxReconnects 2, the
    // first two such failures rejoin with reconnectCount 1 and 2, and the third reaches
    // onConnectFinished(false, message). A non-empty message is reported at once.
    if (S.isEmpty(message) && reconnectCount < maxReconnects) {
      reconnectCount += 1;
      LogU.debugValue("LiveSdkL", "reconnectRoom enterCount", reconnectCount);
      joinChannel();
      return;
    }
    listener.onConnectFinished(false, message);
  }
}
