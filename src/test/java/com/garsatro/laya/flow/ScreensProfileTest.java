/*
 * Walks Eve's (10005) profile, share, edit and relation pages, then, as user 10002, the search,
 * gold and coin pages. Each page is saved as a profile_ screenshot, its controls are checked to
 * lie within the screen, and no placeholder word may show. noPlaceholder and shot bind the shared
 * Flow checks to this class's word list and file prefix. The first test writes a visit from Alice
 * into the store and follows Alice from her profile, so that the visitor list, share list and
 * following list have a row for her. Later pages are opened from views of the same main activity
 * while earlier pages are still open.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.model.JumpModel;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.page.edit.EditActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.home.HomeHotFragment;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.main.moment.MomentFragment;
import com.garsatro.laya.page.profile.ProfileActivity;
import com.garsatro.laya.page.profile.ProfileEditActivity;
import com.garsatro.laya.page.relation.RelationActivity;
import com.garsatro.laya.page.relation.VisitorActivity;
import com.garsatro.laya.page.search.SearchActivity;
import com.garsatro.laya.page.wallet.CoinActivity;
import com.garsatro.laya.page.wallet.GoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Eve's profile, relation, search and wallet pages show their title, content and labelled controls
 * within the screen (PNGs in target/shots/profile_*.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensProfileTest {

    /** Placeholder words of these pages' layouts ("Prompt" and "Title" are the common library's). */
    static final List<String> PLACEHOLDERS = Arrays.asList("Name", "Tag", "Btn", "Fans Name", "Follow Name", "Visitor Name",
            "Medal Count", "Moment Count", "Album Count", "Album Tag", "Moment Tag", "Medal Tag", "Gift Wall Tag", "Note",
            "Age", "Guild", "Uid", "Count", "Detail", "Need", "Price", "Pay Title", "My Gold", "Content",
            "Item Search History", "Item Search Section", "Anchor", "Play Count", "History", "Heat", "Owner");

    /**
     * Checks texts against this class's PLACEHOLDERS under the given page name.
     */
    static void noPlaceholder(String page, List<String> texts) {
        Flow.assertNoPlaceholder(page, texts, PLACEHOLDERS);
    }

    /**
     * Saves the screenshot as profile_ followed by name, for example profile_gold.
     */
    static void shot(Activity page, String name) throws Exception {
        Flow.shot(page, "profile_" + name);
    }

    @Test
    public void profileAndRelations() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10005", "123456");
        // The condition is never true, so this only waits out 500 ms before the dialogs are
        // closed.
        Flow.waitFor(() -> false, 500);
        Flow.closeDialogs(); // the teen-mode notice of the main page
        Store store = StubServer.store();
        // The write holds the store's monitor, so code that synchronizes on the store sees the
        // visit map change as a whole.
        synchronized (store) { // Alice has visited Eve
            // computeIfAbsent creates Eve's map on first use, then records Alice's uid with the
            // current time.
            store.visits.computeIfAbsent(10005L, k -> new HashMap<>()).put(10001L, System.currentTimeMillis());
        }

        // another's profile: Alice, from her moment
        main.binding.inTab3.getRoot().performClick();
        MomentFragment moments = (MomentFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(2);
        // rowScrolling is given the limit to find Alice's moment, and row then takes her row for
        // the tap.
        assertTrue(Flow.waitFor(() -> Flow.rowScrolling(moments.getView(), "Alice") != null, 8000));
        Flow.tap(Flow.row(moments.getView(), "Alice"), "Alice");
        ProfileActivity alice = Flow.follow(ProfileActivity.class);
        // The profile counts as loaded from the server once vBottom shows.
        assertTrue("server profile", Flow.waitFor(() -> alice.binding.vBottom.getVisibility() == View.VISIBLE, 8000));
        shot(alice, "other");
        Flow.assertWithin(alice.findBackView(), alice.findTopEndImage(), alice.headBinding.tvName, alice.headBinding.vRelation,
                alice.binding.vMessage, alice.binding.vFollow);
        List<String> texts = Flow.texts(alice);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Alice", "Following", "Followers", "Visitors", "Message", "Follow")));
        noPlaceholder("profile", texts);
        alice.binding.vFollow.performClick();
        // After the follow, tvFollow must read "Following".
        assertTrue(Flow.waitFor(() -> "Following".contentEquals(alice.binding.tvFollow.getText()), 5000));

        // share her moment to a friend: Alice is now one
        Flow.row(moments.getView(), "Alice").findViewById(R.id.Uc).performClick();
        assertTrue("share list", Flow.waitFor(() -> Flow.dialog() != null && Flow.texts(Flow.dialog().getWindow().getDecorView()).contains("Alice"), 5000));
        shot(main, "share");
        View share = Flow.dialog().getWindow().getDecorView();
        assertTrue(Flow.texts(share).toString(), Flow.texts(share).containsAll(Arrays.asList("Share", "Send")));
        noPlaceholder("share", Flow.texts(share));
        Flow.assertWithin(Flow.row(share, "Alice").findViewById(R.id.c));
        Flow.closeDialogs();

        // own profile -> edit -> nickname editor
        main.binding.inTab5.getRoot().performClick();
        MeFragment me = (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
        me.binding.vProfile.performClick();
        ProfileActivity own = Flow.follow(ProfileActivity.class);
        // The own profile counts as loaded once "Platform moderator" shows.
        assertTrue(Flow.shows(own, "Platform moderator", 5000));
        shot(own, "own");
        Flow.assertWithin(own.findBackView(), own.findTopEndImage(), own.headBinding.tvName, own.headBinding.tvFollowName,
                own.headBinding.tvFansName, own.headBinding.tvVisitorName);
        noPlaceholder("own profile", Flow.texts(own));
        // On the own profile, the top end image opens the edit page.
        own.findTopEndImage().performClick();
        ProfileEditActivity edit = Flow.follow(ProfileEditActivity.class);
        shot(edit, "edit");
        Flow.assertWithin(edit.findTitleView(), edit.findBackView(), edit.binding.ivHead, edit.binding.vName, edit.binding.vGender,
                edit.binding.vBirthday, edit.binding.vNote);
        // The edit page must show its field names and Eve's current nickname.
        assertTrue(Flow.texts(edit).containsAll(Arrays.asList("Edit profile", "Nickname", "Gender", "Birthday", "Bio", "Eve")));
        edit.binding.vName.performClick();
        EditActivity editor = Flow.follow(EditActivity.class);
        shot(editor, "editor");
        Flow.assertWithin(editor.findTitleView(), editor.findTopEndText(), editor.binding.etContent, editor.binding.tvCount);
        noPlaceholder("editor", Flow.texts(editor));

        // following, then visitors
        me.binding.vFollow.performClick();
        RelationActivity relation = Flow.follow(RelationActivity.class);
        assertTrue(Flow.waitFor(() -> Flow.row(relation.binding.vp, "Alice") != null, 8000));
        shot(relation, "relation");
        Flow.assertWithin(Flow.row(relation.binding.vp, "Alice").findViewById(R.id.c));
        noPlaceholder("relation", Flow.texts(relation));
        me.binding.vVisitor.performClick();
        VisitorActivity visitors = Flow.follow(VisitorActivity.class);
        View visitorsRoot = visitors.getWindow().getDecorView();
        // The visitor row is the visit written to the store at the start of the test.
        assertTrue("visitor row", Flow.waitFor(() -> Flow.row(visitorsRoot, "Alice") != null, 8000));
        shot(visitors, "visitor");
        Flow.assertWithin(Flow.row(visitorsRoot, "Alice"));
        noPlaceholder("visitors", Flow.texts(visitors));
    }

    @Test
    public void searchAndWallet() throws Exception {
        // This test logs in as 10002, so search results and balances are that user's, not Eve's.
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10002", "123456");
        Flow.waitFor(() -> false, 500);
        Flow.closeDialogs();

        // search with results, then its history
        HomeHotFragment home = (HomeHotFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0);
        home.binding.vSearch.performClick();
        SearchActivity search = Flow.follow(SearchActivity.class);
        search.binding.etContent.setText("alice");
        search.binding.vSearch.performClick();
        // The people tab must list Alice for the keyword "alice".
        assertTrue(Flow.waitFor(() -> Flow.row(search.binding.vp, "Alice") != null, 8000));
        shot(search, "search");
        Flow.assertWithin(search.binding.vBack, search.binding.etContent, search.binding.vSearch, search.binding.vMenuTab,
                Flow.row(search.binding.vp, "Alice"));
        noPlaceholder("search", Flow.texts(search));
        search.binding.vp.setCurrentItem(1, false); // the rooms tab: room cards, each name within the screen
        assertTrue(Flow.waitFor(() -> Flow.row(search.binding.vp, "Alice's Evening Songs") != null, 8000));
        shot(search, "search_rooms");
        Flow.assertWithin(Flow.row(search.binding.vp, "Alice's Evening Songs").findViewById(R.id.D5));
        noPlaceholder("search rooms", Flow.texts(search));
        // vDelete is clicked, and the history must then show the keyword that was typed.
        search.binding.vDelete.performClick();
        assertTrue(Flow.waitFor(() -> Flow.row(search.binding.rvHistory, "alice") != null, 3000));
        shot(search, "search_history");
        View keyword = Flow.row(search.binding.rvHistory, "alice");
        Flow.assertWithin(search.binding.tvHistory, search.binding.vHistoryClean, keyword);
        // Checks that the keyword chip is narrower than half the history list's width.
        assertTrue("a keyword is as wide as its word", keyword.getWidth() < search.binding.rvHistory.getWidth() / 2);
        search.finish();

        // gold, then game coins
        main.binding.inTab5.getRoot().performClick();
        MeFragment me = (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
        me.binding.vAccount.performClick();
        GoldActivity gold = Flow.follow(GoldActivity.class);
        // The gold page counts as loaded once its list has a "330 Gold" row.
        assertTrue(Flow.waitFor(() -> Flow.row(gold.binding.rv, "330 Gold") != null, 8000));
        shot(gold, "gold");
        Flow.assertWithin(gold.findBackView(), gold.findTitleView(), gold.findTopEndImage(), gold.binding.tvCount,
                gold.binding.vDetail, Flow.row(gold.binding.rv, "330 Gold"), gold.binding.rvPay, gold.binding.tvRecharge);
        assertTrue(Flow.texts(gold).containsAll(Arrays.asList("My gold", "Details", "Payment method", "Recharge")));
        noPlaceholder("gold", Flow.texts(gold));
        // The coin page is opened through JumpL.jumpByType with type 6 and tab 1 rather than
        // through a tap; the next line expects a CoinActivity to start.
        JumpModel jump = new JumpModel();
        jump.type = 6;
        jump.tab = 1;
        JumpL.jumpByType(main, jump, false);
        CoinActivity coin = Flow.follow(CoinActivity.class);
        // The coin page counts as loaded once its list has a "100 Coins" row.
        assertTrue(Flow.waitFor(() -> Flow.row(coin.binding.rv, "100 Coins") != null, 8000));
        shot(coin, "coin");
        Flow.assertWithin(coin.findBackView(), coin.findTitleView(), coin.findTopEndImage(), coin.binding.tvCount,
                coin.binding.vDetail, Flow.row(coin.binding.rv, "100 Coins"));
        assertTrue(Flow.texts(coin).containsAll(Arrays.asList("My game coins", "Details")));
        noPlaceholder("coin", Flow.texts(coin));
    }
}
