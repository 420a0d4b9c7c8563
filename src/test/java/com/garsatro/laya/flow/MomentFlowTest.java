/*
 * Runs one user story under Robolectric against the stub server, checking both the screens and the
 * server's store at each step. It logs in as 10001, opens the moments tab, writes a post whose
 * mention is picked from a dialog, then checks the stored moment, likes it and deletes it through
 * its row menu. The Store.Moment found after posting is kept and polled directly, so the like and
 * delete checks read the server's own object. Each wait has a timeout, and several failure
 * messages include the texts on screen.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.laya.R;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.moment.MomentCreateActivity;
import com.garsatro.laya.page.main.moment.MomentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** Alice posts a moment mentioning Bob, sees it in the recommend feed, likes it and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class MomentFlowTest {

    @Test
    public void postLikeDelete() throws Exception {
        // Logs in as 10001 with the seeded password and returns the main activity that login leads
        // to.
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10001", "123456");
        main.binding.inTab3.getRoot().performClick();
        // The third tab's page sits at adapter index 2, because the pager counts from zero.
        MomentFragment moments = (MomentFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(2);
        assertTrue("feed shows seeded moments; shows " + Flow.texts(moments.getView()),
                Flow.waitFor(() -> Flow.textsWithRows(moments.getView()).contains("Live tonight at 9, come and sing along!"), 8000));

        // write "Hi @Bob see you" through the @ picker (Alice follows Bob)
        moments.binding.vCreate.performClick();
        MomentCreateActivity create = Flow.follow(MomentCreateActivity.class);
        // "Hi " and "@" are appended as separate edits so that the "@" arrives alone, which is
        // what opens the mention picker.
        create.binding.etContent.getText().append("Hi ");
        create.binding.etContent.getText().append("@");
        assertTrue("@ opens the follow list", Flow.waitFor(() -> Flow.dialog() != null
                && Flow.texts(Flow.dialog().getWindow().getDecorView()).contains("Bob"), 5000));
        // The picked name is inserted as "Bob " with its trailing space: "Hi @" + "Bob " + "see
        // you" gives the text asserted two lines down.
        Flow.tap(Flow.dialog().getWindow().getDecorView(), "Bob");
        create.binding.etContent.getText().append("see you");
        assertEquals("Hi @Bob see you", create.binding.etContent.getText().toString());
        create.binding.vPost.performClick();

        Store store = StubServer.store();
        // Polls the server's store until the post lands, then reads the same moment again so the
        // later checks have a non-null object.
        assertTrue("moment stored", Flow.waitFor(() -> mine(store) != null, 5000));
        Store.Moment mo = mine(store);
        // 10002 is the user picked as Bob.
        assertEquals("[10002]", mo.atUids.toString());
        // The mention's position is stored as "3,4": "Hi " puts "@" at offset 3, and "@Bob" is
        // four characters long.
        assertEquals("[\"3,4\"]", mo.atSub.toString());
        assertTrue("create page closed", Flow.waitFor(create::isFinishing, 2000));

        // the recommend feed shows it after the tab is tapped again
        moments.binding.ivTabRecomend.performClick();
        assertTrue("feed shows the new moment; shows " + Flow.texts(moments.getView()),
                Flow.waitFor(() -> Flow.row(moments.getView(), "Hi @Bob see you") != null, 8000));

        // like it: the server counts Alice, the row shows 1
        View row = Flow.row(moments.getView(), "Hi @Bob see you");
        // Clicking the row's q5 view is what records the like; the next checks read the server's
        // like set and that same view's text.
        row.findViewById(R.id.q5).performClick();
        assertTrue("like stored", Flow.waitFor(() -> mo.likes.contains(10001L), 5000));
        assertTrue("row shows 1 like", Flow.waitFor(() -> "1".contentEquals(((android.widget.TextView)
                Flow.row(moments.getView(), "Hi @Bob see you").findViewById(R.id.q5)).getText()), 3000));

        // delete it through its menu
        Flow.row(moments.getView(), "Hi @Bob see you").findViewById(R.id.T9).performClick();
        assertTrue("menu", Flow.waitFor(() -> Flow.dialog() != null, 3000));
        Flow.tap(Flow.dialog().getWindow().getDecorView(), "Delete");
        // mo.deleted is read from the server's object itself, so this waits for the delete request
        // and not for a list refresh.
        assertTrue("deleted on the server", Flow.waitFor(() -> mo.deleted, 5000));
        assertTrue("row gone", Flow.waitFor(() -> Flow.row(moments.getView(), "Hi @Bob see you") == null, 3000));
    }

    private static Store.Moment mine(Store store) {
        synchronized (store) {
            for (Store.Moment m : store.moments.values())
                if (m.uid == 10001 && m.content.startsWith("Hi @Bob")) return m;
        }
        return null;
    }
}
