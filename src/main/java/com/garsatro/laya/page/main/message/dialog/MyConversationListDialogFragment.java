/*
 * Conversation-list fragment for the dialog that inflates its own layout in place of the base one
 * and can reveal one view of it on request.
 */
package com.garsatro.laya.page.main.message.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;

import io.rong.imkit.conversationlist.ConversationListFragment;

//对话列表fragment内容
public class MyConversationListDialogFragment extends ConversationListFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.n2, null, false);
    }

    public void showEmptyView() {
        // requireView throws until the view is created, and findViewById may return null; both are
        // caught and logged, so an early call does nothing.
        try {
            View view = requireView().findViewById(R.id.K7);
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogU.printException(e);
        }
    }
}
