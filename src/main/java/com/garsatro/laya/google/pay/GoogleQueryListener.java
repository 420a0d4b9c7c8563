package com.garsatro.laya.google.pay;

/**
 * Google 订单查询结果回调。
 */
public interface GoogleQueryListener {
    /**
     * 查询结果。
     *
     * @param isQuerySend 是否已发起查询
     * @param msg         查询结果提示
     */
    void onQueryResult(boolean isQuerySend, String msg);
}
