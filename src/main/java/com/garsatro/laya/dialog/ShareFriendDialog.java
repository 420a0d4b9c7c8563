/*
 * Shows the current user's follow target list in a bottom dialog with a share button per row, and
 * marks a friend as shared once the caller finishes. A row's button hands the TextView, model and
 * position to itemClickListener; the caller can later pass that same TextView and model to
 * markShared, which stamps the model's data timestamp and switches the button to the shared label.
 * Because bindItem reads that timestamp, a shared row keeps its disabled state when it scrolls
 * away and is bound again.
 */
package com.garsatro.laya.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.databinding.DialogBottomXrvLoadingWhiteBinding;
import com.garsatro.common.dialog.base.BaseLoadDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;

public class ShareFriendDialog extends BaseLoadDialog<DialogBottomXrvLoadingWhiteBinding> {
    /**
     * Set through setItemClickListener; until then, clicks on a row's button are logged and
     * ignored.
     */
    public RvAdapter.OnItemClickListener itemClickListener;

    public ShareFriendDialog(BaseActivity activity, boolean only2Thirds) {
        super(activity);
        setTwoThirdsHeightDim(only2Thirds);
    }

    @Override
    public void onCreateContent() {
        clearLoading();
    }

    @Override
    public BaseList getListModel() {
        return HL.newRequest("api/relation/follow/target-list")
                .addUid(My.getUid()).requestPage(UserModel.class, recyclerPresenter.getNextPageParam());
    }

    @Override
    public void initView() {
        setMessage(R.string.r4);

        recyclerPresenter.setup().setAdapter(new RvAdapter<UserModel>(activity) {
            @Override
            public void bindItem(RvHolder holder, UserModel model, int position) {
                ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), model.head);

                holder.setText(R.id.D5, model.name);
                UserL.setLevelBackground(holder.getView(R.id.H8), model.gender);

                // Rows are recycled and a shared row gets its text replaced, so the layout's
                // original text is cached in the view's tag under R.id.c on first bind and
                // restored for rows not yet shared.
                TextView textView = holder.getView(R.id.c);
                CharSequence defaultText = (CharSequence) textView.getTag(R.id.c);
                if (defaultText == null) {
                    defaultText = textView.getText();
                    textView.setTag(R.id.c, defaultText);
                }

                // a set data timestamp means this friend has already been shared with
                if (model.dataTms() > 0) {
                    textView.setText(S.getStringById(R.string.u4));
                    // The other branch re-enables the button, since a recycled view may arrive
                    // disabled from a shared row.
                    textView.setEnabled(false);
                } else {
                    textView.setText(defaultText);
                    textView.setEnabled(true);
                    // A fresh listener per bind captures this row's model and position, replacing
                    // any left from a previous binding of the recycled view.
                    textView.setOnClickListener(new LimitClickListener() {
                        @Override
                        public void onLimitedClick(View view) {
                            if (itemClickListener == null) {
                                LogU.warn(tag, "listener is NULL");
                                return;
                            }
                            // The button itself is passed as the view, which is what markShared
                            // expects back.
                            itemClickListener.onItemClick(textView, model, position);
                        }
                    });
                }
            }

            @Override
            public int getItemKey(int position, UserModel model) {
                return R.layout.N;
            }
        });
        recyclerPresenter.startLoad(true, true);
    }

    @Override
    public void onLoadData(Object result) {
        recyclerPresenter.showList((BaseList<UserModel>) result);
    }

    public void setItemClickListener(RvAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Object getData() {
        // Requests the same target list as getListModel but through requestList, without a page
        // parameter.
        return HL.newRequest("api/relation/follow/target-list")
                .addUid(My.getUid()).requestList(UserModel.class);
    }

    /**
     * Stamping the model with the current time makes dataTms() positive, so later rebinds of this
     * row take the shared branch in bindItem; the text change here updates the visible row at
     * once.
     */
    public void markShared(TextView textView, UserModel model) {
        model.setDataTms(System.currentTimeMillis());

        textView.setText(S.getStringById(R.string.u4));
        textView.setEnabled(false);
    }
}
