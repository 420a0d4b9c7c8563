/*
 * Applies a room's visual style to the room screen. onLoad looks up the skin image, skin color
 * overlay, halo animation and light image views, and onShow pushes the room model's current style
 * through applyModel. applyModel ignores models older than the last one applied and updates the
 * skin and halo views only when they were found. It then hands the model to the seat presenter for
 * seat styling and tracks the theme number to detect changes.
 */
package com.garsatro.laya.room.presenter;

import android.view.View;
import android.widget.ImageView;

import com.garsatro.common.S;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomStyleModel;

public class RoomStyleP extends RoomBaseP<RoomStyleP> {
    /**
     * Last theme number applied; it starts at 0, so a model whose theme is 0 does not count as a
     * change on the first apply.
     */
    public int skinTheme;

    public ImageView skinImage;
    public View skinColorView;
    public ImageSvgaView lightSvga;
    public ImageView lightImage;

    public RoomStyleP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onLoad() {
        skinImage = findView(R.id.f2);
        skinColorView = findView(R.id.Zc);
        lightSvga = findView(R.id.lc);
        lightImage = findView(R.id.i1);
    }

    @Override
    public void onShow() {
        applyModel(roomModel.roomStyle);
    }

    /**
     * The caller passes a RoomStyleModel as Object; any other type fails the cast.
     */
    public void applyModel(Object obj) {
        RoomStyleModel model = (RoomStyleModel) obj;
        // A model with an older data timestamp than the one already shown is dropped, so a late
        // stale update cannot overwrite newer styling; equal timestamps are applied again.
        if (model.dataTms() < timestamp) {
            LogU.debug(className, "loadOK old");
            return;
        }
        timestamp = model.dataTms();
        //皮肤
        if (skinColorView != null) {
            ImageU.loadCropDefault(skinImage, model.roomSkin);
            // A color of 0 hides the overlay instead of painting it.
            if (model.roomSkinColor != 0) {
                skinColorView.setBackgroundColor(model.roomSkinColor);
                skinColorView.setVisibility(View.VISIBLE);
            } else {
                skinColorView.setVisibility(View.GONE);
            }
        }
        //光晕
        if (lightSvga != null) {
            // An empty halo source clears the animation and hides the view.
            if (S.isNotEmpty(model.roomLight)) {
                lightSvga.checkAndLoad(model.roomLight, ImageView.ScaleType.FIT_XY);
                lightSvga.setVisibility(View.VISIBLE);
            } else {
                lightSvga.clear();
                lightSvga.setVisibility(View.GONE);
            }
        }
        //座位样式
        if (modelView.seatPresenter != null) {
            modelView.seatPresenter.updateSeatStyle(model);
        }
        if (skinTheme != model.roomSkinTheme) {
            skinTheme = model.roomSkinTheme;
            onThemeChanged(skinTheme);
        }
    }

    public final void onThemeChanged(int theme) {

    }

    public void updateLightImage() {
        if (lightImage == null) {
            return;
        }
        // Picks one of two drawables depending on whether the mic is on; call this again after the
        // mic state changes.
        lightImage.setImageResource(modelView.isMicOn ? R.drawable.H0 : R.drawable.I0);
    }
}
