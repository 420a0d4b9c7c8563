/*
 * Runs a coin exchange end to end. Bob logs in, a JumpModel leads to CoinActivity, and the "100
 * Coins" row is tapped and confirmed in the BaseDialog. The test then checks Bob's balances in the
 * stub server's in-process store, and the count shown on the page. Those balances are read
 * straight from the store beforehand and written back in finally, so the seeded values are
 * unchanged for other tests.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.model.JumpModel;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.wallet.CoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** Bob opens the game coin page through a jump (type 6, tab 1) and exchanges 10 gold for 100 coins. */
@RunWith(RobolectricTestRunner.class)
public class CoinFlowTest {

    @Test
    public void exchangeGoldForCoins() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10002", "123456");
        Store.User bob = StubServer.store().users.get(10002L);
        // These balances give both the expected values and the values to restore.
        long gold = bob.gold, coin = bob.coin;
        try {
            JumpModel jump = new JumpModel();
            jump.type = 6;
            jump.tab = 1;
            JumpL.jumpByType(main, jump, false);
            CoinActivity page = Flow.follow(CoinActivity.class);
            assertTrue("items listed; shows " + Flow.texts(page), Flow.waitFor(() -> Flow.row(page.binding.getRoot(), "100 Coins") != null, 8000));

            Flow.row(page.binding.getRoot(), "100 Coins").performClick();
            assertTrue("confirm prompt names the item", Flow.waitFor(() -> Flow.dialog() instanceof BaseDialog
                    && String.join(" ", Flow.texts(Flow.dialog().getWindow().getDecorView())).contains("100 Coins"), 3000));
            ((BaseDialog) Flow.dialog()).getRightButton().performClick();
            Store.User b = bob;
            // The test first waits for the server's store to drop 10 gold; the 100 coins are then
            // expected to be there already.
            assertTrue("gold moved on the server", Flow.waitFor(() -> b.gold == gold - 10, 5000));
            assertEquals(coin + 100, bob.coin);
            assertTrue("page shows the new coins; shows " + Flow.texts(page),
                    Flow.waitFor(() -> String.valueOf(coin + 100).contentEquals(page.binding.tvCount.getText()), 5000));
        } finally {
            bob.gold = gold;
            bob.coin = coin;
        }
    }
}
