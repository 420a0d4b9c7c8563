/*
 * Loads products and payment methods for the current channel and pay type, lets the user pick one
 * of each, and buys the selected product either through a browser pay page or through the Google
 * Pay helper. A purchase runs buyProduct, then payHelper.init, then startCreateOrder, then
 * startGooglePay or openPayPage. A Google payment ends in checkOrder, which verifies with the
 * server and reloads through initData. Two DBKeyValue slots carry state across this flow: a stored
 * purchase token blocks new purchases until it is verified, and a web order number is checked in
 * onResume on return from the browser. onDataReady reapplies both selections and then looks for
 * purchases left unconsumed.
 */
package com.garsatro.laya.page.wallet;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.dialog.ImageDialog;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.UidL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.recyclerview.RvL;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityMyGoldBinding;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.google.pay.GooglePayH;
import com.garsatro.laya.google.pay.GooglePayListener;
import com.garsatro.laya.google.pay.GoogleQueryListener;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.model.OrderCheckModel;
import com.garsatro.laya.model.OrderCreateModel;
import com.garsatro.laya.model.PayModel;
import com.garsatro.laya.model.ProductModel;
import com.garsatro.laya.model.page.GoldPageModel;
import com.garsatro.laya.my.My;

import org.json.JSONObject;

/**
 * 钻石.
 */
@Route(path = "/PAGE/GOLD")
public class GoldActivity extends BaseLoadActivity<ActivityMyGoldBinding> {
    public static final String TAG = "GoldActivity";

    /**
     * Latest page response; it stays null until the first onDataReady, which is why
     * findSelectedProduct and selectInitialProduct check it.
     */
    public GoldPageModel pageModel;
    /**
     * Set by selectPay just before a reload so that bindPayTypes keeps selectedPayIndex instead of
     * resetting it to 0; bindPayTypes clears it each time it runs with pay types.
     */
    public boolean payChanged;
    // 选择直接申请充值的项目
    public long autoProductId;

    public RvAdapter payAdapter;
    /**
     * Supplies the channel and payType sent by loadData2 and by order creation; it is null when
     * the channel has no pay types.
     */
    public PayModel selectedPay;
    public int selectedPayIndex;
    /**
     * Created in initView and released in onPageDestroy.
     */
    public GooglePayH payHelper;
    /**
     * Lets PriceQueryListener react to a failed query only once per page.
     */
    public boolean queryErrorEnabled = true;
    /**
     * Set when a browser pay page opens; the next onResume clears it and checks the stored order
     * number.
     */
    public boolean pendingOrderCheck;

    @Override
    public void initView() {
        pagePresenter.setup();
        // 初始化支付
        payHelper = new GooglePayH(1);

        setTopBarTitle(R.string.F5);
        // The background is cleared only when the layout contains that view.
        View vTopLineBg = findViewById(R.id.Ad);
        if (null != vTopLineBg) {
            vTopLineBg.setBackgroundColor(0);
        }
        setTopEndIcon(R.drawable.D, new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openServiceTab(1);
            }
        });
        binding.vDetail.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openWebUrl("h5/consumer_details/index.html?tab=jewel");
            }
        });

        // 商品列表
        initProductList();
        // 支付方式
        initPayList();

        // Recharge needs a selected product; without one a toast is shown and nothing is bought.
        binding.tvRecharge.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                ProductModel product = findSelectedProduct();
                if (null == product) {
                    ToastU.showResource(R.string.G5);
                    return;
                }
                buyProduct(product);
            }
        });
    }

    public final void initProductList() {
        recyclerPresenter.setSpacing(3).setAdapter(new RvAdapter<ProductModel>(activity) {
            @Override
            public int getItemKey(int position, ProductModel model) {
                return R.layout.P;
            }

            @Override
            public void bindItem(RvHolder holder, ProductModel m, int position) {
                holder.setText(R.id.D5, m.name);
                holder.setText(R.id.X5, m.getShowPrice());
                // Marks the holder according to the adapter's selected position, which item clicks
                // and selectInitialProduct set.
                setItemSelected(holder, position);
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<ProductModel>() {
            @Override
            public void onItemClick(View v, ProductModel item, int position) {
                recyclerPresenter.adapter.selectPosition(position);
            }
        });
    }

    public final void initPayList() {
        // Pay methods sit two per row in their own list, separate from the product list held by
        // recyclerPresenter.
        RvL.setupGridLayout(binding.rvPay, false, 2);
        (payAdapter = new RvAdapter<PayModel>(activity) {
            @Override
            public int getItemKey(int position, PayModel model) {
                return R.layout.o0;
            }

            @Override
            public void bindItem(RvHolder holder, PayModel m, int position) {
                holder.setText(R.id.D5, m.name);
                ImageU.loadPlain(holder.getView(R.id.Y0), m.icon);
                setItemSelected(holder, position);
            }
        }).setOnItemClickListener((v, item, position) -> onPayItemClick(v, (PayModel) item, position));
        binding.rvPay.setAdapter(payAdapter);
    }

    public final void onPayItemClick(View v, PayModel item, int position) {
        selectPay(position, item);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // Read before the base check so selectInitialProduct can preselect that product on the
        // first load; 0 means no product.
        autoProductId = intent.getLongExtra("autoProductId", 0);
        return super.isIntentValid(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the check so a later resume does not repeat it.
        if (pendingOrderCheck) {
            pendingOrderCheck = false;
            checkPendingOrder();
        }
    }

    /**
     * 查询未完成订单. <br>
     */
    public final void checkPendingOrder() {
        // Uses the order number saved by openPayPage. It is erased before the request is sent, so
        // each stored order is checked at most once, even if the request fails.
        final String orderNo = DBKeyValue.getPayOrderNo(1);
        if (S.isEmpty(orderNo)) {
            return;
        }
        DBKeyValue.setPayOrderNo(1, "");

        new ReqHDialog(activity, R.string.r5) {
            @Override
            public Object loadData() {
                return HL.request("api/trade/order/check")
                        .putObject("orderNo", orderNo)
                        .executeData(new OrderCheckModel());
            }

            @Override
            public void loadOK(Object d) {
                // Both outcomes show the result image, but only success reloads the balance.
                if (((OrderCheckModel) d).isPaySuccess()) {
                    showResultDialog(true);
                    initData();
                } else {
                    showResultDialog(false);
                }
            }
        };
    }


    /**
     * 查项未完成的购买记录
     */
    public final void restorePurchases() {
        // A stored token is a payment not yet verified, so the user must verify it through a
        // prompt that cannot be cancelled before anything else happens.
        String purchaseToken = DBKeyValue.getPayOrder(1);
        if (S.isNotEmpty(purchaseToken)) {
            PromptL.create(activity)
                    .setMessage(R.string.u5)
                    .setOnConfirm(v -> verifyOrderFromPrompt(purchaseToken, v))
                    .setCancelable(false)
                    .show();
            return;
        }

        // With no stored token, the helper is initialised and may report the token of an owned
        // purchase; after a 100 ms delay that token is offered for consumption, and an empty token
        // needs no action.
        payHelper.init(new ResultListener<String>() {
            @Override
            public void onResult(String token) {
                // The callback may arrive after the page has closed, in which case it does
                // nothing.
                if (isPageClosed()) return;

                if (S.isNotEmpty(token)) {
                    postDelayedTask(() -> showConfirm(token), 100);
                }
            }

            private void showConfirm(String token) {
                confirmConsume(token);
            }
        });
    }

    /**
     * Falls back to "GOLD_GOOGLE" when no pay type is selected or the selected one has no channel,
     * so loadData2 always sends a channel.
     */
    public final String getPayChannel() {
        return null != selectedPay && S.isNotEmpty(selectedPay.channel)
                ? selectedPay.channel : "GOLD_GOOGLE";
    }

    /**
     * 查找当前选中的商品. 支付时需要 <br>
     */
    public final ProductModel findSelectedProduct() {
        // Returns null when nothing is selected, no page is loaded, the list is empty or the
        // selection is past the end; for example, position 5 with 3 products returns null.
        if (recyclerPresenter.adapter.getSelectedPosition() >= 0
                && null != pageModel
                && !pageModel.productList.isEmpty()) {
            int select = recyclerPresenter.adapter.getSelectedPosition();
            if (select >= pageModel.productList.size()) {
                return null;
            }
            return pageModel.productList.get(select);
        }
        return null;
    }

    @Override
    public Object loadData2() {
        HR hr = HL.request("api/trade/item/list");
        String channel = getPayChannel();
        if (S.isNotEmpty(channel)) {
            hr.putObject("channel", channel);
        }
        // payType is sent only for a positive type, so a type of 0 or below leaves it out of the
        // request.
        if (null != selectedPay && selectedPay.type > 0) {
            hr.putInt("payType", selectedPay.type);
        }
        return hr.executeData(new GoldPageModel());
    }

    @Override
    public void initData() {
        loadPageData();
    }

    @Override
    public BaseList getListModel() {
        return null;
    }

    @Override
    public void onDataReady(Object data) {
        // Products must be set before selectInitialProduct, which indexes into them.
        // restorePurchases runs on every load, so each refresh, including the one after a verified
        // order, checks again for a stored token or an owned purchase.
        pageModel = (GoldPageModel) data;
        binding.tvCount.setText(String.valueOf(My.getGold()));
        updatePaySection();
        bindPayTypes();
        recyclerPresenter.setData(pageModel.productList);
        selectInitialProduct();
        restorePurchases();
    }

    /**
     * 渠道没有支付方式时隐藏"支付方式"模块
     */
    public final void updatePaySection() {
        boolean visible = null != pageModel && S.hasItems(pageModel.typeList);
        binding.vPaySection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化支付方式状态
     */
    public final void bindPayTypes() {
        // With no pay types, the selection and the list are cleared, so later requests leave out
        // payType and use the fallback channel.
        if (null == pageModel || !S.hasItems(pageModel.typeList)) {
            selectedPay = null;
            selectedPayIndex = 0;
            if (null != payAdapter) {
                payAdapter.setDataList(null);
            }
            return;
        }

        // The index survives a reload only when selectPay changed it and it is still in range; for
        // example, index 3 with two types resets to 0, and any other reload restarts from the
        // first type.
        if (!payChanged || selectedPayIndex >= pageModel.typeList.size()) {
            selectedPayIndex = 0;
        }
        // Only reached with at least one type, so index 0 is always valid here.
        selectedPay = pageModel.typeList.get(selectedPayIndex);
        payChanged = false;
        payAdapter.setSelectedPosition(selectedPayIndex, true);
        payAdapter.setDataList(pageModel.typeList);
    }

    /**
     * 恢复选中的商品，默认第一项 <br>
     */
    public final void selectInitialProduct() {
        // An empty list clears the selection with -1, which findSelectedProduct treats as nothing
        // chosen.
        if (null == pageModel || pageModel.productList.isEmpty()) {
            recyclerPresenter.adapter.selectPosition(-1);
            return;
        }
        int position = recyclerPresenter.adapter.getSelectedPosition();
        // autoProductId is used up on the first load that has products, whether or not it is
        // found, so later reloads keep the user's choice; if the id is not found, the current
        // position stays.
        if (autoProductId > 0) {
            // 设置默认选中项目. 只在第一次有效
            for (int i = 0; i < pageModel.productList.size(); i++) {
                if (pageModel.productList.get(i).id == autoProductId) {
                    position = i;
                    break;
                }
            }
            autoProductId = 0;
        }
        // An unset or out-of-range position falls back to the first product; for example, -1 with
        // 4 products becomes 0.
        if (position < 0 || position >= pageModel.productList.size()) {
            position = 0;
        }
        recyclerPresenter.adapter.setSelectedPosition(position, true);
    }

    /**
     * 切好支付方式
     */
    public final void selectPay(int index, PayModel item) {
        // Type 2 changes no selection: it opens a conversation with the method's target user, and
        // the current method stays selected.
        if (item.type == 2) {
            ImL.openConversation(activity, String.valueOf(item.targetUid), item.name, false);
            return;
        }
        // Tapping the method already selected does nothing; a different method sets payChanged and
        // reloads the products for it.
        if (selectedPayIndex == index) {
            return;
        }
        selectedPayIndex = index;
        payAdapter.selectPosition(selectedPayIndex);
        selectedPay = item;
        payChanged = true;
        initData();
    }

    /**
     * 跳网页支付
     */
    public final void openPayPage(String orderNo, String payUrl) {
        // The order number and the flag are set before leaving the app, so the onResume after the
        // browser can verify this order.
        DBKeyValue.setPayOrderNo(1, orderNo);
        pendingOrderCheck = true;
        JumpWeb.openBrowser(payUrl);
    }

    /**
     * 校验是否支付完成 <br>
     */
    public final void checkOrder(final String orderJson, final String orderNo) {
        // Sends the receipt JSON for server verification. Only in the test environment is an order
        // number also sent, either the argument or, when that is empty, one read from a field of
        // the receipt JSON; a parse error is logged and the request goes on without it.
        LogU.logValue(TAG, "orderCheck start orderJson", orderJson);
        new ReqHDialog(activity, R.string.r5) {
            @Override
            public Object loadData() {
                HR hr = HL.request("api/trade/order/check")
                        .putObject("receiptData", orderJson);
                if (HttpL.isTestEnv) {
                    if (S.isEmpty(orderNo)) {
                        try {
                            JSONObject jo = new JSONObject(orderJson);
                            String order = jo.getString("obfuscatedAccountId");
                            hr.putObject("orderNo", order);
                        } catch (Exception e) {
                            LogU.logError(TAG, "orderCheck read orderNo", e);
                        }
                    } else {
                        hr.putObject("orderNo", orderNo);
                    }
                }
                return hr.executeData(new OrderCheckModel());
            }

            @Override
            public void loadFail(Object d) {
                OrderCheckModel m = (OrderCheckModel) d;
                // When isDef holds, a prompt that cannot be cancelled retries with the same
                // arguments; any other failure shows a toast and drops the stored token, so it is
                // not offered again.
                if (m.isDef()) {
                    PromptL.create(activity)
                            .setMessage(R.string.t5).setOnConfirm(v -> checkOrder(orderJson, orderNo)).setCancelable(false).show();
                    return;
                }
                LogU.log(TAG, "orderCheck FAIL");
                ToastU.showResource(R.string.s5);
                DBKeyValue.setPayOrder(1, "");
            }

            @Override
            public void loadOK(Object d) {
                // Clearing the token on success lets buyProduct start new purchases again.
                LogU.log(TAG, "orderCheck SUCCESS");
                ToastU.showResource(R.string.D5);
                // 购买完成. 清空订单（服务器已经验证过）
                DBKeyValue.setPayOrder(1, "");

                // 刷新余额.
                initData();
            }
        };
    }

    public void buyProduct(final ProductModel product) {
        LogU.log(TAG, "buy checkPurchases");
        // An unverified stored token blocks the purchase; confirming the prompt sends it to
        // checkOrder instead.
        String purchaseToken = DBKeyValue.getPayOrder(1);
        if (S.isNotEmpty(purchaseToken)) {
            PromptL.create(activity)
                    .setMessage(R.string.u5)
                    .setOnConfirm(v -> verifyOrderFromDialog(purchaseToken, v))
                    .setCancelable(false)
                    .show();
            return;
        }
        // The loading state shown here is hidden on every branch that stops before Google Pay.
        showDefaultLoading();

        // The helper is initialised first so an owned purchase is found before any new order; if
        // one exists it must be consumed, otherwise the order is created on the UI thread.
        payHelper.init(new ResultListener<String>() {
            @Override
            public void onResult(String token) {
                if (isPageClosed()) return;

                if (S.isNotEmpty(token)) {// 检查到之前的购买记录
                    postDelayedTask(() -> onOwnedPurchaseFound(token), 100);
                } else {
                    runOnUiThread(() -> startCreateOrder(product));
                }
            }

            /**
             * 检查到之前的购买记录
             */
            private void onOwnedPurchaseFound(String token) {
                LogU.log(TAG, "buy checkPurchases showPurchases");
                hideLoadingDialog();

                confirmConsume(token);
            }

            /**
             * 下单
             */
            private void startCreateOrder(final ProductModel product) {
                showLoadingMessage(S.getString(R.string.x5));
                new ReqH(activity) {
                    @Override
                    public Object loadData() {
                        HR hr = HL.request("api/trade/order/create")
                                .putLong("itemId", product.id);
                        if (null != selectedPay && selectedPay.type > 0) {
                            hr.putInt("payType", selectedPay.type);
                        }
                        // 收款人：支付方式指定了收款人时优先使用
                        long targetUid = My.getUid();
                        if (null != selectedPay && selectedPay.targetUid > 0) {
                            targetUid = selectedPay.targetUid;
                        }
                        // The receiving uid is always sent, even when it is the current user.
                        hr.putLong("targetUid", targetUid);
                        return hr.executeData(new OrderCreateModel());
                    }

                    @Override
                    public void loadFail(Object d) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void loadOK(Object d) {
                        OrderCreateModel m = (OrderCreateModel) d;
                        // The server reply picks the route, checked in order: a tip ends the flow,
                        // a payUrl goes to the browser, an unsupported payType stops with a toast,
                        // and only after these does Google Pay start.
                        if (S.isNotEmpty(m.tip)) {
                            hideLoadingDialog();
                            PromptL.showMessage(activity, m.tip);
                            return;
                        }
                        if (S.isNotEmpty(m.payUrl)) {
                            hideLoadingDialog();
                            openPayPage(m.order, m.payUrl);
                            return;
                        }
                        if (!isPayTypeValid(m.payType)) {
                            hideLoadingDialog();
                            ToastU.showResource(R.string.E5);
                            return;
                        }

                        // The Google product id is the product's code unless the server returned
                        // an itemCode.
                        String id = product.code;
                        if (S.isNotEmpty(m.itemCode)) {
                            id = m.itemCode;
                        }
                        startGooglePay(product, m.order, id);
                    }
                };
            }
        });
    }

    public final boolean isPayTypeValid(int payType) {
        // Accepts 21 and any value of 0 or below; for example, 0 and 21 pass, 5 fails.
        return payType <= 0 || payType == 21;
    }

    /**
     * 使用缓存订单号验证支付. for dialog <br>
     */
    public final void verifyOrderFromDialog(String purchaseToken, View v) {
        checkOrder(purchaseToken, null);
    }

    /**
     * 使用缓存订单号验证支付. for prompt <br>
     */
    public final void verifyOrderFromPrompt(String purchaseToken, View v) {
        checkOrder(purchaseToken, null);
    }

    public final void startGooglePay(final ProductModel product, final String orderNo, final String googleProductId) {
        LogU.log(TAG, "pay START");
        showLoadingMessage(S.getString(R.string.E5));

        // When the helper is not yet available, the products are queried first and a successful
        // query calls this method again with the same arguments; a failed query hides loading and
        // shows a toast.
        if (payHelper.isAvailable()) {
            payHelper.startPay(activity, googleProductId, orderNo, new GooglePayListener() {
                @Override
                public void onPayResult(int code, String msg, String orderId) {
                    // Code 0 stores the order id before verifying it, so an interrupted check can
                    // be resumed later by buyProduct or restorePurchases; code 1 is a cancel, and
                    // any other code is an error.
                    if (code == 0) {
                        LogU.log(TAG, "pay SUCCESS");
                        DBKeyValue.setPayOrder(1, orderId);
                        checkOrder(orderId, orderNo);
                    } else if (code == 1) {
                        LogU.log(TAG, "pay CANCEL");
                        hideLoadingDialog();
                        ToastU.showResource(R.string.B5);
                    } else {
                        LogU.logValue(TAG, "pay ERROR", msg);
                        hideLoadingDialog();
                        ToastU.showResource(R.string.C5);
                    }
                }
            });
        } else {
            LogU.log(TAG, "pay queryProductListPrice");
            payHelper.queryOrders(pageModel.productList, new GoogleQueryListener() {
                @Override
                public void onQueryResult(boolean ok, String orderId) {
                    if (isPageClosed()) return;
                    if (ok) {
                        startGooglePay(product, orderNo, googleProductId);
                    } else {
                        hideLoadingDialog();
                        LogU.logValue(TAG, "pay queryProductListPrice ERROR", orderId);
                        ToastU.showResource(R.string.A5);
                    }
                }
            });
        }
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        if (null != payHelper) {
            // Guarded because the page can be destroyed before initView has created the helper.
            payHelper.release();
        }
    }

    /**
     * 显示支付结果
     */
    public final void showResultDialog(final boolean ok) {
        // Shows one of two images in a dialog that cannot be dismissed and is sized to its
        // content.
        int resId = ok ? R.drawable.h1 : R.drawable.g1;
        ImageDialog d = new ImageDialog(activity);
        d.setDismissible(false);
        d.setWindowLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        d.setImage(resId);
        d.show();
    }

    /**
     * The purchase is consumed only after this prompt, which cannot be cancelled, is confirmed.
     */
    public final void confirmConsume(String token) {
        PromptL.create(activity)
                .setMessage(R.string.v5)
                .setOnConfirm(v -> consumePurchase(token, v))
                .setCancelable(false)
                .show();
    }

    public final void consumePurchase(String token, View v) {
        LogU.log(TAG, "showPurchases consume START");
        showLoadingMessage(S.getString(R.string.E5));
        // The result is handled after a 100 ms delay; success goes on to checkOrder with no order
        // number, and failure hides loading and shows an error toast.
        payHelper.payOrder(token, new GooglePayListener() {
            @Override
            public void onPayResult(int code, String orderId, String extra) {
                postDelayedTask(() -> onConsumeResult(code, extra, orderId), 100);
            }

            public void onConsumeResult(int code, String orderId, String extra) {
                if (code == 0) {
                    LogU.log(TAG, "showPurchases consume SUCCESS");
                    checkOrder(orderId, null);
                } else {
                    LogU.logValue(TAG, "showPurchases consume ERROR", extra);
                    ToastU.showResource(R.string.C5);
                    hideLoadingDialog();
                }
            }
        });
    }

    /**
     * 商品价格查询结果
     */
    static class PriceQueryListener implements GoogleQueryListener {
        /**
         * On a successful query, it redraws the product list and retries restorePurchases after
         * 100 ms. A failure acts only the first time, showing a toast just when ChannelL.isAbc
         * holds and the uid is in the temporary range.
         */
        public GoldActivity activity;

        PriceQueryListener(GoldActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onQueryResult(boolean ok, final String extra) {
            if (activity.isPageClosed()) return;
            if (ok) {
                activity.postDelayedTask(new Runnable() {
                    @Override
                    public void run() {
                        activity.recyclerPresenter.adapter.notifyDataSetChanged();
                        activity.restorePurchases();
                    }
                }, 100);
            } else if (activity.queryErrorEnabled) {
                activity.queryErrorEnabled = false;
                if (ChannelL.isAbc && UidL.isTempUidRange()) {
                    ToastU.showResource(R.string.y5);
                }
            }
        }
    }

}
