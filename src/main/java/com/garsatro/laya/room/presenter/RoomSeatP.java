/*
 * Drives the voice-room seat grid: seat 0 is the host seat, taken from views found once in onLoad,
 * and in layout order 1 eight guest seats come from an inflated layout. updateSeatLayout rebuilds
 * the per-seat view arrays through initSeats and wires clicks. updateSeatList then feeds each seat
 * to updateSeat and reconciles the local user's place through callIn, callOut or setSeatMic. Click
 * handlers open bottom menus whose choices send chair requests or call modelView. Volume, mic,
 * frame, expression and pinch updates all index the parallel arrays by seat order, bounded by
 * getSeatCount.
 */
package com.garsatro.laya.room.presenter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.model.UserStyleModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.logic.RoomExpressionL;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomExpressionModel;
import com.garsatro.laya.room.model.RoomStyleModel;
import com.garsatro.laya.room.model.RoomUserModel;
import com.garsatro.laya.room.sdk.LiveSdkL;
import com.garsatro.laya.room.view.SeatVolumeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MenuL;

/**
 * Keeps its seat state in parallel arrays indexed by seat order, where index 0 is the host seat
 * and 1 to 8 are guest seats.
 */
public class RoomSeatP extends RoomBaseP<RoomSeatP> {

    public FrameLayout seatContainer;
    /**
     * Its length is the live seat count (1 or 9) that getSeatCount reports; the other view arrays
     * are built to the same length in initSeats.
     */
    public View[] seatViews;
    /**
     * Always allocated with 9 slots, even when only the host seat exists, so reads are bounded by
     * getSeatCount rather than by this array's length.
     */
    public RoomUserModel[] seatUsers;
    /**
     * Holds the last dataStr() of each seat's user; updateSeat skips a seat whose new key equals
     * the stored one, and a null entry forces a redraw.
     */
    public String[] seatKeys;
    public ImageView[] seatAvatars;
    public ImageSvgaView[] headFrames;
    public ImageSvgaView[] headWidgets;
    public SeatVolumeView[] volumeViews;
    public TextView[] seatNumbers;
    public TextView[] nameViews;
    public ImageView[] micIcons;
    public ImageView[] expressionViews;
    /**
     * Remote images from the room style for free and locked seats; when empty, updateSeatImage
     * falls back to bundled drawables.
     */
    public String seatFreeImage;
    public String seatLockImage;
    /**
     * Maps an SDK uid to its last positive volume level, or to -2 or 0 while the level decays, so
     * a speaker's animation outlives one silent sample.
     */
    public final Map volumeMap = new HashMap<>();
    /**
     * The host-seat views are looked up once in onLoad and copied into slot 0 of the arrays on
     * every initSeats call.
     */
    public View firstSeatView;
    public ImageView firstAvatar;
    public ImageSvgaView firstHeadFrame;
    public ImageSvgaView firstHeadWidget;
    public SeatVolumeView firstVolumeView;
    public TextView firstNameView;
    public ImageView firstMicIcon;
    public ImageView firstExpressionView;

    public RoomSeatP(RoomModelView modelView) {
        super(modelView);
    }

    /**
     * Compares the incoming list with the seats currently stored: a different length, an empty
     * slot or a different uid at any index counts as a change. updateSeatList calls this before
     * the layout is rebuilt, so the comparison is against the old seats.
     */
    public boolean seatListChanged(List list) {
        if (list.size() != getSeatCount()) return true;
        for (int i = 0; i < getSeatCount(); i++)
            if (seatUsers[i] == null || ((RoomUserModel) list.get(i)).uid != seatUsers[i].uid) return true;
        return false;
    }

    /**
     * Runs as the first-layout callback set up in initSeats; it acts only when the laid-out view
     * is the anchor itself, since widths are only known after layout. Seat 0 is skipped because
     * onLoad gives it a fixed 37dp and 60dp range.
     */
    public final void updateVolumeWidths(final View anchor, final View view) {
        if (view == anchor) {
            int i = 1;
            while (i < seatAvatars.length) {
                int seatWidth = seatAvatars[i].getWidth();
                int barWidth = volumeViews[i].getWidth();
                LogU.debug(className, "updateSeatLayout volume width", seatWidth + " " + barWidth);
                volumeViews[i].setVolumeRange(seatWidth, barWidth);
                i++;
            }
        }
    }

    /**
     * K3 and O3 both give up the local user's chair, z3 and y3 both toggle the mic, and F0 opens
     * the user info. Other types do nothing.
     */
    public final void onSeatMenuClick(final UserModel user, int id, int extra, int type) {
        if (type == R.string.K3 || type == R.string.O3) {
            // The chair request is issued from ThreadH's doInBackground, and the target is always
            // the local uid, never the clicked user.
            new ThreadH() {
                @Override
                public void doInBackground() {
                    HL.newRequest("api/room/chair/free")
                            .room(modelView.roomId)
                            .target(My.getUid())
                            .request();
                }
            };
            return;
        }
        if (type == R.string.z3 || type == R.string.y3) {
            modelView.toggleSeatMic();
            return;
        }
        if (type == R.string.F0) {
            updateUserInfo(user);
        }
    }

    /**
     * Handles the menu from showEmptySeatMenu: M3 applies for this seat and N3 locks it. Any other
     * type is ignored.
     */
    public final void onSeatLockMenuClick(final int seat, int id, int extra, int type) {
        if (type == R.string.M3) {
            modelView.applyChair(seat);
            return;
        }
        if (type == R.string.N3) {
            new ThreadH() {
                @Override
                public void doInBackground() {
                    HL.newRequest("api/room/chair/lock")
                            .room(modelView.roomId)
                            .param("order", seat)
                            .flag("lock", true)
                            .request();
                }
            };
        }
    }

    /**
     * The unlock menu offers a single item, so the choice type is not checked and any click sends
     * lock=false for this seat.
     */
    public final void onSeatUnlockMenuClick(final int seat, int id, int extra, int type) {
        new ThreadH() {
            @Override
            public void doInBackground() {
                HL.newRequest("api/room/chair/lock")
                        .room(modelView.roomId)
                        .param("order", seat)
                        .flag("lock", false)
                        .request();
            }
        };
    }

    /**
     * The menu for the local user's own seat; O3 (leave) is left out when modelView.isSelf is set,
     * and the mic item is chosen by the current mic state.
     */
    public final void showSeatMenu(final UserModel user) {
        List list = new ArrayList<>();
        if (!modelView.isSelf)
            list.add(R.string.O3);
        list.add(modelView.isMicOn ? R.string.z3 : R.string.y3);
        list.add(R.string.F0);
        new MenuListBottomDialog(activity)
                .setItemsWithIntListener(list, (id, extra, type) -> onSeatMenuClick(user, id, extra, type))
                .show();
    }

    /**
     * Routes a tap by the seat's state: 0 free, 1 locked, 2 taken. A tap on a slot with no stored
     * user, or an out-of-range seat, does nothing.
     */
    public void onSeatClick(int seat) {
        if (seat < 0 || seat >= getSeatCount())
            return;

        RoomUserModel seatUser = seatUsers[seat];
        if (seatUser == null)
            return;

        // 0: free, 1: locked, 2: taken
        if (seatUser.seatState == 0) {
            showEmptySeatMenu(seat);
        } else if (seatUser.seatState == 1) {
            showOccupiedSeatMenu(seat);
        } else if (seatUser.seatState == 2) {
            onOccupiedSeatClick(seatUser);
        }
    }

    /**
     * Owners, admins and isSelf users get a menu, where isSelf drops the apply item and leaves
     * only the lock item. Everyone else applies for the seat directly without a menu.
     */
    public final void showEmptySeatMenu(int seat) {
        if (seat < 0 || seat >= getSeatCount())
            return;
        if (modelView.isOwner || modelView.isSelf || modelView.isRoomAdmin) {
            List list = new ArrayList<>();
            if (!modelView.isSelf)
                list.add(R.string.M3);
            list.add(R.string.N3);
            new MenuListBottomDialog(activity)
                    .setItemsWithIntListener(list, (id, extra, type) -> onSeatLockMenuClick(seat, id, extra, type))
                    .show();
        } else {
            modelView.applyChair(seat);
        }
    }

    /**
     * Reached for a locked seat: owners and admins get a one-item unlock menu, and others go
     * straight to applyChair.
     */
    public final void showOccupiedSeatMenu(int seat) {
        if (seat < 0 || seat >= getSeatCount())
            return;
        if (modelView.isOwner || modelView.isRoomAdmin) {
            new MenuListBottomDialog(activity)
                    .setItemsWithIntListener(MenuL.listOf(R.string.Q3), (id, extra, type) -> onSeatUnlockMenuClick(seat, id, extra, type))
                    .show();
        } else {
            modelView.applyChair(seat);
        }
    }

    /**
     * Tapping your own taken seat opens the seat menu; tapping someone else's shows their profile.
     */
    public final void onOccupiedSeatClick(RoomUserModel user) {
        if (user.isMe())
            showSeatMenu(user);
        else
            modelView.showUserInfo(user);
    }

    /**
     * Is 0 before the first updateSeatLayout, so every loop bounded by it does nothing until seats
     * exist.
     */
    public int getSeatCount() {
        return seatViews != null ? seatViews.length : 0;
    }

    /**
     * Synchronized because it changes shared mic flags on modelView. isOpen is true only when both
     * isMicOn and isMute are false. The toast branch runs when that result differs from
     * isPendingEnter or when the caller forces it with isJustChanged, as callIn does.
     */
    public synchronized void setSeatMic(boolean isMicOn, boolean isMute, boolean isJustChanged) {
        boolean isOpen = !isMicOn && !isMute;
        if (modelView.isPendingEnter != isOpen || isJustChanged) {
            LogU.debug(className, "setSeatMic isOpen", isOpen);
            if (isOpen) {
                // While the user is seated and the SDK reports the local stream muted,
                // isPendingEnter is set once and the W3 toast shows only on that first change. An
                // unmuted SDK shows V3 on each pass.
                if (modelView.isOnSeat()) {
                    if (LiveSdkL.isLocalMuted()) {
                        if (!modelView.isPendingEnter) {
                            modelView.isPendingEnter = true;
                            ToastU.showResource(R.string.W3);
                        }
                    } else {
                        ToastU.showResource(R.string.V3);
                    }
                }
            } else {
                // When the SDK is connected, the U3 toast appears only if a pending state was
                // actually cleared; a disconnected SDK shows T3 every time.
                if (LiveSdkL.isConnected()) {
                    if (modelView.isPendingEnter) {
                        modelView.isPendingEnter = false;
                        ToastU.showResource(R.string.U3);
                    }
                } else {
                    ToastU.showResource(R.string.T3);
                }
            }
        }

        // A closed state while entry is still pending forces isMicOn off before the caller's value
        // is copied in below.
        if (!isOpen && modelView.isPendingEnter && modelView.isMicOn)
            modelView.isMicOn = false;

        if (modelView.isMicOn != isMicOn)
            modelView.isMicOn = isMicOn;
        // isVideoOn is set from isMute, and the change is logged only when the value actually
        // differs.
        if (modelView.isVideoOn != isMute) {
            modelView.isVideoOn = isMute;
            LogU.log(className, "setSeatMic isMute " + isMute);
        }

        modelView.refreshStyle();
    }

    /**
     * Draws only the placeholder avatar for free (0) and locked (1) seats; taken seats are drawn
     * by updateSeat from the user's head image.
     */
    public final void updateSeatImage(int seatOrder, int seatState) {
        if (seatOrder < 0 || seatOrder >= getSeatCount())
            return;

        ImageView avatarView = seatAvatars[seatOrder];
        if (seatState == 0) {
            if (S.isNotEmpty(seatFreeImage)) {
                ImageU.loadFitCenterIfNeeded(avatarView, seatFreeImage);
            } else {
                ImageU.loadResourceFitCenterIfNeeded(avatarView, R.drawable.d1, 0);
            }
        } else if (seatState == 1) {
            if (S.isNotEmpty(seatLockImage)) {
                ImageU.loadFitCenterIfNeeded(avatarView, seatLockImage);
            } else {
                ImageU.loadResourceFitCenterIfNeeded(avatarView, R.drawable.e1, 0);
            }
        }
    }

    /**
     * Every seat whose taken user matches uid is rotated, not just the first; a uid of 0 or below,
     * or no seats yet, does nothing.
     */
    public void showSeatPinch(long uid) {
        if (uid <= 0 || seatUsers == null || seatAvatars == null)
            return;

        for (int i = 0; i < getSeatCount(); i++) {
            RoomUserModel rum = seatUsers[i];
            if (rum == null || rum.uid != uid || rum.seatState != 2)
                continue;

            RoomPinchP.rotateViews(seatAvatars[i], headFrames[i], headWidgets[i]);
        }
    }

    /**
     * Undoes the alpha 0 set in onLoad, and plays the enter animation only when the container is
     * visible, which needs layout order 1.
     */
    public void animateSeatIn() {
        seatContainer.setAlpha(1f);
        if (seatContainer.getVisibility() == View.VISIBLE) {
            seatContainer.setAnimation(AnimationUtils.loadAnimation(modelView.getContext(), R.anim.d));
        }
    }

    /**
     * findSeatIndexByUid returns -1 for a user who is not seated, so the range check skips the
     * effect.
     */
    public void showSeatExpression(RoomExpressionModel expression) {
        int seat = findSeatIndexByUid(expression.uid);
        if (seat >= 0 && seat < expressionViews.length)
            RoomExpressionL.showEffect(modelView, expression, expressionViews[seat]);
    }

    /**
     * For the local user the icon reflects modelView.isMicOn; for others it shows c1 when the SDK
     * reports their uid muted. An empty slot or a uid of 0 or below hides the icon.
     */
    public void updateSpeakingIcon(ImageView icon, RoomUserModel user) {
        if (user == null || user.uid <= 0) {
            icon.setVisibility(View.GONE);
            return;
        }
        if (user.isMe()) {
            if (modelView.isMicOn) {
                icon.setImageResource(R.drawable.f1);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        } else {
            if (LiveSdkL.isUserMuted(user.sdkUid)) {
                icon.setImageResource(R.drawable.c1);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pairs each volume view with the seat user at the same index; a seat with no user gets a null
     * uid and is stopped. Exceptions are logged so one bad seat cannot break the periodic refresh.
     */
    public void updateAllVolumes() {
        try {
            if (volumeViews == null)
                return;

            for (int i = 0; i < volumeViews.length; i++) {
                RoomUserModel user = seatUsers != null && i >= 0 && i < seatUsers.length 
                        ? seatUsers[i] : null;
                updateVolumeView(volumeViews[i], user != null ? user.sdkUid : null);
            }
        } catch (Exception e) {
            LogU.error(e);
        }
    }

    /**
     * Keeps a speaker's animation alive for one silent sample. For example, a sample of 0.5 is
     * stored. The next 0 sample reads 0.5 back, stores -2 and keeps animating. The one after reads
     * -2, stores 0 and stops. A uid never heard stays absent from the map and stops at once.
     */
    public void updateVolumeView(SeatVolumeView volumeView, String uid) {
        float volume = 0f;
        if (S.isNotEmpty(uid)) {
            volume = LiveSdkL.getVolumeLevel(uid);
            if (volume > 0f) {
                volumeMap.put(uid, volume);
            } else if (volumeMap.containsKey(uid)) {
                try {
                    // The map is raw, so the value is cast back to float here; a failed cast is
                    // logged and volume stays at the SDK reading.
                    volume = (float) volumeMap.get(uid);
                    // keep the last level for one more tick before going silent
                    if (volume > 0f) {
                        volumeMap.put(uid, -2f);
                    } else {
                        volumeMap.put(uid, 0f);
                    }
                } catch (Exception e) {
                    LogU.error(e);
                }
            }
        }
        if (volume > 0f)
            volumeView.startVolume();
        else
            volumeView.stopVolume();
    }

    /**
     * Updates only the local user's own seat; a seatIndex of -1, meaning not seated, fails the
     * range check.
     */
    public void updateMicIcon() {
        int seat = modelView.seatIndex;
        if (seat >= 0 && seat < micIcons.length) {
            if (modelView.isMicOn) {
                micIcons[seat].setImageResource(R.drawable.f1);
                micIcons[modelView.seatIndex].setVisibility(View.VISIBLE);
            } else {
                micIcons[seat].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Seat 0 also becomes the room's current user and is bound to the host presenter. A taken seat
     * (2) gets the avatar, frame, name and speaking icon. Any other state redraws the placeholder
     * and clears the decorations, but only when the state differs from the seat's previous one.
     */
    public final void updateSeat(RoomUserModel user, int seat) {
        if (seat < 0 || seat >= getSeatCount())
            return;

        String newKey = user.dataStr();
        // The data key check happens before the seat 0 host binding, so an unchanged host entry is
        // not rebound.
        if (newKey.equals(seatKeys[seat]))
            return;

        LogU.debug(className, "updateSeat seatOrder", seat);
        if (seat == 0) {
            modelView.setCurrentUser(user);
            RoomHostP hostPresenter = modelView.hostPresenter;
            if (hostPresenter != null) {
                hostPresenter.bindUser(user);
            }
        }

        RoomUserModel old = seatUsers[seat];
        // With no previous user the old state counts as -1, so the first non-taken state always
        // draws its placeholder.
        boolean isChanged = (old != null ? old.seatState : -1) != user.seatState;

        seatUsers[seat] = user;
        seatKeys[seat] = user.dataStr();
        int seatState = user.seatState;
        if (seatState == 2) {
            ImageU.loadPlaceholderIfNeeded(seatAvatars[seat], user.head);
            updateSeatFrame(seat, user.style);

            // Only guest seats have a number label, and seat 0's slot stays null, hence the null
            // checks.
            View seatNumber = seatNumbers[seat];
            if (seatNumber != null) {
                seatNumber.setVisibility(View.GONE);
            }

            // The host seat's name is not set here; seat 0 is handed to hostPresenter above.
            if (seat > 0) {
                nameViews[seat].setText(user.name);
                NameColorL.applyNameColor(nameViews[seat], user);
                nameViews[seat].setVisibility(View.VISIBLE);
            }

            updateSpeakingIcon(micIcons[seat], user);
        } else if (isChanged) {
            updateSeatImage(seat, seatState);
            updateSeatFrame(seat, null);

            View seatNumber = seatNumbers[seat];
            if (seatNumber != null) {
                seatNumber.setVisibility(View.VISIBLE);
            }

            nameViews[seat].setVisibility(View.GONE);
            micIcons[seat].setVisibility(View.GONE);
            RoomExpressionL.clearEffect(expressionViews[seat]);
        }
    }

    /**
     * Lists with a timestamp of 0 are ignored, and so are those older than the last one applied.
     * An equal timestamp is applied again, but updateSeat's key check skips unchanged seats.
     */
    public void updateSeatList(int order, List list, long timestamp) {
        if (list == null || timestamp == 0)
            return;

        if (timestamp < this.timestamp) {
            LogU.log(className, "updateSeatList old");
            return;
        }
        this.timestamp = timestamp;

        boolean isChanged = seatListChanged(list);
        updateSeatLayout(order);

        RoomUserModel currentUser = null;
        // Each entry is drawn at its own seatOrder rather than its list index, while the list
        // index only caps how many entries are read.
        for (int i = 0; i < list.size(); i++) {
            if (i >= getSeatCount())
                break;

            RoomUserModel seatUser = (RoomUserModel) list.get(i);
            updateSeat(seatUser, seatUser.seatOrder);

            if (seatUser.uid == My.getUid()) {
                currentUser = seatUser;
            }
        }

        // The local seat is reconciled in every case except when isMode21 and isSelf are both set.
        // With seatIndex above 0, only the index and mic state are refreshed. Otherwise callIn
        // runs, posted to the UI thread before initialization. Being absent from the list calls
        // callOut.
        if (!modelView.isMode21 || !modelView.isSelf) {
            if (currentUser != null) {
                if (modelView.seatIndex > 0) {
                    modelView.seatIndex = currentUser.seatOrder;
                    setSeatMic(modelView.isMicOn, currentUser.isMute, false);
                } else {
                    if (!initialized) {
                        RoomUserModel me = currentUser;
                        postToUi(new Runnable() {
                            @Override
                            public void run() {
                                callIn(me.seatOrder, me.isMute);
                            }
                        });
                    } else {
                        callIn(currentUser.seatOrder, currentUser.isMute);
                    }
                }
            } else {
                callOut();
            }
        }

        // Seat changes refresh the apply list, using the presenter's own list when it has one and
        // the room model's list otherwise.
        RoomSeatApplyP seatApplyPresenter = modelView.seatApplyPresenter;
        if (seatApplyPresenter != null && isChanged) {
            BaseList applyList = seatApplyPresenter.getApplyList() != null
                    ? seatApplyPresenter.getApplyList()
                    : roomModel.seatApplyList;
            seatApplyPresenter.updateApplyList(applyList, false, false);
        }
    }

    /**
     * Stores the new placeholder images and redraws every known seat; updateSeatImage leaves taken
     * seats alone.
     */
    public void updateSeatStyle(RoomStyleModel style) {
        if (style == null || seatAvatars == null)
            return;

        seatFreeImage = style.seatFree;
        seatLockImage = style.seatLock;

        for (int i = 0; i < seatAvatars.length; i++) {
            if (i >= getSeatCount())
                break;
            RoomUserModel seatUser = seatUsers[i];
            if (seatUser != null) {
                updateSeatImage(i, seatUser.seatState);
            }
        }
    }

    /**
     * Orders outside 0 and 1 are treated as 1. Order 0 keeps only the host seat and hides the
     * container, and order 1 inflates eight guest seats. Once initialized, the same order is a
     * no-op, so views and listeners are not rebuilt.
     */
    public void updateSeatLayout(int order) {
        if (order < 0 || order > 1)
            order = 1;

        if (initialized && modelView.pendingOrder == order)
            return;

        LogU.debug(className, "updateSeatLayout type", "" + modelView.pendingOrder + " -> " + order);
        modelView.pendingOrder = order;
        seatContainer.removeAllViews();
        seatContainer.setVisibility(order != 0 ? View.VISIBLE : View.GONE);
        if (order != 1) {
            initSeats(null, 1);
        } else {
            // one host seat plus eight guest seats
            View seatView = View.inflate(activity, R.layout.g2, null);
            initSeats(seatView, 9);
        }
        for (int i = 0; i < seatViews.length; i++) {
            // With a pinch presenter, gesture binding replaces the plain click listener, so taps
            // then reach onSeatClick only if that presenter forwards them.
            if (modelView.pinchPresenter != null) {
                modelView.pinchPresenter.bindSeatGestures(i, seatViews[i]);
            } else {
                int seat = i;
                seatViews[i].setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View v) {
                        onSeatClick(seat);
                    }
                });
            }
        }

        // Resetting the user and key arrays clears every stored key, so the next updateSeat
        // redraws each seat onto the new views.
        seatUsers = new RoomUserModel[9];
        seatKeys = new String[9];
    }

    /**
     * A null style clears the frame and widget and stops the volume view, which is how freed seats
     * lose their decorations. With a style, each decoration is loaded or cleared on its own.
     */
    public void updateSeatFrame(int seatOrder, UserStyleModel style) {
        if (seatOrder < 0 || seatOrder >= getSeatCount())
            return;

        if (style == null) {
            headFrames[seatOrder].clear();
            headFrames[seatOrder].setVisibility(View.GONE);
            headWidgets[seatOrder].clear();
            headWidgets[seatOrder].setVisibility(View.GONE);
            volumeViews[seatOrder].stop();
            return;
        }

        if (S.isNotEmpty(style.headFrame)) {
            headFrames[seatOrder].checkAndLoad(style.headFrame, ImageView.ScaleType.FIT_CENTER);
            headFrames[seatOrder].setVisibility(View.VISIBLE);
        } else {
            headFrames[seatOrder].clear();
            headFrames[seatOrder].setVisibility(View.GONE);
        }

        if (S.isNotEmpty(style.headWidget)) {
            headWidgets[seatOrder].checkAndLoad(style.headWidget, ImageView.ScaleType.FIT_CENTER);
            headWidgets[seatOrder].setVisibility(View.VISIBLE);
        } else {
            headWidgets[seatOrder].clear();
            headWidgets[seatOrder].setVisibility(View.GONE);
        }

        volumeViews[seatOrder].checkAndLoadImage(style.sound);
    }

    /**
     * Only the first seat with this uid is updated. A null style redraws the seat with its
     * existing style instead of clearing it.
     */
    public void updateUserStyle(long uid, UserStyleModel style) {
        for (int i = 0; i < getSeatCount(); i++) {
            RoomUserModel seatUser = seatUsers[i];
            if (seatUser == null || seatUser.uid != uid)
                continue;

            if (style != null) {
                seatUser.style = style;
            }
            updateSeatFrame(i, seatUser.style);
            break;
        }
    }


    @Override
    public void onLoad() {
        // The container starts fully transparent until animateSeatIn sets alpha back to 1.
        seatContainer = findView(R.id.Bc);
        seatContainer.setAlpha(0f);
        firstSeatView = findView(R.id.d9);
        if (firstSeatView != null) {
            firstAvatar = findView(R.id.V0);
            firstHeadFrame = findView(R.id.e9);
            firstHeadWidget = findView(R.id.i9);
            firstVolumeView = findView(R.id.h9);
            // The host seat's volume range uses fixed sizes here, which is why updateVolumeWidths
            // starts at seat 1.
            if (firstVolumeView != null) {
                int seatWidth = ScreenL.dpToPx(37f);
                int barWidth = ScreenL.dpToPx(60f);
                firstVolumeView.setVolumeRange(seatWidth, barWidth);
            }
            firstNameView = findView(R.id.d5);
            firstMicIcon = findView(R.id.X0);
            firstExpressionView = findView(R.id.T0);
        }
    }

    public void onClear() {
    }

    /**
     * Fresh arrays make every seat count as changed, so the room model's stored list is drawn in
     * full on each show.
     */
    @Override
    public void onShow() {
        seatUsers = new RoomUserModel[9];
        seatKeys = new String[9];
        updateSeatList(roomModel.seatType, roomModel.seatList, roomModel.dataTms());
    }

    /**
     * Already seated (seatIndex 0 or above) only moves the index. A first entry mutes the local
     * SDK stream, clears pending entry, forces setSeatMic's toast path, starts foreground music,
     * notifies the model and requests audio permission.
     */
    public void callIn(int seat, boolean isMute) {
        if (modelView.seatIndex >= 0) {
            modelView.seatIndex = seat;
            return;
        }
        LogU.log(className, "callIn");
        modelView.seatIndex = seat;
        LiveSdkL.setMuted(true);
        modelView.isPendingEnter = false;
        setSeatMic(modelView.isMicOn, isMute, true);
        modelView.setForegroundMusic(true);
        modelView.onSeatChanged(true);
        PermissionL.ensureAudioPermission(activity, 11008, 
                S.getStringById(R.string.D0));
    }

    /**
     * Leaving when not seated only normalizes seatIndex to -1. Otherwise it resets the mic and
     * video flags, pauses the SDK and notifies the model.
     */
    public void callOut() {
        if (modelView.seatIndex < 0) {
            modelView.seatIndex = -1;
            return;
        }

        LogU.log(className, "callOut");
        modelView.seatIndex = -1;
        modelView.isMicOn = true;
        modelView.isVideoOn = false;

        if (LiveSdkL.isConnected()) {
            modelView.isPendingEnter = false;
        } else {
            ToastU.showResource(R.string.T3);
        }

        LiveSdkL.pause();
        modelView.refreshStyle();
        modelView.setForegroundMusic(false);
        modelView.onSeatChanged(false);
    }

    public RoomUserModel findSeatUserByUid(long uid) {
        for (int i = 0; i < getSeatCount(); i++) {
            RoomUserModel seatUser = seatUsers[i];
            if (seatUser != null && seatUser.uid == uid)
                return seatUser;
        }
        return null;
    }

    /**
     * Bounded by the 9-slot user array, not by getSeatCount, so in single-seat layout indexes 1 to
     * 8 return null rather than being rejected.
     */
    public RoomUserModel getSeatUserAt(int seat) {
        if (seatUsers == null || seat < 0 || seat >= seatUsers.length)
            return null;
        return seatUsers[seat];
    }

    public int findSeatIndexByUid(long uid) {
        for (int i = 0; i < getSeatCount(); i++) {
            UserBaseModel seatUser = seatUsers[i];
            if (seatUser != null && seatUser.uid == uid)
                return i;
        }
        return -1;
    }

    /**
     * Collects only taken seats with a real uid, in seat order; includeCurrent=false drops whoever
     * modelView treats as the current user.
     */
    public List getSeatedUsers(boolean includeCurrent) {
        List seatedUsers = new ArrayList<>();
        for (int i = 0; i < getSeatCount(); i++) {
            RoomUserModel seatUser = seatUsers[i];
            if (seatUser == null || seatUser.seatState != 2 || seatUser.uid <= 0)
                continue;
            if (!includeCurrent && modelView.isCurrentUser(seatUser.uid))
                continue;
            seatedUsers.add(seatUser);
        }
        return seatedUsers;
    }

    public boolean hasSeatUser(long uid) {
        for (int i = 0; i < getSeatCount(); i++) {
            UserBaseModel seatUser = seatUsers[i];
            if (seatUser != null && seatUser.uid == uid)
                return true;
        }
        return false;
    }

    /**
     * Recreates every view array at seatCount and puts the host-seat views in slot 0. A null
     * parentView stops there, leaving a single host seat with nothing added to the container.
     */
    public final void initSeats(View parentView, int seatCount) {
        seatViews = new View[seatCount];
        seatAvatars = new ImageView[seatCount];
        headFrames = new ImageSvgaView[seatCount];
        headWidgets = new ImageSvgaView[seatCount];
        volumeViews = new SeatVolumeView[seatCount];
        seatNumbers = new TextView[seatCount];
        nameViews = new TextView[seatCount];
        micIcons = new ImageView[seatCount];
        expressionViews = new ImageView[seatCount];

        seatViews[0] = firstSeatView;
        seatAvatars[0] = firstAvatar;
        headFrames[0] = firstHeadFrame;
        headWidgets[0] = firstHeadWidget;
        volumeViews[0] = firstVolumeView;
        nameViews[0] = firstNameView;
        micIcons[0] = firstMicIcon;
        expressionViews[0] = firstExpressionView;

        if (parentView == null)
            return;

        // Each guest index 1 to 8 maps to its own container id, and the sub-views are then found
        // inside that seat's view.
        for (int i = 1; i < seatCount; i++) {
            switch (i) {
                case 1:
                    seatViews[i] = parentView.findViewById(R.id.w3);
                    break;
                case 2:
                    seatViews[i] = parentView.findViewById(R.id.x3);
                    break;
                case 3:
                    seatViews[i] = parentView.findViewById(R.id.y3);
                    break;
                case 4:
                    seatViews[i] = parentView.findViewById(R.id.z3);
                    break;
                case 5:
                    seatViews[i] = parentView.findViewById(R.id.A3);
                    break;
                case 6:
                    seatViews[i] = parentView.findViewById(R.id.B3);
                    break;
                case 7:
                    seatViews[i] = parentView.findViewById(R.id.C3);
                    break;
                case 8:
                    seatViews[i] = parentView.findViewById(R.id.D3);
                    break;
            }

            seatAvatars[i] = seatViews[i].findViewById(R.id.Z1);
            headFrames[i] = seatViews[i].findViewById(R.id.zc);
            headWidgets[i] = seatViews[i].findViewById(R.id.Hc);
            volumeViews[i] = seatViews[i].findViewById(R.id.Gc);
            seatNumbers[i] = seatViews[i].findViewById(R.id.v6);
            if (seatNumbers[i] != null) {
                // The label shows the seat's index, so guest seats read 1 to 8.
                seatNumbers[i].setText(String.valueOf(i));
                seatNumbers[i].setVisibility(View.VISIBLE);
            }
            nameViews[i] = seatViews[i].findViewById(R.id.s6);
            micIcons[i] = seatViews[i].findViewById(R.id.a2);
            expressionViews[i] = seatViews[i].findViewById(R.id.Y1);
        }

        // Widths are only known after layout, so the volume ranges for seats 1 to 8 are set once
        // the inflated layout first lays out.
        ViewL.runOnFirstLayout(parentView, v2 -> updateVolumeWidths(parentView, (View) v2));

        for (int i = seatCount; i < seatViews.length; i++)
            seatViews[i].setVisibility(View.GONE);

        seatContainer.addView(parentView);
    }
}
