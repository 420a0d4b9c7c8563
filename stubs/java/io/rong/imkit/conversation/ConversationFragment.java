// Stand-in for the IM kit (not served by the registry): the conversation page as a plain fragment.
// Its target comes from the arguments or the host activity's intent ("targetId",
// "ConversationType"). It lists the history and new messages through the message providers (the
// app's own replaces the text one), marks the conversation read, and sends what the user types
// through IMCenter (so the app's interceptor sees it). Built in code: a list and an input bar.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.ImEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment implements ImEngine.Observer,
        RongUserInfoManager.UserDataObserver {
    private static final int HISTORY_COUNT = 50;

    protected String mTargetId;
    protected Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    protected RecyclerView mList;
    protected RongExtension mRongExtension;
    protected final List<UiMessage> mData = new ArrayList<>();
    protected final Adapter mAdapter = new Adapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        mList.setLayoutManager(manager);
        mList.setAdapter(mAdapter);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mRongExtension = new RongExtension(context);
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        mTargetId = args != null && args.getString(RouteUtils.TARGET_ID) != null
                ? args.getString(RouteUtils.TARGET_ID)
                : intent == null ? null : intent.getStringExtra(RouteUtils.TARGET_ID);
        if (args != null && args.getString(RouteUtils.CONVERSATION_TYPE) != null) {
            mConversationType = RouteUtils.typeOf(new Intent().putExtras(args));
        } else {
            mConversationType = RouteUtils.typeOf(intent);
        }
        if (mRongExtension != null) {
            mRongExtension.setPlugins(this, RongExtensionManager.getInstance().getExtensionConfig()
                    .getPluginModules(mConversationType, mTargetId));
            mRongExtension.setOnSendListener(this::sendText);
        }
        ImEngine.get().addObserver(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        loadHistory();
    }

    @Override
    public void onDestroyView() {
        ImEngine.get().removeObserver(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        super.onDestroyView();
    }

    public String getTargetId() {
        return mTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    protected void sendText(String text) {
        if (mTargetId == null) {
            return;
        }
        Message message = Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text));
        IMCenter.getInstance().sendMessage(message, null, null, null);
    }

    protected void loadHistory() {
        if (mTargetId == null) {
            return;
        }
        ImEngine.get().getHistory(mConversationType, mTargetId, HISTORY_COUNT,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        List<UiMessage> pending = new ArrayList<>(mData);
                        mData.clear();
                        for (Message message : messages) {
                            mData.add(toUi(message));
                        }
                        // Messages that came in while the history loaded stay after it.
                        for (UiMessage ui : pending) {
                            if (indexOf(ui.getMessage()) < 0) {
                                mData.add(ui);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        scrollToEnd();
                        markRead();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private void markRead() {
        IMCenter.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    private UiMessage toUi(Message message) {
        UiMessage ui = new UiMessage(message);
        ui.setUserInfo(RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId()));
        return ui;
    }

    private int indexOf(Message message) {
        for (int i = 0; i < mData.size(); i++) {
            Message other = mData.get(i).getMessage();
            if (other == message || (message.getMessageId() != 0 && other.getMessageId() == message.getMessageId())) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToEnd() {
        if (mList != null && !mData.isEmpty()) {
            mList.scrollToPosition(mData.size() - 1);
        }
    }

    /**
     * Back closes the keyboard; the page itself is left to the host.
     */
    public boolean onBackPressed() {
        if (mRongExtension != null && getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mRongExtension.getWindowToken(), 0);
            }
        }
        return false;
    }

    @Override
    public void onMessage(Message message) {
        if (mTargetId == null || message.getConversationType() != mConversationType
                || !mTargetId.equals(message.getTargetId())) {
            return;
        }
        int index = indexOf(message);
        if (index >= 0) {
            mData.get(index).setMessage(message);
            mAdapter.notifyItemChanged(index);
        } else {
            mData.add(toUi(message));
            mAdapter.notifyItemInserted(mData.size() - 1);
            scrollToEnd();
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && isResumed()) {
                markRead();
            }
        }
    }

    @Override
    public void onConversationsChanged() {
    }

    @Override
    public void onMessagesCleared(Conversation.ConversationType type, String targetId) {
        if (type == mConversationType && targetId != null && targetId.equals(mTargetId)) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        boolean changed = false;
        for (UiMessage ui : mData) {
            if (info.getUserId().equals(ui.getMessage().getSenderUserId())) {
                ui.setUserInfo(info);
                changed = true;
            }
        }
        if (changed) {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected class Adapter extends RecyclerView.Adapter<ViewHolder> implements IViewProviderListener<UiMessage> {

        private List<BaseMessageItemProvider<?>> providers() {
            return RongConfigCenter.conversationConfig().getMessageProviders();
        }

        @Override
        public int getItemViewType(int position) {
            return providers().indexOf(RongConfigCenter.conversationConfig()
                    .getMessageProvider(mData.get(position).getContent()));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return providers().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final UiMessage ui = mData.get(position);
            final BaseMessageItemProvider<?> provider = providers().get(getItemViewType(position));
            provider.bindViewHolder(holder, ui, position, mData, this);
            final ConversationClickListener listener = RongConfigCenter.conversationConfig().getConversationClickListener();
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && listener.onMessageClick(v.getContext(), v, ui.getMessage())) {
                    return;
                }
                provider.onItemClick(holder, ui, holder.getAdapterPosition(), mData, this);
            });
            // A long click not consumed by the listener does nothing here, whereas the real kit's
            // conversation page opens its message options menu in that case.
            holder.itemView.setOnLongClickListener(v ->
                    listener != null && listener.onMessageLongClick(v.getContext(), v, ui.getMessage()));
            // Only a portrait tap reaches the listener here. The real kit also calls
            // onUserPortraitLongClick, onMessageLinkClick and onReadReceiptStateClick, but this
            // stub never does.
            View portrait = holder.getView(BaseMessageItemProvider.PORTRAIT_ID);
            if (portrait != null) {
                portrait.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onUserPortraitClick(v.getContext(), mConversationType, ui.getUserInfo(),
                                ui.getMessage().getSenderUserId());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onViewClick(int clickType, UiMessage data) {
        }

        @Override
        public boolean onViewLongClick(int clickType, UiMessage data) {
            return false;
        }
    }
}
