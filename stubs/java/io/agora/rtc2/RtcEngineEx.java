// Stand-in for the voice SDK (not served by the registry): the calls on extra channels (one
// connection each).
package io.agora.rtc2;

public abstract class RtcEngineEx extends RtcEngine {

    public abstract int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                                      IRtcEngineEventHandler handler);

    public abstract int leaveChannelEx(RtcConnection connection);

    public abstract int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection);

    public abstract int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad,
                                                      RtcConnection connection);
}
