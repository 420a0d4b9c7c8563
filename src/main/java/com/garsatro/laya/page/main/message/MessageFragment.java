/*
 * Shows the message tab: a notification-permission tip above the conversation list, which is
 * loaded only once the IM connection is logged in. onResume rechecks the permission while the tip
 * is visible and shows a one-time image dialog. It then starts connectIm, unless a load is already
 * running. connectIm polls while ImL is connecting, logs in when needed, and on success attaches
 * MyConversationListFragment to fl_container. pagePresenter.loading is set in onResume and cleared
 * by every ending of connectIm, so repeated resumes never start a second connect.
 */
package com.garsatro.laya.page.main.message;

import android.view.View;
import android.view.ViewGroup;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.dialog.ImageDialog;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.FragmentMessageBinding;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.page.main.message.list.MyConversationListFragment;

import java.util.concurrent.TimeUnit;

public class MessageFragment extends BaseLoadFragment<FragmentMessageBinding> {
    public MyConversationListFragment imFragment;

    @Override
    public void initView() {
        // The false argument only checks the permission. The true passed by the click handlers
        // opens the system request.
        if (!PermissionL.requestNotificationPermission(getActivity(), false)) {
            long lastTime = DBKeyValue.getNotificationPermissionCloseTms();
            // The tip comes back three days after it was closed
            if (System.currentTimeMillis() - lastTime > TimeUnit.DAYS.toMillis(3)) {
                binding.vPermissionsTip.setVisibility(View.VISIBLE);
                binding.vPermissionsTip.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitClick(View view) {
                        PermissionL.requestNotificationPermission(getActivity(), true);
                    }
                });
                binding.vPermissionsTipClose.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitClick(View view) {
                        DBKeyValue.setNotificationPermissionCloseTms(System.currentTimeMillis());
                        binding.vPermissionsTip.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            binding.vPermissionsTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible tip is rechecked, so a permission granted in system settings while away
        // hides the tip when the user returns.
        if (binding.vPermissionsTip.getVisibility() == View.VISIBLE) {
            if (PermissionL.requestNotificationPermission(activity, false)) {
                binding.vPermissionsTip.setVisibility(View.GONE);
            } else {
                long lastTime = DBKeyValue.getNotificationPermissionCloseTms();
                // A stored value of 0 means neither the dialog nor the close button has ever run,
                // so the dialog appears at most once per install.
                boolean showDialog = lastTime == 0;
                if (showDialog) {
                    // Marks the permission dialog as already shown once
                    DBKeyValue.setNotificationPermissionCloseTms(1);
                    new ImageDialog(activity).setImageWithClick(R.drawable.image_notify_permission,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PermissionL.requestNotificationPermission(getActivity(), true);
                                }
                            }, true).setDismissible(false).setDefaultCloseButton().show();
                }
            }
        }
        // The flag guards against overlapping connectIm chains. It is cleared when the list is
        // shown or when login fails.
        if (!pagePresenter.loading) {
            pagePresenter.loading = true;
            LogU.trace(tag, "show start");
            showLoading();
            connectIm();
        }
    }

    private void connectIm() {
        // While a connection is in progress, this retries every second until ImL.isConnecting
        // turns false.
        if (ImL.isConnecting) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogU.trace(tag, "show isConnecting");
                    connectIm();
                }
            }, TimeUnit.SECONDS.toMillis(1));
            return;
        }
        if (ImL.loggedIn) {
            if (imFragment == null) {
                LogU.trace(tag, "create imFragment");
                imFragment = new MyConversationListFragment();
                // The commit runs asynchronously, so the child fragment is not attached yet. The
                // delayed runnable below calls showEmptyView and hides the loading view a second
                // later.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_container, imFragment)
                        .commitAllowingStateLoss();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogU.trace(tag, "create imFragment finish");
                        pagePresenter.loading = false;
                        imFragment.showEmptyView();
                        hideLoading();
                    }
                }, TimeUnit.SECONDS.toMillis(1));
            } else {
                // When the list fragment already exists from an earlier resume, only the loading
                // state is cleared.
                try {
                    LogU.trace(tag, "exit imFragment");
                    pagePresenter.loading = false;
                    imFragment.showEmptyView();
                    hideLoading();
                } catch (Exception ignored) {
                }
            }
        } else {
            LogU.trace(tag, "show isConnected false");
            // A successful login re-enters connectIm, which then takes the logged-in branch. A
            // failure shows the error view, whose retry button restarts the connect.
            ImL.login(new ResultBoolListener() {
                @Override
                public void onBoolResult(boolean result) {
                    if (result) {
                        connectIm();
                    } else {
                        loadingPresenter.setRetryListener(new LimitClickListener() {
                            @Override
                            public void onLimitClick(View view) {
                                showLoading();
                                connectIm();
                            }
                        });
                        loadingPresenter.showError();
                        pagePresenter.loading = false;
                    }
                }
            });
        }
    }

    @Override
    public void refreshData() {
        // rvConversation lives in the child conversation fragment's layout, which is nested in
        // this fragment's view, so the lookup finds it there.
        ViewGroup viewGroup = requireView().findViewById(R.id.rvConversation);
        ViewL.scrollToTop(viewGroup);
    }

    /**
     * Loading here is driven by connectIm, so the base class's load hooks do nothing.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public BaseList getList() {
        return null;
    }

    @Override
    public void onDataReady(Object o) {

    }

    @Override
    public Object loadData2() {
        return null;
    }
}
