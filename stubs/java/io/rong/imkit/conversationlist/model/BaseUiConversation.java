// Stand-in for the IM kit (not served by the registry): a conversation as a row of the list: the
// core conversation with its title and portrait from the user info cache (or from the provider's
// later answer, onUserInfoUpdate), and the summary of its latest message as the message providers
// draw it.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.SpannableString;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class BaseUiConversation {
    public Conversation mCore;
    public SpannableString mConversationContent;

    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        if (user != null) {
            onUserInfoUpdate(user);
        } else if (conversation.getConversationTitle() == null) {
            conversation.setConversationTitle(conversation.getTargetId());
        }
        Message latest = conversation.getLatestMessage();
        if (latest != null && latest.getContent() != null) {
            CharSequence summary = RongConfigCenter.conversationConfig().getMessageProvider(latest.getContent())
                    .getSummary(context, latest.getContent());
            mConversationContent = new SpannableString(summary == null ? "" : summary);
        } else {
            mConversationContent = new SpannableString("");
        }
    }

    public void onUserInfoUpdate(UserInfo user) {
        mCore.setConversationTitle(user.getName());
        mCore.setPortraitUrl(user.getPortraitUri() == null ? null : user.getPortraitUri().toString());
    }
}
