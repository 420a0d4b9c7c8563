/*
 * Drives the chat-mode room screen: handleRoomMsg sends each pushed RoomMsg either into the
 * message list and its gift or entry effects, or, by its type, into roomModel and the seat, style,
 * effect, PK, fans club and other presenters inherited from RoomModelView. refreshInfo draws the
 * top bar from roomModel. It runs from initListeners and again after a room-info push.
 * onEventValue keeps the host follow icon in step with roomModel.followStatus and calls itself
 * again after each follow click. bindViews must assign binding before any method that reads it,
 * and roomModel, the role flags and the presenters are state shared with the base class.
 */
package com.garsatro.laya.room.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultIntListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MRoomModeChatBinding;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.web.WebDialog;
import com.garsatro.laya.room.dialog.RoomMoreDialog;
import com.garsatro.laya.room.dialog.RoomNoticeDialog;
import com.garsatro.laya.room.msg.RoomMsg;

public class RoomModeChat extends RoomModelView {

    public MRoomModeChatBinding binding;

    public RoomModeChat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void handleRoomMsg(RoomMsg roomMsg) {
        // Type 10 refreshes the adapters before the chat/non-chat split, so it applies whichever
        // branch the message then takes.
        if (roomMsg.type == 10) {
            msgListPresenter.refreshAdapters();
        }

        if (roomMsg.isChatMessage()) {
            //聊天类消息
            if (msgListPresenter != null) {
                // The message goes into the list before any effect starts; the gift and entry
                // effects come on top of the list entry rather than replacing it.
                msgListPresenter.addMessage(roomMsg);
            }

            switch (roomMsg.type) {
                case 1:
                    effectPresenter.showGiftEffect(roomMsg);
                    break;
                case 5:
                    // For type 5 the entry notice is shown first, then the entry effect.
                    showEnterNotice(roomMsg);
                    effectPresenter.showEnterEffect(roomMsg);
                    break;
            }
        } else {
            switch (roomMsg.type) {
                case 1002://更新房间样式
                    stylePresenter.applyModel(roomMsg.roomStyle);
                    break;
                case 1003://更新坐.麦位房间用户显示样式
                    seatPresenter.updateUserStyle(roomMsg.fromUser.uid, roomMsg.fromUser.style);
                    break;
                case 1012://显示表情
                    sendExpression(roomMsg.expression);
                    break;
                case 1013://显示全屏特效大礼物
                    effectPresenter.showBigEffect(roomMsg);
                    break;
                case 1015://更新用户缓存信息
                    msgListPresenter.updateUserInfo(roomMsg.recallId);
                    break;
                case 1020://上麦申请
                    seatApplyPresenter.updateApplyList(roomMsg.userList, true, roomMsg.redDot);
                    break;
                case 1023://房间直播结束
                    showOverDialog(roomMsg.overInfo);
                    break;
                case 1025://更新主播推荐等级
                    if (hostPresenter != null) {
                        hostPresenter.setLevel(roomMsg.count);
                    }
                    break;
                case 1030://房间连线申请回复
                    if (chatPkPresenter != null && roomMsg.chatPk != null) {
                        chatPkPresenter.updateModel(roomMsg.chatPk);
                    }
                    break;
                case 1032://房间连线邀请
                    if (chatPkPresenter != null && roomMsg.chatPkInvite != null) {
                        chatPkPresenter.showInvitePrompt(roomMsg.chatPkInvite);
                    }
                    break;
                case 1005://房间积分
                    {
                        // The chained assignment stores the count in roomModel.score as well, so a
                        // later refreshInfo shows the same value, and the local copy is formatted
                        // through FormatU.formatCount for display.
                        int score = roomModel.score = roomMsg.count;
                        binding.tvRoomPoints.setText(FormatU.formatCount(score));
                    }
                    break;
                case 1007://推送房间座位类型
                    // A null userList leaves the previous seat list and seat type in roomModel,
                    // while seatPresenter below still receives the push with whatever the message
                    // carries.
                    if (roomMsg.userList != null) {
                        roomModel.seatList = roomMsg.userList;
                        roomModel.seatType = roomMsg.roomChairType;
                    }
                    seatPresenter.updateSeatList(roomMsg.roomChairType, roomMsg.userList, roomMsg.tms);
                    break;
                case 1006://房间热度推送
                    onlinePresenter.setOnlineCount(roomMsg.count);
                    break;
                case 2004://房间角色变更
                    // The role is written to both this view and roomModel; isRoomAdmin becomes
                    // true only for role 2, and isSuperAdmin is taken straight from the message.
                    roomRole = roomModel.roomRole = roomMsg.roomRole;
                    isRoomAdmin = roomRole == 2;
                    isSuperAdmin = roomMsg.isRoomSuperAdmin;
                    // No toast is shown when the message has no content.
                    if (S.isNotEmpty(roomMsg.content)) {
                        ToastU.showShort(roomMsg.content);
                    }
                    // The apply icon and dialog are updated only after the role flags above are set.
                    seatApplyPresenter.hideApplyDialog();
                    break;
                case 1009://房间信息刷新推送
                    // The room data is copied into roomModel first, so that refreshInfo(false)
                    // draws the new name, points and follow state.
                    roomModel.copy(roomMsg.room);
                    refreshInfo(false);
                    break;
                case 2001://文本tip
                    ToastU.showShort(roomMsg.content);
                    break;
                case 1008://房间浮动公告
                    showFloatNotice(roomMsg.notice);
                    break;
                case 1027:
                    // Only stores the ban flag on effectPresenter; no effect is started or stopped
                    // here.
                    effectPresenter.effectBanned = roomMsg.roomEffectBan;
                    break;
                case 2002://带标题的消息
                    PromptL.showTitleMessage(activity, roomMsg.title, roomMsg.content);
                    break;
                case 2003://房间退出
                    quitRoom(roomMsg.content, false);
                    break;
                case 1034:
                    giftPresenter.suppressDialog();
                    break;
                case 1035://粉丝团贡献值变化
                    fansClubPresenter.updateFansClub(roomMsg.fansClubHeadList,roomMsg.count, roomMsg.tms);
                    break;
                case 1036://播放svga
                    effectPresenter.showFansClubLevelEffect(roomMsg.svga);
                    break;
                case 1037://房间道具
                    if(propPresenter!=null){
                        propPresenter.setPropList(roomMsg.propList);
                    }
                    break;
                case 2006://过滤文字，上麦前过滤
                    // The prompt appears only while seatIndex is negative. It cannot be dismissed,
                    // and its second button calls inviteChair with the order carried in the
                    // message.
                    if(seatIndex<0){
                        PromptL.create(activity).setMessage(roomMsg.content).setButtons(R.string.n1, null, R.string.b, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inviteChair(roomMsg.order);
                            }
                        }).setDismissible(false).show();
                    }
                    break;
                case 2013:
                    if (pinchPresenter != null) {
                        // The uid passed is the one returned by My.getUid(), not the message's
                        // fromUser.
                        pinchPresenter.refreshAfterPinch(My.getUid());
                    }
                    break;
            }
        }
    }

    @Override
    public void onEventValue(final long uid, final int status) {
        // A uid of 0 hides the follow icon and returns early, so chatPkPresenter is not told about
        // it.
        if (uid == 0) {
            showHostFollow(GONE);
            return;
        }
        // The follow icon shows only for the current uid, when it is not the user's own and status
        // is below 1. After a follow click, this method re-runs with the same uid and the new status.
        if (isCurrentUser(uid)) {
            roomModel.followStatus = status;
            if (!isSelf && status < 1) {
                showHostFollow(VISIBLE);
                // For example, status 0 shows the icon; if the click's result is 1, the re-run
                // takes the else branch and hides it.
                UserL.bindFollowClick(activity, false, binding.ivHostFollow, null, currentUid, status, new ResultIntListener() {
                    @Override
                    public void onIntResult(int result) {
                        onEventValue(uid, result);
                    }
                });
            } else {
                showHostFollow(GONE);
            }
        }
        // Runs for every non-zero uid, whether or not it matches the current one.
        if (chatPkPresenter != null) {
            chatPkPresenter.onFollowChanged(uid,status);
        }
    }

    /** The follow icon and its label show and hide together. */
    public void showHostFollow(int visibility) {
        binding.ivHostFollow.setVisibility(visibility);
        findView(R.id.v_host_follow_label).setVisibility(visibility);
    }

    @Override
    public void initListeners() {
        // The first draw passes true; the push path in handleRoomMsg passes false.
        refreshInfo(true);
    }

    /**
     * Re-renders the name, points, the follow icon and the apply state from roomModel. It is called at init
     * and after a 1009 push.
     */
    public void refreshInfo(boolean needUserInfo) {
        // the room's name heads the top bar
        ((TextView) findView(R.id.v_room_name)).setText(roomModel.name);
        binding.tvRoomPoints.setText(FormatU.formatCount(roomModel.score));
        // Reuses the follow logic with the stored status, so the icon matches roomModel after a
        // copy.
        onEventValue(currentUid, roomModel.followStatus);
        seatApplyPresenter.updateApplyIcon(false, false);
    }

    @Override
    public void initPresenters() {
        // The base presenters are set up first; when pinchPresenter is null, no gestures are bound
        // to the host info view.
        super.initPresenters();
        if(pinchPresenter!=null) {
            pinchPresenter.bindGestures(binding.vHostInfo);
        }
    }

    @Override
    public void bindViews() {
        // binding is assigned right after the base views are bound; every other method here reads
        // binding and depends on this having run first.
        super.bindViews();
        binding = MRoomModeChatBinding.bind(this);
        // The long-click toast showing ownerUid is attached only when My.isOfficial() or
        // ChannelL.isAbc is true.
        if (My.isOfficial() || ChannelL.isAbc) {
            binding.inUid.getRoot().setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastU.showShort(String.valueOf(ownerUid));
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
        binding.tvFansClub.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if(fansClubPresenter!=null) {
                    fansClubPresenter.showDialog();
                }
            }
        });
        // The host level and room points views open the same rank page URL.
        binding.vHostLevel.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new WebDialog(activity,true,0,0).showUrl("h5/room_rank/index.html#/rank?opentype=half");
            }
        });
        binding.vRoomPoints.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new WebDialog(activity,true,0,0).showUrl("h5/room_rank/index.html#/rank?opentype=half");
            }
        });
        binding.vRoomNotice.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new RoomNoticeDialog(self).show();
            }
        });
        binding.inBottom.ivMenuExpression.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                showExpressionDialog();
            }
        });
        binding.inBottom.ivMenuGift.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                giftPresenter.showDialog(null);
            }
        });
        binding.inBottom.ivMenuMore.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new RoomMoreDialog(self).showDialog();
            }
        });
        binding.inBottom.ivMenuShare.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                showShareDialog();
            }
        });
    }

}
