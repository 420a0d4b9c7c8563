/*
 * Tests the radio player's playlist rules and its playback of real audio. playerWithPlaylist
 * builds programs with empty audio URLs, wraps the starting one in a RadioProgramPageModel and
 * installs it on the singleton RadioPlayer through setPageQuietly. RadioL is the entry the app
 * calls (play or toggle, pending id, mini bar, close) while the player itself handles next,
 * previous and completion. Because the player is shared, RadioL.reset runs after each test and
 * also between the two setups inside one test. The last test registers media info for a served URL
 * with ShadowMediaPlayer so preparing and seeking have a duration.
 */
package com.garsatro.laya.radio.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garsatro.common.http.HttpHost;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.model.RadioProgramPageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Playlist rules of RadioL and RadioPlayer (play or toggle, next and previous wrap around, advance
 * on completion) and playback of a stub server audio file through Android's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest {
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = StubServer.start(0).port;
    }

    @Before
    public void pointAppAtStub() {
        // Detail requests the player sends go to the stub server, never to a real host.
        HttpHost.setHost("http://127.0.0.1:" + port + "/");
    }

    /**
     * The player is a singleton, so without this reset its page, playlist and play state would
     * carry into the next test.
     */
    @After
    public void release() {
        RadioL.reset();
    }

    /**
     * Builds a bare program; the playlist tests pass an empty audioUrl so nothing is streamed.
     */
    static RadioProgramModel program(long id, String audioUrl) {
        RadioProgramModel p = new RadioProgramModel();
        p.programId = id;
        p.name = "p" + id;
        p.audioUrl = audioUrl;
        return p;
    }

    /**
     * current is the starting program's id and ids give the playlist order; if current is not
     * among ids, start stays null and RadioProgramPageModel.from is called with null.
     */
    static RadioPlayer playerWithPlaylist(long current, long... ids) {
        BaseList<RadioProgramModel> playlist = new BaseList<>();
        RadioProgramModel start = null;
        for (long id : ids) {
            RadioProgramModel p = program(id, "");
            playlist.add(p);
            if (id == current) {
                start = p;
            }
        }
        RadioProgramPageModel page = RadioProgramPageModel.from(start);
        page.playlist = playlist;
        RadioPlayer player = RadioPlayer.getInstance();
        // The page goes onto the shared instance, so the returned player is the same object every
        // other call in the test uses.
        player.setPageQuietly(page);
        return player;
    }

    static long current(RadioPlayer player) {
        return player.getPage().program.programId;
    }

    @Test
    public void nextAndPreviousWrapAroundThePlaylist() {
        // With 1, 2, 3 starting at 1: next gives 2, two more calls pass 3 and wrap to 1, and
        // previous from 1 wraps back to 3.
        RadioPlayer player = playerWithPlaylist(1, 1, 2, 3);
        player.playNext();
        assertEquals(2, current(player));
        player.playNext();
        player.playNext();
        assertEquals(1, current(player));
        player.playPrevious();
        assertEquals(3, current(player));
        // The playlist is carried over to the page of each program played from it.
        assertEquals(3, player.getPage().playlist.size());
    }

    @Test
    public void singleProgramListDoesNotMoveAndCompletionAdvancesOnlyInLongerLists() {
        // A one-program list: neither next nor completion moves away from program 5.
        RadioPlayer player = playerWithPlaylist(5, 5);
        player.playNext();
        player.handleCompletion(player.mediaPlayer);
        assertEquals(5, current(player));

        RadioL.reset();
        player = playerWithPlaylist(2, 1, 2);
        // In the list 1, 2 starting at 2, completion steps past the end and wraps to 1.
        player.handleCompletion(player.mediaPlayer);
        assertEquals(1, current(player));
    }

    @Test
    public void playingTheCurrentProgramTogglesAndAnotherBecomesPending() {
        // The installed page counts as playing or pending; asking RadioL to play that same id
        // toggles it off, and asking again turns it back on.
        RadioPlayer player = playerWithPlaylist(1, 1, 2);
        assertTrue(player.isPlayingOrPending());
        RadioL.playProgram(program(1, ""));
        assertFalse(player.isPlayingOrPending());
        assertFalse(RadioL.isProgramActive(1));
        RadioL.playProgram(program(1, ""));
        assertTrue(RadioL.isProgramActive(1));

        // A program other than the current one becomes pending, and its id already counts as
        // active before it plays.
        RadioL.playProgram(program(9, ""));
        assertEquals(9, RadioL.getPendingProgramId());
        assertTrue(RadioL.isProgramActive(9));
    }

    @Test
    public void aPageReplacedBeforeItsChangeIsDeliveredDoesNotComeBack() {
        RadioPlayer player = playerWithPlaylist(1, 1, 2);
        RadioProgramPageModel listed = player.getPage();
        List<RadioProgramPageModel> shown = new ArrayList<>();
        player.setListener(new RadioPlayer.Listener() {
            public void onPageChanged(RadioProgramPageModel page) { shown.add(page); }
            public void onPlayStateChanged(boolean playing) { }
            public void onProgressChanged(int second, int duration) { }
            public void onBufferChanged(int bufferedSecond, int duration) { }
            public void onSpeedChanged(int speedIndex) { }
        });
        // the program's page from the server arrives before the listener's replay is delivered
        RadioProgramPageModel fromServer = RadioProgramPageModel.from(program(1, ""));
        // The server's page is installed before the main looper runs, so the change queued for the
        // old page when the listener was set is run only afterwards; the old page must not reach
        // the listener, and the new page stays current.
        player.setPageQuietly(fromServer);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.contains(listed));
        assertEquals(fromServer, player.getPage());
    }

    @Test
    public void miniBarShowsAfterTheProgramPageClosesAndGoesWithClose() {
        playerWithPlaylist(3, 3);
        // A current program alone does not show the mini bar; it counts only after restored is set
        // to true.
        RadioL.setMiniRestored(false);
        assertFalse(RadioL.hasRadio());
        RadioL.setMiniRestored(true);
        assertTrue(RadioL.hasRadio());
        assertEquals(3, RadioL.getCurrentProgramId());

        // Closing hides the mini bar and also clears the player's current program.
        RadioL.close();
        assertFalse(RadioL.hasRadio());
        assertFalse(RadioPlayer.hasCurrentProgram());
    }

    @Test
    public void playsStubAudioThroughMediaPlayerAndCachesIt() throws Exception {
        String url = "http://127.0.0.1:" + port + "/files/audio/4.wav";
        // ShadowMediaPlayer has no decoder, so the URL is given a duration of 30000 ms and no
        // preparation delay; the player reports that as 30 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
        RadioPlayer player = RadioPlayer.getInstance();

        player.playProgram(program(4, url));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(30, player.getDuration());

        // seekTo takes seconds, and the position reads 12 once the looper has run the seek.
        player.seekTo(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, player.getPosition());

        player.pause();
        assertFalse(player.isPlaying());

        // While the player streams the URL, the cache downloads the same file.
        for (int i = 0; i < 200 && player.cache.getBytes(4) == null; i++) {
            // Polls for up to ten seconds for the download to land in the player's cache, since it
            // runs apart from the main looper.
            Thread.sleep(50);
        }
        assertNotNull(player.cache.getBytes(4));
    }
}
