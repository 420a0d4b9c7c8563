// Stand-in for the IM kit (not served by the registry): the fallback drawing of any other message:
// a short label of its kind.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class DefaultMessageItemProvider extends BaseMessageItemProvider<MessageContent> {

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), new TextView(parent.getContext()));
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, MessageContent content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.itemView).setText(getSummarySpannable(holder.getContext(), content));
    }

    @Override
    public boolean onItemClick(ViewHolder holder, MessageContent content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        String text;
        if (content instanceof ImageMessage) {
            text = "[Image]";
        } else if (content instanceof HQVoiceMessage || content instanceof VoiceMessage) {
            text = "[Voice]";
        } else if (content instanceof UnknownMessage) {
            text = "[" + ((UnknownMessage) content).getObjectName() + "]";
        } else {
            text = content == null ? "" : "[" + content.getClass().getSimpleName() + "]";
        }
        return new SpannableString(text);
    }
}
