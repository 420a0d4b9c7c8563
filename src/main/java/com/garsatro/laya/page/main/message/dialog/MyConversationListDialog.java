/*
 * Shows the conversation list inside a dialog by putting the fragment from
 * ImL.getConversationListFragment into its layout and then revealing that fragment's empty view.
 * When ImL.fragmentIsNew is set, a loading indicator covers the first second before the reveal;
 * otherwise the reveal is only posted.
 */
package com.garsatro.laya.page.main.message.dialog;

import com.garsatro.common.dialog.base.BaseDialogFragment;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.DialogConversationListBinding;
import com.garsatro.laya.logic.ImL;

//对话列表弹窗
public class MyConversationListDialog extends BaseDialogFragment<DialogConversationListBinding> {
    public final String logTag = "MyConversationListDialog";

    @Override
    public void initView() {
        MyConversationListDialogFragment fragment = ImL.getConversationListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.f, fragment).commitAllowingStateLoss();

        // The reveal is deferred in both cases because the transaction runs asynchronously and
        // showEmptyView needs the fragment's view to exist.
        if (ImL.fragmentIsNew) {
            showLoading();

            //延迟1秒
            postToPageDelayed(new Runnable() {
                @Override
                public void run() {
                    //延迟显示空值
                    fragment.showEmptyView();
                    hideLoading();
                }
            }, 1000L);
        } else {
            postToPage(new Runnable() {
                @Override
                public void run() {
                    fragment.showEmptyView();
                }
            });
        }
    }
}
