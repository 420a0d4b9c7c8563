/*
 * Holds private text messages back from the IM SDK until the app's own server accepts them, and
 * then lets the IM send go through. Of the hooks, only interceptOnSendMessage acts. For a plain
 * text message it starts a ServiceChatSendTask and returns true, so the SDK does not send. On
 * success that task puts the same Message into pendingMessages and sends it again; on this second
 * pass the message is found there, removed, and allowed through. Voice messages also trigger a
 * server call, but they are sent at once. The other hooks only log and return false.
 */
package com.garsatro.laya.logic;

import com.garsatro.common.S;
import com.garsatro.common.http.HL;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;

import io.rong.imkit.MessageInterceptor;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashSet;
import java.util.Set;

class ChatMessageInterceptor implements MessageInterceptor {

    /**
     * Messages the server has already accepted. ServiceChatSendTask.loadOK adds to this set and
     * interceptOnSendMessage removes from it, so each entry lets exactly one resend through.
     */
    public final Set<Message> pendingMessages = new HashSet<>();

    @Override
    public boolean interceptReceivedMessage(Message message, int left, boolean isOnline, boolean isOffline) {
        LogU.info("ImL", "interceptReceivedMessage");
        return false;
    }

    @Override
    public boolean interceptOnInsertIncomingMessage(Conversation.ConversationType conversationType, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent messageContent, long sentTime) {
        LogU.info("ImL", "interceptOnInsertIncomingMessage");
        return false;
    }

    @Override
    public boolean interceptOnInsertOutgoingMessage(Conversation.ConversationType conversationType, String targetId, Message.SentStatus sentStatus, MessageContent messageContent, long sentTime) {
        LogU.info("ImL", "interceptOnInsertIncomingMessage");
        return false;
    }

    @Override
    public boolean interceptOnSendMessage(Message message) {
        //私聊文本消息先发到业务服务器，成功后再由 IM 发送
        if (pendingMessages.contains(message)) {
            LogU.info("ImL", "interceptOnSendMessage send");
            pendingMessages.remove(message);
            return false;
        }
        try {
            String targetId = message.getTargetId();
            LogU.info("ImL", "interceptOnSendMessage TargetId " + targetId);
            if (S.isNotEmpty(targetId)) {
                // A non-numeric target id throws here and is caught below, so the message is sent
                // by the SDK unchanged, whatever its type.
                long uid = Long.parseLong(targetId);
                MessageContent msgContent = message.getContent();
                // Any message carrying extra, such as those from ImL.sendChatMessage, skips the
                // server step and is sent directly.
                if (msgContent.getExtra() != null) {
                    LogU.info("ImL", "interceptOnSendMessage getExtra" + msgContent.getExtra());
                } else {
                    if (msgContent instanceof TextMessage) {
                        String content = ((TextMessage) msgContent).getContent();
                        if (S.isNotEmpty(content)) {
                            LogU.info("ImL", "interceptOnSendMessage sendMsg to Service : " + content);
                            new ServiceChatSendTask(this, null, uid, content, message);
                        }
                        // Returns true even for empty text, so such a message is held back and no
                        // task is started to resend it.
                        return true;
                    } else if (msgContent instanceof HQVoiceMessage || msgContent instanceof VoiceMessage) {
                        // The voice endpoint is called in the background while the method returns
                        // false, so the voice message is sent without waiting for the server.
                        new ThreadH() {
                            @Override
                            public void runInBackground() {
                                HL.newRequest("api/message/user/chat-voice").addLong(Long.parseLong(targetId)).post();
                            }
                        };
                    }
                }
            }
        } catch (Exception e) {
            LogU.printException(e);
        }
        return false;
    }

    @Override
    public boolean interceptOnSentMessage(Message message) {
        LogU.info("ImL", "interceptOnSentMessage");
        return false;
    }
}
