/*
 * Builds radio page JSON by hand, parses it with RadioPageModel, hands the model to a RadioAdapter
 * and checks the flat row list the adapter returns from ensureDataList. The string builders
 * programs and rooms produce the JSON arrays, newAdapter joins parsing and adapter setup, and
 * types reduces the rows to a short type-and-section code so one assertion covers a whole layout.
 * The tests cover section order and the room cap, empty sections and appended guess pages, and a
 * recommend refresh that either reuses rows or rebuilds the list.
 */
package com.garsatro.laya.radio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garsatro.common.model.base.BaseList;
import com.garsatro.laya.page.main.radio.RadioAdapter;
import com.garsatro.laya.radio.page.RadioCollectActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The radio page JSON (api/album/radio/index) parsed by RadioPageModel and turned into the
 * adapter's rows: section headers, program rows and one room row capped at 6 rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPageItemsTest {

    /**
     * Returns a JSON array of count programs with consecutive ids starting at from, each named p
     * plus its id and lasting 95; programs(10, 2) gives ids 10 and 11, and a count of 0 gives an
     * empty array.
     */
    static String programs(int from, int count) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            sb.append(i > 0 ? "," : "").append("{\"programId\":").append(from + i)
                    .append(",\"name\":\"p").append(from + i).append("\",\"duration\":95}");
        }
        return sb.append("]").toString();
    }

    /**
     * Room ids run from 1 to count, so rooms(8) gives ids 1 to 8; because the loop starts at 1,
     * the comma goes before every entry where i > 1.
     */
    static String rooms(int count) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            sb.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"r").append(i).append("\"}");
        }
        return sb.append("]").toString();
    }

    RadioAdapter newAdapter(String json) throws Exception {
        RadioPageModel page = new RadioPageModel();
        page.parse(new JSONObject(json));
        // The adapter needs an activity as its context; the activity is only created here, not
        // started or shown.
        RadioAdapter adapter = new RadioAdapter(Robolectric.buildActivity(RadioCollectActivity.class).get());
        adapter.setPageModel(page);
        return adapter;
    }

    /**
     * Each row adds its type digit, then its section digit, then a space, so a header of section 1
     * reads 11 and a program row of section 1 reads 21; trim drops the trailing space.
     */
    static String types(RadioAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (Object o : adapter.ensureDataList()) {
            RadioPageItemModel item = (RadioPageItemModel) o;
            sb.append(item.type).append(item.section).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void sectionsBecomeHeaderProgramAndRoomRows() throws Exception {
        RadioAdapter adapter = newAdapter("{\"recommendList\":" + programs(1, 2)
                + ",\"liveList\":" + rooms(8) + ",\"guessList\":" + programs(10, 1) + "}");
        // type then section: header 1, two programs of 1, header 2, room row, header 3, program of 3
        assertEquals("11 21 21 12 32 13 23", types(adapter));
        // Index 4 is the room row in the layout 11 21 21 12 32; eight rooms went in and only six
        // come out.
        RadioPageItemModel roomRow = (RadioPageItemModel) adapter.ensureDataList().get(4);
        assertEquals(6, roomRow.roomList.size());
        RadioPageItemModel guess = (RadioPageItemModel) adapter.ensureDataList().get(6);
        assertEquals(10, guess.program.programId);
        assertEquals(95, guess.program.duration);
    }

    @Test
    public void emptySectionsAreLeftOutAndGuessPagesAppend() throws Exception {
        // An empty liveList and a missing recommendList both produce no header, so only section 3
        // and its two programs remain.
        RadioAdapter adapter = newAdapter("{\"liveList\":[],\"guessList\":" + programs(10, 2) + "}");
        assertEquals("13 23 23", types(adapter));

        // Appending program 10 again shows that guess pages are added as given, with no check for
        // a repeated id: rows and guessList grow by one and the id JSON reads 10, 11, 10.
        BaseList<RadioProgramModel> more = new BaseList<>();
        more.add(adapter.pageModel.guessList.get(0));
        adapter.appendGuessList(more);
        assertEquals("13 23 23 23", types(adapter));
        assertEquals(3, adapter.pageModel.guessList.size());
        assertEquals("[10,11,10]", adapter.getGuessProgramJson().toString());
    }

    @Test
    public void recommendRefreshReplacesInPlaceOrRebuilds() throws Exception {
        RadioAdapter adapter = newAdapter("{\"recommendList\":" + programs(1, 2) + ",\"guessList\":" + programs(10, 1) + "}");
        // Index 1 is the first program row under the recommend header; it is kept to compare
        // identity after the refresh.
        Object firstRow = adapter.ensureDataList().get(1);

        RadioPageModel fresh = new RadioPageModel();
        fresh.parse(new JSONObject("{\"recommendList\":" + programs(5, 2) + "}"));
        adapter.setRecommendList(fresh.recommendList);
        // Same count: the row objects stay and carry the new programs.
        assertSame(firstRow, adapter.ensureDataList().get(1));
        assertEquals(5, ((RadioPageItemModel) firstRow).program.programId);

        // Three programs replace two, so the counts differ and the list is rebuilt: three program
        // rows sit under header 1 and the guess header and row follow unchanged.
        fresh.parse(new JSONObject("{\"recommendList\":" + programs(7, 3) + "}"));
        adapter.setRecommendList(fresh.recommendList);
        assertEquals("11 21 21 21 13 23", types(adapter));
    }
}
