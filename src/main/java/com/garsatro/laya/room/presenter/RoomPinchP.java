/*
 * Turns touch gestures on room views into room actions and sends "pinch" requests for other users.
 * Each bind method puts a GestureDetector on a view. A single tap opens a user dialog or a seat. A
 * double tap calls requestPinch. A long press opens a super-user menu or passes a user to the
 * chat. requestPinch builds the request in a ReqH subclass: success goes to refreshAfterPinch,
 * which vibrates and asks the seat and message-list presenters to react, and one error code opens
 * a prompt leading to the fans club. rotateViews is a static wobble animation that records the
 * running animator per view in a shared map, so a new wobble replaces the old one.
 */
package com.garsatro.laya.room.presenter;

import android.animation.ObjectAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.util.Utils;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.SuperL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUserModel;

import java.util.WeakHashMap;

public class RoomPinchP extends RoomBaseP<RoomPinchP> {

    /**
     * Static, so all instances share it, keyed by view. Its weak keys do not by themselves keep a
     * view alive, and rotateViews looks here to cancel the animation still on the same view.
     */
    public static final WeakHashMap<View, ObjectAnimator> animators = new WeakHashMap<>();

    public RoomPinchP(RoomModelView modelView) {
        super(modelView);
    }

    public final void onFansClubClick(View v) {
        if (modelView.fansClubPresenter != null) {
            modelView.fansClubPresenter.openFansClub();
        }
    }

    /**
     * Reads modelView.currentUser when each gesture fires, not at bind time, so it always acts on
     * whoever is current at that moment.
     */
    public void bindGestures(View targetView) {
        if (targetView == null) return;

        GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is required, or GestureDetector drops the rest of the
                // gesture and taps, double taps and long presses are never reported.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (modelView.currentUser != null) {
                    if (modelView.currentUser.uid > 0) {
                        modelView.showUserDialog(modelView.currentUser);
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A pinch is sent only when the current user has seatState 2 and a positive uid.
                if (modelView.currentUser != null && modelView.currentUser.seatState == 2) {
                    if (modelView.currentUser.uid > 0) {
                        requestPinch(modelView.currentUser.uid);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The long-press menu exists only for super users, and it gets the current user,
                // which may be null.
                if (My.isSuper()) {
                    SuperL.showSuperMenu(activity, modelView, roomModel, modelView.currentUser);
                }
            }
        });

        // Returning true makes the view consume every event, so the detector is its only touch
        // handling and the view's own click handling never runs.
        targetView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * userData is captured when the gestures are bound. The double tap has no uid check of its own
     * and relies on requestPinch to reject non-positive and own uids.
     */
    public void bindUserGestures(View targetView, RoomUserModel userData) {
        if (targetView == null || userData == null) return;

        GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                modelView.showUserDialog(userData);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (modelView.chatPresenter != null) {
                    modelView.chatPresenter.insertAt(userData.uid, userData.name);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                requestPinch(userData.uid);
                return true;
            }
        });

        targetView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * Only the seat index is captured. The occupant is looked up at double-tap time, so a later
     * change of who sits there is seen.
     */
    public void bindSeatGestures(int index, View targetView) {
        if (targetView == null) return;

        GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (modelView.seatPresenter != null) {
                    modelView.seatPresenter.onSeatClick(index);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (modelView.seatPresenter == null) return true;
                RoomUserModel m = modelView.seatPresenter.getSeatUserAt(index);
                if (m != null && m.seatState == 2) {
                    if (m.uid > 0) {
                        requestPinch(m.uid);
                    }
                }
                return true;
            }
        });

        targetView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * A non-positive uid is ignored. Each presenter is skipped if it is null.
     */
    public void refreshAfterPinch(long uid) {
        if (uid <= 0) return;
        Utils.vibrate(activity, 80, 255);
        if (modelView.seatPresenter != null) {
            modelView.seatPresenter.showSeatPinch(uid);
        }
        if (modelView.msgListPresenter != null) {
            modelView.msgListPresenter.scrollToUser(uid);
        }
    }

    public void requestPinch(long uid) {
        // No request goes out for a non-positive uid, for the user's own uid, or without an
        // activity.
        if (uid <= 0 || uid == My.getUid()) return;
        if (activity == null) return;

        new ReqH(activity) {

            @Override
            public Object loadData() {
                return HL
                        .newRequest("api/room/user/pinch")
                        .withRoomId(modelView.roomId)
                        .withUid(uid)
                        .execute(false);
            }

            @Override
            public void loadOK(Object o) {
                refreshAfterPinch(uid);
            }

            @Override
            public void loadFail(Object o) {
                // Only BaseData failures get feedback; any other failure object is dropped without
                // a message.
                if (o instanceof BaseData) {
                    BaseData data = (BaseData) o;
                    // this error code gets a prompt that leads to the fans club
                    if (data.code() == 16076) {
                        showPinchError(data.error());
                        // Returns so that the generic showError is not shown on top of the
                        // fans-club prompt.
                        return;
                    }
                    data.showError();
                }
            }
        };
    }

    /**
     * The prompt shows the server's error text as its message. Of the two buttons, only the one
     * given onFansClubClick has a listener.
     */
    public final void showPinchError(String error) {
        PromptL.create(activity)
                .title(R.string.D3)
                .message(error)
                .hint(R.string.E3)
                .buttons(R.string.G3, null, R.string.F3,
                        this::onFansClubClick)
                .show();
    }

    // short wobble; a running one on the same view is cancelled first
    public static void rotateViews(View... views) {
        if (views == null) return;
        for (View v : views) {
            // Null views and views that are not VISIBLE are skipped and keep any animator already
            // stored for them.
            if (v == null || v.getVisibility() != View.VISIBLE) continue;
            ObjectAnimator animator = animators.remove(v);
            if (animator != null) {
                animator.cancel();
            }
            // Rotation is reset because a cancelled animator leaves the view at whatever angle it
            // had reached.
            v.setRotation(0);
            // Keyframes swing 0 → -22 → 18 → -14 → 8 → 0 degrees, each smaller, over 520 ms.
            ObjectAnimator newAnimator = ObjectAnimator.ofFloat(v, View.ROTATION,
                    0, -22, 18, -14, 8, 0);
            newAnimator.setDuration(520);
            // A finished animator stays in the map until the next wobble on the same view replaces
            // it.
            animators.put(v, newAnimator);
            newAnimator.start();
        }
    }
}
