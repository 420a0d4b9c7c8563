// Stand-in for the voice SDK (not served by the registry): the engine's calls. create makes the in-
// process engine (RtcEngineImpl): channels are kept in this process, so engines in it see each
// other. Calls return 0 on success and a negative code on failure; results come as events.
package io.agora.rtc2;

import android.content.Context;

public abstract class RtcEngine {

    private static RtcEngineImpl created;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("appId is empty");
        }
        created = new RtcEngineImpl(context, appId, handler);
        return created;
    }

    /** Releases the engine that create made last: it leaves its channels and stops its event thread. */
    public static synchronized void destroy() {
        if (created != null) {
            created.release();
            created = null;
        }
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setParameters(String parameters);

    public abstract int setAINSMode(boolean enabled, int mode);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos);

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int stopAudioMixing();

    public abstract int setAudioMixingPosition(int pos);

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract int getAudioMixingCurrentPosition();

    public abstract int getAudioMixingDuration();
}
