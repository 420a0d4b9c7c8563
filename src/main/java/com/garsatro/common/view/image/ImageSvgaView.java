/*
 * Shows a URL in one of two stacked children: an SVGA animation view when SvgaL recognizes the URL
 * as SVGA, otherwise a plain ImageView loaded through ImageU, with at most one child visible at a
 * time. currentUrl remembers the last requested URL, so checkAndLoad and loadIfChanged can skip or
 * restart work instead of reloading. The listener clears it on a load error so the next call loads
 * again, and clear stops playback, forgets the URL and hides both children.
 */
package com.garsatro.common.view.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.garsatro.common.S;
import com.garsatro.common.effect.svga.SvgaL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.Utils;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;

public class ImageSvgaView extends FrameLayout {

    public SVGAImageView svgaView;
    public ImageView imageView;
    public String currentUrl;
    /**
     * Receives the results of the SvgaL loads started by loadImageUrl; a delivered drawable is
     * started at once.
     */
    public SvgaL.SvgaListener svgaListener =new SvgaL.SvgaListener() {
        @Override
        public void onVideoItem(SVGADrawable drawable, String newUrl) {
            startSvgaAnim(drawable);
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onError() {
            // Forgetting the URL makes checkAndLoad and loadIfChanged treat the same URL as new
            // next time.
            currentUrl="";
        }
    };

    public ImageSvgaView(Context context) throws MalformedURLException, NoSuchAlgorithmException {
        super(context);
        initViews(context);
    }

    public ImageSvgaView(Context context, AttributeSet attrs) throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs);
        initViews(context);
    }

    public ImageSvgaView( Context context, AttributeSet attrs, int defStyleAttr) throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context ctx) throws MalformedURLException, NoSuchAlgorithmException {
        // Both children fill this layout and start hidden; the one added later, the SVGA view,
        // draws above the image.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView= new ImageView(ctx);
        imageView.setVisibility(GONE);
        svgaView = new SVGAImageView(ctx);
        svgaView.setVisibility(GONE);
        addView(imageView,lp);
        addView(svgaView,lp);
    }

    /**
     * The load methods all synchronize on this view, so they cannot interleave with one another.
     */
    public synchronized void loadImageUrl(String url, ImageView.ScaleType scaleType){
        // Recorded before the empty check, so an empty URL also becomes the current one.
        currentUrl=url;
        if (S.isEmpty(url)) {
            LogU.log("ImageSvgaView","loadImageUrl empty");
            hideAll();
            return;
        }
       if (SvgaL.isSvgaUrl(url)){
           LogU.log("ImageSvgaView","loadImageUrl svga");
           svgaView.setScaleType(scaleType);
            showSvgaView();
            SvgaL.loadWithoutPlaceholder("ImageSvgaView",svgaView,url,true, -1,false, svgaListener,null);

        }else {
           LogU.log("ImageSvgaView","loadImageUrl image");
           showImageView();
            ImageU.loadWithScaleTypeIfNeeded(imageView,url,scaleType);
        }
    }

    public final void hideAll() {
        svgaView.setVisibility(GONE);
        imageView.setVisibility(GONE);
    }

    public final void showImageView() {
        svgaView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
    }

    public final void showSvgaView() {
        imageView.setVisibility(GONE);
        svgaView.setVisibility(VISIBLE);
    }

    public final void startSvgaAnim(SVGADrawable drawable) {
        // A null drawable is ignored, leaving whatever was already shown.
        if (drawable==null) return;
        svgaView.setImageDrawable(drawable);
        svgaView.startAnimation();
        LogU.log("ImageSvgaView","startAnim OK");
    }

    public synchronized void checkAndLoad(String url, ImageView.ScaleType scaleType){
        // Reuses the loaded animation only when the same URL is already shown as an SVGA drawable,
        // restarting it if it stopped. After an image load the SVGA view is hidden, so image URLs
        // always reach loadImageUrl here.
        if (Utils.isSameText(currentUrl,url)&& svgaView.getVisibility()==VISIBLE&&svgaView.getDrawable() instanceof SVGADrawable){
            SVGADrawable drawable = (SVGADrawable) svgaView.getDrawable();
            if (!svgaView.isAnimating()){
                LogU.log("ImageSvgaView","checkAndLoadImageUrl same startAnimation");
                startSvgaAnim(drawable);
            }
        }else {
            loadImageUrl(url,scaleType);
        }

    }

    public synchronized void loadIfChanged(String url, ImageView.ScaleType scaleType) {
        // Unlike loadImageUrl, an empty URL here hides both children but leaves currentUrl
        // unchanged.
        if (S.isEmpty(url)) {
           hideAll();
            return;
        }
       if (SvgaL.isSvgaUrl(url)){
            // SVGA URLs are always reloaded; when the URL is unchanged, the running playback is
            // stopped first.
            if(url.equals(currentUrl)){
                LogU.log("ImageSvgaView","loadImageUrlAdapter same stop svga");

                SvgaL.stop(svgaView);
            }
            loadImageUrl(url,scaleType);
        }else {
            // An image URL is reloaded only if it changed or the image view is not visible.
            if(url.equals(currentUrl)){
                if (imageView.getVisibility()!=VISIBLE)
                loadImageUrl(url,scaleType);
            }else {
                loadImageUrl(url,scaleType);
            }
        }

    }

    public void clear(){

        // Clearing currentUrl makes the next checkAndLoad or loadIfChanged load again, even for
        // the same URL.
        currentUrl="";
        SvgaL.stop(svgaView);
        hideAll();
    }
}
