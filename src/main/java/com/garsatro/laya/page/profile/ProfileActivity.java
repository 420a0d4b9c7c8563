/*
 * Shows one user's profile page: a header view with avatar, name, signature, cover banner,
 * counters and previews of moments, albums and medals, above a four-column grid of gift-wall
 * items. isIntentValid fixes userId and isSelf, initView builds the header and wires clicks, and
 * initData renders any profile already held locally through onLoadData. onPageStateChanged fetches
 * a fresh profile through getData, drops it when its dataStr matches the last one applied, and
 * otherwise caches it and renders it through the same onLoadData. The profile field is the state
 * everything shares: click handlers read it when clicked, so they always act on the latest model
 * shown. Models marked local only refresh the basic header fields, while network models also fill
 * the sections that depend on server data.
 */
package com.garsatro.laya.page.profile;

import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.api.listener.ResultIntListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.util.UrlU;
import com.garsatro.common.view.banner.BannerH;
import com.garsatro.common.view.banner.BannerListener;
import com.garsatro.common.view.recyclerview.XRecyclerView;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityProfileBinding;
import com.garsatro.laya.databinding.ItemProfileAlbumBinding;
import com.garsatro.laya.databinding.ItemProfileMedalBinding;
import com.garsatro.laya.databinding.ViewProfileHeadBinding;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.logic.ProfileL;
import com.garsatro.laya.logic.SuperL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.GiftHallModel;
import com.garsatro.laya.model.MedalModel;
import com.garsatro.laya.model.ProfileModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.main.moment.MomentUserActivity;
import com.garsatro.laya.page.relation.RelationActivity;
import com.garsatro.laya.page.relation.VisitorActivity;
import com.garsatro.laya.radio.model.RadioAlbumModel;
import com.garsatro.laya.radio.page.RadioAlbumActivity;
import com.garsatro.laya.radio.page.RadioUserAlbumActivity;

import io.rong.imlib.model.Conversation;

import java.util.Arrays;

/**
 * 他的主页
 */
@Route(path = "/PAGE/PROFILE")
public class ProfileActivity extends BaseLoadActivity<ActivityProfileBinding> {

    /**
     * Created on the first onLoadData and reused afterwards; later loads only swap its images
     * through updateImages.
     */
    public BannerH bannerView;

    /**
     * Bound in initView from a layout inflated without a parent and added as the recycler's
     * header; onLoadData writes into it, so it must exist before any load is rendered.
     */
    public ViewProfileHeadBinding headBinding;

    /**
     * True when the viewed uid equals My.getUid(). It decides whether the edit icon and the
     * visitor, follow and fans links are set up, and whether the more menu, message bar and follow
     * button are.
     */
    public boolean isSelf;
    public long userId;

    /**
     * The model on screen. It stays null until a local or network load arrives, which is why
     * several click handlers check it before use.
     */
    public ProfileModel profile;
    /**
     * dataStr() of the last network result that was applied; an identical new result is skipped
     * instead of re-rendered.
     */
    public String savedData;

    @Override
    public boolean isIntentValid(Intent intent) {
        // With no uid extra the page falls back to the current user's uid, so it shows the user's
        // own profile.
        userId = intent.getLongExtra(KeyC.uidKey, My.getUid());
        isSelf = userId == My.getUid();
        return super.isIntentValid(intent);
    }

    /**
     * Makes the signature clickable only when its text is cut off; the click shows the full note
     * in a titled prompt. It needs the TextView's Layout, which is null before the view is laid
     * out, so onLoadData posts this call and a null layout simply leaves the note unclickable.
     */
    public final void showNoteExpand() {
        Layout layout = headBinding.tvNote.getLayout();
        if (layout == null) {
            return;
        }
        // Index of the last shown line; an empty layout gives -1, which the i >= 0 check skips.
        // For example, three lines with 12 ellipsized characters on line index 2 attach the
        // listener.
        int i = layout.getLineCount() - 1;
        if (i >= 0 && layout.getEllipsisCount(i) > 0) {
            headBinding.tvNote.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View view) {
                    PromptL.showTitleMessage(activity, R.string.r0, profile.note);
                }
            });
        }
    }

    @Override
    public void initView() {
        setTopBackVisible(true);

        if (isSelf) {
            // The edit page is opened with request code 10010, which onResultOk handles by
            // re-rendering the edited profile.
            setTopEndIcon(R.drawable.q, new LimitClickListener() {
                @Override
                public void onLimitedClick(View view) {
                    JumpPage.startPageForResult(activity, ProfileEditActivity.class, 10010);
                }
            });
        }

        //礼物列表
        recyclerPresenter.setSpanCount(4).setAdapter(new RvAdapter<GiftHallModel>(activity) {
            // Picks one of four item layouts by column: position % 4, so position 6 gives 2 and
            // uses the third layout, and 7 gives 3 and falls to the default.
            @Override
            public int getItemKey(int position, GiftHallModel item) {
                switch (position % 4) {
                    case 0:
                        return R.layout.U;
                    case 1:
                        return R.layout.V;
                    case 2:
                        return R.layout.W;
                    default:
                        return R.layout.X;
                }
            }

            @Override
            public void bindItem(RvHolder holder, GiftHallModel data, int position) {
                // The top-sender avatar and its companion view are switched together on every
                // bind, shown only when topFromHead is non-empty.
                if (S.isNotEmpty(data.topFromHead)) {
                    ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), data.topFromHead);
                    holder.setVisibilityById(R.id.N0, View.VISIBLE);
                    holder.setVisibilityById(R.id.V8, View.VISIBLE);
                } else {
                    holder.setVisibilityById(R.id.N0, View.GONE);
                    holder.setVisibilityById(R.id.V8, View.GONE);
                }

                ImageU.loadFitCenterIfNeeded((ImageView) holder.getView(R.id.D0), data.giftIcon);
                holder.setText(R.id.R4, data.giftName);
                // Renders the count with a prefix, e.g. collectCount 3 becomes "x 3".
                holder.setText(R.id.P4, "x " + data.collectCount);
                holder.setText(R.id.V4, String.valueOf(data.giftGold));
            }

        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<GiftHallModel>() {
            @Override
            public void onItemClick(View view, GiftHallModel data, int position) {
                // Opens the gift wall of the profile owner focused on the tapped gift. Items only
                // exist after onLoadData has set profile.
                JumpWeb.openGiftWall(profile.uid, data.giftId);
            }
        });

        // Both refresh and load-more are off; the whole page comes from one profile request.
        recyclerPresenter.setRefreshLoadMore(false, false);

        // The header has to be inflated and attached here, before any onLoadData call writes into
        // headBinding.
        headBinding = ViewProfileHeadBinding.bind(View.inflate(activity, R.layout.u2, null));
        recyclerPresenter.adapter.addHeaderView(headBinding.getRoot());

        // The title starts hidden and is revealed by the scroll listener below.
        findTitleView().setVisibility(View.GONE);
        // Alpha follows scrolling over a 100dp range (the second argument). The top background
        // fades with it, while the title has two cut-offs: below 0.25 it hides, above 0.75 it
        // shows, and in between it keeps its state, so alpha 0.5 changes nothing and the title
        // does not toggle around a single threshold.
        recyclerPresenter.recyclerView.setScrollAlphaChangeListener(new XRecyclerView.ScrollAlphaChangeListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                LogU.h(className, "alpha", alpha);

                binding.vTopBg.setAlpha(alpha);
                if (alpha < 0.25) {
                    findTitleView().setVisibility(View.GONE);
                } else {
                    if (alpha > 0.75) {
                        findTitleView().setVisibility(View.VISIBLE);
                    }
                }
            }

        }, ScreenL.dpToPx(100));

        // The long-press menu on the avatar is attached only when My.isSuper() returns true.
        if (My.isSuper()) {
            headBinding.ivHead.setOnLongClickListener(view -> onHeadLongClick(view));
        }


        //点击头像查看大图
        headBinding.ivHead.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                // Shows the avatar full-size with the query part of its URL stripped; nothing
                // happens before a profile loads or when head is empty.
                if (profile != null && S.isNotEmpty(profile.head)) {
                    JumpImage.showImage(activity, UrlU.stripQuery(profile.head));
                }
            }
        });


        // Visitor, follow and fans links are only wired on one's own profile;
        // RelationActivity.start gets 1 for follows and 2 for fans.
        if (isSelf) {
            headBinding.tvVisitorName.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View view) {
                    JumpPage.startPage(activity, VisitorActivity.class);
                }
            });

            headBinding.tvFollowName.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View view) {
                    RelationActivity.start(activity, 1);
                }
            });

            headBinding.tvFansName.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View view) {
                    RelationActivity.start(activity, 2);
                }
            });
        }

        headBinding.vMoment.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                // Uses userId rather than profile, so it works before any profile has loaded.
                MomentUserActivity.start(activity, userId);
            }
        });

        //相册
        headBinding.vAlbum.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The owner's name is passed as null when no profile is loaded yet.
                RadioUserAlbumActivity.start(activity, userId, profile == null ? null : profile.name, 1);
            }
        });

        //勋章
        headBinding.vMedal.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Opens a relative h5 page with the viewed uid as targetUid.
                JumpWeb.openFullScreenUrl("h5/medal/index.html?targetUid=" + userId);
            }
        });
    }

    /**
     * 获取顶部区域数据
     */
    @Override
    public Object getData() {
        // Runs as the loadData step of the request built in onPageStateChanged. The current
        // profile, possibly null, is passed along with the uid to ProfileL.fetchProfile.
        return ProfileL.fetchProfile(userId, profile);
    }

    /**
     * Returns true on both paths, so the long press is always consumed and never falls through to
     * the avatar's click.
     */
    public final boolean onHeadLongClick(View v) {
        // Before any profile has loaded there is no room to act on, so the press is ignored.
        if (profile == null) {
            return true;
        }
        // Passes the profile's room, which may be null when the user has none.
        SuperL.showSuperMenu(activity, null, profile.room, profile);
        return true;
    }

    /**
     * Paints the follow button from followStatus: when following, the icon is hidden, the text is
     * gray and the other background is used; otherwise the icon shows and the text is white. It
     * then hands the current status to UserL.toggleFollow; the callback stores the new status and
     * calls this method again, so the button repaints and the toggle is re-registered with the
     * updated status. profile must be non-null here.
     */
    public final void refreshFollowState() {
        binding.ivFollow.setVisibility(profile.isFollow() ? View.GONE : View.VISIBLE);
        binding.vFollow.setBackgroundResource(profile.isFollow() ? R.drawable.C1 : R.drawable.z1);
        binding.tvFollow.setTextColor(profile.isFollow() ? Color.parseColor("#8D8D8D") : Color.WHITE);

        UserL.toggleFollow(activity, true, binding.vFollow, binding.tvFollow, userId, profile.followStatus, new ResultIntListener() {
            @Override
            public void onIntResult(int status) {
                profile.followStatus = status;
                refreshFollowState();
            }
        });
    }

    //更多菜单：拉黑或取消拉黑需二次确认
    public final void showMoreMenu() {
        // block is the action the menu offers, true to blacklist a user not yet blocked and false
        // to unblock; the confirm step, the request and the success handler all use this captured
        // value.
        boolean isBlack = profile.isBlack;
        boolean block = !isBlack;
        new MenuListBottomDialog(activity).setTitleRes(R.string.w)
                .setItems(Arrays.asList(new Integer[]{R.string.o1, !isBlack ? R.string.e : R.string.j5}), new OnListClickIntListener() {
                    @Override
                    public void onIntItemClick(int position, int extra, int item) {
                        // The first item opens the user's web page right away, with no
                        // confirmation.
                        if (item == R.string.o1) {
                            JumpWeb.openUserWeb(userId);
                            return;
                        }
                        // Any other item value is ignored.
                        if (item != R.string.e && item != R.string.j5) {
                            return;
                        }
                        // Block and unblock get different confirmation messages; the request is
                        // only sent after the user confirms.
                        PromptL.create(activity).setMessage(block ? R.string.G0 : R.string.I0).setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new ReqHDialog(activity) {
                                    @Override
                                    public Object loadData() {
                                        // The result object is passed unread; only success matters
                                        // to loadOK.
                                        return HL.setBlack(userId, block);
                                    }

                                    @Override
                                    public void loadOK(Object data) {
                                        // On success the local model is updated to match: isBlack
                                        // takes the new value, followStatus is reset to 0 and the
                                        // follow button is repainted. Blocking also clears the
                                        // private conversation's messages and then removes that
                                        // conversation.
                                        ToastU.show(R.string.y4);
                                        profile.isBlack = block;
                                        profile.followStatus = 0;
                                        refreshFollowState();
                                        if (block) {
                                            Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                                            ImL.cleanMessages(type, userId);
                                            ImL.removeConversation(type, userId);
                                        }
                                    }
                                };
                            }
                        }).show();
                    }
                }).show();
    }

    @Override
    public void onLoadData(Object object) {
        // Receives either a local model (initData, onResultOk) or a network one
        // (onPageStateChanged). Another user's cached profile therefore shows no more menu,
        // message bar or follow button until network data arrives.
        profile = (ProfileModel) object;
        LogU.h(className, "loadOK", profile.isFromNet());
        if (isSelf) {
        } else {
            if (profile.isFromNet()) {
                setTopEndIcon(R.drawable.r, new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View view) {
                        showMoreMenu();
                    }
                });

                //私信
                binding.vBottom.setVisibility(View.VISIBLE);
                binding.vMessage.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View view) {
                        ImL.openConversation(activity, String.valueOf(userId), profile.name, profile.isSystem());
                    }
                });

                // Repaints and re-arms the follow button on every network load.
                refreshFollowState();
            }
        }

        // Avatar, names, gender, level, id card, signature and covers are applied for local and
        // network models alike.
        ImageU.loadPlaceholderIfNeeded(headBinding.ivHead, profile.head);
        setTopTitle(profile.name);
        headBinding.tvName.setText(profile.name);
        NameColorL.applyNameColor(headBinding.tvName, profile);

        UserL.setMedalStyle(headBinding.vGender, headBinding.ivGender, profile.gender);
        UserL.setLevelText(headBinding.tvAge, profile.birthday);

        //用户id
        UserL.bindUserCard(headBinding.inUid.getRoot(), userId, profile.suid, true, true);

        //签名
        headBinding.tvNote.setText(S.isNotEmpty(profile.note) ? profile.note : S.getStringById(R.string.s0));
        // The click from an earlier load is cleared first, because the new note may fit without
        // ellipsis. The check is posted so it runs after the TextView has been laid out.
        headBinding.tvNote.setOnClickListener(null);
        headBinding.tvNote.setClickable(false);
        // An empty note shows the placeholder string and stays unclickable.
        if (S.isNotEmpty(profile.note)) {
            headBinding.tvNote.post(() -> {
                showNoteExpand();
            });
        }

        //封面列表
        if (bannerView == null) {
            // The banner uses ratio 1.0f with automatic paging turned off.
            bannerView = new BannerH(activity, headBinding.vBannerImage, 1.0f);
            bannerView.setBanAutoChange(true);
            bannerView.setBannerListener(new BannerListener() {
                @Override
                public void onBannerClick(int position, BannerModel model) {
                    // Opens all cover images, starting at the tapped position.
                    if (S.isNotEmptyList(profile.coverList)) {
                        JumpImage.showImages(activity, position, profile.coverList.toArray(new String[0]));
                    }
                }
            });
            bannerView.setOnPageSelectedListener(new BannerH.OnPageSelectedListener() {
                @Override
                public void onPageSelected(int position, int positionOffsetPixels) {
                    // On the first cover the user info sits in place; on any other page it is
                    // shifted 10000px sideways, out of view.
                    headBinding.vUser.setTranslationX(position == 0 ? 0 : 10000f);
                }
            });
        }
        // Covers are refreshed on every load, including local ones.
        bannerView.updateImages(profile.coverList);

        // Everything below needs network data; a local model leaves these views as the last
        // network load set them.
        if (profile.isFromNet()) {
            if (profile.style != null) {
                // With no style object both decorations get null, which the trailing notes mark as
                // hiding the frame and the outfit.
                headBinding.vHeadFrame.checkAndLoad(profile.style.headFrame, ImageView.ScaleType.FIT_CENTER);
                headBinding.vHeadWidget.checkAndLoad(profile.style.headWidget, ImageView.ScaleType.FIT_CENTER);
            } else {
                headBinding.vHeadFrame.checkAndLoad(null, ImageView.ScaleType.FIT_CENTER);//隐藏头像框
                headBinding.vHeadWidget.checkAndLoad(null, ImageView.ScaleType.FIT_CENTER);//隐藏装扮
            }

            //勋章
            UserL.bindImagesSized(headBinding.vMedalList, profile.iconList, ScreenL.dpToPx(18), ScreenL.dpToPx(5), false);

            //经纪人
            ImageU.loadFitCenterIfNeeded(headBinding.ivAgent, profile.proxyIcon);
            // This visibility, together with tvGuild's, is read by the certification list binding
            // below as its last flag, so it must be set before that call.
            headBinding.ivAgent.setVisibility(S.isNotEmpty(profile.proxyIcon) ? View.VISIBLE : View.GONE);

            //公会
            UserL.setMarqueeText(headBinding.tvGuild, profile.guildName);

            //显示认证
            UserL.bindImagesSized(headBinding.vCertList, profile.certTagIconList, ScreenL.dpToPx(18), ScreenL.dpToPx(5), headBinding.ivAgent.getVisibility() == View.VISIBLE || headBinding.tvGuild.getVisibility() == View.VISIBLE);

            //主播房间相关入口
            if (profile.room != null && profile.room.id > 0) {
                //贡献榜
                headBinding.vAnchorRank.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View v) {
                        // Contribution ranking keyed by the owner's uid.
                        JumpWeb.openFullScreenUrl("h5/ranking_contribution/index.html?targetUid=" + profile.uid);
                    }
                });

                //粉丝团
                headBinding.vFansClub.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View view) {
                        // One's own profile opens the created fan-club tab by uid; another user's
                        // opens fan contributions by the room id.
                        if (isSelf) {
                            JumpWeb.openFullScreenUrl("h5/fan_club/index.html?tab=created&targetUid=" + profile.uid);
                        } else {
                            JumpWeb.openFullScreenUrl("h5/fan_contribution/index.html?roomId=" + profile.room.id);
                        }
                    }
                });

                // The anchor section shows only when the profile has a room with an id above 0.
                headBinding.vAnchor.setVisibility(View.VISIBLE);
            } else {
                headBinding.vAnchor.setVisibility(View.GONE);
            }

            // Visitor, follow and fan counts are shown as plain decimal strings.
            headBinding.tvVisitor.setText(String.valueOf(profile.relation.visitorCount));
            headBinding.tvFollow.setText(String.valueOf(profile.relation.followCount));
            headBinding.tvFans.setText(String.valueOf(profile.relation.fansCount));

            //动态
            bindMoments();
            //声音相册
            bindAlbums();
            //勋章列表
            bindMedals();

            // The in-room entry shows only when inRoomId > 0; the click reads profile.inRoomId
            // when tapped.
            if (profile.inRoomId > 0) {
                binding.vInRoom.setVisibility(View.VISIBLE);
                binding.vInRoom.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View view) {
                        JumpRoom.enterRoomById(activity, profile.inRoomId);
                    }
                });
            } else {
                binding.vInRoom.setVisibility(View.GONE);
            }

            // 礼物墙
            headBinding.vGiftWallTag.setVisibility(S.isNotEmptyList(profile.giftHallList) ? View.VISIBLE : View.GONE);
            // The wall tag follows the list while this count label follows giftHallCount, so the
            // two can differ, e.g. a count of 5 with an empty list shows the number without the
            // tag.
            if (profile.giftHallCount > 0) {
                headBinding.tvGiftWallCount.setText(String.valueOf(profile.giftHallCount));
                headBinding.tvGiftWallCount.setVisibility(View.VISIBLE);
                headBinding.tvGiftWallCount.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View view) {
                        // Gift id 0L opens the wall without picking out a gift.
                        JumpWeb.openGiftWall(profile.uid, 0L);
                    }
                });
            } else {
                headBinding.tvGiftWallCount.setVisibility(View.GONE);
            }

            // The gift grid receives data only from network loads.
            recyclerPresenter.setData(profile.giftHallList);
        }
    }

    //动态
    public final void bindMoments() {
        // A count of zero or less hides the whole section. Otherwise up to four thumbnails come
        // from the first images; missing slots turn INVISIBLE so the row keeps its spacing, and an
        // empty list hides the image row altogether. For example, two images fill slots 1 and 2
        // and leave 3 and 4 invisible.
        if (profile.momentCount <= 0) {
            headBinding.vMoment.setVisibility(View.GONE);
        } else {
            headBinding.tvMomentCount.setText(String.valueOf(profile.momentCount));

            if (S.isNotEmptyList(profile.momentImageList)) {
                ImageU.loadPlaceholderRoundedIfNeeded(headBinding.ivMoment1, profile.momentImageList.get(0), ScreenL.dpToPx(8));

                if (profile.momentImageList.size() > 1) {
                    ImageU.loadPlaceholderRoundedIfNeeded(headBinding.ivMoment2, profile.momentImageList.get(1), ScreenL.dpToPx(8));
                    headBinding.ivMoment2.setVisibility(View.VISIBLE);
                } else {
                    headBinding.ivMoment2.setVisibility(View.INVISIBLE);
                }

                if (profile.momentImageList.size() > 2) {
                    ImageU.loadPlaceholderRoundedIfNeeded(headBinding.ivMoment3, profile.momentImageList.get(2), ScreenL.dpToPx(8));
                    headBinding.ivMoment3.setVisibility(View.VISIBLE);
                } else {
                    headBinding.ivMoment3.setVisibility(View.INVISIBLE);
                }

                if (profile.momentImageList.size() > 3) {
                    ImageU.loadPlaceholderRoundedIfNeeded(headBinding.ivMoment4, profile.momentImageList.get(3), ScreenL.dpToPx(8));
                    headBinding.ivMoment4.setVisibility(View.VISIBLE);
                } else {
                    headBinding.ivMoment4.setVisibility(View.INVISIBLE);
                }

                headBinding.vMomentImage.setVisibility(View.VISIBLE);
            } else {
                headBinding.vMomentImage.setVisibility(View.GONE);
            }

            headBinding.vMoment.setVisibility(View.VISIBLE);
        }
    }

    //声音相册
    public final void bindAlbums() {
        // Same pattern as bindMoments, handing each of four slots to bindAlbumItem with null for
        // any slot past the list's size.
        if (profile.albumCount <= 0) {
            headBinding.vAlbum.setVisibility(View.GONE);
        } else {
            headBinding.tvAlbumCount.setText(String.valueOf(profile.albumCount));

            if (S.isNotEmptyList(profile.albumList)) {
                bindAlbumItem(headBinding.inAlbum1, profile.albumList.get(0));
                bindAlbumItem(headBinding.inAlbum2, profile.albumList.size() > 1 ? profile.albumList.get(1) : null);
                bindAlbumItem(headBinding.inAlbum3, profile.albumList.size() > 2 ? profile.albumList.get(2) : null);
                bindAlbumItem(headBinding.inAlbum4, profile.albumList.size() > 3 ? profile.albumList.get(3) : null);

                headBinding.vAlbumImage.setVisibility(View.VISIBLE);
            } else {
                headBinding.vAlbumImage.setVisibility(View.GONE);
            }
            headBinding.vAlbum.setVisibility(View.VISIBLE);
        }
    }

    //相册列表
    public final void bindAlbumItem(ItemProfileAlbumBinding in, RadioAlbumModel model) {
        // An empty slot stays invisible and loses any earlier click, so it keeps its space but
        // cannot open an album from an older load.
        if (model == null) {
            in.getRoot().setOnClickListener(null);
            in.getRoot().setClickable(false);
            in.getRoot().setVisibility(View.INVISIBLE);
        } else {
            in.getRoot().setVisibility(View.VISIBLE);

            ImageU.loadPlaceholderRoundedIfNeeded(in.ivCover, model.cover, ScreenL.dpToPx(8));

            in.getRoot().setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View view) {
                    // Opens the album by its albumId, captured when the slot was bound.
                    RadioAlbumActivity.launch(activity, model.albumId);
                }
            });
        }
    }

    //勋章列表
    public final void bindMedals() {
        // Same four-slot pattern as bindAlbums; medal slots carry no click.
        if (profile.medalCount <= 0) {
            headBinding.vMedal.setVisibility(View.GONE);
        } else {
            headBinding.tvMedalCount.setText(String.valueOf(profile.medalCount));

            if (S.isNotEmptyList(profile.medalList)) {
                bindMedalItem(headBinding.inMedal1, profile.medalList.get(0));
                bindMedalItem(headBinding.inMedal2, profile.medalList.size() > 1 ? profile.medalList.get(1) : null);
                bindMedalItem(headBinding.inMedal3, profile.medalList.size() > 2 ? profile.medalList.get(2) : null);
                bindMedalItem(headBinding.inMedal4, profile.medalList.size() > 3 ? profile.medalList.get(3) : null);

                headBinding.vMedalImage.setVisibility(View.VISIBLE);
            } else {
                headBinding.vMedalImage.setVisibility(View.GONE);
            }
            headBinding.vMedal.setVisibility(View.VISIBLE);
        }
    }

    //勋章列表
    public final void bindMedalItem(ItemProfileMedalBinding in, MedalModel model) {
        if (model == null) {
            // A missing medal keeps its space but is not shown.
            in.getRoot().setVisibility(View.INVISIBLE);
        } else {
            in.getRoot().setVisibility(View.VISIBLE);

            ImageU.loadFitCenterIfNeeded(in.ivIcon, model.icon);
            in.tvName.setText(model.name);
        }
    }

    @Override
    public void onPageStateChanged(boolean isRefresh, int page) {
        // isRefresh and page are ignored; every call fetches the whole profile through getData,
        // and loadEnd clears the presenter's loading flag.
        new ReqH(activity) {
            @Override
            public Object loadData() {
                return ProfileActivity.this.getData();
            }

            @Override
            public void loadEnd(Object data) {
                pagePresenter.loading = false;
            }

            @Override
            public void loadOK(Object data) {
                ProfileModel model = (ProfileModel) data;
                // Skips results equal to the last applied one. On the first load savedData is
                // null, and String.equals(null) is false, so it always renders.
                if (model.dataStr().equals(savedData)) {
                    LogU.g(className, "same");
                    return;
                }

                savedData = model.dataStr();

                // The fresh model is cached through saveProfile(true), and when it is the current
                // user's own profile it is also stored through My.saveProfile.
                model.saveProfile(true);

                if (My.getUid() == model.uid) {
                    My.saveProfile(model.data());
                }

                // IM user info is refreshed with the latest name and avatar.
                ImL.refreshUserInfo(userId, model.name, model.head);
                // data is the same object as model and is rendered as network data.
                ProfileActivity.this.onLoadData(data);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, e.g. after returning from the edit page; unchanged results are
        // dropped by the savedData check.
        pagePresenter.loadPage(0);
    }

    @Override
    public BaseList getListData() {
        // No list data comes from here; the grid is filled by setData in onLoadData.
        return null;
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        // After editing, the profile is re-read from My.getProfile() and marked local, so only the
        // basic header fields are redrawn and savedData is left as it was.
        if (requestCode == 10010) {
            profile = My.getProfile();
            profile.setFromLocal();
            onLoadData(profile);
        } else if (requestCode == 10011) {
            if (profile != null) {
                ImageU.loadPlaceholderIfNeeded(headBinding.ivHead, profile.head);
            }
        }
    }

    @Override
    public void initData() {
        // One's own page reads My.getProfile(); others read ProfileL.getProfile(userId). Either
        // may give null, and then nothing is drawn until the network load. setFromLocal keeps
        // onLoadData to the basic fields.
        profile = isSelf ? My.getProfile() : ProfileL.getProfile(userId);
        if (profile != null) {
            profile.setFromLocal();
            onLoadData(profile);
        }
    }
}
