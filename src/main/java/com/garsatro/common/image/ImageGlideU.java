/*
 * Loads images into ImageViews through Glide and plays animated GIF or WebP images once. loadImage
 * turns its options into one request: blur, scaling and rounding become bitmap transformations or
 * view outlines, depending on whether the source is animated or has a placeholder. Failed loads
 * are retried on the view's handler. preloadImages fills the shared preloadIds array, which
 * isPreloadedId later reads to decide whether a WebP request may use the memory cache. playGifOnce
 * and playWebpOnce follow the same path: load, restart from the first frame with one loop, then
 * clear or keep the view when the animation ends.
 */
package com.garsatro.common.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.BitmapResultListener;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.util.LogU;

import java.util.ArrayList;
import java.util.Collection;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 加载图片额外功能工具包
 */
public class ImageGlideU {

    /**
     * Set only by preloadImages and read only by isPreloadedId; while it is null or empty, no id
     * counts as preloaded.
     */
    public static int[] preloadIds;

    // resource ids that were preloaded may stay in the memory cache
    public static boolean isPreloadedId(Object resId) {
        // Only Integer models can match, so string, URI or file sources always return false here.
        if (resId instanceof Integer) {
            int resInt = ((Integer) resId).intValue();
            if (!S.isEmpty(preloadIds)) {
                for (int id : preloadIds) {
                    if (id == resInt) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Loads result into targetView, which must be an ImageView or nothing happens. Type 1 forces
     * WebP handling and type 2 forces GIF handling; any other type is detected from a ".webp" or
     * ".gif" substring in a String source. shapeType 0 means a circle. Otherwise cornerRadius
     * rounds all corners, and the four corner values are used only when cornerRadius is not
     * positive.
     */
    @SuppressLint("ResourceType")
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadImage(final View targetView, Object result, int type, int blurSampling, int blur,
                                 int outputWidth, int outputHeight, ImageView.ScaleType scaleType, ImageView.ScaleType placeholder_scaleType,
                                 int placeholder_resId, int shapeType, int cornerRadius, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        if (targetView instanceof ImageView) {
            final ImageView imageView = (ImageView) targetView;
            boolean isEmpty = ImageU.isEmptyValue(result);
            // An empty source with a placeholder loads the placeholder resource itself as the
            // image. With no placeholder, the view's pending request is cleared and the view is
            // left blank.
            if (isEmpty) {
                if (placeholder_resId > 0) {
                    result = placeholder_resId;
                } else {
                    Glide.with(targetView.getContext()).clear(imageView);
                    imageView.setImageDrawable(null);
                    return;
                }
            }
            final Object resultFinal = result;
            RequestBuilder requestBuilder = Glide.with(targetView.getContext())
                    .load(resultFinal);
            RequestOptions requestOptions = new RequestOptions();
            Collection<Transformation> transformations = new ArrayList<>();
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
            }
            if (placeholder_resId > 0) {
                requestOptions.placeholder(placeholder_resId);
            }
            if (blur > 0) {
                transformations.add(new BlurTransformation(blur, blurSampling));
            }
            boolean isWebp;
            boolean isGif;
            // Types 1 and 2 both count as animated through isWebp. For a source named "a.gif" with
            // type 0, isWebp is false and isGif is true.
            if (type == 1 || type == 2) {
                isWebp = true;
            }else {
                isWebp = false;
            }
            if (!isWebp) {
                isWebp = resultFinal instanceof String && (((String) resultFinal).contains(".webp"));
                if(!isWebp) {
                    isGif = resultFinal instanceof String && (((String) resultFinal).contains(".gif"));
                }else {
                    isGif = false;
                }
            }else {
                isGif = false;
            }
            if (shapeType == 0) {
                // animated drawables are clipped by the view outline instead of a bitmap transformation
                if((isWebp || isGif)) {
                    // The circle comes from the view outline here, so no CircleCrop is added to
                    // the transformation list.
                    ViewL.setCircleOutline(imageView);
                }else {
                    transformations.add(new CircleCrop());
                }
            } else if (cornerRadius > 0) {
                // A placeholder is not passed through Glide transformations, so rounding the view
                // outline is what keeps the placeholder's corners rounded as well.
                if (placeholder_resId > 0 || (isWebp || isGif)) {
                    ViewL.setRoundCorner(imageView, cornerRadius);
                } else {
                    // With CENTER_CROP the crop is done in the bitmap before rounding. The rounded
                    // corners then fall on the edges the view actually shows, and are not cut off
                    // by the view's own cropping.
                    if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                        transformations.add(ImageGlideU.createScaleTransformation(scaleType));
                    }
                    transformations.add(new RoundedCorners(cornerRadius));
                }
            } else if (topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0) {
                if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                    transformations.add(new CenterCrop());
                }
                transformations.add(new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft));
            }
            if (!transformations.isEmpty()) {
                // MultiTransformation runs the list in insertion order: blur first, then any
                // scale, then the rounding.
                requestOptions.transform(new MultiTransformation(transformations));
            }
            Transformation animParamTransformation = null;
            // This rechecks type and URL and does not use isWebp: type 1 or a ".webp" source takes
            // this branch, while type 2 or a ".gif" source takes the next one.
            if (type == 1 || resultFinal instanceof String && ((String) resultFinal).contains(".webp")) {
                if (!isPreloadedId(resultFinal)) {
                    requestBuilder.skipMemoryCache(true);
                }
                // WebP frames get only the scale transformation here. Circle and radius rounding
                // for WebP come from the view outline set earlier.
                animParamTransformation = new WebpDrawableTransformation(ImageGlideU.createScaleTransformation(scaleType));
                requestOptions.optionalTransform(WebpDrawable.class, animParamTransformation);
            } else if (type == 2 || resultFinal instanceof String && ((String) resultFinal).contains(".gif")) {
                requestBuilder.skipMemoryCache(true);
                // The GIF entry replaces the one set by transform(), so blur and rounding are kept
                // here, with the scale placed after the blur and before any rounding.
                ArrayList<Transformation> gifTransformations = new ArrayList<>(transformations);
                // When blur is present it sits at index 0, so the scale goes in at 1. For example,
                // blur 25 with per-corner radii and FIT_CENTER gives Blur, FitCenter,
                // GranularRoundedCorners; without blur, the scale goes in first.
                gifTransformations.add(blur > 0 ? 1 : 0, ImageGlideU.createScaleTransformation(scaleType));
                animParamTransformation = new GifDrawableTransformation(new MultiTransformation(gifTransformations));
                requestOptions.optionalTransform(GifDrawable.class, animParamTransformation);
            }
            requestBuilder.apply(requestOptions);
            // Placeholder-only loads come from a local resource and get no retry listener.
            if (!isEmpty) {
                // retry a failed load up to two more times, unless the view has since been given another image
                requestBuilder.listener(new RequestListener<Drawable>() {

                    // Kept across retries, because each retry reuses this same builder and
                    // therefore this same listener. Failures count 1 and 2 and trigger a retry;
                    // the third stops, so there are at most three attempts.
                    private int retryCount;

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Only failures of the main request are counted and retried; thumbnail
                        // failures return false and are left to Glide.
                        if (isFirstResource) {
                            retryCount++;
                            LogU.logValue("ImageUGlide", "onLoadFailed", resultFinal + " retryCount" + retryCount);
                            if (retryCount < 3) {
                                imageView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final Object tag = ImageU.getLoadTag(imageView);
                                            // The tag is compared by identity, so the retry goes
                                            // ahead only if the view's tag is unset or is this
                                            // exact source object.
                                            if (tag != null && tag != resultFinal) {
                                                LogU.logValue("ImageUGlide", "onLoadFailed return", tag);
                                                return;
                                            }
                                            requestBuilder.into(imageView);
                                        } catch (Exception e1) {
                                            LogU.e("ImageUGlide", "onLoadFailed retry", e1);
                                        }
                                    }
                                }, 1000);
                            }
                            // Returning true tells Glide the failure is handled, so the target's
                            // own failure handling, such as an error drawable, is not run.
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            }
            // Starting a load into the view replaces any earlier request Glide holds for that
            // view.
            requestBuilder.into(imageView);
        }
    }

    
    /**
     * Plays an animated GIF once in imageView. resultListener receives false if the load fails and
     * true after the single loop ends. keepView and delay decide whether the last frame stays or
     * the view is cleared.
     */
    public static void playGifOnce(final ImageView imageView, Object result, final boolean keepView, final int delay, final ResultBoolListener resultListener) {
        if (ImageU.isEmptyValue(result)) {
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
            LogU.logMessage("ImageUGlide", "playGifOnce isEmpty");
            return;
        }
        Glide.with(imageView.getContext())
                .load(result)
                .skipMemoryCache(true)
                .diskCacheStrategy(result instanceof String && ((String)result).startsWith("http") ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .optionalTransform(GifDrawable.class, new GifDrawableTransformation(new CenterInside()))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (resultListener != null) {
                            resultListener.onBoolResult(false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only a GifDrawable gets the one-shot setup. Any other drawable is shown
                        // by Glide as usual, and resultListener receives no result for it.
                        if(resource instanceof GifDrawable) {
                            final GifDrawable gifDrawable = (GifDrawable) resource;
                            imageView.setImageDrawable(gifDrawable);
                            if(gifDrawable.isRunning()) {
                                LogU.logValue("ImageUGlide", "playGifOnce onResourceReady isRunning", gifDrawable.hashCode());
                                // The animation is stopped first so that startFromFirstFrame
                                // always plays from the beginning, even if the drawable was
                                // already running.
                                gifDrawable.stop();
                            }
                                try {
                                    gifDrawable.startFromFirstFrame();
                                } catch (Exception e) {
                                    LogU.e("ImageUGlide", "playGifOnce onResourceReady error " + gifDrawable.hashCode() + "\n", e);
                                }
                                // A loop count of 1 makes the drawable stop after one pass, which
                                // is what fires onAnimationEnd below.
                                gifDrawable.setLoopCount(1);
                                gifDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {

                                    @Override
                                    public void onAnimationStart(Drawable drawable) {
                                        super.onAnimationStart(drawable);
                                    }

                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        try {
                                            // Removing the callback first makes the end handling
                                            // run only once for this drawable.
                                            gifDrawable.unregisterAnimationCallback(this);
                                            // A positive delay clears the view after that many
                                            // milliseconds whatever keepView says. With no delay,
                                            // the view is cleared at once unless keepView is set.
                                            if (delay > 0) {
                                                imageView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            Glide.with(imageView.getContext()).clear(imageView);
                                                        } catch (Exception e) {
                                                            LogU.logException(e);
                                                        }
                                                    }
                                                }, delay);
                                            } else if (!keepView) {
                                                Glide.with(imageView.getContext()).clear(imageView);
                                            }
                                        } catch (Exception e) {
                                            LogU.logException(e);
                                        }
                                        // Called outside the try block, so the caller hears of the
                                        // finished playback even if clearing the view throws.
                                        if (resultListener != null) {
                                            resultListener.onBoolResult(true);
                                        }
                                    }
                                });

                        }
                        // Returning false lets Glide still hand the drawable to the ImageView
                        // target as normal.
                        return false;
                    }
                })
                .into(imageView);
    }

    
    /**
     * Does the same as playGifOnce for animated WebP: loads, restarts from the first frame, plays
     * one loop, then reports true or clears the view according to keepView and delay.
     */
    public static void playWebpOnce(final ImageView imageView, Object result, final boolean keepView, final int delay, final ResultBoolListener resultListener) {
        if (ImageU.isEmptyValue(result)) {
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(null);
            LogU.logMessage("ImageUGlide", "playWebpOnce isEmpty");
            return;
        }
        Glide.with(imageView.getContext())
                .load(result)
                .skipMemoryCache(true)
                .diskCacheStrategy(result instanceof String && ((String)result).startsWith("http") ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside()))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (resultListener != null) {
                            resultListener.onBoolResult(false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A static or non-WebP result skips this block, so resultListener is never
                        // called for it.
                        if(resource instanceof WebpDrawable) {
                            final WebpDrawable webpDrawable = (WebpDrawable) resource;
                            imageView.setImageDrawable(webpDrawable);
                            if(webpDrawable.isRunning()) {
                                LogU.logValue("ImageUGlide", "playWebpOnce onResourceReady isRunning", webpDrawable.hashCode());
                                webpDrawable.stop();
                            }
                            try {
                                webpDrawable.startFromFirstFrame();
                            } catch (Exception e) {
                                LogU.e("ImageUGlide", "playWebpOnce onResourceReady error " + webpDrawable.hashCode() + "\n", e);
                            }
                            webpDrawable.setLoopCount(1);
                            webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationStart(Drawable drawable) {
                                    super.onAnimationStart(drawable);
                                }

                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    try {
                                        webpDrawable.unregisterAnimationCallback(this);
                                        // Same rule as for GIFs: a positive delay always clears
                                        // after it, and otherwise the view is cleared at once
                                        // unless keepView is set.
                                        if (delay > 0) {
                                            imageView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Glide.with(imageView.getContext()).clear(imageView);
                                                    } catch (Exception e) {
                                                        LogU.logException(e);
                                                    }
                                                }
                                            }, delay);
                                        } else if (!keepView) {
                                            Glide.with(imageView.getContext()).clear(imageView);
                                        }
                                    } catch (Exception e) {
                                        LogU.logException(e);
                                    }
                                    if (resultListener != null) {
                                        resultListener.onBoolResult(true);
                                    }
                                }
                            });
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    
    /**
     * Stores resIds before the context check, so isPreloadedId recognises them even when no load
     * is started. The preloads use a FitCenter WebP transformation.
     */
    public static void preloadImages(int[] resIds) {
        ImageGlideU.preloadIds = resIds;
        if (S.getContext() == null || S.isEmpty(resIds)) {
            return;
        }
        for (int i : resIds) {
            // A zero id is skipped and no load is started for it.
            if (i != 0) {
                Glide.with(S.getContext())
                        .load(i)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                        .preload();
            }
        }
    }

    
    /**
     * Maps a scale type to the matching Glide bitmap transformation. Any type other than
     * CENTER_CROP or CENTER_INSIDE, including null and FIT_XY, falls back to FitCenter.
     */
    public static Transformation createScaleTransformation(ImageView.ScaleType scaleType) {
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            return new CenterCrop();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            return new CenterInside();
        } else {
            return new FitCenter();
        }
    }

    /**
     * Passes a loaded Bitmap to the listener field, which the caller sets before loading. A
     * failure is passed on as a null bitmap.
     */
    static class BitmapResultTarget extends CustomTarget<Bitmap> {
        public BitmapResultListener listener;
        /**
         * The bitmap goes straight to the listener and is not stored on the target, so there is
         * nothing to release when the load is cleared.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            LogU.logValue("ImageUGlide","getBitmap onResourceRead", resource.getWidth()+" "+resource.getHeight());
            if(this.listener != null) {
                this.listener.onBitmapResult(resource);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            LogU.logMessage("ImageUGlide", "getBitmap onLoadFailed");
            listener.onBitmapResult(null);
        }
    }
}
