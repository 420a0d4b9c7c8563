/*
 * Binds moment rows to a list item with an optional author header, text with clickable segments,
 * either one aspect-sized image or a three-column grid of up to nine, a relative time, share, a
 * reply count and a like toggle. A row tap and a tap on the text both open the moment's H5 detail
 * page by id. In manage mode an extra button opens a delete, super-delete or report menu,
 * depending on who the viewer is. Grid and single-image pixel sizes are computed once and shared
 * by every row, and each model caches its built text in spContent. The update methods patch the
 * adapter's list in place and refresh only when a value actually changed.
 */
package com.garsatro.laya.page.main.moment;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.event.EventL;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ColorL;
import com.garsatro.common.logic.ImageL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.TextU;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.DialogL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.MomentModel;
import com.garsatro.laya.my.My;

import java.util.List;

import unnamed.MenuL;

public class MomentAdapter extends RvAdapter<MomentModel> {
    /**
     * Fixed at construction; when true, bindItem shows the T9 button and wires its menu, and when
     * false that view's visibility is never touched here.
     */
    public final boolean manageMode;
    /**
     * Pixel side of a grid cell, with 0 meaning not yet computed; it is set on the first
     * single-image bind and then reused for every later row.
     */
    public int gridImageSize;
    /**
     * Cap on the longer side of a single image, in pixels, computed lazily like gridImageSize.
     */
    public int singleImageMaxWidth;

    public MomentAdapter(BaseActivity activity, boolean manageMode) {
        super(activity);
        this.manageMode = manageMode;
        setOnItemClickListener(new RvAdapter.OnItemClickListener<MomentModel>() {
            @Override
            public void onItemClick(View v, MomentModel model, int adapterPosition) {
                JumpWeb.openFullScreenUrl("h5/instant/index.html?id=" + model.id);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType, MomentModel model) {
        // Every row uses one layout, whatever the viewType or model.
        return R.layout.R;
    }

    @Override
    public void bindItem(RvHolder holder, final MomentModel model, int position) {
        // Every view toggled here is set on both branches, so a recycled holder never keeps the
        // previous row's header or image state.
        if (model.user != null) {
            ImageView ivAvatar = holder.getView(R.id.N0);
            ImageU.loadPlaceholderIfNeeded(ivAvatar, model.user.head);
            ivAvatar.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    JumpPage.openProfile(model.user.uid);
                }
            });
            TextView tvName = holder.getView(R.id.D5);
            tvName.setText(model.user.name);
            tvName.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    JumpPage.openProfile(model.user.uid);
                }
            });
            UserL.setLevelBackground(holder.getView(R.id.H8), model.user.gender);
            if (manageMode) {
                View tvFollow = holder.getView(R.id.T9);
                tvFollow.setVisibility(View.VISIBLE);
                tvFollow.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View v) {
                        // isMe is tested before isSuper, so a super user deleting their own moment
                        // goes through the ordinary delete endpoint rather than the super one.
                        if (model.user.isMe()) {
                            showDeleteMenu(model, false);
                        } else if (My.isSuper()) {
                            showDeleteMenu(model, true);
                        } else {
                            showReportMenu(model);
                        }
                    }
                });
            }
            UserL.bindImages((ViewGroup) holder.getView(R.id.O9), model.user.iconList);
            holder.setVisibilityById(R.id.Id, View.VISIBLE);
        } else {
            holder.setVisibilityById(R.id.Id, View.GONE);
        }
        updateContent((TextView) holder.getView(R.id.r4), model);
        // The nine grid views are passed in a fixed order that becomes indexes 0 to 8 in
        // bindImages, and e2 is the separate single-image view.
        if (S.isNotEmpty(model.imageList)) {
            bindImages((ImageView) holder.getView(R.id.e2), new ImageView[]{
                            (ImageView) holder.getView(R.id.S),
                            (ImageView) holder.getView(R.id.T),
                            (ImageView) holder.getView(R.id.U),
                            (ImageView) holder.getView(R.id.V),
                            (ImageView) holder.getView(R.id.W),
                            (ImageView) holder.getView(R.id.X),
                            (ImageView) holder.getView(R.id.Y),
                            (ImageView) holder.getView(R.id.Z),
                            (ImageView) holder.getView(R.id.a0),
                    },
                    model.imageList);
            holder.setVisibilityById(R.id.k9, View.VISIBLE);
        } else {
            holder.setVisibilityById(R.id.k9, View.GONE);
        }
        holder.setText(R.id.K6, TimeU.formatRelativeTime(model.tms));
        holder.setOnClickListenerById(R.id.Uc, new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                DialogL.showShareFriendDialog(activity, model.id);
            }
        });
        ((TextView) holder.getView(R.id.e6)).setText(FormatU.formatCount(model.replyNum));
        TextView tvLike = holder.getView(R.id.q5);
        // likeMoment reads the target state from this selected flag rather than from the model, so
        // it must be set here before any tap.
        tvLike.setSelected(model.isLike);
        tvLike.setText(FormatU.formatCount(model.likeNum));
        tvLike.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                likeMoment(tvLike, model);
            }
        });
    }

    /**
     * Builds the spannable once per model and caches it in spContent. Later binds reuse the cache
     * and reattach LinkMovementMethod so the clickable segments still receive touches.
     */
    public final void updateContent(TextView tvContent, MomentModel model) {
        if (S.isEmpty(model.content)) {
            tvContent.setVisibility(View.GONE);
            return;
        }
        if (model.spContent == null) {
            model.spContent = TextU.setClickableSegments(tvContent, model.content, model.atIndexList, model.atJumpList, ColorL.primaryColor, false);
        } else {
            tvContent.setText(model.spContent);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextU.setSpanClickListener(tvContent, model.spContent, new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openFullScreenUrl("h5/instant/index.html?id=" + model.id);
            }
        });
        // Visibility is reset because a recycled view may have been hidden by an earlier row with
        // empty content.
        tvContent.setVisibility(View.VISIBLE);
    }

    public final void bindImages(ImageView ivImage, final ImageView[] ivImageGroup, final List<String> imageList) {
        // With one image, all nine grid cells are hidden and only the single view is used; any
        // other count hides the single view and lays out the grid instead.
        if (imageList.size() == 1) {
            final String sUrl = imageList.get(0);
            for (ImageView iv : ivImageGroup) {
                iv.setVisibility(View.GONE);
            }
            // Read as {width, height}; a null result falls back to a square of gridImageSize.
            int[] imageSize = ImageL.parseImageSize(imageList.get(0));
            if (gridImageSize == 0) {
                // For example, on a 1080 px screen where 64 dp converts to 192 px, each cell is
                // (1080 - 192) / 3 = 296 px.
                gridImageSize = (ScreenL.getScreenWidth() - ScreenL.dpToPx(64.0F)) / 3;
            }
            if (singleImageMaxWidth == 0) {
                // On the same screen, with 54 dp converting to 162 px, the cap is 918 px.
                singleImageMaxWidth = ScreenL.getScreenWidth() - ScreenL.dpToPx(54.0F);
            }
            ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
            if (imageSize != null) {
                int width = imageSize[0];
                int height = imageSize[1];
                int maxWidth = singleImageMaxWidth;
                // Only the longer side is capped and the other side is scaled to keep the aspect
                // ratio, with images smaller than the cap kept at their own pixel size. For
                // example, 2000x1000 with a cap of 918 becomes 918x459, and 600x1200 becomes
                // 459x918. Multiplying before dividing keeps integer precision.
                if (width >= height) {
                    if (width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                } else {
                    if (height > maxWidth) {
                        width = width * maxWidth / height;
                        height = maxWidth;
                    }
                }
                lp.width = width;
                lp.height = height;
            } else {
                lp.width = gridImageSize;
                lp.height = gridImageSize;
            }
            ivImage.setLayoutParams(lp);
            ImageU.loadPlaceholderRoundedIfNeeded(ivImage, sUrl, ScreenL.dpToPx(6.0F));
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpImage.showImage(activity, sUrl);
                }
            });
            ivImage.setVisibility(View.VISIBLE);
            return;
        }
        ivImage.setVisibility(View.GONE);
        // Cells form a row-major three-column grid. With four images, cells 0, 1, 3 and 4 make a
        // 2x2 block; 2 and 5 are INVISIBLE so those rows keep their width, and 6 to 8 are GONE so
        // the third row takes no space.
        switch (imageList.size()) {
            case 2:
                bindImageGrid(ivImageGroup, imageList, new int[]{0, 1}, new int[]{2}, new int[]{3, 4, 5, 6, 7, 8});
                return;
            case 3:
                bindImageGrid(ivImageGroup, imageList, new int[]{0, 1, 2}, null, new int[]{3, 4, 5, 6, 7, 8});
                return;
            case 4:
                bindImageGrid(ivImageGroup, imageList, new int[]{0, 1, 3, 4}, new int[]{2, 5}, new int[]{6, 7, 8});
                return;
            case 5:
                bindImageGrid(ivImageGroup, imageList, new int[]{0, 1, 2, 3, 4}, new int[]{5}, new int[]{6, 7, 8});
                return;
            case 6:
                bindImageGrid(ivImageGroup, imageList, new int[]{0, 1, 2, 3, 4, 5}, null, new int[]{6, 7, 8});
                return;
            case 7:
                bindImageGrid(ivImageGroup, imageList, new int[]{0, 1, 2, 3, 4, 5, 6}, new int[]{7, 8}, null);
                return;
            case 8:
                bindImageGrid(ivImageGroup, imageList, new int[]{0, 1, 2, 3, 4, 5, 6, 7}, new int[]{8}, null);
                return;
            case 9:
                bindImageGrid(ivImageGroup, imageList, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8}, null, null);
                return;
        }
    }

    /**
     * Image i goes into cell visibleGroup[i], so visibleGroup must not be longer than imageList.
     * Tapping a cell opens the viewer on the whole list at index i, whatever cell it sits in.
     */
    public final void bindImageGrid(ImageView[] ivImageGroup, final List<String> imageList, int[] visibleGroup, int[] invisibleGroup, int[] goneGroup) {
        for (int i = 0; i < visibleGroup.length; i++) {
            ImageU.loadPlaceholderRoundedIfNeeded(ivImageGroup[visibleGroup[i]], imageList.get(i), ScreenL.dpToPx(6.0F));
            ivImageGroup[visibleGroup[i]].setVisibility(View.VISIBLE);
            // A final copy of the loop index lets each listener capture its own position.
            final int position = i;
            ivImageGroup[visibleGroup[i]].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpImage.showImages(activity, position, imageList.toArray(new String[0]));
                }
            });
        }
        if (invisibleGroup != null) {
            for (int index : invisibleGroup) {
                ivImageGroup[index].setVisibility(View.INVISIBLE);
            }
        }
        if (goneGroup != null) {
            for (int index : goneGroup) {
                ivImageGroup[index].setVisibility(View.GONE);
            }
        }
    }

    public final void likeMoment(final TextView tvLike, final MomentModel model) {
        // The new state is the opposite of what the view shows, and the model and view change only
        // in loadOK, not at the moment of the tap.
        final boolean isLike = !tvLike.isSelected();
        new ReqH(activity) {

            @Override
            public Object loadData() {
                return HL.newRequest("api/square/moment/like")
                        .putLong(model.id)
                        .putInt("status", isLike ? 1 : 0)
                        .execute();
            }

            @Override
            public void loadOK(Object result) {
                model.isLike = isLike;
                if (isLike) {
                    model.likeNum++;
                    // The count is kept non-negative: an increment that ends below zero, as when
                    // Integer.MAX_VALUE wraps, becomes 1, and a decrement below zero is clamped to
                    // 0.
                    if (model.likeNum < 0) {
                        model.likeNum = 1;
                    }
                } else {
                    model.likeNum--;
                    if (model.likeNum < 0) {
                        model.likeNum = 0;
                    }
                }
                tvLike.setSelected(isLike);
                tvLike.setText(FormatU.formatCount(model.likeNum));
                EventL.post(1006, model);
            }
        };
    }

    /**
     * After a successful delete the row is not removed here; the adapter only posts the id, and
     * removeMomentById is its means of dropping rows by id.
     */
    public final void showDeleteMenu(final MomentModel model, final boolean superMode) {
        new MenuListBottomDialog(activity)
                .setItemsWithIntListener(MenuL.getLabel(R.string.k), new OnListClickIntListener() {
                    @Override
                    public void onIntItemClick(int position, int which, int value) {
                        new ReqH(activity) {

                            @Override
                            public Object loadData() {
                                return HL.newRequest(superMode ? "api/super/action/moment-del" : "api/square/moment/del")
                                        .putLong(model.id)
                                        .execute();
                            }

                            @Override
                            public void loadOK(Object result) {
                                EventL.post(1005, model.id);
                                ToastU.showResource(R.string.l);
                            }
                        };
                    }
                }).show();
    }

    public final void showReportMenu(final MomentModel model) {
        new MenuListBottomDialog(activity)
                .setItemsWithIntListener(MenuL.getLabel(R.string.o1), new OnListClickIntListener() {
                    @Override
                    public void onIntItemClick(int position, int which, int value) {
                        JumpWeb.reportInstantCat0(model.id);
                    }
                }).show();
    }

    /**
     * Every row by that author is updated, not just the first, and null entries or rows without a
     * user are skipped; one full refresh follows only if some value changed.
     */
    public void updateFollowStatus(long uid, int followStatus) {
        boolean change = false;
        for (MomentModel model : ensureDataList()) {
            if (model != null
                    && model.user != null
                    && model.user.uid == uid
                    && model.user.followStatus != followStatus) {
                model.user.followStatus = followStatus;
                change = true;
            }
        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    /**
     * Matching is by moment id, and rows already equal are left alone, so repeated events with the
     * same values cause no refresh.
     */
    public void updateLikeState(MomentModel updated) {
        boolean change = false;
        for (MomentModel model : ensureDataList()) {
            if (model != null && model.id == updated.id) {
                if (model.isLike != updated.isLike || model.likeNum != updated.likeNum) {
                    model.isLike = updated.isLike;
                    model.likeNum = updated.likeNum;
                    change = true;
                }
            }
        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    public void updateReplyCount(MomentModel updated) {
        boolean change = false;
        for (MomentModel model : ensureDataList()) {
            if (model != null && model.id == updated.id) {
                if (model.replyNum != updated.replyNum) {
                    model.replyNum = updated.replyNum;
                    change = true;
                }
            }
        }
        if (change) {
            notifyDataSetChanged();
        }
    }

    public void removeMomentById(long id) {
        boolean change = false;
        // Walks backward so that removing index i does not shift the entries still to be visited;
        // every row with a matching id is removed.
        for (int i = ensureDataList().size() - 1; i >= 0; i--) {
            if (ensureDataList().get(i) != null && ensureDataList().get(i).id == id) {
                ensureDataList().remove(i);
                change = true;
            }
        }
        if (change) {
            notifyDataSetChanged();
        }
    }
}
