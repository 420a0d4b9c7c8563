// Stand-in for the IM kit (not served by the registry): the row of a one-to-one (private or system)
// conversation.
package io.rong.imkit.conversationlist.provider;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

public class PrivateConversationProvider extends BaseConversationProvider {

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        Conversation.ConversationType type = item.mCore.getConversationType();
        return type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.SYSTEM;
    }
}
