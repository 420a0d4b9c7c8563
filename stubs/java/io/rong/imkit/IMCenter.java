// Stand-in for the IM kit (not served by the registry): the kit's entry point. Sending goes through
// the app's MessageInterceptor (interceptOnSendMessage true holds the message back) and then to the
// stub server; received messages pass interceptReceivedMessage before the listeners.
package io.rong.imkit;

import android.app.Application;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.ImEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private volatile MessageInterceptor messageInterceptor;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /**
     * The InitOption argument is ignored in this stub, whereas the real kit applies those options
     * when it initializes.
     */
    public static void init(Application application, String appKey, InitOption option) {
        ImEngine.get().init(application, appKey);
        ImEngine.get().setReceiveInterceptor((message, left, hasPackage, offline) -> {
            MessageInterceptor interceptor = INSTANCE.messageInterceptor;
            if (interceptor == null) {
                return false;
            }
            if (interceptor.interceptReceivedMessage(message, left, hasPackage, offline)) {
                return true;
            }
            return message.getConversationType() != Conversation.ConversationType.CHATROOM
                    && interceptor.interceptOnInsertIncomingMessage(message.getConversationType(),
                    message.getTargetId(), message.getSenderUserId(), message.getReceivedStatus(),
                    message.getContent(), message.getSentTime());
        });
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongConfigCenter.conversationListConfig().setBehaviorListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongConfigCenter.conversationConfig().setConversationClickListener(listener);
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.messageInterceptor = interceptor;
    }

    public MessageInterceptor getMessageInterceptor() {
        return messageInterceptor;
    }

    /**
     * pushContent and pushData are ignored in this stub, whereas the real kit uses them for the
     * remote push notification of the sent message.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        send(message, false, callback);
    }

    /**
     * pushContent and pushData are ignored here as well, unlike the real kit, which passes them on
     * for the push notification.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        send(message, true, callback);
    }

    private void send(Message message, boolean media, final IRongCallback.ISendMessageCallback callback) {
        final MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null) {
            if (interceptor.interceptOnSendMessage(message)) {
                return;
            }
            if (interceptor.interceptOnInsertOutgoingMessage(message.getConversationType(), message.getTargetId(),
                    Message.SentStatus.SENDING, message.getContent(), System.currentTimeMillis())) {
                return;
            }
        }
        IRongCallback.ISendMessageCallback wrapped = callback;
        if (interceptor != null) {
            // one wrapper for both kinds: the engine reports progress only for media messages
            wrapped = new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message m, int progress) {
                    if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                        ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(m, progress);
                    }
                }

                @Override
                public void onCanceled(Message m) {
                    if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                        ((IRongCallback.ISendMediaMessageCallback) callback).onCanceled(m);
                    }
                }

                @Override
                public void onAttached(Message m) {
                    if (callback != null) {
                        callback.onAttached(m);
                    }
                }

                @Override
                public void onSuccess(Message m) {
                    interceptor.interceptOnSentMessage(m);
                    if (callback != null) {
                        callback.onSuccess(m);
                    }
                }

                @Override
                public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                    interceptor.interceptOnSentMessage(m);
                    if (callback != null) {
                        callback.onError(m, errorCode);
                    }
                }
            };
        }
        ImEngine.get().send(message, media, wrapped);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId,
                               RongIMClient.ResultCallback<Boolean> callback) {
        ImEngine.get().conversationCall("im/history/clear", type, targetId, error -> result(callback, error));
    }

    /**
     * recordTime and cleanRemote are not used: the whole history is cleared on the server.
     */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, RongIMClient.OperationCallback callback) {
        ImEngine.get().conversationCall("im/history/clear", type, targetId, error -> {
            if (callback == null) {
                return;
            }
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        });
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   RongIMClient.ResultCallback<Boolean> callback) {
        ImEngine.get().conversationCall("im/conversation/remove", type, targetId, error -> result(callback, error));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        ImEngine.get().conversationCall("im/read", type, targetId, error -> result(callback, error));
    }

    private static void result(RongIMClient.ResultCallback<Boolean> callback, RongIMClient.ErrorCode error) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess(true);
        } else {
            callback.onError(error);
        }
    }
}
