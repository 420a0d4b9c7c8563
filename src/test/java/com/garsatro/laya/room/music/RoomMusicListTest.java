/*
 * Saves music rows through RoomDBL and checks what RoomMusicL builds from them. freshDb clears the
 * database helper instance and the playlist statics before each test, so no earlier database,
 * playlist or current song carries over. loadPlaylist reads the stored rows, containsUrl checks
 * the list by URL, and removeSong deletes a song from both the list and the database.
 */
package com.garsatro.laya.room.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsatro.laya.room.db.RoomDBHelper;
import com.garsatro.laya.room.db.RoomDBL;
import com.garsatro.laya.room.model.RoomAudioModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The music chosen in RoomMusicActivity is saved in RoomDBL and read back by RoomMusicL for the
 * room's playlist.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicListTest {

    @Before
    public void freshDb() {
        RoomDBHelper.instance = null;
        RoomMusicL.playlist = null;
        RoomMusicL.currentIndex = -1;
        RoomMusicL.currentSong = null;
    }

    /**
     * The url and duration follow from the id, so id 3 gives /music/3.mp3 and a duration of 3000.
     */
    static RoomAudioModel audio(int id, String title, String anchor) {
        RoomAudioModel model = new RoomAudioModel();
        model.id = id;
        model.title = title;
        model.url = "/music/" + id + ".mp3";
        model.duration = 1000L * id;
        model.setAnchor(anchor);
        return model;
    }

    @Test
    public void savedMusicIsThePlaylistAndRemovingDeletesIt() {
        RoomDBL.clearBgm();
        RoomDBL.saveBgmList(Arrays.asList(audio(3, "A", "Ann"), audio(4, "B", "<unknown>")));
        // saving the same qid again replaces the row
        RoomDBL.saveBgm(audio(3, "A2", "Ann"));

        // The replaced row keeps its first place and carries the new title A2, so two rows remain,
        // not three.
        List<RoomAudioModel> list = RoomMusicL.loadPlaylist(true);
        assertEquals(2, list.size());
        assertEquals("A2", list.get(0).title);
        assertEquals("/music/3.mp3", list.get(0).url);
        assertEquals(3000L, list.get(0).duration);
        // An anchor stored as <unknown> is read back as an empty string.
        assertEquals("", list.get(1).getAnchor());
        assertTrue(RoomMusicL.containsUrl("/music/4.mp3"));

        // Removing index 0 deletes song 3 from storage too, leaving only id 4 in the database.
        assertTrue(RoomMusicL.removeSong(0));
        List<RoomAudioModel> stored = RoomDBL.getBgmList();
        assertEquals(1, stored.size());
        assertEquals(4, stored.get(0).id);
        assertFalse(RoomMusicL.containsUrl("/music/3.mp3"));
    }
}
