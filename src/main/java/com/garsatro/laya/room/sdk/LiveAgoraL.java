/*
 * Wraps one static Agora RTC engine for a voice room. init stores the room settings from a
 * LiveSdkModel and builds the engine through initSdk. enterRoom configures audio and joins the
 * main channel, and exitRoom or destroy leave it. All state lives in static fields shared by every
 * caller, so init must run before enterRoom, and most engine methods return false, zero or nothing
 * while engine is null. Engine callbacks fill the volumes and volumeTimes maps that getVolume
 * reads, and report init, role and music events to the LiveAgoraListener. Extra channels for
 * linked rooms are joined with joinOtherRoom and tracked in otherRoomModels until they are left.
 */
package com.garsatro.laya.room.sdk;

import android.text.TextUtils;

import com.garsatro.common.AppHelper;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HttpApi;
import com.garsatro.common.log.UserLog;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.util.Utils;
import com.garsatro.laya.R;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.model.RoomChatPkSdkModel;

import org.json.JSONObject;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LiveAgoraL {
    private static final String TAG = "LiveAgoraL";
    /**
     * init destroys and rebuilds the engine only when a different appId arrives; the same appId
     * keeps the existing engine.
     */
    public static String appId;
    public static String token;
    public static String roomId;
    /**
     * Parsed from the model's qid, and 0 when that is missing or not numeric; every extra-channel
     * RtcConnection is built with it, and it replaces uid 0 in local volume reports.
     */
    public static int localUid;
    public static int hostUid;
    /**
     * A negative audioProfile or audioScenario falls back to profile 3 or the default scenario in
     * enterRoom.
     */
    public static int audioProfile;
    public static int audioScenario;
    public static boolean useHeaac;
    /**
     * Holds the noise-suppression state last applied, so setDenoise can skip a call that would
     * change nothing.
     */
    public static boolean denoiseEnabled;
    public static int denoiseMode;

    /**
     * Set by enterRoom and cleared by exitRoom; exitRoom's cleanup and token renewal both run only
     * while it is true.
     */
    public static boolean inRoom;
    /**
     * True while the local user should be a broadcaster; callIn returns early when it is already
     * true unless forced.
     */
    public static boolean isCallingIn;
    /**
     * Set once the engine is created and configured; initSdk then reports success without building
     * a new engine.
     */
    public static boolean sdkReady;

    public static LiveAgoraListener listener;

    /**
     * Null until initSdk succeeds, and set back to null when init sees a new appId or engine
     * creation throws.
     */
    public static RtcEngineEx engine;

    /**
     * 记录异常
     */
    public static final UserLog log = new UserLog();

    //用户音量
    public static Map volumes;
    /**
     * Both maps are keyed by uid: the last non-zero volume and the time it arrived. They stay null
     * until the first enterRoom, so volume callbacks before that are dropped.
     */
    public static Map volumeTimes;


    /**
     * 麦位禁麦用户
     */
    public static final Set<Integer> mutedUserIds = ConcurrentHashMap.newKeySet();

    /**
     * 接收的连麦房间
     */
    public static final List<RoomChatPkSdkModel> otherRoomModels = Collections.synchronizedList(new ArrayList<RoomChatPkSdkModel>());
    /**
     * Channel names of linked rooms whose remote audio is muted, so muteOtherRoomAudio can tell
     * when a call would change nothing.
     */
    public static final Set<String> mutedOtherRoomIds = ConcurrentHashMap.newKeySet();


    /**
     * 是否静音自己的声音
     */
    public static boolean muteLocalAudio(boolean isMute) {
        if (engine == null) {
            log.logDebug(TAG, "muteLocalAudio engine null");
            return false;
        }
        // Stops or restarts sending the mic stream without touching capture, unlike closeMic and
        // openMic, which switch local capture itself.
        int result = engine.muteLocalAudioStream(isMute);
        logCallResult("muteLocalAudio " + isMute, result);
        return isSuccess(result);
    }


    /**
     * 静音其他房间的声音
     */
    public static synchronized boolean muteOtherRoomAudio(String roomId, boolean isMute) {
        if (engine == null) {
            log.logDebug(TAG, "muteOtherRoomAudio engine null");
            return false;
        }
        if (TextUtils.isEmpty(roomId)) {
            log.logDebug(TAG, "muteOtherRoomAudio roomId empty");
            return false;
        }
        // Each branch returns true without an engine call when the set already matches the
        // request; otherwise the set is updated before the engine call, so it keeps the new state
        // even when the call returns non-zero.
        if (isMute) {
            if (mutedOtherRoomIds.contains(roomId)) {
                log.logInfo(TAG, "muteOtherRoomAudio again roomId " + roomId + " isMute " + isMute);
                return true;
            }
            mutedOtherRoomIds.add(roomId);
            // roomId must be the linked room's channel name (its sdk.roomId), because the
            // connection is rebuilt from it and localUid the same way joinOtherRoom built it.
            int result = engine.muteAllRemoteAudioStreamsEx(true, new RtcConnection(roomId, localUid));
            logCallResult("muteOtherRoomAudio roomId " + roomId + " isMute " + isMute, result);
            return isSuccess(result);
        } else {
            if (!mutedOtherRoomIds.contains(roomId)) {
                log.logInfo(TAG, "muteOtherRoomAudio again roomId " + roomId + " isMute " + isMute);
                return true;
            }
            mutedOtherRoomIds.remove(roomId);
            int result = engine.muteAllRemoteAudioStreamsEx(false, new RtcConnection(roomId, localUid));
            logCallResult("muteOtherRoomAudio roomId " + roomId + " isMute " + isMute, result);
            return isSuccess(result);
        }
    }


    /**
     * 打开麦
     */
    public static boolean openMic() {
        if (engine == null) {
            return false;
        }
        // enterRoom always ends with capture closed, so even a broadcaster sends no sound until
        // this runs.
        int result = engine.enableLocalAudio(true);
        logCallResult("openMic", result);
        return isSuccess(result);
    }


    /**
     * Pauses the current mixing file at its position; resumeMusic continues from there.
     */
    public static void pauseMusic() {
        if (engine == null) {
            return;
        }
        int result = engine.pauseAudioMixing();
        logCallResult("pauseMusic", result);
    }


    public static boolean playMusic(String audioPath) {
        //尝试播放音乐
        if (AppHelper.isEmpty(audioPath)) {
            ToastU.showResource(R.string.music_path_empty);
            return false;
        }
        if (engine == null) {
            ToastU.showResource(R.string.music_play_failed);
            return false;
        }
        //播放
        int result = engine.startAudioMixing(audioPath, false, 1, 0);
        // Arguments: loopback false so remote users hear the music too, cycle 1 to play once,
        // start at 0 ms; playing once is why the stopped state can report all loops completed.
        logCallResult("playMusic", result);
        boolean success = isSuccess(result);
        if (!success) {
            // The raw code is appended to the failure text, so a result of -1 shows the message
            // followed by -1.
            ToastU.showShort(AppHelper.getStringById(R.string.music_play_failed) + result);
        }
        return success;
    }

    /**
     * 继续播放音乐
     */
    public static boolean resumeMusic() {
        if (engine == null) {
            return false;
        }
        int result = engine.resumeAudioMixing();
        logCallResult("resumeMusic", result);
        return isSuccess(result);
    }


    /**
     * 是否降噪
     */
    public static boolean setDenoise(boolean isDenoise) {
        if (engine == null) {
            log.logDebug(TAG, "setDenoise engine null");
            return false;
        }
        // A request matching the cached flag returns true with no engine call; the flag changes
        // only when the engine accepts the new mode.
        if (denoiseEnabled == isDenoise) {
            return true;
        }
        int result = engine.setAINSMode(isDenoise, denoiseMode);
        logCallResult("setDenoise isDenoise " + isDenoise + " denoiseMode " + denoiseMode, result);
        if (isSuccess(result)) {
            denoiseEnabled = isDenoise;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Seeks the mixing file to pos, in milliseconds.
     */
    public static boolean setMusicPosition(int pos) {
        if (engine == null) {
            return false;
        }
        int result = engine.setAudioMixingPosition(pos);
        logCallResult("setMusicPosition", result);
        return isSuccess(result);
    }

    /**
     * 设置音乐 播放音量（百分比）
     */
    public static boolean setMusicVolume(int value) {
        if (engine == null) {
            return false;
        }
        // value is passed through unchanged as a percentage; the engine decides which range it
        // accepts.
        int result = engine.adjustAudioMixingVolume(value);
        logCallResult("setMusicVolume percent " + value, result);
        return isSuccess(result);
    }

    public static void stopMusic() {
        if (engine == null) {
            return;
        }
        int result = engine.stopAudioMixing();
        logCallResult("stopMusic", result);
    }

    /**
     * The engine callbacks and the token request read shared state through these accessors.
     */
    public static RtcEngineEx getEngine() {
        return engine;
    }

    public static boolean isInRoom() {
        return inRoom;
    }

    public static LiveAgoraListener getListener() {
        return listener;
    }

    public static UserLog getLog() {
        return log;
    }

    public static Map getVolumeTimes() {
        return volumeTimes;
    }

    public static Map getVolumes() {
        return volumes;
    }

    /**
     * Public alias of logCallResult, used by the joinOtherRoom handlers.
     */
    public static void logResult(String action, int result) {
        logCallResult(action, result);
    }


    /**
     * 参数 : force 是否强制上麦
     */
    public static void callIn(boolean force) {
        // Without force, a call made while already a broadcaster returns early and the listener is
        // not notified; force sends the role change again.
        if (!force) {
            if (isCallingIn) {
                return;
            }
        }
        if (engine == null) {
            log.logDebug(TAG, "callIn engine null");
            return;
        }
        int result = engine.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER);
        logCallResult("callIn", result);
        // isCallingIn follows the engine result, so a failed switch leaves the user marked as
        // audience and the listener receives false with an empty info string.
        isCallingIn = isSuccess(result);

        if (listener != null) {
            listener.onCallIn(isCallingIn, "");
        }
    }

    public static void callOut() {
        if (engine == null) {
            log.logDebug(TAG, "callOut engine null");
            return;
        }
        int result = engine.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE);
        logCallResult("callOut", result);
        // Unlike callIn, the flag is cleared whatever the result; the listener still learns
        // whether the role change succeeded.
        isCallingIn = false;
        if (listener != null) {
            listener.onCallOut(isSuccess(result), "");
        }
    }




    /**
     * Agora calls return 0 on success and a negative error code otherwise.
     */
    public static boolean isSuccess(int result) {
        return result == 0;
    }


    /**
     * 关闭麦
     */
    public static boolean closeMic() {
        if (engine == null) {
            return false;
        }
        int result = engine.enableLocalAudio(false);
        logCallResult("closeMic", result);
        return isSuccess(result);
    }

    /**
     * Only leaves the room; the engine object stays, and RtcEngine.destroy runs only from init
     * when appId changes.
     */
    public static void destroy() {
        exitRoom();
        LogU.log(TAG, "destroy");
    }

    public static void enterRoom(boolean isLastCallIn, boolean isMute) {

        log.logInfo(TAG, "enterRoom start");
        // Returns before touching the engine when no listener is set. exitRoom clears the
        // listener, so init must run again before the next entry.
        if (listener == null) {
            log.logInfo(TAG, "enterRoom sdkListener == null");
            return;
        }
        // Creates the volume maps on first entry and empties them on later ones, so volumes, user
        // mutes and linked rooms from an earlier room never carry over.
        if (volumes == null) {
            volumes = new ConcurrentHashMap<>();
        } else {
            volumes.clear();
        }
        if (volumeTimes == null) {
            volumeTimes = new ConcurrentHashMap<>();
        } else {
            volumeTimes.clear();
        }
        mutedUserIds.clear();
        otherRoomModels.clear();
        mutedOtherRoomIds.clear();

        //不静音所有人声音
        int result = engine.muteAllRemoteAudioStreams(false);
        // Lifts any earlier muteAllUserAudio(true) before joining.
        logCallResult("enterRoom muteAllRemoteAudioStreams false", result);


        //音频质量
        result = engine.setAudioProfile(
                audioProfile < 0 ? 3 : audioProfile,
                audioScenario < 0 ? Constants.AUDIO_SCENARIO_DEFAULT : audioScenario);
        // The log shows the raw model values, so a profile of -1 is logged as -1 even though
        // profile 3 was applied.
        logCallResult("enterRoom setAudioProfile audio " + audioProfile + " scenario " + audioScenario, result);

        //AI降噪
        result = engine.setAINSMode(denoiseEnabled, denoiseMode);
        // Applies the denoise state stored by init; setDenoise later compares against
        // denoiseEnabled.
        logCallResult("enterRoom setAINSMode isDenoise " + denoiseEnabled + " denoiseMode " + denoiseMode, result);

        //声音编码
        if (useHeaac) {
            //高级音频编码
            result = engine.setParameters("{\"che.audio.specify.codec\":\"HEAAC_2ch\"}");
            // The codec is chosen with an engine parameter string: HE-AAC two-channel when
            // useHeaac is set, otherwise OPUSFB.
            logCallResult("enterRoom setParameters HEAAC_2ch", result);
        } else {
            result = engine.setParameters("{\"che.audio.specify.codec\":\"OPUSFB\"}");
            logCallResult("enterRoom setParameters OPUSFB", result);
        }

        //选项
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();

        // Only a user who was on the mic and is muted rejoins as a broadcaster, with the outgoing
        // stream muted; every other case joins as audience.
        if (isLastCallIn && isMute) {
            isCallingIn = true;
            channelMediaOptions.clientRoleType = io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER;
            //静音麦
            muteLocalAudio(true);
        } else {
            isCallingIn = false;
            channelMediaOptions.clientRoleType = io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE;
        }

        // Capture is switched off in both cases, so a returning broadcaster stays silent until
        // openMic.
        closeMic();


        result = engine.joinChannel(token, roomId, localUid, channelMediaOptions);
        logCallResult("enterRoom roomId " + roomId + " userId " + localUid, result);

        // inRoom and onEnterRoom follow the joinChannel return value, not the later join-success
        // callback. If exitRoom cleared the listener meanwhile, the channel is left at once and
        // inRoom stays false.
        if (listener != null) {
            inRoom = true;
            listener.onEnterRoom(isSuccess(result), null);
        } else {
            engine.leaveChannel();
        }
    }


    public static void exitRoom() {


        // The listener is cleared first, even when not in a room, so no later callback reaches the
        // old owner.
        listener = null;

        if (inRoom) {
            log.logInfo(TAG, "exitRoom start");
            inRoom = false;
            //离开接收的连麦房间
            leaveOtherRoomAll(null);
            // The lists are cleared here as well, because leaveOtherRoomAll returns without
            // touching them when engine is null.
            otherRoomModels.clear();
            mutedOtherRoomIds.clear();
            int result;

            if (engine != null) {
                // A broadcaster is switched back to audience and its capture closed before the
                // channel is left.
                if (isCallingIn) {
                    isCallingIn = false;
                    result = engine.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE);
                    logCallResult("exitRoom callOut", result);
                    //关闭麦
                    result = engine.enableLocalAudio(false);
                    logCallResult("exitRoom closeMic", result);
                }

                //离开房间
                result = engine.leaveChannel();
                logCallResult("exitRoom leaveChannel", result);
            }

            // Sends the UserLog collected for this session; init clears it at the start of the
            // next one.
            log.send(TAG);
        }
    }

    public static int getMusicPosition() {
        if (engine == null) {
            return 0;
        }
        // Position of the mixing file in milliseconds, or 0 when there is no engine.
        return engine.getAudioMixingCurrentPosition();
    }

    public static int getMusicDuration() {
        if (engine == null) {
            return 0;
        }
        return engine.getAudioMixingDuration();
    }


    /**
     * Returns 0 for an empty or non-numeric id; for example, "12a" logs the parse error and gives
     * 0, which getVolume treats as no user.
     */
    public static int parseUserId(String userId) {
        if (AppHelper.isNotEmpty(userId)) {
            try {
                return Integer.parseInt(userId);
            } catch (Exception e) {
                LogU.e(TAG, "getUserId", e);
            }
        }
        return 0;
    }


    /**
     * Returns a volume only if it arrived within the last 500 ms. Reports come every 300 ms and
     * zero volumes are never stored, so a speaker who goes quiet drops to 0: a level of 120 stored
     * at time t reads 120 at t+400 and 0 at t+600.
     */
    public static int getVolume(int userId) {
        if (userId == 0) {
            return 0;
        }
        // The maps are raw and hold boxed Integer keys and values; any bad cast or missing value
        // is caught and gives 0.
        try {
            if (volumeTimes != null &&
                    volumes != null && volumeTimes.containsKey(userId) &&
                    System.currentTimeMillis() - (long) volumeTimes.get(userId) < 500) {
                return (int) volumes.get(userId);
            }
        } catch (Exception e) {
            LogU.printException(e);
        }
        return 0;
    }

    /**
     * synchronized so that two init calls cannot interleave while the engine is replaced and the
     * settings are written.
     */
    public static synchronized void init(LiveAgoraListener _listener,
                                         LiveSdkModel model) {

        // A null listener keeps the current one, so init can refresh settings without changing the
        // callback target.
        if (_listener != null) {
            LiveAgoraL.listener = _listener;
        }

        log.clear();
        log.logInfo(TAG, "init start");

        // A changed appId destroys the old engine and clears sdkReady, so initSdk builds a new
        // engine; the same appId keeps the engine, and only the stored settings change.
        if (!Utils.isSameText(appId, model.appId)) {
            if (engine != null) {
                RtcEngine.destroy();
                engine = null;
            }
            sdkReady = false;
            appId = model.appId;
        }

        // These values are only stored here; profile, codec, role and denoise take effect in the
        // next enterRoom.
        localUid = parseUserId(model.qid);
        token = model.token;
        audioProfile = model.audioLevel;
        audioScenario = model.scenario;
        useHeaac = model.isHeaac;
        denoiseEnabled = model.isDenoise;
        denoiseMode = model.denoiseMode;

        roomId = model.roomId;
        hostUid = parseUserId(model.hostQid);


        initSdk();

    }

    /**
     * Every path reports to the listener, if one is set: true at once when the engine is ready,
     * false for an empty appId, and otherwise whether creating and configuring the engine
     * succeeded.
     */
    public static void initSdk() {
        if (sdkReady) {
            if (listener != null) {
                listener.onInitResult(true);
            }
            return;
        }

        //没有appId
        if (AppHelper.isEmpty(appId)) {
            log.logInfo(TAG, "initSdk appId null");
            sdkReady = false;
            if (listener != null) {
                listener.onInitResult(false);
            }
            return;
        }

        //引擎配置
        try {
            if (AppL.isDebug()) {
                LogU.logValues(TAG, "appId", appId);
            }

            // The handler lives as long as the engine and reads state through the static getters,
            // so it sees the maps that enterRoom creates later.
            engine = (RtcEngineEx) RtcEngine.create(AppHelper.getContext(), appId, new IRtcEngineEventHandler() {

                @Override
                public void onError(int err) {
                    // Error 1052 is not logged; every other code is.
                    if (err != 1052) {
                        log.logDebug(TAG, "onError " + err);
                    }
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {

                    if (speakers == null) {
                        return;
                    }

                    if (getVolumeTimes() == null) {
                        return;
                    }

                    if (getVolumes() == null) {
                        return;
                    }

                    for (AudioVolumeInfo speaker : speakers) {

                        if (speaker == null) {
                            continue;
                        }

                        // Zero volumes are skipped, so a speaker's last non-zero level stays until
                        // getVolume's 500 ms window expires it.
                        if (speaker.volume <= 0) {
                            continue;
                        }

                        int uid = speaker.uid;
                        // The main channel reports the local speaker as uid 0; storing it under
                        // localUid lets getVolume(localUid) find it.
                        if (uid == 0) {
                            uid = localUid;
                        }
                        getVolumes().put(uid, speaker.volume);
                        getVolumeTimes().put(uid, System.currentTimeMillis());
                    }
                }


                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    log.logInfo(TAG, "JoinChannelSuccess " + uid + " " + elapsed);
                    //进入房间成功
                }

                @Override
                public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
                    LogU.log(TAG, "roleChanged " + oldRole + " -> " + newRole);
                }

                @Override
                public void onLeaveChannel(RtcStats stats) {
                    LogU.log(TAG, "leaveChannel " + stats.users);
                }


                @Override
                public void onConnectionLost() {
                    log.logInfo(TAG, "connectionLost");
                    // The loss is always logged; the toast appears only when ChannelL.isAbc is
                    // set.
                    if (ChannelL.isAbc) {
                        ToastU.showResource(R.string.connection_lost);
                    }
                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    //重新进入房间成功
                    log.logInfo(TAG, "rejoinChannelSuccess " + uid + " " + elapsed);
                    if (ChannelL.isAbc) {
                        ToastU.showResource(R.string.connection_rejoined);
                    }
                }


                @Override
                public void onTokenPrivilegeWillExpire(String token) {
                    /*
                     * 收到此回调时重新申请一个token，然后调用 renewToken 更新token。
                     */
                    log.logInfo(TAG, "tokenExpire");

                    // Renews only while both RoomL and this class consider the user in the room;
                    // otherwise the token is left to expire.
                    if (!RoomL.isInRoom()) {
                        return;
                    }

                    //还在房间内
                    if (!isInRoom()) {
                        return;
                    }
                    // loadData requests a new token from the room token-renew endpoint, and loadOK
                    // hands a non-empty result to renewToken on the current engine.
                    new ReqH(null) {

                        @Override
                        public Object loadData() {
                            return HttpApi.newRequest("api/room/action/token-renew")
                                    .execute(false);
                        }

                        @Override
                        public void loadOK(Object obj) {
                            BaseModel bm = (BaseModel) obj;
                            JSONObject jo = bm.data();
                            //有可能是空
                            String token = jo.optString("token");
                            if (AppHelper.isNotEmpty(token)) {
                                //renewToken
                                getEngine().renewToken(token);
                                getLog().logInfo(TAG, "tokenExpire refresh");
                            } else {
                                getLog().logDebug(TAG, "tokenExpire refresh empty");
                            }
                        }


                    };
                }


                @Override
                public void onAudioMixingStateChanged(int state, int reason) {

                    getLog().logInfo(TAG, "onAudioMixingStateChanged state " + state + " reasonCode " + reason);

                    // Only a failure, and a stop after all loops have completed, reach the
                    // listener; the playing and paused states are only logged.
                    switch (state) {
                        case Constants.AUDIO_MIXING_STATE_PLAYING:// 710
                            LogU.log(TAG, "onAudioMixingStateChanged playing");

                            break;

                        case Constants.AUDIO_MIXING_STATE_PAUSED:// 711
                            LogU.log(TAG, "onAudioMixingStateChanged paused");
                            break;
                        case Constants.AUDIO_MIXING_STATE_FAILED:// 714
                            LogU.d(TAG, "onAudioMixingStateChanged failed " + "state " + state + "reasonCode" + reason);
                            if (getListener() != null) {
                                getListener().onMusicFailed();
                            }
                            if (reason == 702) {
                                ToastU.showShort(AppHelper.getStringById(R.string.music_file_error));
                            }
                            break;

                        case Constants.AUDIO_MIXING_STATE_STOPPED:// 713
                            LogU.log(TAG, "onAudioMixingStateChanged stop");
                            // With cycle 1 from playMusic, this reason marks the end of the single
                            // play-through; a stop for another reason, such as stopMusic, does not
                            // call onMusicCompleted.
                            if (reason == Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED) {// 723
                                //播发完毕
                                if (getListener() != null) {
                                    getListener().onMusicCompleted();
                                }
                            }

                            break;

                        default:
                            break;
                    }

                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    LogU.log(TAG, "userJoined " + uid + " -> " + elapsed);
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    LogU.log(TAG, "userOffline " + uid + " reason " + reason);
                }

            });

            //实时监测扬声器的音量回调
            //音频回调频率300ms
            engine.enableAudioVolumeIndication(300,
                    3, false);
            // Volume reports were enabled just above with smoothing 3 and no local voice
            // detection; the live-broadcasting profile is what lets setClientRole switch between
            // broadcaster and audience.
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);


            sdkReady = true;


        } catch (Exception e) {
            // Any failure leaves no engine and sdkReady false, so the next initSdk tries again
            // from the start; the error text is kept in the UserLog.
            LogU.printException(e);
            log.append("init error " + e);
            engine = null;
            sdkReady = false;
        }

        if (listener != null) {
            listener.onInitResult(sdkReady);
        }

    }


    /**
     * 此用户是否静音
     */
    public static boolean isUserMuted(int uid) {
        // muteAllUserAudio reads the same set to keep these users muted after everyone else is
        // unmuted.
        if (mutedUserIds.contains(uid)) {
            return true;
        }
        return false;
    }


    public static void joinOtherRoom(final RoomChatPkSdkModel sdkModel,
                                     boolean isMute,
                                     final LiveSdkOtherRoomListener listener) {
        if (engine == null) {
            log.logDebug(TAG, "joinOtherRoom engine null");
            return;
        }
        if (sdkModel == null || sdkModel.sdk == null) {
            log.logDebug(TAG, "joinOtherRoom sdkModel null");
            return;
        }

        // Duplicates are found by the model's roomId, while the channel itself is named by
        // sdk.roomId.
        for (RoomChatPkSdkModel _sdk : otherRoomModels) {
            if (_sdk.roomId == sdkModel.roomId) {
                //已经有
                log.logInfo(TAG, "joinOtherRoom again " + sdkModel.roomId);
                return;
            }
        }
        // The model is recorded before joining, so a repeated call for the same room returns
        // early; it is removed again if joinChannelEx fails.
        otherRoomModels.add(sdkModel);
        //存入
        LiveSdkModel _sdk = sdkModel.sdk;
        // The mute state is kept by channel name, which is the key muteOtherRoomAudio checks.
        if (isMute) {
            mutedOtherRoomIds.add(_sdk.roomId);
        } else {
            mutedOtherRoomIds.remove(_sdk.roomId);
        }

        //选项
        io.agora.rtc2.ChannelMediaOptions channelMediaOptions = new io.agora.rtc2.ChannelMediaOptions();
        // A muted room is joined without subscribing to its audio; video is never subscribed.
        channelMediaOptions.autoSubscribeAudio = !isMute;
        channelMediaOptions.autoSubscribeVideo = false;

        // Uses the same uid as the main channel; leaveOtherRoom, leaveOtherRoomAll and
        // muteOtherRoomAudio rebuild this connection from sdk.roomId and localUid to reach it.
        final RtcConnection connection = new RtcConnection(sdkModel.sdk.roomId, localUid);
        int result = engine.joinChannelEx(sdkModel.sdk.token, connection,
                channelMediaOptions, new IRtcEngineEventHandler() {
                    @Override
                    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                        //自己进入成功房间
                        if (uid == localUid) {
                            // Volume reports for this channel start only after its own join
                            // succeeds, using the same 300 ms interval as the main channel.
                            log.logInfo(TAG, "joinOtherRoom success roomId " + channel + " uid " + uid + " " + elapsed);
                            listener.onOtherRoomResult(sdkModel.roomId, true);

                            //监测音量
                            int ret = engine.enableAudioVolumeIndicationEx(300, 3, false, connection);
                            logResult("joinOtherRoom enableAudioVolumeIndicationEx roomId " + channel, ret);


                        }
                    }

                    @Override
                    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {

                        if (speakers == null) {
                            return;
                        }
                        if (getVolumeTimes() == null) {
                            return;
                        }
                        if (getVolumes() == null) {
                            return;
                        }


                        for (AudioVolumeInfo speaker : speakers) {
                            if (speaker == null) {
                                continue;
                            }
                            int uid = speaker.uid;

                            // Unlike the main handler, uid 0 is dropped here, so the local level
                            // comes only from the main channel.
                            if (uid == 0) {
                                continue;
                            }

                            if (speaker.volume <= 0) {
                                continue;
                            }
                            LogU.log(TAG, "onAudioVolumeIndication " + uid + " " + speaker.volume);

                            // Linked-room speakers share the volume maps with the main channel, so
                            // getVolume finds them by uid.
                            getVolumes().put(uid, speaker.volume);
                            getVolumeTimes().put(uid, System.currentTimeMillis());
                        }
                    }
                });
        // A join the engine rejects is removed from the list at once and reported as false,
        // without waiting for any callback.
        if (!isSuccess(result)) {
            otherRoomModels.remove(sdkModel);
            listener.onOtherRoomResult(sdkModel.roomId, false);
        }
        logResult("joinOtherRoom", result);
    }

    public static void leaveOtherRoom(long roomId) {
        if (engine == null) {
            log.logDebug(TAG, "leaveOtherRoom engine null");
            return;
        }
        // Walks backwards so that removing an entry does not shift the ones still to visit;
        // entries without sdk are dropped with no engine call.
        for (int i = otherRoomModels.size() - 1; i >= 0; i--) {
            RoomChatPkSdkModel sdkModel = otherRoomModels.get(i);
            if (sdkModel.roomId == roomId) {
                otherRoomModels.remove(i);
                if (sdkModel.sdk != null) {
                    int result = engine.leaveChannelEx(new RtcConnection(sdkModel.sdk.roomId,
                            localUid));

                    logResult("leaveOtherRoom roomId " + roomId, result);
                }
            }
        }
    }

    /**
     * exceptRoomIds lists model roomIds to stay joined; null leaves every linked channel.
     */
    public static void leaveOtherRoomAll(List<Long> exceptRoomIds) {
        if (engine == null) {
            log.logDebug(TAG, "leaveOtherRoomAll engine null");
            return;
        }
        for (int i = otherRoomModels.size() - 1; i >= 0; i--) {
            RoomChatPkSdkModel sdkModel = otherRoomModels.get(i);
            if (exceptRoomIds != null && exceptRoomIds.contains(sdkModel.roomId)) {
                continue;
            }
            otherRoomModels.remove(i);

            if (sdkModel.sdk != null) {
                int result = engine.leaveChannelEx(new RtcConnection(sdkModel.sdk.roomId,
                        localUid));
                logResult("leaveOtherRoomAll roomId " + sdkModel.roomId, result);
            }
        }
    }

    /**
     * 0 is logged as info with "ok"; any other value is logged as debug with its code, so -17
     * gives "action fail result -17".
     */
    public static void logCallResult(String action, int result) {
        if (result == 0) {
            log.logInfo(TAG, action + " ok");
        } else {
            log.logDebug(TAG, action + " fail " + "result" + " " + result);
        }
    }


    /**
     * 禁用/解除禁用所有远程音频流
     */
    public static boolean muteAllUserAudio(boolean isMute) {
        if (engine == null) {
            log.logDebug(TAG, "muteAllUserAudio engine null");
            return false;
        }
        int result = engine.muteAllRemoteAudioStreams(isMute);
        logCallResult("muteAllUserAudio " + isMute, result);
        boolean success = isSuccess(result);
        // Unmuting everyone mutes each id in mutedUserIds again; the result is true only if the
        // bulk call and every per-user call return 0.
        if (!isMute) {
            //已静音用户保持静音状态
            for (Integer userId : mutedUserIds) {
                result = engine.muteRemoteAudioStream(userId, true);
                logCallResult("muteAllUserAudio userId " + userId + " " + true, result);
                success = isSuccess(result) && success;
            }
        }
        return success;
    }


}
