/*
 * Plays fan club level SVGA effects one at a time. enqueueSvga queues a model and starts the head
 * of the queue only when isPlaying is false. showSvga loads it with the head image and name filled
 * into its layers. On finish or error, hideEffect hides the views on the UI thread, clears
 * isPlaying and calls enqueueSvga(null), which adds nothing and starts the next entry. A null
 * argument therefore means "advance only".
 */
package com.garsatro.laya.room.presenter.effect;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.ReturnBoolListener;
import com.garsatro.common.effect.svga.SvgaL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MViewRoomFansClubLevelEffectBinding;
import com.garsatro.laya.model.SvgaModel;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomFansClubLevelEffectP extends RoomBaseP<RoomFansClubLevelEffectP> {

    /**
     * Pending effects, added at the tail and taken from index 0.
     */
    public final List svgaQueue = Collections.synchronizedList(new ArrayList<>());

    public MViewRoomFansClubLevelEffectBinding binding;

    /**
     * Busy flag: set in enqueueSvga just before showSvga, cleared in hideEffect.
     */
    public boolean isPlaying;

    public RoomFansClubLevelEffectP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onLoad() {
        ViewStub stub = findView(R.id.kc);
        binding = MViewRoomFansClubLevelEffectBinding.bind(stub.inflate());
        binding.getRoot().setVisibility(View.GONE);
    }

    public synchronized void enqueueSvga(SvgaModel svga) {
        // A detached view returns with the queue untouched, while an inactive room throws away
        // every queued effect.
        if (modelView.isDetached()) return;
        if (!modelView.isActive) {
            svgaQueue.clear();
            return;
        }
        if (svga != null) {
            svgaQueue.add(svga);
        }
        //如果是在播放,忽略,等待结束就去处理这次的
        if (isPlaying || svgaQueue.isEmpty()) {
            // While one effect plays, new ones wait here; hideEffect's enqueueSvga(null) picks
            // them up later.
            return;
        }
        //等待播放,播放结束后递归这个方法
        svga = (SvgaModel) svgaQueue.remove(0);

        //异常处理，有显示根本没链接，这里兼容
        if (S.isEmpty(svga.url)) {
            // An entry with an empty URL is skipped by recursing with null, which takes the next
            // entry; the method is synchronized, and Java locks are reentrant, so the recursion
            // does not block itself.
            enqueueSvga(null);
            return;
        }

        // Set before loading, so calls that arrive during the load only queue their effect.
        isPlaying = true;
        showSvga(svga);
    }

    public final void showSvga(SvgaModel svga) {
        LogU.printValue(className, "showSvga url", svga.uid);
        binding.ivEffect.setScaleType(ImageView.ScaleType.FIT_CENTER);
        SvgaL.loadSimple(className, binding.getRoot(), binding.ivEffect, svga.url, 1, new SvgaL.SvgaListener() {
            @Override
            public void onFinished() {
                onSvgaEnd(RoomFansClubLevelEffectP.this);
            }

            @Override
            public void onVideoItem(SVGADrawable svgaDrawable, String fileUrl) {

            }

            @Override
            public void onError() {
                onSvgaEnd(RoomFansClubLevelEffectP.this);
            }
        }, new ReturnBoolListener() {
            @Override
            public boolean check() {
                // Loading stops once the presenter is destroyed.
                return isRoomOver(RoomFansClubLevelEffectP.this);
            }
        }, new SvgaL.SvgaBitmapLisnter() {
            @Override
            public Bitmap getBitmap() {
                return ImageU.toCircleBitmap(ImageU.getBitmap(svga.headUrl));
            }
        }, new SvgaL.SvgaDynamicListener() {
            @Override
            public SVGADynamicEntity createEntity(Bitmap headBitmap) {
                //头像
                binding.ivHead.setImageBitmap(headBitmap);
                SvgaL.adapterDynamicItemWH(
                        binding.ivHead,
                        ScreenL.getScreenWidth(),
                        svga.svgaWidth,
                        svga.headWidth,
                        svga.headHeight
                );
                //name
                binding.tvName.setText(svga.name);
                // nameColor is used as given, with no fallback for 0.
                binding.tvName.setTextColor(svga.nameColor);
                SvgaL.adapterDynamicItemWH(
                        binding.tvName,
                        ScreenL.getScreenWidth(),
                        svga.svgaWidth,
                        svga.nameWidth,
                        svga.nameHeight
                );
                // Only head and name layers are bound; this effect has no content text.
                return SvgaL.createDynamicEntity(
                        binding.ivHead,
                        svga.headKey,
                        binding.tvName,
                        svga.nameKey
                );
            }
        });
    }

    public final void hideEffect() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                binding.ivEffect.setVisibility(View.GONE);
                binding.getRoot().setVisibility(View.GONE);
                // isPlaying must be false before enqueueSvga(null), or that call would return at
                // its busy check and the queue would stall.
                setPlaying(RoomFansClubLevelEffectP.this, false);
                //支持下一次播放
                enqueueSvga(null);
            }
        });
    }

    public static void onSvgaEnd(RoomFansClubLevelEffectP p) {
        p.hideEffect();
    }

    public static boolean isRoomOver(RoomFansClubLevelEffectP p) {
        return p.isDestroyed();
    }

    public static void setPlaying(RoomFansClubLevelEffectP p, boolean v) {
        p.isPlaying = v;
    }

}
