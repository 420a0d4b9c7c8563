/*
 * Binds one row of the Rong conversation list: avatar, title, time, a preview line, a send-status
 * icon, the do-not-disturb and isTop markers, the unread badge, and the portrait click handlers.
 * Most values come straight from uiConversation.mCore. The preview prefers the latest message's
 * JSON extra, first "title" and then "content", over the kit's mConversationContent. The level
 * background uses the gender that ProfileL holds for the numeric targetId. Each bind sets these
 * views again, so the visibility, icons and listeners from an earlier row are replaced.
 */
package com.garsatro.laya.page.main.message.list;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.ProfileL;
import com.garsatro.laya.logic.UserL;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.json.JSONObject;

//自定义对话列表item视图
public class MyConversationListProvider extends BaseConversationProvider {
    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position,
                               List<BaseUiConversation> mList, IViewProviderListener<BaseUiConversation> mViewProviderListener) {
        ImageView avatar = holder.getView(R.id.M2);
        ImageU.loadPlaceholderIfNeeded(avatar, uiConversation.mCore.getPortraitUrl());

        holder.setText(R.id.O2, uiConversation.mCore.getConversationTitle());

        try {
            // A targetId that is not a number makes parseLong throw, leaving the level background
            // untouched; a missing profile still sets it, with gender 0.
            long userId = Long.parseLong(uiConversation.mCore.getTargetId());
            UserBaseModel model = ProfileL.getProfile(userId);
            int gender = 0;
            if (model != null) {
                gender = model.gender;
            }
            //无论用户信息存不存在，都执行该方法
            UserL.setLevelBackground(holder.getView(R.id.H8), gender);
        } catch (Exception e) {
            //targetId不是一个long类型的话，查询不到结果
        }

        String time = RongDateUtils.getConversationListFormatDate(uiConversation.mCore.getSentTime(), holder.getContext());
        holder.setText(R.id.J2, time);

        // A null latest message or bad JSON throws into the catch below, which leaves draft null
        // so that mConversationContent is shown instead.
        String draft = null;
        try {
            Message msg = uiConversation.mCore.getLatestMessage();
            String extra = msg.getExtra();
            if (S.isNotEmpty(extra)) {
                JSONObject obj = new JSONObject(extra);
                draft = JsonL.getString(obj, "title");
                if (S.isEmpty(draft)) {
                    draft = JsonL.getString(obj, "content");
                }
            }
        } catch (Exception e) {
            //extra解析失败时显示默认内容
        }
        if (S.isNotEmpty(draft)) {
            holder.setText(R.id.I2, draft);
        } else {
            holder.setText(R.id.I2, uiConversation.mConversationContent, TextView.BufferType.SPANNABLE);
        }

        ((TextView) holder.getView(R.id.I2)).setCompoundDrawables(null, null, null, null);
        // The drawables were cleared just above so that an old status icon cannot stay on the row.
        // An icon is added only when the send status is known, there is no draft and the preview
        // is non-empty: FAILED uses s1, SENDING uses r1, and other states get none.
        if (uiConversation.mCore.getSentStatus() != null && S.isEmpty(uiConversation.mCore.getDraft()) && S.isNotEmpty(uiConversation.mConversationContent)) {
            Drawable drawable = null;
            if (uiConversation.mCore.getSentStatus() == Message.SentStatus.FAILED) {
                drawable = ImageU.getDrawableRes(R.drawable.s1);
            } else if (uiConversation.mCore.getSentStatus() == Message.SentStatus.SENDING) {
                drawable = ImageU.getDrawableRes(R.drawable.r1);
            }

            if (drawable != null) {
                // Both icons are bounded to a square whose side is the decoded width of s1, so a
                // 36 px wide bitmap gives bounds 0,0,36,36; the padding is 10 px.
                int bitmapWidth = BitmapFactory.decodeResource(holder.getContext().getResources(), R.drawable.s1).getWidth();
                drawable.setBounds(0, 0, bitmapWidth, bitmapWidth);
                ((TextView) holder.getView(R.id.I2)).setCompoundDrawablePadding(10);
                ((TextView) holder.getView(R.id.I2)).setCompoundDrawables(drawable, null, null, null);
            }
        }

        // The marker shows only for DO_NOT_DISTURB; every other status hides it.
        boolean doNotDisturb = uiConversation.mCore.getNotificationStatus().equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
        holder.setVisible(R.id.L2, doNotDisturb);

        TextView unread = holder.getView(R.id.P2);
        ViewL.setBadgeCount(unread, uiConversation.mCore.getUnreadMessageCount());

        holder.setVisible(R.id.i3, uiConversation.mCore.isTop());

        // 头像点击事件。
        holder.getView(R.id.M2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up from RongConfigCenter at tap time, so with no listener
                // set the tap does nothing. setOnClickListener replaces the previous handler, so
                // each bind captures the row's current conversation.
                if (RongConfigCenter.conversationListConfig().getListener() != null) {
                    RongConfigCenter.conversationListConfig().getListener()
                            .onConversationPortraitClick(holder.getContext(),
                                    uiConversation.mCore.getConversationType(),
                                    uiConversation.mCore.getTargetId());
                }
            }
        });
        // 头像长按事件。
        holder.getView(R.id.M2).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long click returns false, so the event is not consumed.
                return RongConfigCenter.conversationListConfig().getListener() != null &&
                        RongConfigCenter.conversationListConfig().getListener()
                                .onConversationPortraitLongClick(holder.getContext(),
                                        uiConversation.mCore.getConversationType(),
                                        uiConversation.mCore.getTargetId());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, then wrapped by ViewHolder.createViewHolder for the
        // adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.o2, parent, false);
        return ViewHolder.createViewHolder(parent.getContext(), view);
    }
}
