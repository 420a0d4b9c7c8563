/*
 * Logs the outcome of the second, server-approved send started by ServiceChatSendTask.loadOK and
 * reports nothing back to any caller.
 */
package com.garsatro.laya.logic;

import com.garsatro.common.util.LogU;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class InterceptSendCallback implements IRongCallback.ISendMessageCallback {

    @Override
    public void onAttached(Message message) {

    }

    @Override
    public void onSuccess(Message message) {
        LogU.info("ImL", "interceptOnSendMessage onSuccess");
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        // A failure is only logged; nothing here retries the send.
        LogU.infoValue("ImL", "interceptOnSendMessage onError", errorCode.getValue() + " " + errorCode.getMessage());
    }
}
