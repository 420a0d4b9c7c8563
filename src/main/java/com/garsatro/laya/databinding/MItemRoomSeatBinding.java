/*
 * Binds the seat item layout: a ConstraintLayout root with ten required child views, made up of
 * three ImageViews, two TextViews, a plain View, a LinearLayout, two ImageSvgaView views and a
 * SeatVolumeView. Both inflate overloads load the layout and pass the root to bind. bind looks up
 * each child in a fixed order and builds the binding only when all ten are found. The instance
 * then exposes them as final fields, and getRoot returns the ConstraintLayout.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.room.view.SeatVolumeView;

import unnamed.BindingErrors;

public final class MItemRoomSeatBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivSeatAction;
    @NonNull
    public final ImageView ivSeatHead;
    @NonNull
    public final ImageView ivSeatState;
    @NonNull
    public final TextView tvSeatName;
    @NonNull
    public final TextView tvSeatOrder;
    /**
     * Typed as a plain View, so bind applies no cast and a view of any class under that id is
     * accepted.
     */
    @NonNull
    public final View vSeat;
    @NonNull
    public final ImageSvgaView vSeatFrame;
    @NonNull
    public final LinearLayout vSeatName;
    @NonNull
    public final SeatVolumeView vSeatVolume;
    @NonNull
    public final ImageSvgaView vSeatWidget;

    /**
     * Private, so instances come only from bind after every child has been found; the arguments
     * follow the field order.
     */
    private MItemRoomSeatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSeatAction, @NonNull ImageView ivSeatHead, @NonNull ImageView ivSeatState, @NonNull TextView tvSeatName, @NonNull TextView tvSeatOrder, @NonNull View vSeat, @NonNull ImageSvgaView vSeatFrame, @NonNull LinearLayout vSeatName, @NonNull SeatVolumeView vSeatVolume, @NonNull ImageSvgaView vSeatWidget) {
        this.rootView = rootView;
        this.ivSeatAction = ivSeatAction;
        this.ivSeatHead = ivSeatHead;
        this.ivSeatState = ivSeatState;
        this.tvSeatName = tvSeatName;
        this.tvSeatOrder = tvSeatOrder;
        this.vSeat = vSeat;
        this.vSeatFrame = vSeatFrame;
        this.vSeatName = vSeatName;
        this.vSeatVolume = vSeatVolume;
        this.vSeatWidget = vSeatWidget;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MItemRoomSeatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MItemRoomSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // addView then attaches it only on request, so parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.B1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MItemRoomSeatBinding bind(@NonNull View rootView) {
        // Each step sets i before searching and stops at the first null, so i names exactly the
        // view that was missing. For example, if the first five views are found and vSeat is not,
        // i is R.id.yc. Views after a missing one are never looked up.
        int i = R.id.Y1;
        ImageView ivSeatAction = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivSeatAction != null) {
            i = R.id.Z1;
            ImageView ivSeatHead = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivSeatHead != null) {
                i = R.id.a2;
                ImageView ivSeatState = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivSeatState != null) {
                    i = R.id.s6;
                    TextView tvSeatName = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvSeatName != null) {
                        i = R.id.v6;
                        TextView tvSeatOrder = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvSeatOrder != null) {
                            i = R.id.yc;
                            View vSeat = ViewBindings.findChildViewById(rootView, i);
                            if (vSeat != null) {
                                i = R.id.zc;
                                ImageSvgaView vSeatFrame = (ImageSvgaView) ViewBindings.findChildViewById(rootView, i);
                                if (vSeatFrame != null) {
                                    i = R.id.Dc;
                                    LinearLayout vSeatName = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (vSeatName != null) {
                                        i = R.id.Gc;
                                        SeatVolumeView vSeatVolume = (SeatVolumeView) ViewBindings.findChildViewById(rootView, i);
                                        if (vSeatVolume != null) {
                                            i = R.id.Hc;
                                            ImageSvgaView vSeatWidget = (ImageSvgaView) ViewBindings.findChildViewById(rootView, i);
                                            if (vSeatWidget != null) {
                                                // The cast requires the root itself to be a
                                                // ConstraintLayout. A root of another class fails
                                                // here with a ClassCastException even when all ten
                                                // children exist.
                                                return new MItemRoomSeatBinding((ConstraintLayout) rootView, ivSeatAction, ivSeatHead, ivSeatState, tvSeatName, tvSeatOrder, vSeat, vSeatFrame, vSeatName, vSeatVolume, vSeatWidget);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into its full
        // resource name, so the message identifies the failing view by name rather than by number.
        BindingErrors.missingView("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }
}
