/*
 * Narrows the return type of Glide's RequestOptions builder methods to GlideOptions, so a chain
 * such as new GlideOptions().centerCrop().placeholder(id) keeps its type to the end. Each override
 * only calls the base method and casts the result; the cast holds because the base methods return
 * this instance or a clone of it, which stays a GlideOptions. No option is stored or changed
 * beyond what RequestOptions does.
 */
package com.garsatro.common.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable
{

    /**
     * Glide scales the target size by this factor, which must lie between 0 and 1.
     */
    @Override
    @NonNull
    public GlideOptions sizeMultiplier(float sizeMultiplier)
    {
        return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Both flags choose which Glide thread pools run the load; they only change scheduling.
     */
    @Override
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag)
    {
        return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    public GlideOptions useAnimationPool(boolean flag)
    {
        return (GlideOptions)super.useAnimationPool(flag);
    }

    /**
     * With the flag set, a load that misses the caches fails instead of fetching.
     */
    @Override
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean flag)
    {
        return (GlideOptions)super.onlyRetrieveFromCache(flag);
    }

    /**
     * Strategy and priority control the disk cache and the order of loads.
     */
    @Override
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy)
    {
        return (GlideOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public GlideOptions priority(@NonNull Priority priority)
    {
        return (GlideOptions)super.priority(priority);
    }

    /**
     * The placeholder shows while a load runs; a Drawable and a resource id are two ways to give
     * the same setting.
     */
    @Override
    @NonNull
    public GlideOptions placeholder(@Nullable Drawable drawable)
    {
        return (GlideOptions)super.placeholder(drawable);
    }

    @Override
    @NonNull
    public GlideOptions placeholder(@DrawableRes int resourceId)
    {
        return (GlideOptions)super.placeholder(resourceId);
    }

    /**
     * The fallback shows when the model to load is null, and the error image when the load fails.
     */
    @Override
    @NonNull
    public GlideOptions fallback(@Nullable Drawable drawable)
    {
        return (GlideOptions)super.fallback(drawable);
    }

    @Override
    @NonNull
    public GlideOptions fallback(@DrawableRes int resourceId)
    {
        return (GlideOptions)super.fallback(resourceId);
    }

    @Override
    @NonNull
    public GlideOptions error(@Nullable Drawable drawable)
    {
        return (GlideOptions)super.error(drawable);
    }

    @Override
    @NonNull
    public GlideOptions error(@DrawableRes int resourceId)
    {
        return (GlideOptions)super.error(resourceId);
    }

    /**
     * Theme used to resolve resource drawables such as placeholders.
     */
    @Override
    @NonNull
    public GlideOptions theme(@Nullable Resources.Theme theme)
    {
        return (GlideOptions)super.theme(theme);
    }

    /**
     * Skips only the memory cache; disk caching still follows diskCacheStrategy.
     */
    @Override
    @NonNull
    public GlideOptions skipMemoryCache(boolean skip)
    {
        return (GlideOptions)super.skipMemoryCache(skip);
    }

    /**
     * Sets the target size in pixels; the one-argument form uses the same value for width and
     * height.
     */
    @Override
    @NonNull
    public GlideOptions override(int width, int height)
    {
        return (GlideOptions)super.override(width, height);
    }

    @Override
    @NonNull
    public GlideOptions override(int size)
    {
        return (GlideOptions)super.override(size);
    }

    /**
     * The signature becomes part of the cache key, so changing it makes Glide load the image again
     * rather than reuse a cached copy.
     */
    @Override
    @NonNull
    public GlideOptions signature(@NonNull Key signature)
    {
        return (GlideOptions)super.signature(signature);
    }

    /**
     * The timeout value is given in milliseconds.
     */
    @Override
    @NonNull
    public GlideOptions timeout(int value)
    {
        return (GlideOptions)super.timeout(value);
    }

    /**
     * Stores a typed option that decoders can read.
     */
    @Override
    @NonNull
    public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value)
    {
        return (GlideOptions)super.set(option, value);
    }

    /**
     * Sets the resource class the load decodes to.
     */
    @Override
    @NonNull
    public GlideOptions decode(@NonNull Class<?> clazz)
    {
        return (GlideOptions)super.decode(clazz);
    }

    /**
     * Format and quality, from 0 to 100, used when Glide encodes bitmaps.
     */
    @Override
    @NonNull
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format)
    {
        return (GlideOptions)super.encodeFormat(format);
    }

    @Override
    @NonNull
    public GlideOptions encodeQuality(int value)
    {
        return (GlideOptions)super.encodeQuality(value);
    }

    /**
     * Picks a video frame by time in microseconds.
     */
    @Override
    @NonNull
    public GlideOptions frame(long value)
    {
        return (GlideOptions)super.frame(value);
    }

    /**
     * Pixel format and hardware-bitmap choice for decoding.
     */
    @Override
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat format)
    {
        return (GlideOptions)super.format(format);
    }

    @Override
    @NonNull
    public GlideOptions disallowHardwareConfig()
    {
        return (GlideOptions)super.disallowHardwareConfig();
    }

    /**
     * Decides how large sources are sampled down to the target size.
     */
    @Override
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy)
    {
        return (GlideOptions)super.downsample(strategy);
    }

    /**
     * The optional forms apply only to resource types that support the transform, while the plain
     * forms require it.
     */
    @Override
    @NonNull
    public GlideOptions optionalCenterCrop()
    {
        return (GlideOptions)super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public GlideOptions centerCrop()
    {
        return (GlideOptions)super.centerCrop();
    }

    @Override
    @NonNull
    public GlideOptions optionalFitCenter()
    {
        return (GlideOptions)super.optionalFitCenter();
    }

    @Override
    @NonNull
    public GlideOptions fitCenter()
    {
        return (GlideOptions)super.fitCenter();
    }

    @Override
    @NonNull
    public GlideOptions optionalCenterInside()
    {
        return (GlideOptions)super.optionalCenterInside();
    }

    @Override
    @NonNull
    public GlideOptions centerInside()
    {
        return (GlideOptions)super.centerInside();
    }

    @Override
    @NonNull
    public GlideOptions optionalCircleCrop()
    {
        return (GlideOptions)super.optionalCircleCrop();
    }

    @Override
    @NonNull
    public GlideOptions circleCrop()
    {
        return (GlideOptions)super.circleCrop();
    }

    /**
     * Several transformations given together are applied in order.
     */
    @Override
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation)
    {
        return (GlideOptions)super.transform(transformation);
    }

    @Override
    @NonNull
    @SafeVarargs()
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations)
    {
        return (GlideOptions)super.transform(transformations);
    }

    @Override
    @NonNull
    @SuppressWarnings({"unchecked", "varargs"})
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations)
    {
        return (GlideOptions)super.transforms(transformations);
    }

    @Override
    @NonNull
    public <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation)
    {
        return (GlideOptions)super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    public <T> GlideOptions transform(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation)
    {
        return (GlideOptions)super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation)
    {
        return (GlideOptions)super.optionalTransform(transformation);
    }

    /**
     * Clears the transformations set so far.
     */
    @Override
    @NonNull
    public GlideOptions dontTransform()
    {
        return (GlideOptions)super.dontTransform();
    }

    /**
     * Turns off animation between the placeholder and the loaded image.
     */
    @Override
    @NonNull
    public GlideOptions dontAnimate()
    {
        return (GlideOptions)super.dontAnimate();
    }

    /**
     * Copies the options set in the given object onto these ones.
     */
    @Override
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options)
    {
        return (GlideOptions)super.apply(options);
    }

    /**
     * After lock, a further change throws unless autoClone is enabled, in which case the change
     * goes to a copy.
     */
    @Override
    @NonNull
    public GlideOptions lock()
    {
        return (GlideOptions)super.lock();
    }

    @Override
    @NonNull
    public GlideOptions autoClone()
    {
        return (GlideOptions)super.autoClone();
    }

    /**
     * The copy is a GlideOptions too, because clone keeps the runtime class.
     */
    @Override
    public GlideOptions clone()
    {
        return (GlideOptions)super.clone();
    }
}
