package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.main.radio.RadioFragment;
import com.garsatro.laya.radio.page.RadioAlbumActivity;
import com.garsatro.laya.radio.page.RadioCollectActivity;
import com.garsatro.laya.radio.page.RadioProgramActivity;
import com.garsatro.laya.radio.play.RadioL;
import com.garsatro.laya.radio.play.RadioPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.Set;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Dave opens a program from the radio tab, pauses and plays it, likes it, picks another program
 * from the playlist, collects its album, closes the player to the mini bar and closes that, then
 * finds the album among his collections on the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioFlowTest {

    @After
    public void release() {
        RadioL.reset();
    }

    @Test
    public void programFromRadioTabToMiniBarAndCollections() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10004", "123456");
        Store store = StubServer.store();
        // the device's media decoder knows the server's generated WAV files (30 s each)
        for (long id : store.programs.keySet())
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(store.base + "files/audio/" + id + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(30000, 0));

        main.tabBindings[1].getRoot().performClick();
        RadioFragment radio = (RadioFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(1);
        assertTrue("radio tab lists programs; shows " + Flow.textsWithRows(radio.getView()),
                Flow.waitFor(() -> Flow.rowScrolling(radio.getView(), "Good morning #1") != null, 8000));
        List<String> shown = Flow.textsWithRows(radio.getView());
        assertTrue("index sections; shows " + shown, shown.contains("Recommended") && shown.contains("You may like"));
        Flow.row(radio.getView(), "Good morning #1").performClick();

        RadioProgramActivity program = Flow.follow(RadioProgramActivity.class);
        RadioPlayer player = RadioPlayer.getInstance();
        assertTrue("program plays", Flow.waitFor(() -> player.isPlaying() && program.binding.ivPlay.isSelected(), 8000));
        assertEquals(90001, RadioL.getCurrentProgramId());
        assertTrue("the tab's row shows it playing", Flow.waitFor(() -> Flow.row(radio.getView(), "Good morning #1")
                .findViewById(com.garsatro.laya.R.id.v_play).isSelected(), 3000));

        program.binding.ivPlay.performClick();
        assertTrue("paused", Flow.waitFor(() -> !player.isPlaying() && !program.binding.ivPlay.isSelected(), 3000));
        Thread.sleep(600); // the button drops a second tap within 500 ms
        program.binding.ivPlay.performClick();
        assertTrue("plays again", Flow.waitFor(() -> player.isPlaying() && program.binding.ivPlay.isSelected(), 3000));

        // like: the server counts Dave, the page shows 8 seeded likes + 1
        program.binding.vLike.performClick();
        assertTrue("like stored", Flow.waitFor(() -> store.programLike.getOrDefault(90001L, Set.of()).contains(10004L), 5000));
        assertTrue("like count shows 9", Flow.waitFor(() -> "9".contentEquals(program.binding.tvLikeCount.getText())
                && program.binding.vLike.isSelected(), 3000));

        // the playlist holds the album's programs; picking the second plays it
        // the playlist comes with the program's page from the server
        assertTrue("program page loaded", Flow.waitFor(() -> player.getPage() != null
                && player.getPage().playlist != null && player.getPage().playlist.size() > 1, 3000));
        program.binding.ivPlaylist.performClick();
        boolean listed = Flow.waitFor(() -> Flow.dialog() != null
                && Flow.textsWithRows(Flow.dialog().getWindow().getDecorView()).contains("Good morning #2"), 3000);
        assertTrue("playlist shows the album's programs; shows " + (Flow.dialog() == null ? "no dialog"
                : Flow.dialog().getClass().getSimpleName() + " " + Flow.textsWithRows(Flow.dialog().getWindow().getDecorView())), listed);
        View dialogRoot = Flow.dialog().getWindow().getDecorView();
        assertTrue("playlist row laid out", Flow.waitFor(() -> Flow.rowScrolling(dialogRoot, "Good morning #2") != null, 3000));
        Flow.row(dialogRoot, "Good morning #2").performClick();
        assertTrue("second program plays", Flow.waitFor(() -> RadioL.getCurrentProgramId() == 90002
                && player.isPlaying() && "Good morning #2".contentEquals(program.binding.tvName.getText()), 8000));

        // album page from the player: collect it on the server, then back
        program.binding.vAlbum.performClick();
        RadioAlbumActivity album = Flow.follow(RadioAlbumActivity.class);
        assertTrue("album loaded", Flow.waitFor(() -> album.pageModel != null, 5000));
        album.binding.vHeader.vCollect.performClick();
        assertTrue("collect stored", Flow.waitFor(() -> store.albumCollect.getOrDefault(70001L, Set.of()).contains(10004L), 5000));
        assertTrue("collect shown", Flow.waitFor(() -> album.binding.vHeader.vCollect.isSelected(), 3000));
        album.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(album.isFinishing());

        // closing the player leaves the mini bar on the main page; its close button ends the radio
        program.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(program.isFinishing());
        assertTrue("mini bar shows the radio", Flow.waitFor(() -> RadioL.hasRadio()
                && main.binding.vMiniGroup.getVisibility() == View.VISIBLE, 3000));
        // its cover opens the player on the program it holds, which goes on playing
        main.binding.ivMiniCover.performClick();
        RadioProgramActivity again = Flow.follow(RadioProgramActivity.class);
        assertEquals("Good morning #2", again.binding.tvName.getText().toString());
        assertTrue("still playing", player.isPlaying() && again.binding.ivPlay.isSelected());
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("mini bar back", Flow.waitFor(() -> RadioL.hasRadio()
                && main.binding.vMiniGroup.getVisibility() == View.VISIBLE, 3000));
        main.binding.vMiniClose.performClick();
        assertTrue("mini bar closed", Flow.waitFor(() -> main.binding.vMiniGroup.getVisibility() != View.VISIBLE, 3000));
        assertFalse(RadioPlayer.hasCurrentProgram());

        // Me → my collections lists the album
        main.tabBindings[4].getRoot().performClick();
        MeFragment me = (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
        me.binding.vCollect.performClick();
        RadioCollectActivity collect = Flow.follow(RadioCollectActivity.class);
        assertTrue("collections list the album; shows " + Flow.textsWithRows(collect.getWindow().getDecorView()),
                Flow.waitFor(() -> Flow.textsWithRows(collect.getWindow().getDecorView()).contains("Morning Radio"), 8000));
    }
}
