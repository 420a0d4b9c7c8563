package com.garsatro.laya.page.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsatro.common.dialog.PromptDialog;
import com.garsatro.laya.R;
import com.garsatro.laya.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Wallet: the gold page lists the products; buying one creates an order that stays unpaid (no pay service). */
@RunWith(RobolectricTestRunner.class)
public class GoldOrderTest {

    @Test
    public void productsThenOrder() throws Exception {
        TestApp.loginByEmail("carol@example.com");
        GoldActivity page = TestApp.open(GoldActivity.class);
        assertTrue("product list", TestApp.idleUntil(() -> page.pageModel != null && !page.pageModel.productList.isEmpty(), 10000));

        page.recyclerPresenter.adapter.selectPosition(-1);
        page.binding.tvRecharge.performClick();
        TestApp.idleFor(100);
        assertEquals(page.getString(R.string.G5), ShadowToast.getTextOfLatestToast());

        int before = StubServer.store().orders.size();
        page.recyclerPresenter.adapter.selectPosition(0);
        TestApp.idleFor(600);
        page.binding.tvRecharge.performClick();
        assertTrue("order created", TestApp.idleUntil(() -> StubServer.store().orders.size() == before + 1, 10000));
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        PromptDialog tip = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.binding.tvContent.getText().toString().contains("unpaid"));
    }
}
