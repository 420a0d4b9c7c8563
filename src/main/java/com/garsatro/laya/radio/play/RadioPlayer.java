package com.garsatro.laya.radio.play;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import com.garsatro.common.AppHelper;
import com.garsatro.common.event.EventL;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HttpApi;
import com.garsatro.common.http.HttpRequest;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.model.RadioProgramPageModel;

/**
 * Single shared player. Every MediaPlayer and focus callback is reposted to the main-looper
 * handler, so player state is only changed on the main thread.
 */
public class RadioPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnBufferingUpdateListener,
        AudioManager.OnAudioFocusChangeListener {
    public interface Listener {
        void onPageChanged(RadioProgramPageModel page);

        void onPlayStateChanged(boolean playing);

        void onProgressChanged(int second, int duration);

        void onBufferChanged(int bufferedSecond, int duration);

        void onSpeedChanged(int speedIndex);
    }

    public static final float[] speeds = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    public static volatile RadioPlayer instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RadioAudioCache cache = new RadioAudioCache();
    public final AudioAttributes attributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build();
    public MediaPlayer mediaPlayer;
    public RadioAudioCache.MemorySource memorySource;
    public RadioProgramPageModel page;
    public Listener listener;
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public boolean preparing;
    public boolean prepared;
    public boolean wantPlaying = true;
    public boolean pausedByFocus;
    public boolean hasFocus;
    public int pendingSeekMs;
    public int durationSec;
    /**
     * Index 2 is 1x in speeds.
     */
    public int speedIndex = 2;
    public int bufferPercent;
    public int sourceToken;
    public long lastProgramId;

    /**
     * Reposts every 500 ms only while playing, so the chain ends by itself after a pause or
     * completion.
     */
    public final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            postProgress();
            if (isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public static boolean hasCurrentProgram() {
        RadioPlayer player = instance;
        if (player == null) {
            return false;
        }
        RadioProgramPageModel current = player.page;
        return current != null && current.program != null && current.program.programId > 0;
    }

    public static boolean isActive() {
        RadioPlayer player = instance;
        return player != null && player.isPlayingOrPending();
    }

    public static RadioProgramPageModel getCurrentPage() {
        RadioPlayer player = instance;
        return player == null ? null : player.page;
    }

    /**
     * Double-checked locking; this relies on instance being volatile.
     */
    public static RadioPlayer getInstance() {
        if (instance == null) {
            synchronized (RadioPlayer.class) {
                if (instance == null) {
                    instance = new RadioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * RadioL.cancelPending is called outside the lock, after the instance is cleared.
     */
    public static void releaseInstance() {
        synchronized (RadioPlayer.class) {
            if (instance == null) {
                return;
            }
            instance.reset();
            instance = null;
        }
        RadioL.cancelPending();
    }

    public boolean canResume() {
        return wantPlaying && (preparing || (!prepared && page != null)) && !isPlaying();
    }

    public boolean isCurrentProgram(long programId) {
        return page != null && page.program != null && page.program.programId == programId;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null && prepared) {
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public boolean isPlayingOrPending() {
        // Pending counts as playing: wanted and either preparing or holding a page without a
        // prepared player. So toggling during preparation pauses.
        return isPlaying() || (wantPlaying && (preparing || (!prepared && page != null)));
    }

    public final void abandonFocus() {
        if (hasFocus && audioManager != null && focusRequest != null) {
            try {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } catch (Exception ignored) {
            }
        }
        hasFocus = false;
    }

    /**
     * Restarts playback only if it was playing before the change and has stopped since.
     */
    public final void applySpeed() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        try {
            boolean playing = mediaPlayer.isPlaying();
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speeds[speedIndex]);
            mediaPlayer.setPlaybackParams(params);
            if (playing && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!playing && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            LogU.e("RadioPlayer", "applySpeed", e);
        }
    }

    /**
     * Fills gaps in the new page from the current one. The playlist is always carried over. Anchor
     * fields are copied as a group only when the new page has no anchor. With the same anchor,
     * only empty fields are filled. A different anchor keeps its own values.
     */
    public final RadioProgramPageModel buildPageFromProgram(RadioProgramModel model) {
        RadioProgramPageModel next = RadioProgramPageModel.from(model);
        if (page == null) {
            return next;
        }
        next.playlist = page.playlist;
        if (next.themeId <= 0) {
            next.themeId = page.themeId;
        }
        if (next.albumId <= 0) {
            next.albumId = page.albumId;
        }
        if (AppHelper.isEmpty(next.albumName)) {
            next.albumName = page.albumName;
        }
        if (AppHelper.isEmpty(next.albumCover)) {
            next.albumCover = page.albumCover;
        }
        if (next.anchorUid <= 0) {
            next.anchorUid = page.anchorUid;
            next.anchorName = page.anchorName;
            next.anchorHead = page.anchorHead;
            next.followStatus = page.followStatus;
            next.roomId = page.roomId;
        } else if (next.anchorUid == page.anchorUid) {
            if (next.followStatus <= 0) {
                next.followStatus = page.followStatus;
            }
            if (next.roomId <= 0) {
                next.roomId = page.roomId;
            }
            if (AppHelper.isEmpty(next.anchorName)) {
                next.anchorName = page.anchorName;
            }
            if (AppHelper.isEmpty(next.anchorHead)) {
                next.anchorHead = page.anchorHead;
            }
        }
        // Keeps the program's follow status in step with the merged page value.
        if (next.program != null) {
            next.program.followStatus = next.followStatus;
        }
        return next;
    }

    public void setPageQuietly(RadioProgramPageModel source) {
        setPage(source, false);
    }

    /**
     * Ignores pages without a positive programId. If the same program is already preparing or
     * prepared, only the page is replaced and all state is re-posted; the audio is not restarted.
     */
    public final void setPage(RadioProgramPageModel source, boolean notify) {
        if (source == null || source.program == null || source.program.programId <= 0) {
            return;
        }
        // Computed before page is replaced, since isCurrentProgram reads the old page.
        boolean sameProgram = isCurrentProgram(source.program.programId);
        boolean sameState = sameProgram && (preparing || prepared);
        page = source;
        RadioL.saveMini(source);
        if (sameState) {
            if (notify) {
                postPageChanged();
            }
            postPlayState(isPlayingOrPending());
            postProgress();
            postBufferUpdate();
            postSpeed();
            return;
        }
        // No URL yet for a new program: the old audio stops and the play state shows pending. A
        // later setPage from fetchProgramDetail that carries a URL starts playback.
        if (AppHelper.isEmpty(source.program.audioUrl)) {
            if (!sameProgram) {
                wantPlaying = true;
                releasePlayer();
                postPlayState(true);
            }
            if (notify) {
                postPageChanged();
            }
            return;
        }
        startPlayback(source);
        if (notify) {
            postPageChanged();
        }
        // Sent only when playback actually starts.
        EventL.post(20002, source);
    }

    /**
     * Replays the full state so a new listener is in sync at once.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            postPageChanged();
            postPlayState(isPlayingOrPending());
            postProgress();
            postBufferUpdate();
            postSpeed();
        }
    }

    /**
     * Only clears the current listener, so an older one cannot remove its replacement.
     */
    public void removeListener(Listener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * The page built from the list item shows at once. The fetched detail replaces it if the same
     * program is still current.
     */
    public void playProgram(RadioProgramModel program) {
        if (program == null || program.programId <= 0) {
            return;
        }
        setPage(buildPageFromProgram(program), true);
        fetchProgramDetail(program.programId);
    }

    public RadioProgramPageModel getPage() {
        return page;
    }

    public void play() {
        wantPlaying = true;
        if (!requestAudioFocus()) {
            return;
        }
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.start();
                applySpeed();
                startProgressTicker();
                postPlayState(true);
            } catch (Exception e) {
                LogU.e("RadioPlayer", "play", e);
            }
            return;
        }
        // While preparing, handlePrepared starts playback, because wantPlaying is now true.
        if (preparing || page == null || page.program == null || !AppHelper.hasText(page.program.audioUrl)) {
            postPlayState(isPlayingOrPending());
            return;
        }
        startPlayback(page);
    }

    /**
     * Clearing pausedByFocus stops a later focus gain from resuming after a user pause.
     */
    public void pause() {
        wantPlaying = false;
        pausedByFocus = false;
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                LogU.e("RadioPlayer", "pause", e);
            }
        }
        stopProgressTicker();
        postPlayState(false);
    }

    public void togglePlayPause() {
        if (isPlayingOrPending()) {
            pause();
        } else {
            play();
        }
    }

    public void playPrevious() {
        skipProgram(-1);
    }

    public void playNext() {
        skipProgram(1);
    }

    /**
     * Clamps to 0 and, once the duration is known, to the duration. With duration 300, 400 becomes
     * 300 and -5 becomes 0. Before prepare, the seek is kept for handlePrepared.
     */
    public void seekTo(int second) {
        int maxSecond = getDuration();
        int safeSecond = Math.max(0, second);
        if (maxSecond > 0) {
            safeSecond = Math.min(safeSecond, maxSecond);
        }
        int ms = safeSecond * 1000;
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.seekTo(ms);
            } catch (Exception e) {
                LogU.e("RadioPlayer", "seekTo", e);
            }
        } else {
            pendingSeekMs = ms;
        }
        postProgress();
    }

    /**
     * Delta is in seconds; negative values rewind.
     */
    public void seekBy(int delta) {
        seekTo(getPosition() + delta);
    }

    public void setSpeedIndex(int index) {
        if (index < 0 || index >= speeds.length) {
            return;
        }
        speedIndex = index;
        applySpeed();
        postSpeed();
    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    /**
     * Before prepare, reports the page's resume point.
     */
    public int getPosition() {
        if (mediaPlayer == null || !prepared) {
            return page == null ? 0 : Math.max(page.playSecond, 0);
        }
        try {
            return Math.max(0, mediaPlayer.getCurrentPosition() / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Side effect: updateDuration may write the player's duration into page.program.
     */
    public int getDuration() {
        updateDuration();
        if (durationSec > 0) {
            return durationSec;
        }
        return page == null || page.program == null ? 0 : Math.max(page.program.duration, 0);
    }

    /**
     * Example: a duration of 300 at 40% gives 120.
     */
    public int getBufferedSecond() {
        int duration = getDuration();
        if (duration <= 0 || bufferPercent <= 0) {
            return 0;
        }
        return bufferPercent >= 100 ? duration : duration * bufferPercent / 100;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        handler.post(() -> handleFocusChange(focusChange));
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        handler.post(() -> handleBufferUpdate(mp, percent));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(() -> handleCompletion(mp));
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.post(() -> handleError(what, extra, mp));
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        handler.post(() -> handlePrepared(mp));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(() -> handleSeekComplete(mp));
    }

    /**
     * Bumping sourceToken makes any in-flight start stop before preparing. The play state is
     * posted before page is cleared, so event 20001 still carries the last program id.
     * removeCallbacksAndMessages drops the ticker, queued dispatches and queued player callbacks.
     */
    public final void reset() {
        sourceToken++;
        wantPlaying = false;
        pausedByFocus = false;
        pendingSeekMs = 0;
        durationSec = 0;
        speedIndex = 2;
        lastProgramId = 0;
        bufferPercent = 0;
        cache.reset();
        releasePlayer();
        abandonFocus();
        postPlayState(false);
        page = null;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The player is reset and released before memorySource is closed, because the player reads
     * from it. wantPlaying is left as it is.
     */
    public final void releasePlayer() {
        stopProgressTicker();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (Exception ignored) {
            }
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
        if (memorySource != null) {
            try {
                memorySource.close();
            } catch (Exception ignored) {
            }
            memorySource = null;
        }
        preparing = false;
        prepared = false;
    }

    /**
     * Without an AudioManager, focus counts as granted so playback still proceeds. One request
     * object is built and reused, so abandonFocus gives up the same request.
     */
    public final boolean requestAudioFocus() {
        if (hasFocus) {
            return true;
        }
        if (audioManager == null) {
            audioManager = AppHelper.getContext().getSystemService(AudioManager.class);
        }
        if (audioManager == null) {
            return true;
        }
        if (focusRequest == null) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setOnAudioFocusChangeListener(this, handler)
                    .build();
        }
        hasFocus = audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    /**
     * Only loss while playing pauses, and pausedByFocus marks it so a later gain resumes. Other
     * focus changes, such as ducking, are ignored.
     */
    public final void handleFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                abandonFocus();
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    pausedByFocus = true;
                    wantPlaying = false;
                    try {
                        if (mediaPlayer != null && prepared) {
                            mediaPlayer.pause();
                        }
                    } catch (Exception ignored) {
                    }
                    stopProgressTicker();
                    postPlayState(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedByFocus) {
                    pausedByFocus = false;
                    play();
                }
                break;
        }
    }

    /**
     * Caller must ensure page and page.playlist are non-null.
     */
    public final int indexOfProgram(long programId) {
        for (int i = 0; i < page.playlist.size(); i++) {
            RadioProgramModel item = page.playlist.get(i);
            if (item != null && item.programId == programId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Wraps around the playlist. With 5 items, index 0 and offset -1 give 4, and index 4 and
     * offset +1 give 0. A one-item list, or a program missing from the list, does nothing.
     */
    public final void skipProgram(int offset) {
        if (page == null || page.program == null || AppHelper.isListEmpty(page.playlist)) {
            return;
        }
        int index = indexOfProgram(page.program.programId);
        if (index < 0) {
            return;
        }
        int total = page.playlist.size();
        int next = (index + offset + total) % total;
        if (next != index) {
            playProgram(page.playlist.get(next));
        }
    }

    /**
     * lastProgramId makes reportPlaySecond fire once per program, not on every restart. The resume
     * point comes from playSecond as a pending seek.
     */
    public final void startPlayback(RadioProgramPageModel source) {
        RadioL.onPlayStart();
        long programId = source.program.programId;
        if (lastProgramId != programId) {
            lastProgramId = programId;
            RadioL.reportPlaySecond(programId, Math.max(source.playSecond, 0));
        }
        String url = source.program.audioUrl;
        // The token is taken before the data source is set. If reset or another start bumps
        // sourceToken meanwhile, this call stops before prepareAsync.
        int token = ++sourceToken;
        wantPlaying = true;
        pausedByFocus = false;
        durationSec = 0;
        pendingSeekMs = Math.max(source.playSecond, 0) * 1000;
        bufferPercent = 0;
        releasePlayer();
        preparing = true;
        postPlayState(true);
        postBufferUpdate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(attributes);
        mediaPlayer.setWakeMode(AppHelper.getContext(), android.os.PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        try {
            byte[] data = cache.getBytes(programId);
            // Cached bytes play from memory at full buffer. Otherwise the player streams the URL
            // while the cache fetches the bytes.
            if (data != null) {
                memorySource = new RadioAudioCache.MemorySource(data);
                mediaPlayer.setDataSource(memorySource);
                bufferPercent = 100;
                postBufferUpdate();
                LogU.value("RadioPlayer", "start memory", programId);
            } else {
                mediaPlayer.setDataSource(url);
                cache.fetch(programId, url, (id, bytes) -> LogU.value("RadioPlayer", "cached", id));
                LogU.value("RadioPlayer", "start online", programId);
            }
            // A newer source has replaced this one meanwhile
            if (token != sourceToken) {
                return;
            }
            // If focus is denied, the player stays created but unprepared. play() can retry later.
            if (!requestAudioFocus()) {
                preparing = false;
                wantPlaying = false;
                postPlayState(false);
                return;
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            preparing = false;
            wantPlaying = false;
            postPlayState(false);
            LogU.e("RadioPlayer", "startSource", e);
            ToastU.showResource(R.string.W0);
        }
    }

    /**
     * Ignores a player that is no longer current and releases it. The pending seek is consumed
     * once and applied before start. When it completes, handleSeekComplete starts playback again
     * if needed.
     */
    public final void handlePrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            try {
                mp.release();
            } catch (Exception ignored) {
            }
            return;
        }
        preparing = false;
        prepared = true;
        updateDuration();
        applySpeed();
        int seekMs = pendingSeekMs;
        pendingSeekMs = 0;
        if (seekMs > 0) {
            try {
                mp.seekTo(seekMs);
            } catch (Exception e) {
                LogU.e("RadioPlayer", "onPrepared seek", e);
            }
        }
        if (wantPlaying) {
            try {
                mp.start();
                startProgressTicker();
                postPlayState(true);
            } catch (Exception e) {
                LogU.e("RadioPlayer", "onPrepared start", e);
            }
        } else {
            postPlayState(false);
        }
        postProgress();
        postBufferUpdate();
    }

    public final void handleSeekComplete(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        if (wantPlaying && prepared) {
            try {
                if (!mp.isPlaying()) {
                    mp.start();
                }
                startProgressTicker();
                postPlayState(true);
            } catch (Exception e) {
                LogU.e("RadioPlayer", "onSeekComplete", e);
            }
        }
        postProgress();
    }

    /**
     * The result is dropped if the user has moved to another program. A response without a
     * playlist or theme keeps the current page's values. setPage then restarts audio only if the
     * player was not already preparing or prepared for this program.
     */
    public final void fetchProgramDetail(long programId) {
        if (programId <= 0) {
            return;
        }
        new ReqH(null) {
            @Override
            public Object loadData() {
                HttpRequest request = HttpApi.newRequest("api/album/program/info")
                        .putLong("programId", programId);
                if (page != null && page.themeId > 0) {
                    request.putLong("themeId", page.themeId);
                }
                return request.executeData(new RadioProgramPageModel());
            }

            @Override
            public void loadOK(Object result) {
                if (!isCurrentProgram(programId)) {
                    return;
                }
                RadioProgramPageModel response = (RadioProgramPageModel) result;
                if (response == null || response.program == null) {
                    return;
                }
                if (page != null) {
                    if (AppHelper.isListEmpty(response.playlist)) {
                        response.playlist = page.playlist;
                    }
                    if (response.themeId <= 0 && page.themeId > 0) {
                        response.themeId = page.themeId;
                    }
                }
                setPage(response, true);
            }
        };
    }

    /**
     * Returns true only when the value changed. Milliseconds are truncated with a floor of 1: 500
     * gives 1, 125900 gives 125.
     */
    public final boolean updateDuration() {
        if (mediaPlayer == null || !prepared) {
            return false;
        }
        try {
            int duration = mediaPlayer.getDuration();
            if (duration <= 0) {
                return false;
            }
            int second = Math.max(1, duration / 1000);
            if (second == durationSec) {
                return false;
            }
            durationSec = second;
            if (page != null && page.program != null) {
                page.program.duration = second;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removing before posting keeps a single ticker chain running.
     */
    public final void startProgressTicker() {
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    public final void stopProgressTicker() {
        handler.removeCallbacks(progressTicker);
    }

    public final void handleBufferUpdate(MediaPlayer mp, int percent) {
        if (mp != mediaPlayer) {
            return;
        }
        // Buffer percent never decreases and stays within 0 to 100.
        bufferPercent = Math.max(bufferPercent, Math.max(0, Math.min(percent, 100)));
        boolean durationChanged = updateDuration();
        postBufferUpdate();
        if (durationChanged) {
            postProgress();
        }
    }

    /**
     * Advances automatically only when the playlist has more than one program. Otherwise playback
     * just stops.
     */
    public final void handleCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        stopProgressTicker();
        postPlayState(false);
        postProgress();
        if (page != null && AppHelper.isNotEmpty(page.playlist) && page.playlist.size() > 1) {
            playNext();
        }
    }

    /**
     * Logs even for stale players. Clearing prepared makes isPlaying false. The player object
     * stays until the next start or releasePlayer.
     */
    public final void handleError(int what, int extra, MediaPlayer mp) {
        LogU.d("RadioPlayer", "onError " + what + " " + extra);
        if (mp != mediaPlayer) {
            return;
        }
        preparing = false;
        prepared = false;
        wantPlaying = false;
        stopProgressTicker();
        postPlayState(false);
        ToastU.showResource(R.string.W0);
    }

    /**
     * The post methods capture the listener and values now. The dispatch methods check the
     * listener again, so a listener replaced or removed before delivery gets nothing.
     */
    public final void postPageChanged() {
        Listener current = listener;
        RadioProgramPageModel source = page;
        if (current == null || source == null) {
            return;
        }
        handler.post(() -> dispatchPageChanged(current, source));
    }

    /**
     * The event goes out even when no listener is set.
     */
    public final void postPlayState(boolean playing) {
        EventL.post(20001,
                page == null || page.program == null ? 0 : page.program.programId,
                playing);
        Listener current = listener;
        if (current == null) {
            return;
        }
        handler.post(() -> dispatchPlayState(current, playing));
    }

    public final void postProgress() {
        Listener current = listener;
        if (current == null) {
            return;
        }
        int second = getPosition();
        int duration = getDuration();
        handler.post(() -> dispatchProgress(current, second, duration));
    }

    public final void postBufferUpdate() {
        Listener current = listener;
        if (current == null) {
            return;
        }
        int second = getBufferedSecond();
        int duration = getDuration();
        handler.post(() -> dispatchBufferUpdate(current, second, duration));
    }

    public final void postSpeed() {
        Listener current = listener;
        int index = speedIndex;
        if (current == null) {
            return;
        }
        handler.post(() -> dispatchSpeed(current, index));
    }

    public final void dispatchPlayState(Listener current, boolean playing) {
        if (listener == current) {
            current.onPlayStateChanged(playing);
        }
    }

    /**
     * A page that a newer one replaced before delivery is dropped, so it cannot come back.
     */
    public final void dispatchPageChanged(Listener current, RadioProgramPageModel source) {
        if (listener == current && source == page) {
            current.onPageChanged(source);
        }
    }

    public final void dispatchProgress(Listener current, int second, int duration) {
        if (listener == current) {
            current.onProgressChanged(second, duration);
        }
    }

    public final void dispatchBufferUpdate(Listener current, int bufferedSecond, int duration) {
        if (listener == current) {
            current.onBufferChanged(bufferedSecond, duration);
        }
    }

    public final void dispatchSpeed(Listener current, int index) {
        if (listener == current) {
            current.onSpeedChanged(index);
        }
    }
}
