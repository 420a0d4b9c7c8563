// Stand-in for the IM kit (not served by the registry): the conversation list as a plain fragment.
// It lists the conversations the stub server keeps (filtered by the app's data processor) through
// the row providers (the app's own replaces the private one), refreshes when messages change, updates
// a user's rows in place when his info arrives, and opens a conversation on a tap. A subclass may
// return its own layout from onCreateView: the list goes into the first RecyclerView found in it.
package io.rong.imkit.conversationlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.ProviderManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.ImEngine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListFragment extends Fragment implements ImEngine.Observer,
        RongUserInfoManager.UserDataObserver {
    protected RecyclerView mList;
    protected final List<BaseUiConversation> mData = new ArrayList<>();
    protected final Adapter mAdapter = new Adapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = findList(view);
        if (mList == null && view instanceof ViewGroup) {
            mList = new RecyclerView(view.getContext());
            ((ViewGroup) view).addView(mList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mList != null) {
            mList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            mList.setAdapter(mAdapter);
        }
        ImEngine.get().addObserver(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        ImEngine.get().removeObserver(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        super.onDestroyView();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reloads the list from the server; top conversations first, then the newest.
     */
    public void refresh() {
        if (!ImEngine.get().isConnected()) {
            return;
        }
        ImEngine.get().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (getContext() == null) {
                    return;
                }
                List<Conversation> shown = RongConfigCenter.conversationListConfig().getDataProcessor()
                        .filterTypes(conversations);
                Collections.sort(shown, (a, b) -> {
                    if (a.isTop() != b.isTop()) {
                        return a.isTop() ? -1 : 1;
                    }
                    return Long.compare(b.getSentTime(), a.getSentTime());
                });
                mData.clear();
                for (Conversation conversation : shown) {
                    mData.add(new BaseUiConversation(getContext(), conversation));
                }
                mAdapter.notifyDataSetChanged();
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

    @Override
    public void onUserUpdate(UserInfo info) {
        for (int i = 0; i < mData.size(); i++) {
            if (info.getUserId().equals(mData.get(i).mCore.getTargetId())) {
                mData.get(i).onUserInfoUpdate(info);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    protected class Adapter extends RecyclerView.Adapter<ViewHolder> implements IViewProviderListener<BaseUiConversation> {

        private ProviderManager providers() {
            return RongConfigCenter.conversationListConfig().getProviderManager();
        }

        @Override
        public int getItemViewType(int position) {
            return providers().getProviderIndex(mData.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return providers().getProvider(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final BaseUiConversation ui = mData.get(position);
            providers().getProvider(getItemViewType(position)).bindViewHolder(holder, ui, position, mData, this);
            holder.itemView.setOnClickListener(v -> onViewClick(0, ui));
            holder.itemView.setOnLongClickListener(v -> onViewLongClick(0, ui));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onViewClick(int clickType, BaseUiConversation data) {
            ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
            View view = mList;
            if (listener != null && listener.onConversationClick(getContext(), view, data)) {
                return;
            }
            RouteUtils.routeToConversationActivity(getContext(), data.mCore.getConversationType(),
                    data.mCore.getTargetId(), null);
        }

        @Override
        public boolean onViewLongClick(int clickType, BaseUiConversation data) {
            ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
            return listener != null && listener.onConversationLongClick(getContext(), mList, data);
        }
    }
}
