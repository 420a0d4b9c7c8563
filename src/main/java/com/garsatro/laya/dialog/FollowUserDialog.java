/*
 * Shows a paged list of users from the follow target-list request for the current uid in a bottom
 * dialog, and reports the chosen user. Selection goes through a button on each row when buttonText
 * is given, or through the whole row otherwise; in both cases the dialog may dismiss first, then
 * either passes the UserModel to the listener or, without a listener, opens that user's profile.
 * initView sets up the adapter and starts the load, and loaded results arrive in onLoadData and go
 * straight to the recycler presenter.
 */
package com.garsatro.laya.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.databinding.DialogBottomXrvLoadingWhiteBinding;
import com.garsatro.common.dialog.base.BaseLoadDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;

/**
 * title falls back to R.string.t, an int resource id, in the same Object slot, and buttonText goes
 * through ViewL.setTextAny, so both are typed Object rather than String.
 */
public class FollowUserDialog extends BaseLoadDialog<DialogBottomXrvLoadingWhiteBinding> {
    public final Object title;

    public final boolean dismissOnSelect;
    public final Object buttonText;
    public final ResultListener listener;

    /**
     * only2Thirds is passed to setTwoThirdsHeightDim; a null listener makes a selection open the
     * chosen user's profile instead of calling back.
     */
    public FollowUserDialog(BaseActivity activity, boolean only2Thirds, Object title, Object buttonText, boolean dismissOnSelect, ResultListener listener) {
        super(activity);
        setTwoThirdsHeightDim(only2Thirds);

        this.title = title;
        this.buttonText = buttonText;
        this.dismissOnSelect = dismissOnSelect;
        this.listener = listener;
    }

    @Override
    public void onCreateContent() {
        clearLoading();
    }

    @Override
    public BaseList getListModel() {
        // Each page request carries the presenter's next-page parameter, so successive calls walk
        // through the target list.
        return HL.newRequest("api/relation/follow/target-list")
                .addUid(My.getUid()).requestPage(UserModel.class, recyclerPresenter.getNextPageParam());
    }

    @Override
    public void initView() {
        setMessage(title != null ? title : R.string.t);

        recyclerPresenter.setup().setAdapter(new RvAdapter<UserModel>(activity) {
            @Override
            public void bindItem(RvHolder holder, UserModel model, int position) {
                ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), model.head);

                holder.setText(R.id.D5, model.name);
                UserL.setLevelBackground(holder.getView(R.id.H8), model.gender);

                // With buttonText set, only the row's button takes selection and the row-wide
                // listener below is not installed.
                if (buttonText != null) {
                    TextView textView = holder.getView(R.id.c);
                    ViewL.setTextAny(textView, buttonText, false, true);

                    textView.setOnClickListener(new LimitClickListener() {
                        @Override
                        public void onLimitedClick(View view) {
                            // Dismissing before the callback means listener code runs after the
                            // dialog has started closing.
                            if (dismissOnSelect) {
                                dismiss();
                            }

                            if (listener != null) {
                                listener.onResult(model);
                            } else {
                                JumpPage.openProfile(model.uid);
                            }
                        }
                    });
                }
            }

            @Override
            public int getItemKey(int position, UserModel model) {
                return R.layout.M;
            }
        });

        // without a button the whole row reacts to clicks
        if (buttonText == null) {
            // Same selection steps as the button path, so the two must be changed together.
            recyclerPresenter.adapter.setOnItemClickListener(new RvAdapter.OnItemClickListener<UserModel>() {
                @Override
                public void onItemClick(View view, UserModel model, int position) {
                    if (dismissOnSelect) {
                        dismiss();
                    }

                    if (listener != null) {
                        listener.onResult(model);
                    } else {
                        JumpPage.openProfile(model.uid);
                    }
                }
            });
        }
        // Started only after the adapter and click handling are in place, so the first results
        // bind with them.
        recyclerPresenter.startLoad(true, true);
    }

    @Override
    public void onLoadData(Object result) {
        recyclerPresenter.showList((BaseList<UserModel>) result);
    }

    @Override
    public Object getData() {
        // Requests the same target list as getListModel but through requestList, without a page
        // parameter.
        return HL.newRequest("api/relation/follow/target-list")
                .addUid(My.getUid()).requestList(UserModel.class);
    }
}
