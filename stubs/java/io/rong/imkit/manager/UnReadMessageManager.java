// Stand-in for the IM kit (not served by the registry): the total unread count. It is read from the
// stub server's conversation list whenever conversations change, and observers are told the new
// total on the main thread.
package io.rong.imkit.manager;

import io.rong.imlib.ImEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UnReadMessageManager implements ImEngine.Observer {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new ConcurrentHashMap<>();

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    private UnReadMessageManager() {
        ImEngine.get().addObserver(this);
    }

    /**
     * Null types count every type but chat rooms.
     */
    public void addForeverObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        if (observer == null) {
            return;
        }
        observers.put(observer, types == null ? new Conversation.ConversationType[0] : types);
        refresh();
    }

    public void removeForeverObserver(IUnReadMessageObserver observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

    public void refresh() {
        if (observers.isEmpty() || !ImEngine.get().isConnected()) {
            return;
        }
        ImEngine.get().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
                    List<Conversation.ConversationType> types = Arrays.asList(entry.getValue());
                    int count = 0;
                    for (Conversation conversation : conversations) {
                        boolean counted = types.isEmpty()
                                ? conversation.getConversationType() != Conversation.ConversationType.CHATROOM
                                : types.contains(conversation.getConversationType());
                        if (counted) {
                            count += conversation.getUnreadMessageCount();
                        }
                    }
                    entry.getKey().onCountChanged(count);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onConversationsChanged() {
        refresh();
    }
}
