package com.garsatro.laya.google.pay;

/**
 * Google 支付结果回调
 */
public interface GooglePayListener {

    /**
     * 支付结果
     *
     * @param code        支付结果 CODE
     * @param msg         支付结果提示
     * @param googleOrder 订单号（可能为空）
     */
    void onPayResult(int code, String msg, String googleOrder);
}
