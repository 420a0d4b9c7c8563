/*
 * Logs user 10002 in, opens the gold page from the Me tab's account entry, picks the "330 Gold"
 * product and taps recharge. It then checks that the server's tip dialog mentions that the order
 * stays unpaid, and that the store holds an order for this user with the expected item and status
 * 1.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.wallet.GoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** Bob opens his wallet from the Me tab, picks a product and recharges: the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest {

    @Test
    public void rechargeCreatesUnpaidOrder() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10002", "123456");
        main.binding.inTab5.getRoot().performClick();
        MeFragment me = (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
        me.binding.vAccount.performClick();
        GoldActivity gold = Flow.follow(GoldActivity.class);
        // Products load from the server, so the test waits up to 8 s for the row to appear.
        assertTrue("products listed; shows " + Flow.texts(gold), Flow.waitFor(() -> Flow.row(gold.binding.getRoot(), "330 Gold") != null, 8000));

        Flow.tap(Flow.row(gold.binding.getRoot(), "330 Gold"), "330 Gold");
        gold.binding.tvRecharge.performClick();
        // Flow.dialog is called twice, so the check passes only once a dialog exists and its
        // joined texts contain the phrase.
        assertTrue("the server's tip is shown", Flow.waitFor(() -> Flow.dialog() != null
                && String.join(" ", Flow.texts(Flow.dialog().getWindow().getDecorView())).contains("stays unpaid"), 8000));

        Store.Order order = null;
        // Keeps the last order for uid 10002 in the store's iteration order; with one recharge in
        // this test, that is the new one.
        for (Store.Order o : StubServer.store().orders.values()) if (o.uid == 10002) order = o;
        assertNotNull("order created", order);
        assertEquals(402, order.itemId);
        assertEquals("unpaid", 1, order.status);
    }
}
