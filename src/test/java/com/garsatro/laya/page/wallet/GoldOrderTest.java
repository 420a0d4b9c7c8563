/*
 * Logs in, opens the gold page, waits for the product list, clears the selection and taps
 * recharge; the only result checked is the toast R.string.G5.
 */
package com.garsatro.laya.page.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsatro.laya.R;
import com.garsatro.laya.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wallet: the gold page lists the products; recharge with none selected only shows a toast. */
@RunWith(RobolectricTestRunner.class)
public class GoldOrderTest {

    @Test
    public void rechargeNeedsAProduct() throws Exception {
        TestApp.loginByEmail("carol@example.com");
        GoldActivity page = TestApp.open(GoldActivity.class);
        // Products come from the server, so the test waits until pageModel exists and its product
        // list is not empty.
        assertTrue("product list", TestApp.idleUntil(() -> page.pageModel != null && !page.pageModel.productList.isEmpty(), 10000));

        // Position -1 leaves no product selected, which is the case under test.
        page.recyclerPresenter.adapter.selectPosition(-1);
        page.binding.tvRecharge.performClick();
        TestApp.idleFor(100);
        assertEquals(page.getString(R.string.G5), ShadowToast.getTextOfLatestToast());
    }
}
