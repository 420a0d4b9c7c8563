// Stand-in for the voice SDK (not served by the registry): the in-process engine, standing for the
// audio device and the media server. Channels live in this process; joining reports join success
// and the users already there (and tells them), leaving reports offline. There is no microphone on
// this host: a publishing broadcaster's level is that of the music it mixes in (0 when none). Audio
// mixing plays a local file on a clock (its length read from the file) and reports its states.
// Events are called on the engine's own callback thread, as the real engine does.
package io.agora.rtc2;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class RtcEngineImpl extends RtcEngineEx {
    private static final int MUSIC_LEVEL = 120;
    /** channel id -> uid -> connection, for all engines of this process. */
    private static final Map<String, Map<Integer, Conn>> CHANNELS = new HashMap<>();

    private final ScheduledExecutorService events = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtc-events");
        t.setDaemon(true);
        return t;
    });
    private final IRtcEngineEventHandler handler;
    private Conn main;
    private final Map<RtcConnection, Conn> extra = new HashMap<>();
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioEnabled = true;
    private boolean localMuted;
    private int volumeInterval;

    // audio mixing
    private String mixingPath;
    private int mixingDuration;
    private int mixingCycles;
    private long mixingStartedAt;
    private int mixingOffset;
    private boolean mixingPlaying;
    private ScheduledFuture<?> mixingTask;

    private class Conn {
        final String channelId;
        final int uid;
        final IRtcEngineEventHandler events;
        final boolean isMain;
        boolean remoteMuted;
        final Set<Integer> mutedUids = new HashSet<>();
        ScheduledFuture<?> volumeTask;
        final long joinedAt = now();

        Conn(String channelId, int uid, IRtcEngineEventHandler events, boolean isMain) {
            this.channelId = channelId;
            this.uid = uid;
            this.events = events;
            this.isMain = isMain;
        }

        RtcEngineImpl engine() {
            return RtcEngineImpl.this;
        }
    }

    RtcEngineImpl(Context context, String appId, IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    private void post(IRtcEngineEventHandler target, Event event) {
        if (target != null) {
            events.execute(() -> {
                try {
                    event.call(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /** Milliseconds of real time (the events run on real-time timers too). */
    private static long now() {
        return System.nanoTime() / 1000000L;
    }

    private interface Event {
        void call(IRtcEngineEventHandler handler);
    }

    // ---------------------------------------------------------------- settings

    @Override
    public int setChannelProfile(int profile) {
        // The profile is ignored here, while the SDK switches between communication and live
        // broadcasting by it.
        return 0;
    }

    @Override
    public synchronized int setClientRole(int newRole) {
        if (newRole != Constants.CLIENT_ROLE_BROADCASTER && newRole != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        int old = role;
        role = newRole;
        if (main != null && old != newRole) {
            post(handler, h -> h.onClientRoleChanged(old, newRole, new ClientRoleOptions()));
        }
        return 0;
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        // Audio profile and scenario are ignored, unlike the SDK, which applies them to how audio
        // is captured and encoded.
        return 0;
    }

    @Override
    public int setParameters(String parameters) {
        // Any non-null string is accepted without being read; the SDK parses and applies the JSON
        // parameters.
        return parameters == null ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    @Override
    public int setAINSMode(boolean enabled, int mode) {
        // Noise suppression settings are ignored, since there is no microphone to process on this
        // host.
        return 0;
    }

    @Override
    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // smooth and reportVad are ignored, so vad stays 0 in every report; the SDK fills vad for
        // the local user when reportVad is true.
        volumeInterval = interval;
        if (main != null) {
            scheduleVolume(main, interval);
        }
        return 0;
    }

    // ---------------------------------------------------------------- channels

    @Override
    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (channelId == null || channelId.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (main != null) {
            return Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        if (options != null && options.clientRoleType != null) {
            role = options.clientRoleType;
        }
        main = new Conn(channelId, uid, handler, true);
        if (options != null && Boolean.FALSE.equals(options.autoSubscribeAudio)) {
            main.remoteMuted = true;
        }
        enter(main);
        scheduleVolume(main, volumeInterval);
        return 0;
    }

    @Override
    public synchronized int leaveChannel() {
        if (main == null) {
            return 0;
        }
        Conn conn = main;
        main = null;
        stopMixing(false);
        leave(conn);
        return 0;
    }

    synchronized void release() {
        leaveChannel();
        for (RtcConnection connection : new ArrayList<>(extra.keySet())) {
            leaveChannelEx(connection);
        }
        events.shutdown();
    }

    @Override
    public synchronized int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                                          IRtcEngineEventHandler eventHandler) {
        if (connection == null || connection.channelId == null || connection.channelId.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (extra.containsKey(connection)) {
            return Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        Conn conn = new Conn(connection.channelId, connection.localUid, eventHandler, false);
        if (options != null && Boolean.FALSE.equals(options.autoSubscribeAudio)) {
            conn.remoteMuted = true;
        }
        extra.put(new RtcConnection(connection.channelId, connection.localUid), conn);
        enter(conn);
        return 0;
    }

    @Override
    public synchronized int leaveChannelEx(RtcConnection connection) {
        Conn conn = extra.remove(connection);
        if (conn != null) {
            leave(conn);
        }
        return 0;
    }

    @Override
    public synchronized int muteAllRemoteAudioStreamsEx(boolean muted, RtcConnection connection) {
        Conn conn = extra.get(connection);
        if (conn == null) {
            return Constants.ERR_NOT_READY;
        }
        conn.remoteMuted = muted;
        return 0;
    }

    @Override
    public synchronized int enableAudioVolumeIndicationEx(int interval, int smooth, boolean reportVad,
                                                          RtcConnection connection) {
        Conn conn = extra.get(connection);
        if (conn == null) {
            return Constants.ERR_NOT_READY;
        }
        scheduleVolume(conn, interval);
        return 0;
    }

    @Override
    public int renewToken(String token) {
        // Only emptiness is checked: tokens are never validated here, neither at join nor at
        // renewal, while the SDK's server rejects invalid or expired tokens.
        return token == null || token.isEmpty() ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    private void enter(Conn conn) {
        List<Integer> present;
        synchronized (CHANNELS) {
            Map<Integer, Conn> members = CHANNELS.get(conn.channelId);
            if (members == null) {
                members = new HashMap<>();
                CHANNELS.put(conn.channelId, members);
            }
            present = new ArrayList<>(members.keySet());
            for (Conn other : members.values()) {
                other.engine().post(other.events, h -> h.onUserJoined(conn.uid, 0));
            }
            members.put(conn.uid, conn);
        }
        post(conn.events, h -> h.onJoinChannelSuccess(conn.channelId, conn.uid, 0));
        // Every member already present is reported, audience members included; in live
        // broadcasting the SDK reports only hosts through onUserJoined.
        for (int uid : present) {
            post(conn.events, h -> h.onUserJoined(uid, 0));
        }
    }

    private void leave(Conn conn) {
        if (conn.volumeTask != null) {
            conn.volumeTask.cancel(false);
        }
        int remaining;
        synchronized (CHANNELS) {
            Map<Integer, Conn> members = CHANNELS.get(conn.channelId);
            if (members != null) {
                members.remove(conn.uid);
                for (Conn other : members.values()) {
                    other.engine().post(other.events, h -> h.onUserOffline(conn.uid, Constants.USER_OFFLINE_QUIT));
                }
                if (members.isEmpty()) {
                    CHANNELS.remove(conn.channelId);
                }
            }
            remaining = members == null ? 0 : members.size();
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.users = remaining + 1;
        stats.totalDuration = (int) ((now() - conn.joinedAt) / 1000);
        post(conn.events, h -> h.onLeaveChannel(stats));
    }

    // ---------------------------------------------------------------- audio

    @Override
    public synchronized int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    @Override
    public synchronized int muteLocalAudioStream(boolean muted) {
        localMuted = muted;
        return 0;
    }

    @Override
    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        if (main != null) {
            main.remoteMuted = muted;
        }
        return 0;
    }

    @Override
    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        if (main == null) {
            return Constants.ERR_NOT_READY;
        }
        if (muted) {
            main.mutedUids.add(uid);
        } else {
            main.mutedUids.remove(uid);
        }
        return 0;
    }

    /** The level this engine sends: its music while it publishes as a broadcaster. */
    private synchronized int sendingLevel() {
        boolean publishing = role == Constants.CLIENT_ROLE_BROADCASTER && localAudioEnabled && !localMuted;
        return publishing && mixingPlaying ? MUSIC_LEVEL : 0;
    }

    private void scheduleVolume(Conn conn, int interval) {
        if (conn.volumeTask != null) {
            conn.volumeTask.cancel(false);
            conn.volumeTask = null;
        }
        if (interval <= 0) {
            return;
        }
        conn.volumeTask = events.scheduleAtFixedRate(() -> reportVolume(conn), interval, interval, TimeUnit.MILLISECONDS);
    }

    private void reportVolume(Conn conn) {
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        int total = 0;
        if (conn.isMain) {
            IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
            local.uid = 0;
            local.volume = sendingLevel();
            speakers.add(local);
        }
        List<Conn> others;
        synchronized (CHANNELS) {
            Map<Integer, Conn> members = CHANNELS.get(conn.channelId);
            others = members == null ? new ArrayList<>() : new ArrayList<>(members.values());
        }
        for (Conn other : others) {
            if (other == conn || conn.remoteMuted || conn.mutedUids.contains(other.uid)) {
                continue;
            }
            IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
            info.uid = other.uid;
            info.volume = other.engine().sendingLevel();
            speakers.add(info);
        }
        for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
            // The total is the loudest speaker's level, whereas the SDK reports the volume of the
            // mixed audio.
            total = Math.max(total, info.volume);
        }
        final int totalVolume = total;
        try {
            conn.events.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), totalVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- audio mixing

    @Override
    public synchronized int startAudioMixing(String filePath, boolean loopback, int cycle, int startPos) {
        // loopback is ignored: the music always counts toward this engine's sending level, while
        // in the SDK loopback set to true plays the music only locally and sends none of it.
        if (main == null) {
            return Constants.ERR_NOT_READY;
        }
        stopMixing(false);
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile() || !file.canRead()) {
            post(handler, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED,
                    Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
            return 0;
        }
        mixingPath = filePath;
        mixingDuration = readDuration(file);
        mixingCycles = cycle;
        mixingOffset = Math.max(0, startPos);
        mixingStartedAt = now();
        mixingPlaying = true;
        post(handler, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING,
                Constants.AUDIO_MIXING_REASON_STARTED_BY_USER));
        mixingTask = events.scheduleAtFixedRate(this::checkMixingEnd, 200, 200, TimeUnit.MILLISECONDS);
        return 0;
    }

    /** Length in ms from the file's metadata, else estimated from its size at 128 kbit/s. */
    private static int readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null && Integer.parseInt(value) > 0) {
                return Integer.parseInt(value);
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Bytes × 8 / 128 is the length in ms at 128 kbit/s, so 1,600,000 bytes gives 100,000 ms,
        // with a floor of 1000 ms. The SDK reports the file's actual length instead.
        return (int) Math.max(1000, file.length() * 8 / 128);
    }

    private synchronized void checkMixingEnd() {
        if (!mixingPlaying || mixingDuration <= 0 || getAudioMixingCurrentPosition() < mixingDuration) {
            return;
        }
        if (mixingCycles < 0 || mixingCycles > 1) {
            if (mixingCycles > 1) {
                mixingCycles--;
            }
            mixingOffset = 0;
            mixingStartedAt = now();
            return;
        }
        stopMixing(true);
    }

    private synchronized void stopMixing(boolean completed) {
        if (mixingPath == null) {
            return;
        }
        mixingPath = null;
        mixingPlaying = false;
        if (mixingTask != null) {
            mixingTask.cancel(false);
            mixingTask = null;
        }
        int reason = completed ? Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED
                : Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER;
        post(handler, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, reason));
    }

    @Override
    public synchronized int pauseAudioMixing() {
        if (mixingPath == null || !mixingPlaying) {
            return Constants.ERR_NOT_READY;
        }
        mixingOffset = getAudioMixingCurrentPosition();
        mixingPlaying = false;
        post(handler, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED,
                Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER));
        return 0;
    }

    @Override
    public synchronized int resumeAudioMixing() {
        if (mixingPath == null || mixingPlaying) {
            return Constants.ERR_NOT_READY;
        }
        mixingStartedAt = now();
        mixingPlaying = true;
        post(handler, h -> h.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING,
                Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER));
        return 0;
    }

    @Override
    public synchronized int stopAudioMixing() {
        stopMixing(false);
        return 0;
    }

    @Override
    public synchronized int setAudioMixingPosition(int pos) {
        if (mixingPath == null) {
            return Constants.ERR_NOT_READY;
        }
        mixingOffset = Math.max(0, Math.min(pos, mixingDuration));
        mixingStartedAt = now();
        return 0;
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        // The volume is range-checked and then dropped, so the music's level stays at MUSIC_LEVEL,
        // while the SDK changes the mixing volume.
        return volume < 0 || volume > 100 ? Constants.ERR_INVALID_ARGUMENT : 0;
    }

    @Override
    public synchronized int getAudioMixingCurrentPosition() {
        if (mixingPath == null) {
            return 0;
        }
        long position = mixingOffset + (mixingPlaying ? now() - mixingStartedAt : 0);
        return (int) Math.min(position, mixingDuration);
    }

    @Override
    public synchronized int getAudioMixingDuration() {
        return mixingPath == null ? 0 : mixingDuration;
    }
}
