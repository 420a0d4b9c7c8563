/*
 * Google Play payment helper that does no billing work. Initialization reports a null result,
 * availability is always false, and each payment or order-query call answers its listener at once
 * with a failure. Payment calls report code 2 with a fixed message, and the query call reports
 * that no query was sent.
 */
package com.garsatro.laya.google.pay;

import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;

/**
 * Google 支付辅助（当前已禁用，所有操作直接回调失败）。
 */
public class GooglePayH {

    public GooglePayH(int singleProduct) {

    }

    /**
     * 初始化，直接回调空结果。
     *
     * @param listener 初始化结果回调
     */
    public void init(ResultListener listener) {
        if (listener != null) {
            listener.onResult(null);
        }
    }

    /**
     * 释放资源。
     */
    public void release() {

    }

    /**
     * 调起 Google 支付。
     */
    public void payOrder(String orderNo, GooglePayListener listener) {
        // Answers on the calling thread and echoes the caller's order number back as the third
        // argument.
        listener.onPayResult(2, "google pay disabled", orderNo);
    }

    /**
     * 是否可以调起 Google 支付。
     */
    public boolean isAvailable() {
        return false;
    }

    /**
     * 发起 Google 支付。
     */
    public void startPay(BaseActivity activity, String productId, String orderNo, GooglePayListener listener) {
        // Unlike payOrder, this passes null as the order value to the listener.
        listener.onPayResult(2, "google pay disabled", null);
    }

    /**
     * 查询 Google 侧订单。
     */
    public void queryOrders(BaseList baseList, GoogleQueryListener listener) {
        listener.onQueryResult(false, "google pay disabled");
    }

}
