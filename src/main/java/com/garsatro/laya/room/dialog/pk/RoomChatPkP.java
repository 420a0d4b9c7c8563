/*
 * Drives the two-host connect/PK banner of a room: it inflates a stub into a PK layout and a
 * connect layout, and binds the current host ("self") and the opposing host ("other") into both.
 * updateModel filters each incoming RoomChatPkModel snapshot, rewrites some stages, saves the
 * previous stage and id, and then calls refreshMuteUids, notifyPkModel and updatePkUi in that
 * order. updatePkUi either tears the banner down when a connect stage ends, or rebinds seats,
 * fetches the other room's SDK model, joins that room through LiveSdkL, and refreshes scores,
 * progress, helpers and the result dialog. refreshVolumes and refreshDialogs update volume rings,
 * countdowns and timer text from the current state whenever they are called. Follow, mute, end,
 * convert and invite answers are sent as requests, and apart from follow they change no local
 * state.
 */
package com.garsatro.laya.room.dialog.pk;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.dialog.PromptDialog;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.LanguageL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.TextU;
import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MItemRoomPkHelperSeatBinding;
import com.garsatro.laya.databinding.MViewRoomPkBinding;
import com.garsatro.laya.model.UserStyleModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomChatPkHelperModel;
import com.garsatro.laya.room.model.RoomChatPkInviteModel;
import com.garsatro.laya.room.model.RoomChatPkModel;
import com.garsatro.laya.room.model.RoomChatPkSdkModel;
import com.garsatro.laya.room.model.RoomChatPkUserModel;
import com.garsatro.laya.room.sdk.LiveSdkL;
import com.garsatro.laya.room.sdk.LiveSdkOtherRoomListener;
import com.garsatro.laya.room.view.SeatVolumeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Presenter that holds all banner state in public fields; stage 2 (running) and 3 (result) are the
 * connect stages, and stages 0 and 4 count as idle.
 */
public class RoomChatPkP extends RoomBaseP<RoomChatPkP> {

    /**
     * Binding of the inflated banner; it stays null until onLoad runs, so every UI method here
     * needs onLoad to have run first.
     */
    public MViewRoomPkBinding binding;

    /**
     * Seat views of the current host in the PK layout; the name and point views sit outside the
     * included seat binding.
     */
    public View selfRoot;
    public ImageView selfHead;
    public SeatVolumeView selfVolume;
    public ImageSvgaView selfFrame;
    public ImageSvgaView selfWidget;
    public ImageView selfState;
    public TextView selfFollow;
    public ImageView selfWin;
    public TextView selfName;
    public TextView selfPoint;

    /**
     * Seat views of the other host in the PK layout, filled by the same code paths as the self
     * seat with isSelf false.
     */
    public View otherRoot;
    public ImageView otherHead;
    public SeatVolumeView otherVolume;
    public ImageSvgaView otherFrame;
    public ImageSvgaView otherWidget;
    public ImageView otherState;
    public TextView otherFollow;
    public ImageView otherWin;
    public TextView otherName;
    public TextView otherPoint;

    /**
     * The same self seat in the connect layout; bindUser, updateSeatStyle and the follow helpers
     * always write the PK and connect copies together.
     */
    public View connectSelfRoot;
    public ImageView connectSelfHead;
    public SeatVolumeView connectSelfVolume;
    public ImageSvgaView connectSelfFrame;
    public ImageSvgaView connectSelfWidget;
    public ImageView connectSelfState;
    public TextView connectSelfFollow;
    public TextView connectSelfName;
    public TextView connectSelfScore;

    /**
     * Connect-layout copy of the other host's seat; its score view is written only in non-PK mode.
     */
    public View connectOtherRoot;
    public ImageView connectOtherHead;
    public SeatVolumeView connectOtherVolume;
    public ImageSvgaView connectOtherFrame;
    public ImageSvgaView connectOtherWidget;
    public ImageView connectOtherState;
    public TextView connectOtherFollow;
    public TextView connectOtherName;
    public TextView connectOtherScore;

    /**
     * Last accepted snapshot; its dataTms is the guard against older snapshots arriving late.
     */
    public RoomChatPkModel pkModel;
    /**
     * SDK data for the other host's room, set only from an SDK reply whose uid and roomId match
     * the bound other user, and cleared by leaveOtherSdkRoom.
     */
    public RoomChatPkSdkModel sdkModel;
    public RoomChatPkDialog pkDialog;

    /**
     * selfUser is the list entry whose uid is the current user; otherUser is the first entry with
     * any other uid.
     */
    public RoomChatPkUserModel selfUser, otherUser;

    /**
     * stage and prevStage are updated together in updateModel so updatePkUi can detect transitions
     * such as 2 to 4.
     */
    public int stage = 0, prevStage;
    public List<Long> muteUids;
    /**
     * pkId and prevPkId change with each accepted model; a change of id forces a full rebind even
     * when the stage stays the same.
     */
    public long pkId = 0, prevPkId;
    /**
     * resultPkId is the pk id the result dialog was last opened for; the score caches start at -1
     * so the first update always writes the text.
     */
    public long resultPkId, lastSelfScore = -1, lastOtherScore = -1;
    /**
     * True after a full rebind in updatePkUi and false after resetState; volume, follow and dialog
     * refreshes do nothing while it is false.
     */
    public boolean uiBound;

    public RoomChatPkResultDialog resultDialog;

    public RoomChatPkP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onLoad() {
        // The ViewStub is inflated here and the banner starts hidden; updatePkUi shows it only
        // once a connect stage has been bound.
        binding = MViewRoomPkBinding.bind(((ViewStub) findView(R.id.cb)).inflate());
        binding.getRoot().setVisibility(View.GONE);

        selfRoot = binding.vPk1.getRoot();
        selfHead = binding.vPk1.ivSeatHead;
        selfVolume = binding.vPk1.vSeatVolume;
        selfFrame = binding.vPk1.vSeatFrame;
        selfWidget = binding.vPk1.vSeatWidget;
        selfState = binding.vPk1.ivSeatState;
        selfFollow = binding.vPk1.tvHostFollow;
        selfWin = binding.vPk1.vPkWin;
        selfName = binding.tvSeatName1;
        selfPoint = binding.tvHostPoint1;

        otherRoot = binding.vPk2.getRoot();
        otherHead = binding.vPk2.ivSeatHead;
        otherVolume = binding.vPk2.vSeatVolume;
        otherFrame = binding.vPk2.vSeatFrame;
        otherWidget = binding.vPk2.vSeatWidget;
        otherState = binding.vPk2.ivSeatState;
        otherFollow = binding.vPk2.tvHostFollow;
        otherWin = binding.vPk2.vPkWin;
        otherName = binding.tvSeatName2;
        otherPoint = binding.tvHostPoint2;

        // Points stay hidden until bindResult shows them at the result stage.
        selfPoint.setVisibility(View.GONE);
        otherPoint.setVisibility(View.GONE);

        connectSelfRoot = binding.vConnect1.getRoot();
        connectSelfHead = binding.vConnect1.ivSeatHead;
        connectSelfVolume = binding.vConnect1.vSeatVolume;
        connectSelfFrame = binding.vConnect1.vSeatFrame;
        connectSelfWidget = binding.vConnect1.vSeatWidget;
        connectSelfState = binding.vConnect1.ivSeatState;
        connectSelfFollow = binding.vConnect1.tvHostFollow;
        connectSelfName = binding.tvConnectName1;
        connectSelfScore = binding.tvConnectScore1;

        connectOtherRoot = binding.vConnect2.getRoot();
        connectOtherHead = binding.vConnect2.ivSeatHead;
        connectOtherVolume = binding.vConnect2.vSeatVolume;
        connectOtherFrame = binding.vConnect2.vSeatFrame;
        connectOtherWidget = binding.vConnect2.vSeatWidget;
        connectOtherState = binding.vConnect2.ivSeatState;
        connectOtherFollow = binding.vConnect2.tvHostFollow;
        connectOtherName = binding.tvConnectName2;
        connectOtherScore = binding.tvConnectScore2;

        // Only one body is visible at a time; updateBodyVisibility later picks it from isPK.
        binding.vConnectBody.setVisibility(View.GONE);

        // Volume ring size ranges in pixels: 58 to 90 dp for PK seats and 64 to 100 dp for connect
        // seats.
        selfVolume.setVolumeRange(ScreenL.dpToPx(58F), ScreenL.dpToPx(90F));
        otherVolume.setVolumeRange(ScreenL.dpToPx(58F), ScreenL.dpToPx(90F));
        connectSelfVolume.setVolumeRange(ScreenL.dpToPx(64F), ScreenL.dpToPx(100F));
        connectOtherVolume.setVolumeRange(ScreenL.dpToPx(64F), ScreenL.dpToPx(100F));

        // The uid is captured before the request; loadOK updates state only if the same user is
        // still bound, so a late reply after a host change leaves the new host's button alone.
        LimitClickListener followSelfClick = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (selfUser == null) {
                    LogU.d(className, "onClick tvFollowSelf return by null");
                    return;
                }
                final long uid = selfUser.uid;
                new ReqHDialog(activity) {
                    @Override
                    public Object loadData() {
                        return HL.create("api/relation/follow/join").putUid(uid).request();
                    }

                    @Override
                    public void loadOK(Object o) {
                        if (selfUser != null && selfUser.uid == uid) {
                            selfUser.followStatus = 1;
                            selfFollow.setVisibility(View.GONE);
                            connectSelfFollow.setVisibility(View.GONE);
                        }
                    }
                };
            }
        };
        selfFollow.setOnClickListener(followSelfClick);

        LimitClickListener followOtherClick = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (otherUser == null) {
                    LogU.d(className, "onClick tvFollowOther return by null");
                    return;
                }
                final long uid = otherUser.uid;
                new ReqHDialog(activity) {
                    @Override
                    public Object loadData() {
                        return HL.create("api/relation/follow/join").putUid(uid).request();
                    }

                    @Override
                    public void loadOK(Object o) {
                        // The other side's follow flag, model and buttons are updated only if the
                        // same user is still bound.
                        if (otherUser != null && otherUser.uid == uid) {
                            // otherFollowStatus is set as well as the model flag, because
                            // updateFollowVisibility reads this flag for the other side, not
                            // otherUser.isFollow().
                            otherFollowStatus = true;
                            otherUser.followStatus = 1;
                            otherFollow.setVisibility(View.GONE);
                            connectOtherFollow.setVisibility(View.GONE);
                        }
                    }
                };
            }
        };
        otherFollow.setOnClickListener(followOtherClick);

        // Head and name listeners read selfUser or otherUser at click time, so they open whoever
        // is bound then, not who was bound at onLoad.
        LimitClickListener headSelfClick = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (selfUser == null) {
                    LogU.d(className, "onClick headSelf return by null");
                    return;
                }
                JumpPage.openProfile(selfUser.uid);
            }
        };
        LimitClickListener nameSelfClick = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (selfUser == null) {
                    LogU.d(className, "onClick nameSelf return by null");
                    return;
                }
                JumpPage.openProfile(selfUser.uid);
            }
        };
        LimitClickListener headOtherClick = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (otherUser == null) {
                    LogU.d(className, "onClick headOther return by null");
                    return;
                }
                JumpPage.openProfile(otherUser.uid);
            }
        };
        LimitClickListener nameOtherClick = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (otherUser == null) {
                    LogU.d(className, "onClick nameOther return by null");
                    return;
                }
                JumpPage.openProfile(otherUser.uid);
            }
        };

        // Each listener is attached to both layouts, so the PK and connect seats of one side
        // always act on the same user.
        selfHead.setOnClickListener(headSelfClick);
        selfName.setOnClickListener(nameSelfClick);
        otherHead.setOnClickListener(headOtherClick);
        otherName.setOnClickListener(nameOtherClick);
        connectSelfHead.setOnClickListener(headSelfClick);
        connectSelfName.setOnClickListener(nameSelfClick);
        connectOtherHead.setOnClickListener(headOtherClick);
        connectOtherName.setOnClickListener(nameOtherClick);
        connectSelfFollow.setOnClickListener(followSelfClick);
        connectOtherFollow.setOnClickListener(followOtherClick);

        // Both end icons open the same confirmation; showEndConfirm picks the message from the
        // current mode.
        LimitClickListener endClick = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                showEndConfirm();
            }
        };
        binding.ivPkEnd.setOnClickListener(endClick);
        binding.ivConnectEnd.setOnClickListener(endClick);
        // Initial state only: the more icon starts visible for the room owner, and
        // updateEndButtons overwrites it on each update.
        binding.ivPkMore.setVisibility(modelView.isSelf ? View.VISIBLE : View.GONE);
        // Copies the icon visibilities to their labels; it must follow every change to the end or
        // more icons.
        syncEndLabels();
        LimitClickListener moreClick = new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                showMenu();
            }
        };
        binding.ivPkMore.setOnClickListener(moreClick);
        binding.ivConnectMore.setOnClickListener(moreClick);
        binding.ivPkGiftHelp.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Opens the room's gift dialog with a null argument.
                modelView.giftPresenter.showDialog(null);
            }
        });
    }

    /**
     * Token for the latest SDK request; a teardown or a newer request changes it, so an older
     * reply sees a mismatch and is dropped.
     */
    public long sdkUpdateTms;
    /**
     * isPK value at the last full rebind; null forces the next update to rebind, and a change
     * between connect and PK does too.
     */
    public Boolean lastPkState;

    @Override
    public void onShow() {
        // Replays the room's current connect model each time the presenter is shown, through the
        // same filters as a pushed update.
        updateModel(roomModel.roomConnect);
    }

    /**
     * Entry point for snapshots; it may change model.stage in place (5 to 2 or 4, and 2 or 3 to 4)
     * before storing the model.
     */
    public void updateModel(RoomChatPkModel model) {
        if (model == null) {
            LogU.d(className, "update return by model is null");
            return;
        }

        if (ChannelL.isAbc) {
            LogU.data(className, model.dataStr());
        }

        // Only strictly older snapshots are dropped: with a stored dataTms of 1000, 999 is
        // rejected and 1000 is accepted again.
        if (pkModel != null && pkModel.dataTms() > model.dataTms()) {
            LogU.d(className, "update return by tms is old");
            return;
        }

        // invite stage
        if (model.stage == 1
                && (model.inviteList == null || model.inviteList.isEmpty())) {
            // An invite-stage snapshot without invitees is dropped whole, so stage, pkId and
            // pkModel keep their previous values.
            LogU.d(className, "update return by invite stage inviteList is null");
            return;
        }

        // Stage 5 is mapped onto the model itself: an empty or null list becomes 4 (idle), and
        // otherwise 2, which then goes through the connect checks below.
        if (model.stage == 5) {
            model.stage = model.list == null || model.list.isEmpty()
                    ? 4 : 2;
        }

        // connect stages: 2 running, 3 result
        if (model.stage == 2
                || model.stage == 3) {
            // A connect stage needs at least two users; with fewer the whole snapshot is ignored
            // rather than treated as a disconnect.
            if (model.list == null || model.list.size() < 2) {
                LogU.d(className, "update return by connect stage list size " + (model.list == null ? 0 : model.list.size()));
                return;
            }

            // If the current user is not in the list, the stage is forced to 4, so updatePkUi runs
            // the teardown when the previous stage was 2 or 3.
            boolean hasCurrentHost = false;
            for (RoomChatPkUserModel user : model.list) {
                if (user.uid == modelView.currentUser.uid) {
                    hasCurrentHost = true;
                    break;
                }
            }
            if (!hasCurrentHost) {
                LogU.d(className, "update return by connect stage no cur host");
                model.stage = 4;
            }
        }

        // Previous values are saved before being overwritten, and muteUids is refreshed before
        // updatePkUi because the follow icons and SDK mute read it.
        prevStage = stage;
        stage = model.stage;
        prevPkId = pkId;
        pkId = model.id;
        pkModel = model;
        refreshMuteUids();
        notifyPkModel();
        updatePkUi();
    }

    /**
     * Takes the mute list of the entry whose roomId is this room; it stays null when the list is
     * null or no entry matches, and then isFollowedUid returns false.
     */
    public final void refreshMuteUids() {
        muteUids = null;
        List<RoomChatPkUserModel> pkList = pkModel.list;
        if (pkList != null) {
            for (RoomChatPkUserModel item : pkList) {
                if (item.roomId == modelView.roomId) {
                    muteUids = item.muteUidList;
                    break;
                }
            }
        }
    }

    /**
     * Forwards the accepted model to the PK dialog only if that dialog has been created.
     */
    public final void notifyPkModel() {
        if (pkDialog != null) {
            pkDialog.onPkModelUpdate(pkModel);
        }
    }

    /**
     * Needs both otherUser and sdkModel; it marks otherSdkRoomId before the asynchronous join, so
     * updatePkUi does not start a second join for the same room.
     */
    public final void joinSdkRoomOther() {
        if (otherUser == null || sdkModel == null) {
            LogU.d(className, "joinSdkRoomOther return by null");
            return;
        }

        long sdkRoomId = otherSdkRoomId = sdkModel.roomId;
        long uid = otherUser.uid;

        // The second argument tells the SDK whether the other host's uid is in muteUids at join
        // time.
        LiveSdkL.joinPkRoom(sdkModel, isFollowedUid(uid), new LiveSdkOtherRoomListener() {
            @Override
            public void onOtherRoomResult(long roomId, boolean success) {
                // The SDK callback is moved onto the UI thread, with the uid and SDK room id
                // captured at join time for the staleness checks.
                runOnUi(() -> joinOtherRoomResult(uid, roomId, success, sdkRoomId));
            }

            // A result is stale when the bound other user changed uid or room meanwhile; a
            // successful stale join is stopped, and the marker is cleared only if it still names
            // that room.
            private void joinOtherRoomResult(long uid, long roomId, boolean success, long checkSdkRoomId) {
                if (otherUser == null || otherUser.uid != uid || otherUser.roomId != roomId) {
                    LogU.info(className, "joinSdkRoomOther onJoinRoom stale", roomId + " " + success);
                    if (success) {
                        LiveSdkL.stopOtherRoom(roomId);
                    }
                    if (otherSdkRoomId == roomId) {
                        otherSdkRoomId = 0L;
                    }
                    return;
                }

                // On success the other seat is rebound only if sdkModel still has the room id used
                // for the join; a failure only clears the marker.
                if (success) {
                    if (sdkModel != null && sdkModel.roomId == checkSdkRoomId) {
                        bindUser(false, otherUser);
                    } else {
                        LogU.e(className, "joinSdkRoomOther onJoinRoom sdk changed", roomId);
                    }
                } else if (otherSdkRoomId == roomId) {
                    otherSdkRoomId = 0L;
                }
            }
        });
    }

    /**
     * Called after each accepted model; a full rebind happens only when stage, id, hosts, the
     * other room or the mode changed, and the score, helper and follow parts run on every
     * connect-stage update.
     */
    public final void updatePkUi() {
        // Leaving a connect stage (2 or 3 to any other stage) hides everything, stops the rings,
        // drops the result dialog, resets bound state and leaves the other SDK room.
        if (isPrevConnecting() && !isCurrentConnecting()) {
            if (ChannelL.isAbc) {
                LogU.info(className, "updatePkUI disconnect", "stage " + prevStage + " -> " + stage + ", id " + prevPkId + " -> " + pkId);
            }
            binding.getRoot().setVisibility(View.GONE);
            binding.vPkBody.setVisibility(View.GONE);
            binding.vConnectBody.setVisibility(View.GONE);
            binding.vPkProgress.setVisibility(View.GONE);
            binding.vPkHelper.setVisibility(View.GONE);
            binding.vPkTime.setVisibility(View.GONE);
            binding.ivPkStart.setVisibility(View.GONE);
            binding.ivPkLogo.setVisibility(View.VISIBLE);
            binding.ivPkEnd.setVisibility(View.GONE);
            binding.ivPkMore.setVisibility(View.GONE);
            binding.ivConnectEnd.setVisibility(View.GONE);
            binding.ivConnectMore.setVisibility(View.GONE);
            syncEndLabels();
            selfWin.setVisibility(View.GONE);
            otherWin.setVisibility(View.GONE);
            selfPoint.setVisibility(View.GONE);
            otherPoint.setVisibility(View.GONE);
            selfName.setVisibility(View.GONE);
            otherName.setVisibility(View.GONE);
            connectSelfName.setVisibility(View.GONE);
            connectOtherName.setVisibility(View.GONE);
            selfFollow.setVisibility(View.GONE);
            otherFollow.setVisibility(View.GONE);
            connectSelfFollow.setVisibility(View.GONE);
            connectOtherFollow.setVisibility(View.GONE);
            otherRoot.setVisibility(View.GONE);
            connectOtherRoot.setVisibility(View.GONE);
            selfVolume.stop();
            otherVolume.stop();
            connectSelfVolume.stop();
            connectOtherVolume.stop();
            lastPkState = null;
            dismissResultDialog();
            resultPkId = 0;
            resetState();
            leaveOtherSdkRoom();
            // Changing the token here makes any SDK reply still pending for the ended session drop
            // itself.
            sdkUpdateTms = System.currentTimeMillis();
            return;
        }

        // Stages outside 2 and 3 that do not follow a connect stage, such as 0 to 1, leave the
        // banner as it is.
        if (!isCurrentConnecting()) {
            return;
        }

        // Self is matched by uid; other is the first non-self entry, and later entries are
        // ignored.
        RoomChatPkUserModel newSelf = null, newOther = null;
        for (RoomChatPkUserModel item : pkModel.list) {
            if (item.uid == modelView.currentUser.uid) {
                newSelf = item;
            } else if (newOther == null) {
                newOther = item;
            }
        }

        // Either side can be missing, for example when both entries carry the current user's uid;
        // the update then stops before any binding.
        if (newSelf == null || newOther == null) {
            LogU.d(className, "updatePkUI return by self/other null");
            return;
        }

        boolean isPK = pkModel.isPK;
        // True on the first bind after a reset and whenever the mode switches between connect and
        // PK.
        boolean pkStateChange = lastPkState == null || lastPkState != isPK;
        // the whole view is rebound only when stage, id, hosts or mode changed
        freshModel:{
            boolean needRefresh = false;
            if (stage != prevStage || prevPkId != pkId || !uiBound
                    || selfUser == null || otherUser == null
                    || selfUser.uid != newSelf.uid || otherUser.uid != newOther.uid
                    || otherUser.roomId != newOther.roomId || pkStateChange) {
                needRefresh = true;
            }
            // The users are replaced on every update, so scores and helper lists below come from
            // the newest snapshot even when no rebind follows.
            selfUser = newSelf;
            otherUser = newOther;

            // Without a change, the rebind is skipped and control goes to the shared refresh after
            // the block.
            if (!needRefresh) {
                break freshModel;
            }
            if (ChannelL.isAbc) {
                LogU.info(className, "updatePkUI " + (pkModel.isPK ? "pk" : "connect"), "stage " + prevStage + " -> " + stage + ", id " + prevPkId + " -> " + pkId);
            }
            binding.getRoot().setVisibility(View.VISIBLE);

            uiBound = true;
            updateBodyVisibility();
            if (isPK) {
                // In PK mode the progress bar is hidden at the result stage, while helpers, title
                // and time stay visible.
                boolean resultStage = stage == 3;
                binding.vPkProgress.setVisibility(resultStage ? View.GONE : View.VISIBLE);
                binding.vPkHelper.setVisibility(View.VISIBLE);
                updatePkTitle();
                binding.vPkTime.setVisibility(View.VISIBLE);
            } else {
                binding.ivPkStart.setVisibility(View.GONE);
                binding.vPkProgress.setVisibility(View.GONE);
                binding.vPkHelper.setVisibility(View.GONE);
                binding.vPkTime.setVisibility(View.GONE);
                selfPoint.setVisibility(View.GONE);
                otherPoint.setVisibility(View.GONE);
                updateTimeText();
            }
            // End buttons are offered before the result stage to the room owner or to the user who
            // started the session.
            updateEndButtons(stage != 3 && (modelView.isSelf || pkModel.isMeStart()));
            selfRoot.setVisibility(View.VISIBLE);
            otherRoot.setVisibility(View.VISIBLE);
            connectSelfRoot.setVisibility(View.VISIBLE);
            connectOtherRoot.setVisibility(View.VISIBLE);

            boolean resultStage = pkModel.stage == 3;
            bindUser(true, selfUser);
            bindUser(false, otherUser);

            if (isPK) {
                bindResult(true, selfUser, resultStage);
                bindResult(false, otherUser, resultStage);
            }
            // Resetting the caches forces the score texts below to be rewritten after a rebind.
            lastSelfScore = -1;
            lastOtherScore = -1;

            // The other host's follow flag is seeded once from the model and never for the current
            // user's own uid; an SDK reply or a follow action can change it later.
            if (otherFollowStatus == null && otherUser.uid != My.getUid()) {
                otherFollowStatus = otherUser.isFollow();
            }
            updateFollowVisibility(true);
            updateFollowVisibility(false);

            // The joined room is left when sdkModel or the joined room no longer matches the other
            // host's room, for example after the opponent changed.
            if (sdkModel != null && sdkModel.roomId != otherUser.roomId) {
                leaveOtherSdkRoom();
            } else if (otherSdkRoomId > 0 && otherSdkRoomId != otherUser.roomId) {
                leaveOtherSdkRoom();
            }

            // A new SDK list is requested when no matching sdkModel is held; the token and the uid
            // and room captured here let loadOK reject replies for an older state.
            if (sdkModel == null || sdkModel.roomId != otherUser.roomId) {
                final long tms = sdkUpdateTms = System.currentTimeMillis();
                // This local copy shadows the field, so the request uses the id current at send
                // time.
                final long pkId = this.pkId;
                final long uid = otherUser.uid, roomId = otherUser.roomId;
                new ReqH(activity) {
                    @Override
                    public Object loadData() {
                        return HL.create("api/room/connect/sdk")
                                .putLong("connectId", pkId)
                                .requestList(RoomChatPkSdkModel.class, true, "sdkList", null);
                    }

                    @Override
                    public void loadOK(Object o) {
                        if (tms != sdkUpdateTms) {
                            LogU.info(className, "updatePkUI return by sdkUpdateTms change", tms + " -> " + sdkUpdateTms);
                            return;
                        }
                        BaseList list = (BaseList) o;
                        // First pass: the follow flag comes from the entry with the other uid in
                        // any room, and the other follow buttons are refreshed even if none
                        // matches.
                        for (Iterator iter = list.iterator(); iter.hasNext();) {
                            RoomChatPkSdkModel sdkModel = (RoomChatPkSdkModel) iter.next();
                            if (sdkModel.uid == uid) {
                                otherFollowStatus = sdkModel.followStatus >= 1;
                                break;
                            }
                        }
                        updateFollowVisibility(false);
                        // Second pass: only an entry matching both uid and room becomes sdkModel,
                        // and the room is joined unless otherSdkRoomId already names it.
                        for (Iterator iter = list.iterator(); iter.hasNext();) {
                            RoomChatPkSdkModel sdkModel = (RoomChatPkSdkModel) iter.next();
                            if (sdkModel.uid == uid && sdkModel.roomId == roomId) {
                                RoomChatPkP.this.sdkModel = sdkModel;
                                if (otherSdkRoomId != roomId) {
                                    joinSdkRoomOther();
                                } else {
                                    LogU.info(className, "updatePkUI sdkModel roomId again", roomId);
                                }
                                break;
                            }
                        }
                    }
                };
            }

            // Clearing the cached flag makes the block below apply the other seat's icon and SDK
            // mute again after every rebind.
            otherFollowed = null;
            lastPkState = isPK;
        }
        // Shared refresh that runs on every connect-stage update, rebound or not.
        updateBodyVisibility();
        updateEndButtons(stage != 3 && (modelView.isSelf || pkModel.isMeStart()));
        updateFollowButtons(true);
        if (otherUser != null) {
            // The other seat's icon and the SDK mute are updated only when the in-muteUids flag
            // changes; the SDK is muted only once the matching sdkModel carries sdk data.
            boolean isFollowed = isFollowedUid(otherUser.uid);
            if (otherFollowed == null || otherFollowed != isFollowed) {
                otherFollowed = isFollowed;
                updateFollowButtons(false);
                if (sdkModel != null && sdkModel.roomId == otherUser.roomId && sdkModel.sdk != null) {
                    LiveSdkL.muteUser(sdkModel.sdk.roomId, isFollowed);
                }
            }
        }

        // Score texts are rewritten only when a value changed, so repeated updates with the same
        // scores leave the views alone.
        if (binding.vPkProgress.getVisibility() == View.VISIBLE && selfUser != null && otherUser != null) {
            long selfScore = selfUser.score, otherScore = otherUser.score;
            if (lastSelfScore != selfScore) {
                lastSelfScore = selfScore;
                binding.tvPkValue1.setText(FormatU.formatCount(selfScore));
            }
            if (lastOtherScore != otherScore) {
                lastOtherScore = otherScore;
                binding.tvPkValue2.setText(FormatU.formatCount(otherScore));
            }

            // progress kept between 18% and 82%
            float rate = selfUser.score == otherUser.score ? .5f : ((float) selfUser.score / (selfUser.score + otherUser.score) * .64f + .18F);
            // Example: self 300 and other 100 give 0.75 × 0.64 + 0.18 = 0.66, so setProgress(660);
            // equal scores, including 0 and 0, give 0.5 without dividing by zero.
            binding.pbPkProgress.setProgress((int) (1000 * rate));

            // The effect moves by (rate − 0.5) of the screen width minus 48 dp, mirrored for RTL;
            // at rate 0.66 on a 936 px span that is about 150 px.
            int maxX = ScreenL.getScreenWidth() - ScreenL.dpToPx(48F);
            float effectX = ScreenL.isRtlLanguage() ? .5F - rate : rate - .5F;
            binding.ivPkEffect.setTranslationX(maxX * effectX);
        }

        // Each side shows three helper seats from the first three entries of its helper list.
        if (binding.vPkHelper.getVisibility() == View.VISIBLE && selfUser != null && otherUser != null) {
            bindHelpers(binding.vPkHelper11, binding.vPkHelper12, binding.vPkHelper13, selfUser.helperList, true);
            bindHelpers(binding.vPkHelper21, binding.vPkHelper22, binding.vPkHelper23, otherUser.helperList, false);
        }

        // Connect mode uses the same score caches as PK mode; the two never conflict because only
        // one mode is bound at a time.
        if (!pkModel.isPK && selfUser != null && otherUser != null) {
            long selfScore = selfUser.score, otherScore = otherUser.score;
            if (lastSelfScore != selfScore) {
                lastSelfScore = selfScore;
                connectSelfScore.setText(FormatU.formatCount(selfScore));
            }
            if (lastOtherScore != otherScore) {
                lastOtherScore = otherScore;
                connectOtherScore.setText(FormatU.formatCount(otherScore));
            }
        }

        // Runs last so the dialog sees the users and stage just bound.
        updateResultDialog();
    }

    /**
     * Shows exactly one body, picked by isPK, and does nothing before the first model.
     */
    public final void updateBodyVisibility() {
        if (pkModel == null) {
            return;
        }

        boolean isPK = pkModel.isPK;
        binding.vPkBody.setVisibility(isPK ? View.VISIBLE : View.GONE);
        binding.vConnectBody.setVisibility(isPK ? View.GONE : View.VISIBLE);
    }

    /**
     * Drives the seat state icons, not the follow text buttons: self shows one when the owner's
     * mic is on, and other shows one when its uid is in muteUids; click listeners are always
     * removed.
     */
    public final void updateFollowButtons(boolean isSelf) {
        ImageView followSelf = isSelf ? selfState : otherState;
        ImageView connectFollow = isSelf ? connectSelfState : connectOtherState;
        if (followSelf == null || connectFollow == null) {
            return;
        }
        followSelf.setClickable(false);
        followSelf.setOnClickListener(null);
        connectFollow.setClickable(false);
        connectFollow.setOnClickListener(null);
        if (isSelf) {
            if (modelView.isSelf && modelView.isMicOn) {
                followSelf.setImageResource(R.drawable.f1);
                followSelf.setVisibility(View.VISIBLE);
                connectFollow.setImageResource(R.drawable.f1);
                connectFollow.setVisibility(View.VISIBLE);
            } else {
                followSelf.setVisibility(View.GONE);
                connectFollow.setVisibility(View.GONE);
            }
        } else {
            if (otherUser != null && isFollowedUid(otherUser.uid)) {
                followSelf.setImageResource(R.drawable.c1);
                followSelf.setVisibility(View.VISIBLE);
                connectFollow.setImageResource(R.drawable.c1);
                connectFollow.setVisibility(View.VISIBLE);
            } else {
                followSelf.setVisibility(View.GONE);
                connectFollow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Membership test on the mute list of this room's entry; returns false while no list is known.
     */
    public final boolean isFollowedUid(long uid) {
        return muteUids != null && muteUids.contains(uid);
    }

    /**
     * Loads head and name into both layouts; the self seat falls back to the current user's style
     * when the entry has none, and the other seat gets no fallback.
     */
    public final void bindUser(boolean isSelf, RoomChatPkUserModel user) {
        if (user == null) {
            return;
        }

        ImageView head = isSelf ? selfHead : otherHead;
        ImageView connectHead = isSelf ? connectSelfHead : connectOtherHead;
        TextView name = isSelf ? selfName : otherName;
        TextView connectName = isSelf ? connectSelfName : connectOtherName;

        ImageU.loadHead(head, user.head);
        ImageU.loadHead(connectHead, user.head);
        name.setText(user.name);
        name.setVisibility(View.VISIBLE);
        connectName.setText(user.name);
        connectName.setVisibility(View.VISIBLE);

        UserStyleModel style = user.style;
        if (isSelf && style == null && modelView.currentUser != null) {
            style = modelView.currentUser.style;
        }
        updateSeatStyle(isSelf, style);

        updateFollowButtons(isSelf);
    }

    /**
     * A null style clears frames and widgets in both layouts and resets and stops both rings;
     * otherwise frame and widget are each shown only when their URL is non-empty.
     */
    public final void updateSeatStyle(boolean isSelf, UserStyleModel style) {
        ImageSvgaView frame = isSelf ? selfFrame : otherFrame;
        ImageSvgaView widget = isSelf ? selfWidget : otherWidget;
        SeatVolumeView volume = isSelf ? selfVolume : otherVolume;
        ImageSvgaView connectFrame = isSelf ? connectSelfFrame : connectOtherFrame;
        ImageSvgaView connectWidget = isSelf ? connectSelfWidget : connectOtherWidget;
        SeatVolumeView connectVolume = isSelf ? connectSelfVolume : connectOtherVolume;
        if (style == null) {
            frame.clear();
            frame.setVisibility(View.GONE);
            widget.clear();
            widget.setVisibility(View.GONE);
            volume.checkAndLoadImage(null);
            volume.stop();
            connectFrame.clear();
            connectFrame.setVisibility(View.GONE);
            connectWidget.clear();
            connectWidget.setVisibility(View.GONE);
            connectVolume.checkAndLoadImage(null);
            connectVolume.stop();
            return;
        }

        if (S.isNotEmpty(style.headFrame)) {
            frame.checkAndLoad(style.headFrame, ImageView.ScaleType.FIT_CENTER);
            frame.setVisibility(View.VISIBLE);
            connectFrame.checkAndLoad(style.headFrame, ImageView.ScaleType.FIT_CENTER);
            connectFrame.setVisibility(View.VISIBLE);
        } else {
            frame.clear();
            frame.setVisibility(View.GONE);
            connectFrame.clear();
            connectFrame.setVisibility(View.GONE);
        }
        if (S.isNotEmpty(style.headWidget)) {
            widget.checkAndLoad(style.headWidget, ImageView.ScaleType.FIT_CENTER);
            widget.setVisibility(View.VISIBLE);
            connectWidget.checkAndLoad(style.headWidget, ImageView.ScaleType.FIT_CENTER);
            connectWidget.setVisibility(View.VISIBLE);
        } else {
            widget.clear();
            widget.setVisibility(View.GONE);
            connectWidget.clear();
            connectWidget.setVisibility(View.GONE);
        }

        volume.checkAndLoadImage(style.sound);
        connectVolume.checkAndLoadImage(style.sound);
    }

    /**
     * The win icon appears only at the result stage and never on a draw; the point badge appears
     * at the result stage with a background chosen by isWin.
     */
    public final void bindResult(boolean isSelf, RoomChatPkUserModel user, boolean result) {
        ImageView win = isSelf ? selfWin : otherWin;
        TextView point = isSelf ? selfPoint : otherPoint;

        if (!result || user.isDraw) {
            win.setVisibility(View.GONE);
        } else {
            win.setImageResource(user.isWin ? R.drawable.Y0 : R.drawable.X0);
            win.setVisibility(View.VISIBLE);
        }

        if (result) {
            point.setText(FormatU.formatCount(user.score));
            point.setBackgroundResource(user.isWin ? R.drawable.q1 : R.drawable.p1);
            point.setVisibility(View.VISIBLE);
        } else {
            point.setVisibility(View.GONE);
        }
    }

    /**
     * At the result stage the title follows the self user: J1 on a draw, L1 on a win, and K1
     * otherwise or when selfUser is null; it ends by refreshing the time text.
     */
    public final void updatePkTitle() {
        if (pkModel.isPK) {
            if (pkModel.stage == 3) {
                int resourceId = R.string.K1;
                if (selfUser != null) {
                    if (selfUser.isDraw) {
                        resourceId = R.string.J1;
                    } else if (selfUser.isWin) {
                        resourceId = R.string.L1;
                    }
                }
                binding.tvPkTitle.setText(S.getStringById(resourceId));
                binding.tvPkTitle.setVisibility(View.VISIBLE);

                binding.tvPkTimeConnect.setVisibility(View.GONE);
                binding.tvPkTime.setVisibility(View.GONE);
            } else {
                binding.tvPkTitle.setText(S.getStringById(R.string.A1));
                binding.tvPkTitle.setVisibility(View.VISIBLE);

                binding.tvPkTimeConnect.setVisibility(View.GONE);
                binding.tvPkTime.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tvPkTitle.setVisibility(View.GONE);
            binding.tvPkTime.setVisibility(View.GONE);

            binding.tvPkTimeConnect.setText(S.getStringById(R.string.w1));
            binding.tvPkTimeConnect.setVisibility(View.VISIBLE);
        }
        updateTimeText();
    }

    /**
     * Remaining PK time in whole seconds until endTms, formatted by formatTime.
     */
    public String getPkTimeText() {
        return formatTime((pkModel.endTms - TimeL.getCurrentTime()) / 1000);
    }

    /**
     * Elapsed connect time in whole seconds since startTms.
     */
    public String getConnectTimeText() {
        return formatTime((TimeL.getCurrentTime() - pkModel.startTms) / 1000);
    }

    /**
     * Zero or negative gives 00:00; 125 gives 02:05; 3725 gives 1:02:05, with the hour part not
     * padded.
     */
    public static String formatTime(long second) {
        String time = "00:00";
        if (second > 0) {
            int hour = (int) (second / 3600);
            int min = (int) ((second % 3600) / 60);
            int sec = (int) second % 60;
            if (hour > 0) {
                time = hour + ":" + (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec);
            } else {
                time = (min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec);
            }
        }
        return time;
    }

    /**
     * Writes the same text to both time views, counting down in PK mode and up in connect mode.
     */
    public final void updateTimeText() {
        String time = pkModel.isPK ? getPkTimeText() : getConnectTimeText();
        binding.tvPkTime.setText(time);
        binding.tvConnectTime.setText(time);
    }

    /**
     * The self rings use the current user's SDK uid and the other rings use the SDK host id, or
     * null before sdk data arrives; any exception is logged instead of being thrown.
     */
    public void refreshVolumes() {
        try {
            if (uiBound && modelView.seatPresenter != null) {
                String selfUid = modelView.currentUser != null ? modelView.currentUser.sdkUid : null;
                modelView.seatPresenter.updateVolumeView(selfVolume, selfUid);
                modelView.seatPresenter.updateVolumeView(connectSelfVolume, selfUid);
                String otherUid = sdkModel != null && sdkModel.sdk != null ? sdkModel.sdk.hostQid : null;
                modelView.seatPresenter.updateVolumeView(otherVolume, otherUid);
                modelView.seatPresenter.updateVolumeView(connectOtherVolume, otherUid);
            }
        } catch (Exception e) {
            LogU.exception(e);
        }
    }

    /**
     * Dialog countdowns tick even while idle; the timer text and self state icon are refreshed
     * only during an active session.
     */
    public void refreshDialogs() {
        if (pkDialog != null && pkDialog.isShowing()) {
            pkDialog.refreshWaitView();
        }

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.tickCountdown();
        }

        if (isIdle()) {
            return;
        }

        if (binding.vPkTime.getVisibility() == View.VISIBLE || binding.vConnectBody.getVisibility() == View.VISIBLE) {
            updateTimeText();
        }
        if (uiBound) {
            updateFollowButtons(true);
        }
    }

    /**
     * The result dialog exists only in PK mode at stage 3 with both users bound, and any other
     * state dismisses it.
     */
    public final void updateResultDialog() {
        if (pkModel == null || !pkModel.isPK
                || stage != 3
                || selfUser == null || otherUser == null) {
            dismissResultDialog();
            return;
        }

        // It opens once per pkId: if it is showing for the same id its users are updated, and if
        // the user closed it for this id it is not reopened.
        if (resultPkId != pkId || (resultDialog != null && resultDialog.isShowing())) {
            if (resultDialog != null && resultDialog.isShowing() && resultPkId == pkId) {
                resultDialog.updateUsers(selfUser, otherUser);
                return;
            }

            dismissResultDialog();
            resultPkId = pkId;
            resultDialog = new RoomChatPkResultDialog(modelView, selfUser, otherUser);
            resultDialog.show();
        }
    }

    /**
     * Dismisses the dialog if it is showing and always drops the reference.
     */
    public final void dismissResultDialog() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = null;
    }

    /**
     * The parameter holds whatever the caller passes; with stage 3 it is false and both end icons
     * hide, while the more icons depend only on mode and room ownership.
     */
    public final void updateEndButtons(boolean isMeStart) {
        boolean isPK = pkModel != null && pkModel.isPK;
        boolean isSelf = modelView.isSelf;

        binding.ivPkEnd.setVisibility(isPK && isMeStart ? View.VISIBLE : View.GONE);
        binding.ivPkMore.setVisibility(isPK && isSelf ? View.VISIBLE : View.GONE);
        binding.ivConnectEnd.setVisibility(isPK || !isMeStart ? View.GONE : View.VISIBLE);
        binding.ivConnectMore.setVisibility(isPK || !isSelf ? View.GONE : View.VISIBLE);
        syncEndLabels();
    }

    /** Each end and more icon's label shows and hides with its icon. */
    public final void syncEndLabels() {
        binding.getRoot().findViewById(R.id.v_pk_end_label).setVisibility(binding.ivPkEnd.getVisibility());
        binding.getRoot().findViewById(R.id.v_pk_more_label).setVisibility(binding.ivPkMore.getVisibility());
        binding.getRoot().findViewById(R.id.v_connect_end_label).setVisibility(binding.ivConnectEnd.getVisibility());
        binding.getRoot().findViewById(R.id.v_connect_more_label).setVisibility(binding.ivConnectMore.getVisibility());
    }

    /**
     * Missing entries, including a null list, become empty seats, so all three seats stay visible.
     */
    public final void bindHelpers(MItemRoomPkHelperSeatBinding vHelper1, MItemRoomPkHelperSeatBinding vHelper2, MItemRoomPkHelperSeatBinding vHelper3, List list, boolean isSelf) {
        bindHelperSeat(vHelper1, list == null || list.isEmpty() ? null : (RoomChatPkHelperModel) list.get(0), isSelf, 1);
        bindHelperSeat(vHelper2, list == null || list.size() < 2 ? null : (RoomChatPkHelperModel) list.get(1), isSelf, 2);
        bindHelperSeat(vHelper3, list == null || list.size() < 3 ? null : (RoomChatPkHelperModel) list.get(2), isSelf, 3);
    }

    /**
     * Rank 1 and 2 pick their own badge, and any other rank gets the third; an empty seat has its
     * click listener removed.
     */
    public final void bindHelperSeat(MItemRoomPkHelperSeatBinding binding, RoomChatPkHelperModel helper, boolean isSelf, int rank) {
        int seatImage = isSelf ? R.drawable.U0 : R.drawable.T0;
        int rankImage = isSelf
            ? (rank == 1 ? R.drawable.Q0 : rank == 2 ? R.drawable.R0 : R.drawable.S0)
            : (rank == 1 ? R.drawable.N0 : rank == 2 ? R.drawable.O0 : R.drawable.P0);

        binding.getRoot().setVisibility(View.VISIBLE);
        binding.ivHelperSeat.setImageResource(seatImage);
        binding.ivHelperSeat.setVisibility(View.VISIBLE);
        binding.ivHelperRank.setImageResource(rankImage);
        binding.ivHelperRank.setVisibility(View.VISIBLE);

        if (helper == null) {
            binding.ivHelperHead.setVisibility(View.GONE);
            binding.getRoot().setOnClickListener(null);
        } else {
            ImageU.loadHead(binding.ivHelperHead, helper.head);
            binding.ivHelperHead.setVisibility(View.VISIBLE);

            final long uid = helper.uid;
            binding.getRoot().setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    JumpPage.openProfile(uid);
                }
            });
        }
    }

    /**
     * True when the previous stage was running or result.
     */
    public boolean isPrevConnecting() {
        return prevStage == 2
                || prevStage == 3;
    }

    public boolean isCurrentConnecting() {
        return stage == 2
                || stage == 3;
    }

    /**
     * Idle also covers the time before any model is accepted.
     */
    public boolean isIdle() {
        return pkModel == null || stage == 0
                || stage == 4;
    }

    /**
     * Used by the menu to choose the mute label and the toggled value.
     */
    public boolean isOtherFollowed() {
        return otherUser != null && isFollowedUid(otherUser.uid);
    }

    /**
     * Ignored before the first rebind or for a non-positive uid; status 1 or higher counts as
     * followed.
     */
    public void onFollowChanged(long uid, int status) {
        if (uid <= 0 || !uiBound) {
            return;
        }

        boolean isFollow = status >= 1;
        if (selfUser != null && selfUser.uid == uid) {
            selfUser.followStatus = status;
            updateFollowVisibility(true);
        }

        if (otherUser != null && otherUser.uid == uid) {
            otherUser.followStatus = status;
            otherFollowStatus = isFollow;
            updateFollowVisibility(false);
        }
    }

    /**
     * The follow button shows for a user other than the current user who is not followed; the self
     * side shows it only at stage 3, the other side only at stage 2.
     */
    public final void updateFollowVisibility(boolean isSelf) {
        RoomChatPkUserModel user = isSelf ? selfUser : otherUser;
        if (user == null) {
            return;
        }

        boolean shouldShowFollow = user.uid != My.getUid()
                && !(isSelf ? user.isFollow() : otherFollowStatus)
                && (isSelf ? stage == 3 : stage == 2);
        TextView follow = isSelf ? selfFollow : otherFollow;
        TextView connectFollow = isSelf ? connectSelfFollow : connectOtherFollow;

        follow.setVisibility(shouldShowFollow ? View.VISIBLE : View.GONE);
        connectFollow.setVisibility(shouldShowFollow ? View.VISIBLE : View.GONE);
    }

    /**
     * Room id of the other SDK room being joined or joined, and 0 when there is none; compared
     * against otherUser.roomId before leaving or joining.
     */
    public long otherSdkRoomId;
    /**
     * otherFollowed caches the last applied in-muteUids flag; otherFollowStatus holds the follow
     * flag for the other host, and null means not yet known.
     */
    public Boolean otherFollowed, otherFollowStatus;

    /**
     * Success changes nothing locally; the banner follows the next model the server sends.
     */
    public final void onConvertPkClick(View v) {
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                return HL.create("api/room/connect/convert-pk").putLong("connectId", pkModel.id).request();
            }

            @Override
            public void loadOK(Object o) {}
        };
    }

    /**
     * Offered only for a connect-mode session with a positive id in stage 2 or 3.
     */
    public final void showConvertPrompt() {
        if (pkModel == null || pkModel.id <= 0 || pkModel.isPK || !isCurrentConnecting()) {
            return;
        }
        new PromptDialog(activity, R.string.s1, R.string.t1, v -> onConvertPkClick(v)).show();
    }

    /**
     * Sends the whole target list: the other uid to mute, or an empty array to unmute.
     */
    public final void muteOtherUser(boolean isMuted) {
        if (pkModel == null || pkModel.id <= 0 || otherUser == null) {
            return;
        }

        final JSONArray array = new JSONArray();
        if (isMuted) {
            array.put(otherUser.uid);
        }
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                return HL.create("api/room/connect/mute")
                        .putLong("connectId", pkModel.id)
                        .putArray("targetUidList", array)
                        .request();
            }

            @Override
            public void loadOK(Object o) {}
        };
    }

    /**
     * Calls LiveSdkL.muteUsers with null, then forgets the room marker and sdkModel, so the next
     * rebind requests fresh SDK data.
     */
    public final void leaveOtherSdkRoom() {
        LiveSdkL.muteUsers(null);
        otherSdkRoomId = 0;
        sdkModel = null;
    }

    /**
     * Needs a model with a non-zero id; the message differs between PK and connect mode.
     */
    public final void showEndConfirm() {
        if (pkModel == null || pkModel.id == 0) {
            LogU.d(className, "showEndConfirm return by null");
            return;
        }

        int resourceId = pkModel.isPK ? R.string.y1 : R.string.v1;
        new PromptDialog(activity, null, resourceId, v -> onConnectEndConfirmed(v)).show();
    }

    public final void onConnectEndConfirmed(View v) {
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                // The starter stops the session for everyone, while any other participant exits
                // it.
                String path = pkModel.isMeStart() ? "api/room/connect/stop" : "api/room/connect/exit";
                return HL.create(path).putLong("connectId", pkModel.id).request();
            }

            @Override
            public void loadOK(Object o) {}
        };
    }

    /**
     * Two items: rules in PK mode or convert in connect mode, then a mute or unmute label from the
     * current mute state.
     */
    public final void showMenu() {
        if (pkModel == null || pkModel.id <= 0) {
            return;
        }

        List<Integer> items = new ArrayList<>();
        items.add(pkModel.isPK ? R.string.M1 : R.string.D1);
        items.add(isOtherFollowed() ? R.string.S1 : R.string.E1);
        new MenuListBottomDialog(activity)
                .setItemsWithIntListener(items, (position, count, itemRes) -> onMenuItemSelected(position, count, itemRes))
                .show();
    }

    public final void onMenuItemSelected(int position, int count, int itemRes) {
        if (itemRes == R.string.D1) {
            showConvertPrompt();
        } else if (itemRes == R.string.M1) {
            showRule();
        } else if (itemRes == R.string.E1
                || itemRes == R.string.S1) {
            // Sends the opposite of the current state, so the same item mutes or unmutes.
            muteOtherUser(!isOtherFollowed());
        }
    }

    /**
     * Shows nothing when no rule text is present; the text aligns to END for Arabic and to START
     * otherwise.
     */
    public final void showRule() {
        if (pkModel == null || TextUtils.isEmpty(pkModel.rule)) {
            return;
        }

        new PromptDialog(activity, S.getStringById(R.string.M1), pkModel.rule)
                .setContentGravity(LanguageL.isArabic() ? Gravity.END : Gravity.START)
                .show();
    }

    /**
     * The prompt cannot be dismissed by the user; a once-per-second timer shows the seconds left
     * on the agree button and closes the prompt at zero without sending a reply.
     */
    public void showInvitePrompt(RoomChatPkInviteModel model) {
        PromptDialog dialog = (PromptDialog) new PromptDialog(activity, null,
                TextU.applyHighlight(model.content, 0xFFFF0000, 0, "#"),
                R.string.n1, v -> onInviteReject(model, v),
                R.string.a, v -> onInviteAgree(model, v), true)
                .setDismissible(false);
        TextView tvRight = dialog.getRightTextView();
        dialog.startTimer(1000, 0, true, new Runnable() {
            @Override
            public void run() {
                // Whole seconds to endTms, clamped at 0; with 3.5 s left it shows 3.
                int second = (int) ((model.endTms - TimeL.getCurrentTime()) / 1000);
                if (second < 0) {
                    second = 0;
                }
                tvRight.setText(S.getStringById(R.string.a) + "(" + second + ")");
                if (second == 0) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Success needs no local change; a following model brings the new stage.
     */
    public final void onInviteAgree(RoomChatPkInviteModel model, View v) {
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                return HL.create("api/room/connect/invite-agree").putLong("connectId", model.id).request();
            }

            @Override
            public void loadOK(Object o) {}
        };
    }

    /**
     * Reject uses the plain request helper, unlike agree, which uses ReqHDialog.
     */
    public final void onInviteReject(RoomChatPkInviteModel model, View v) {
        new ReqH(activity) {
            @Override
            public Object loadData() {
                return HL.create("api/room/connect/invite-reject").putLong("connectId", model.id).request();
            }

            @Override
            public void loadOK(Object o) {}
        };
    }

    /**
     * The dialog is created once and reused, and it receives the current model right after show;
     * the model may still be null here.
     */
    public void showPkDialog() {
        if (pkDialog == null) {
            pkDialog = new RoomChatPkDialog(modelView);
        }
        pkDialog.show();
        pkDialog.onPkModelUpdate(pkModel);
    }

    /**
     * Clears bound users, caches and follow flags; the next connect update then does a full
     * rebind.
     */
    public final void resetState() {
        uiBound = false;
        selfUser = null;
        otherUser = null;
        otherFollowed = null;
        lastSelfScore = -1;
        lastOtherScore = -1;
        otherFollowStatus = null;
    }
}
