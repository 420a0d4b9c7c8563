/*
 * Plain subclass of the IM library's ConversationFragment, hosted by ChatActivity.
 */
package com.garsatro.laya.page.main.message.chat;

import io.rong.imkit.conversation.ConversationFragment;

public class MyChatFragment extends ConversationFragment {
}
