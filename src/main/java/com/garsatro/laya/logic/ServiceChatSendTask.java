/*
 * Posts an intercepted private text to the app server and, on success, sends the same message
 * through the IM SDK. ChatMessageInterceptor creates this task. Before sending, loadOK marks the
 * message in the interceptor's pendingMessages, so the interceptor lets the second send pass.
 */
package com.garsatro.laya.logic;

import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Message;

class ServiceChatSendTask extends ReqH {

    final long uid;
    final String content;
    final Message message;
    final ChatMessageInterceptor interceptor;

    public ServiceChatSendTask(ChatMessageInterceptor interceptor, BaseActivity act, long uid, String content, Message message) {
        super(act);
        // ReqH may already run loadData on its worker: it waits for these fields (see ReqH)
        synchronized (this) {
            this.interceptor = interceptor;
            this.uid = uid;
            this.content = content;
            this.message = message;
            notifyAll();
        }
    }

    @Override
    public Object loadData() {
        synchronized (this) {
            while (message == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // An interrupt while waiting returns null without calling the server.
                    return null;
                }
            }
        }
        return HL.newRequest("api/message/user/chat")
                .addInt(1)
                .addLong(uid)
                .addString(content)
                .postForResult();
    }

    @Override
    public void loadFail(Object obj) {
        // Only a BaseData failure shows its error as a toast; in every failure case the message is
        // not sent through IM.
        if (obj instanceof BaseData) {
            BaseData base = (BaseData) obj;
            ToastU.showShort(base.error());
            LogU.infoValue("ImL", "interceptOnSendMessage sendMsg to Service fail", content);
        }
    }

    @Override
    public void loadOK(Object obj) {
        LogU.info("ImL", "interceptOnSendMessage sendMsg to Service OK ! content : " + content);
        // Must come before sendMessage, because that call goes through ChatMessageInterceptor
        // again, which looks the message up in this set.
        interceptor.pendingMessages.add(message);
        IMCenter.getInstance().sendMessage(message, null, null, new InterceptSendCallback());
    }
}
