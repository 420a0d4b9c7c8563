// Stand-in for the IM kit (not served by the registry): filter of the conversation list: only the
// supported types are shown (null means all one-to-one types).
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseDataProcessor<T> {

    public Conversation.ConversationType[] supportedTypes() {
        return null;
    }

    public List<T> filtered(List<T> data) {
        return data;
    }

    /**
     * Keeps the conversations whose type is supported.
     */
    public List<Conversation> filterTypes(List<Conversation> data) {
        Conversation.ConversationType[] types = supportedTypes();
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : data) {
            if (types == null ? conversation.getConversationType() != Conversation.ConversationType.CHATROOM
                    : Arrays.asList(types).contains(conversation.getConversationType())) {
                result.add(conversation);
            }
        }
        return result;
    }
}
