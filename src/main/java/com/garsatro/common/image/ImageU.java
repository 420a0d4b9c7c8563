/*
 * Static helpers for showing images in views and for reading, reshaping and saving bitmaps. Most
 * `load*` methods are presets that fill the positional argument list of `loadImage`. `loadImage`
 * mirrors start/end alignment for right-to-left languages and hands the request to `ImageGlideU`.
 * The `IfNeeded` variants first ask `isNeedLoad`, which keeps the last URL and a timestamp in two
 * view tags so that a view is not loaded again with the same URL; `clearTags` and `recycleView`
 * reset that state. The file helpers decode with sampling, rotate by EXIF orientation, cap the
 * width at 1600 and recompress in place. The album helpers download on a `ThreadL` worker, insert
 * into MediaStore and start a media scan whose connection is kept in `scanner`.
 */
package com.garsatro.common.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.BitmapResultListener;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.http.HttpConnect;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class ImageU {
    /**
     * Latest connection created by `saveBitmapToAlbum`; null until the first save, and shared by
     * every caller because it is static.
     */
    public static MediaScannerConnection scanner;

    /**
     * The size goes into `loadImage`'s width/height slots, not the override slots that
     * `loadFileSized` uses; there is no placeholder and the error placeholder type is 1.
     */
    public static void loadCropSized(View imageView, String url, int width, int height) {
        loadImage(imageView, url, false, 0, width, height, 0, 0, ImageView.ScaleType.CENTER_CROP, null, 0, 1, 0, 0, 0, 0, 0);
    }

    /**
     * Nothing is loaded when `isNeedLoad` returns false; `isNeedLoad` also records the URL and
     * time on the view, so calling it is not free of side effects.
     */
    public static void loadCropSizedIfNeeded(ImageView imageView, String url, int width, int height) {
        if (isNeedLoad(imageView, url)) {
            loadCropSized(imageView, url, width, height);
        }
    }

    public static void loadCropDefault(View imageView, String url) {
        loadImage(imageView, url, false, 0, 0, 0, 0, 0, ImageView.ScaleType.CENTER_CROP, null, 0, 1, 0, 0, 0, 0, 0);
    }

    public static void loadCropRounded(View imageView, String url, int roundPixel) {
        loadImage(imageView, url, false, 0, 0, 0, 0, 0, ImageView.ScaleType.CENTER_CROP, null, 0, 1, roundPixel, 0, 0, 0, 0);
    }

    public static void loadCropRoundedIfNeeded(ImageView imageView, String url, int roundPixel) {
        if (isNeedLoad(imageView, url)) {
            loadCropRounded(imageView, url, roundPixel);
        }
    }

    public static void loadPlaceholderRoundedIfNeeded(ImageView imageView, String url, int roundPixel) {
        if (isNeedLoad(imageView, url)) {
            loadPlaceholderRounded(imageView, url, roundPixel);
        }
    }

    public static void loadTransformIfNeeded(ImageView imageView, String url, int width, int height, int borderWidth, int roundPixel) {
        if (isNeedLoad(imageView, url)) {
            loadTransform(imageView, url, width, height, borderWidth, roundPixel);
        }
    }





    /**
     * Same as `loadCropRounded` but with `R.drawable.image_placeholder` shown while loading.
     */
    public static void loadPlaceholderRounded(View imageView, String url, int roundPixel) {
        loadImage(imageView, url, false, 0, 0, 0, 0, 0, ImageView.ScaleType.CENTER_CROP, null, R.drawable.image_placeholder, 1, roundPixel, 0, 0, 0, 0);
    }

    /**
     * `width`, `height`, `borderWidth` and `roundPixel` fill the four transform slots at the end
     * of `loadImage`, while the plain `radius` slot stays 0.
     */
    public static void loadTransform(View imageView, String url, int width, int height, int borderWidth, int roundPixel) {
        loadImage(imageView, url, false, 0, 0, 0, 0, 0, ImageView.ScaleType.CENTER_CROP, null, R.drawable.image_placeholder, 1, 0, width, height, borderWidth, roundPixel);
    }


    public static void loadFitCenter(View imageView, String url) {
        loadImage(imageView, url, false, 0, 0, 0, 0, 0, ImageView.ScaleType.FIT_CENTER, null, 0, 1, 0, 0, 0, 0, 0);
    }

    public static void loadFitCenterIfNeeded(ImageView imageView, String url) {
        if (isNeedLoad(imageView, url)) {
            loadFitCenter(imageView, url);
        }
    }


    /**
     * Unlike most presets, this passes error placeholder type 0 and uses the plain placeholder
     * drawable.
     */
    public static void loadPlaceholder(View imageView, String url) {
        loadImage(imageView, url, false, 0, 0, 0, 0, 0, ImageView.ScaleType.CENTER_CROP, null, R.drawable.image_placeholder_plain, 0, 0, 0, 0, 0, 0);
    }

    public static void loadPlaceholderIfNeeded(ImageView imageView, String url) {
        if (isNeedLoad(imageView, url)) {
            loadPlaceholder(imageView, url);
        }
    }


    public static void loadFileSized(View imageView, String url, int width, int height) {
        loadImage(imageView, toFileUrl(url), false, 0, 0, 0, width, height, ImageView.ScaleType.CENTER_CROP, null, 0, 1, 0, 0, 0, 0, 0);
    }

    /**
     * `resId` is boxed into `loadImage`'s `Object uriValue`, and `roundPixel` fills
     * `roundedPixel`, not `radius`; the scale type is null, so `ImageGlideU` decides it.
     */
    public static void loadResource(View imageView, int resId, int roundPixel) {
        loadImage(imageView, resId, false, roundPixel, 0, 0, 0, 0, null, null, 0, 1, 0, 0, 0, 0, 0);
    }




    public static void loadResourceFitCenter(View imageView, int resId, int roundPixel) {
        loadImage(imageView, resId, false, roundPixel, 0, 0, 0, 0, ImageView.ScaleType.FIT_CENTER, null, 0, 1, 0, 0, 0, 0, 0);
    }

    /**
     * Resource ids are compared by their decimal string, so they share the same tag slot as URLs;
     * the string "12" and resource id 12 count as the same load.
     */
    public static void loadResourceFitCenterIfNeeded(ImageView imageView, int resId, int roundPixel) {
        if (isNeedLoadResource(imageView, resId)) {
            loadResourceFitCenter(imageView, resId, roundPixel);
        }
    }


    public static void loadWithScaleType(View imageView, String url, ImageView.ScaleType scaleType) {
        loadImage(imageView, url, false, 0, 0, 0, 0, 0, scaleType, null, 0, 1, 0, 0, 0, 0, 0);
    }

    public static void loadWithScaleTypeIfNeeded(ImageView imageView, String url, ImageView.ScaleType scaleType) {
        if (isNeedLoad(imageView, url)) {
            loadWithScaleType(imageView, url, scaleType);
        }
    }

    /**
     * `url` must not be null, because it is lowercased without a check.
     */
    public static void playWebpOrGifOnce(final ImageView imageView, String url, boolean clear, int placeholderResId, ResultBoolListener listener) {
        // A lowercased copy of the URL is matched by substring, so ".webp" or ".gif" anywhere
        // in it counts, and webp is checked first. Any other URL is only logged, and the listener
        // is not called.
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.contains(".webp")) {
            ImageGlideU.playWebpOnce(imageView, url, clear, placeholderResId, listener);
        } else if (lowerUrl.contains(".gif")) {
            ImageGlideU.playGifOnce(imageView, url, clear, placeholderResId, listener);
        } else {
            LogU.e("ImageU", "playWebpOrGifOnce unknow", url);
        }
    }

    /**
     * Returns the clockwise degrees for the three pure rotation orientations only; normal,
     * mirrored or transposed orientations, missing tags and unreadable files all give 0, and
     * exceptions are logged rather than thrown.
     */
    public static int readExifRotation(String imagePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            LogU.logException(e);
            return 0;
        }
    }


    /**
     * Copies one byte at a time through 8 KB buffers and overwrites `targetFile`; it returns true
     * only after reading to end of stream and false after any exception. The finally block flushes
     * and closes the output first, then closes the buffered input, which closes the caller's
     * stream too. Errors while closing are only logged.
     */
    public static boolean copyStreamToFile(File targetFile, InputStream inputStream) {

        OutputStream outputStream = null;
        BufferedInputStream bis = null;
        try {
            int read;
            bis = new BufferedInputStream(inputStream, 8192);
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile), 8192);
            while ((read = bis.read()) != -1) {
                outputStream.write(read);
            }

            return true;
        } catch (Exception ex) {
            LogU.logException(ex);
            return false;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                LogU.logException(e);
            }
        }

    }





    /**
     * Names the image `IMG_` plus a `yyyyMMdd_HHmmss` timestamp, so two saves in the same second
     * share a title. It inserts through `insertImage`, turns the returned content URI into a file
     * path with `getImagePath` and starts a scan. It returns that path, or null when the insert
     * gives nothing or any step throws. The method returns before the scan finishes.
     */
    public static String saveBitmapToAlbum(final Context context, final Bitmap bitmap, boolean transparent) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        String data = simpleDate.format(new Date());
        String title =  "IMG_" + data;

        ContentResolver resolver = context.getContentResolver();


        try {
            //扫描相册！
            final String[] filePath = {ImageU.insertImage(resolver, bitmap, title, transparent)};

            if (S.isEmpty(filePath[0])) {
                return null;
            }
            filePath[0] = getImagePath(context, Uri.parse(filePath[0]));

            // The callbacks use their own connection. The latest one is also kept in a static
            // field reachable through getScanner; a later save replaces that field.
            final MediaScannerConnection[] connection = new MediaScannerConnection[1];
            // The one-element array lets the anonymous client refer to the connection built in
            // this same statement. `scanFile` runs only once the connection reports connected, and
            // the connection is disconnected when the scan completes. The MIME type follows
            // `transparent`, matching the format `insertImage` writes.
            connection[0] = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                public void onMediaScannerConnected() {
                    connection[0].scanFile(filePath[0], transparent ? "image/png" : "image/jpeg");
                }

                public void onScanCompleted(String path, Uri uri) {
                    connection[0].disconnect();
                }
            });
            scanner = connection[0];
            connection[0].connect();

            return filePath[0];
        } catch (Exception ex) {
            LogU.e("ImageU", "saveToAlbum", ex);
            return null;
        }

    }

    /**
     * The image is always saved on the transparent (PNG) path. For an empty URL, `loadBitmap`
     * calls back at once on this thread with null, so the load-failed toast shows. Otherwise the
     * callback and the toasts run on the `ThreadL` worker.
     */
    public static void saveUrlToAlbum(final Context context, String url) {
        LogU.info("ImageU", "saveToAlbum", url);


        loadBitmap(url, new BitmapResultListener() {
            @Override
            public void onBitmapResult(Bitmap bitmap) {
                if (bitmap != null) {
                    String filePath = saveBitmapToAlbum(context, bitmap, true);
                    if (S.isNotEmpty(filePath)) {
                        ToastU.showShort(S.getStringById(R.string.save_album_success) + filePath);
                    } else {
                        ToastU.showResource(R.string.save_album_failed);
                    }
                } else {
                    ToastU.showResource(R.string.image_load_failed);
                }
            }
        });

    }



    /**
     * Zero or negative ids clear the image instead of loading. The animation starts only when the
     * resulting drawable is an `AnimationDrawable`, and exceptions are logged rather than thrown.
     */
    public static void setResourceImage(ImageView imageView, int resId, boolean isAnimation) {
        try {
            if (resId <= 0) {
                imageView.setImageDrawable(null);
                return;
            }
            imageView.setImageResource(resId);
            if (isAnimation) {
                startAnimation(imageView);
            }
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * Stores the tag under `R.id.image_load_tag`, which `getLoadTag` and `isNeedLoad` read; a null
     * view is ignored.
     */
    public static void setLoadTag(View imageView, Object tag) {
        if (imageView != null) {
            imageView.setTag(R.id.image_load_tag, tag);
        }
    }


    /**
     * May return null before any save, or a connection that has already disconnected.
     */
    public static MediaScannerConnection getScanner() {
        return scanner;
    }



    /**
     * Does nothing for a null view or a drawable of any other type; `start` on a running
     * `AnimationDrawable` is left to the platform.
     */
    public static void startAnimation(final ImageView imageView) {


        if (imageView != null) {

            try {
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                    animationDrawable.start();
                }
            } catch (Exception e) {
                LogU.logException(e);
            }
        }


    }


    /**
     * Example: a 4000x3000 image with max 1600x1200 gives round(3000/1200)=3 and
     * round(4000/1600)=3, so the start value is 3. Then 12,000,000/9 ≈ 1,333,333 is not above
     * 1600*1200*2 = 3,840,000, so 3 is returned. Images within both limits return 1. The platform
     * decoder rounds values that are not powers of two down, so 3 decodes like 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        int inSampleSize = 1;

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            final int halfHeight = Math.round((float) actualHeight / (float) maxHeight);
            final int halfWidth = Math.round((float) actualWidth / (float) maxWidth);

            inSampleSize = Math.min(halfHeight, halfWidth);
            float totalPixels = actualWidth * actualHeight;
            final float maxNumOfPixels = maxWidth * maxHeight * 2;

            // 增大采样值，直到像素数不超过目标像素数的两倍
            while (totalPixels / (inSampleSize * inSampleSize) > maxNumOfPixels) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }

    /**
     * Caps the longer side at 2400 and keeps the aspect ratio: 4800x3000 gives ratio 0.5 and a
     * 2400x1500 copy. Smaller bitmaps are returned as the same instance, and the original is never
     * recycled here.
     */
    public static Bitmap scaleBitmapDown(Bitmap bitmap) {
        int maxDimension = 2400;
        int intrinsicWidth = bitmap.getWidth();
        int intrinsicHeight = bitmap.getHeight();
        if (intrinsicWidth > maxDimension || intrinsicHeight > maxDimension) {
            maxDimension = intrinsicWidth < intrinsicHeight ? intrinsicHeight : intrinsicWidth;
            float ratio = 2400.0F / (float) maxDimension;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            return Bitmap.createBitmap(bitmap, 0, 0, intrinsicWidth, intrinsicHeight, matrix, true);
        } else {
            return bitmap;
        }
    }


    /**
     * An `ImageView` gets its Glide request cleared, with Glide errors ignored, and then its
     * drawable removed. Any other view only loses its background. The load tags stay, so
     * `isNeedLoad` may still skip the same URL; `recycleView` clears both.
     */
    public static void clearView(View imageView) {
        try {
            if (imageView instanceof ImageView) {
                ImageView iv = (ImageView) imageView;
                try {

                    Glide.with(iv.getContext()).clear(iv);
                } catch (Exception e) {
                    // ignore
                }
                iv.setImageDrawable(null);
            } else {
                imageView.setBackground(null);
            }
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * Clearing the tags as well makes the next `isNeedLoad` call on this view return true for any
     * URL.
     */
    public static void recycleView(View view) {
        try {
            clearView(view);
            clearTags(view);
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * Resets both tags that `isNeedLoad` reads, so a null view is ignored and the next check
     * starts fresh.
     */
    public static void clearTags(View imageView) {
        if (imageView != null) {
            imageView.setTag(R.id.image_load_tag, null);
            imageView.setTag(R.id.image_load_time, null);
        }
    }

    /**
     * Rewrites `imageFile` in place and returns whether `compress` succeeded. `config` is the
     * compress quality (0–100). Transparency is looked for, by path only, when `isOriginal` is
     * true; a transparent image is written as WEBP, any other as JPEG. It returns false for a
     * missing file, a failed decode or any exception.
     */
    public static boolean compressImage(final File imageFile, int config, boolean isOriginal) {
        boolean result = false;
        if (null == imageFile || !imageFile.exists()) {
            return false;
        }
        String path = imageFile.getPath();
        final boolean isTransparent = isOriginal && isTransparentImage(path);
        if (isTransparent) {
            LogU.info("ImageU", "compressImage transparent", imageFile.getPath());
        }


        FileOutputStream fos = null;
        Bitmap sampledSrcBmp = null;
        Bitmap scaledSrcBmp = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            // This first pass reads only the width and height into `options`; no pixels are
            // decoded.
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

            // 计算目标尺寸
            int[] targetSize = computeTargetSize(options, 1600);


            // Sampling only reduces memory for the decode. The exact size comes from the matrix
            // scale further down: for a 4000x3000 file the target is 1600x1200 whatever width the
            // sampled bitmap has.
            options.inSampleSize = calculateInSampleSize(options, targetSize[0], targetSize[1]);
            options.inJustDecodeBounds = false;

            // 按照计算的采样值，解析图片获得bitmap对象
            Bitmap sampleBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            if (null != sampleBitmap) {

                sampledSrcBmp = sampleBitmap;

                // 测量exif
                int rotate = readExifRotation(imageFile.getAbsolutePath());

                Matrix matrix = null;
                if (0 != rotate) {
                    matrix = new Matrix();
                    matrix.postRotate(rotate);

                    // `createBitmap` can return the same instance, so the old bitmap is recycled
                    // only when a new one was made.
                    Bitmap nb = Bitmap.createBitmap(sampledSrcBmp, 0, 0, sampledSrcBmp.getWidth(), sampledSrcBmp.getHeight(), matrix, true);
                    if (nb != sampledSrcBmp) {
                        sampledSrcBmp.recycle();
                        scaledSrcBmp = null;
                        sampledSrcBmp = nb;
                    }

                    // 修改目标图大小
                    options.outWidth = sampledSrcBmp.getWidth();
                    options.outHeight = sampledSrcBmp.getHeight();
                    targetSize = computeTargetSize(options, 1600);
                }

                Bitmap src = sampledSrcBmp;
                int width = src.getWidth();
                int height = src.getHeight();

                // 计算X,Y缩放比例
                float scaleX = (float) targetSize[0] / width;
                float scaleY = (float) targetSize[1] / height;

                // 如果缩放比例有效
                if (scaleX != 1 || scaleY != 1) {
                    Matrix scaleMatrix = new Matrix();
                    scaleMatrix.postScale(scaleX, scaleY);

                    // 缩放
                    src = Bitmap.createBitmap(src, 0, 0, width, height, scaleMatrix, true);
                    scaledSrcBmp = src;
                }

                // The file is opened for truncation only after decoding succeeded, so a failed
                // decode leaves the original bytes untouched.
                fos = new FileOutputStream(imageFile, false);

                Bitmap.CompressFormat format;
                if (isTransparent) {
                    format = Bitmap.CompressFormat.WEBP;
                }else{
                    format = Bitmap.CompressFormat.JPEG;
                }
                result = src.compress(format, config, fos);
            }
        } catch (Exception ex) {
            LogU.logException(ex);
        } finally {
            // The identity check keeps the same bitmap from being recycled twice; both bitmaps are
            // freed even when compressing threw.
            if (sampledSrcBmp != null && sampledSrcBmp != scaledSrcBmp) {
                sampledSrcBmp.recycle();
            }
            if (scaledSrcBmp != null) {
                scaledSrcBmp.recycle();
            }
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    LogU.logException(e);
                }
            }
        }

        return result;
    }


    /**
     * 计算缩放后的图片的尺寸
     *
     * @param options 图片的宽高信息的options对象
     * @param size    targetSize 最大的宽度
     * @return 整型数组，[0]为宽，[1]为高
     */
    public static int[] computeTargetSize(BitmapFactory.Options options, int size) {
        // Only the width is capped; the height follows the ratio and is truncated. Example:
        // 4000x3000 with `size` 1600 gives a ratio of 1.333 and (int)(1600/1.333) = 1200. A `size`
        // of 0 or less, or an image already that narrow, returns the size unchanged.
        int[] ts = new int[]{0, 0};
        int width = options.outWidth;
        int height = options.outHeight;
        float ratio = (float) width / (float) height;
        if (size <= 0 || width <= size) {
            ts[0] = width;
            ts[1] = height;
        } else {
            ts[0] = size;
            ts[1] = (int) (size / ratio);
        }
        return ts;
    }


    /**
     * Downloads on the calling thread, since the bitmap is returned directly. The result is capped
     * by `scaleBitmapDown`, and it is null for an empty URL, a missing or zero-size bitmap, or an
     * exception.
     */
    public static Bitmap getBitmap(final String url) {
        if (S.isEmpty(url)) {
            LogU.info("ImageU", "getBitmap", "url is empty");
            return null;
        }

        try {

            Bitmap bitmap = HttpConnect.downloadBitmap(url);
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                return scaleBitmapDown(bitmap);
            }

        } catch (Exception e) {
            LogU.logException(e);
        }

        return null;

    }


    /**
     * 裁剪成圆形图
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {

        // Crops a square and masks it to a circle; the source bitmap is not recycled.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float srcLeft, srcTop, srcRight, srcBottom;
        float roundPx;
        float dstLeft, dstTop, dstRight, dstBottom;
        // Tall images keep their top square: 200x300 uses rows 0–200. Wide images keep the middle:
        // 300x200 gives a clip of 50 and a source of 50..250 x 0..200. Both give a 200x200 result
        // with a radius of 100.
        if (width <= height) {
            srcLeft = 0;
            srcTop = 0;
            srcRight = width;
            srcBottom = width;
            height = width;
            roundPx = width / 2f;

            dstLeft = 0;
            dstTop = 0;
            dstRight = width;
            dstBottom = width;
        } else {
            float clip = (width - height) / 2f;
            srcLeft = clip;
            srcTop = 0;
            srcRight = width - clip;
            srcBottom = height;
            width = height;
            roundPx = height / 2f;

            dstLeft = 0;
            dstTop = 0;
            dstRight = height;
            dstBottom = height;
        }

        Bitmap circleBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(circleBitmap);
        Paint mPaint = new Paint();
        Rect srcRect = new Rect((int) srcLeft, (int) srcTop, (int) srcRight, (int) srcBottom);
        Rect dstRect = new Rect((int) dstLeft, (int) dstTop, (int) dstRight, (int) dstBottom);
        RectF dstF = new RectF(dstRect);
        mPaint.setAntiAlias(true);

        mCanvas.drawARGB(0, 0, 0, 0);
        // The opaque color only marks the mask; its hue never shows, because the next draw
        // replaces it.
        int color = 0XFF424242;
        mPaint.setColor(color);
        //画一个圆
        mCanvas.drawRoundRect(dstF, roundPx, roundPx, mPaint);
        // With SRC_IN, the bitmap keeps only pixels where the circle was drawn, and the corners
        // stay transparent from the clear above.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(bitmap, srcRect, dstRect, mPaint);
        return circleBitmap;
    }


    /**
     * Reads only the image header from the response. It returns {1, 1} when the connection or read
     * throws, and `decodeBounds` yields -1 for each side when the data cannot be decoded.
     */
    public static int[] getRemoteBitmapSize(String url) {
        int[] size = new int[]{1, 1};
        try {
            URL imgUrl = new URL(url);
            HttpURLConnection urlConn = (HttpURLConnection) imgUrl.openConnection();
            InputStream inputStream = urlConn.getInputStream();

            size = decodeBounds(inputStream);
            inputStream.close();

        } catch (Exception e) {
            LogU.e("ImageU", "getBitmapSize", e);
        }
        return size;
    }


    /**
     * The result is in the same order as `resIds`, with null entries where a resource cannot be
     * decoded. Any exception, including a null array, gives null for the whole result.
     */
    public static Bitmap[] decodeResources(int[] resIds) {
        Bitmap[] resBmps = null;
        try {
            resBmps = new Bitmap[resIds.length];
            for (int i = 0; i < resIds.length; i++) {
                resBmps[i] = BitmapFactory.decodeResource(S.getResources(), resIds[i]);
            }
        } catch (Exception e) {
            LogU.logException(e);
            return null;
        }

        return resBmps;
    }

    public static Drawable getDrawableRes(int resId) {
        return ContextCompat.getDrawable(S.getContext(), resId);
    }


    /**
     * Returns null for a null URI or when the query does not give exactly one row. It throws when
     * the resolver returns no cursor, and `getColumnIndexOrThrow` throws when the DATA column is
     * absent. The cursor is closed on every path after it is obtained.
     */
    public static String getImagePath(Context context, Uri uri) throws Exception {
        String picturePath = null;
        if (uri == null) {
            return null;
        }

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null) {
            throw new Exception("Query on " + uri + " returns null result.");
        }
        try {

            if ((cursor.getCount() != 1) || !cursor.moveToFirst()) {
                return picturePath;
            }

            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            picturePath = cursor.getString(index);
        } finally {
            cursor.close();
        }
        return picturePath;
    }

    /**
     * Consumes the stream but does not close it; the caller owns it. Sides are -1 when decoding
     * fails.
     */
    public static int[] decodeBounds(InputStream is) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    public static String toFileUrl(String url) {
        return "file://" + url;
    }

    /**
     * Returns null for a null view or when reading the tag throws.
     */
    public static Object getLoadTag(View imageView) {
        Object tag = null;
        if (imageView != null) {
            try {
                tag = imageView.getTag(R.id.image_load_tag);
            } catch (Exception e) {
                //ignore
            }
        }

        return tag;
    }

    public static void preloadResources(int[] images) {

        ImageGlideU.preloadImages(images);

    }


    /**
     * The transparent path writes a full-quality PNG into a row marked `IS_PENDING`. Once the
     * write finishes it clears the flag and returns the content URI string; on failure it deletes
     * the row and returns null. Other images go through the platform `insertImage`, which stores a
     * JPEG and returns its URI string or null.
     */
    public static String insertImage(ContentResolver cr, Bitmap source, String title, boolean transparent) {

        if (transparent) {
            LogU.info("ImageU", "inserImage transparent", title);
            long timeTakenMs = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, timeTakenMs / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, timeTakenMs / 1000);
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

            Uri url = null;
            String stringUrl = null; /* value to be returned */

            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try {
                if (url == null) {
                    return null;
                }
                try (OutputStream imageFileOS = cr.openOutputStream(url)) {
                    Objects.requireNonNull(imageFileOS);
                    source.compress(Bitmap.CompressFormat.PNG, 100, imageFileOS);
                }


                values.clear();
                // 数据已写入文件
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                cr.update(url, values, null, null);

                stringUrl = url.toString();

            } catch (Exception e) {
                LogU.e("ImageU", "inserImage", e);

                // `url` is non-null here, because a null insert result already returned inside the
                // try.
                cr.delete(url, null, null);

            }


            return stringUrl;

        } else {

            LogU.info("ImageU", "inserImage", title);
            return MediaStore.Images.Media.insertImage(cr, source, title, "");
        }

    }


    public static boolean isNeedLoadResource(ImageView imageView, int resId) {

        return isNeedLoad(imageView, String.valueOf(resId));

    }

    /**
     * Example with URL "a": with no tag, the tag becomes "a", the time is stored and it returns
     * true. With the same URL and a drawable showing, it returns false. With no drawable, it
     * returns false within 3000 ms of the stored time; after that it refreshes the time and
     * returns true. An empty URL equal to the tag gives false. Uptime millis are used, so
     * wall-clock changes do not matter.
     */
    public static boolean isNeedLoad(ImageView imageView, String url) {
        if (imageView == null) {
            LogU.info("ImageU", "isNeedLoad imageView == null url", url);
            return false;
        }

        final Object tag = ImageU.getLoadTag(imageView);
        long now = SystemClock.uptimeMillis();

        if (tag == null || !tag.equals(url)) {

            ImageU.setLoadTag(imageView, url);
            imageView.setTag(R.id.image_load_time, now);
            return true;
        } else if (imageView.getDrawable() == null && S.isNotEmpty(url)) {


            final Object hasLoadOnce = imageView.getTag(R.id.image_load_time);
            if (hasLoadOnce instanceof Long && now - (long) hasLoadOnce < 3000) {

                return false;
            } else {
                LogU.info("ImageU", "isNeedLoad imageView.getDrawable() == null url", url);

                imageView.setTag(R.id.image_load_time, now);
                return true;
            }


        }

        return false;


    }

    /**
     * Decides by the path text only, and case-sensitively: "x.PNG" is false, while
     * "photo.webp?x=1" (containing ".webp") and "icon_png" (ending "png") are true.
     */
    public static boolean isTransparentImage(String path) {
        return path != null && ((path.endsWith("png") || path.endsWith("webp")) || (path.contains(".png") || path.contains(".webp")));
    }

    /**
     * Only null, a blank string and the integer 0 count as empty; every other type is treated as a
     * value.
     */
    public static boolean isEmptyValue(Object uriValue) {
        return uriValue == null
                || (uriValue instanceof String && ((String) uriValue).isBlank())
                || (uriValue instanceof Integer && (int) uriValue == 0);
    }

    /**
     * Any view that is not an `ImageView` is only logged in debug builds, so the `View`-typed
     * presets do nothing for it. FIT_START and FIT_END swap under right-to-left languages so the
     * image stays at the reading start. Every other argument passes to `ImageGlideU` unchanged.
     */
    public static void loadImage(View imageView, Object uriValue, boolean reserved, int roundedPixel, int width, int height, int overrideWidth, int overrideHeight, ImageView.ScaleType scaleType, ImageView.ScaleType placeholderScaleType, int placeholderResourceId, int errorPlaceholderType, int radius, int transformWidth, int transformHeight, int borderWidth, int cornerRadius) {

        if (imageView == null) {
            if (ChannelL.debug)
                LogU.d("ImageU", "load imageView null");
        } else {
            if (imageView instanceof ImageView) {
                if(scaleType == ImageView.ScaleType.FIT_START){
                    if(ScreenL.isRtlLanguage())
                        scaleType = ImageView.ScaleType.FIT_END;
                }else if(scaleType == ImageView.ScaleType.FIT_END){
                    if(ScreenL.isRtlLanguage())
                        scaleType = ImageView.ScaleType.FIT_START;
                }
                ImageGlideU.loadImage(imageView, uriValue, roundedPixel, width, height, overrideWidth, overrideHeight, scaleType, placeholderScaleType, placeholderResourceId, errorPlaceholderType, radius, transformWidth, transformHeight, borderWidth, cornerRadius);
            } else {
                if (ChannelL.debug)
                    LogU.d("ImageU", "load isNot ImageView");
            }
        }

    }


    public static void loadPlain(View imageView, String url){
        // No scale type, placeholder or rounding is set, which leaves those choices to
        // `ImageGlideU`.
        ImageU.loadImage(imageView, url, false, 0, 0, 0, 0, 0, null, null, 0, 1, 0, 0, 0, 0, 0);
    }

    /**
     * This two-argument overload and `load` both go through `loadPlain`; the many-argument
     * overload is a separate method.
     */
    public static void loadImage(ImageView imageView, String url) {
        loadPlain(imageView, url);
    }

    public static void load(ImageView imageView, String url) {
        loadPlain(imageView, url);
    }

    /** 宽图（宽高比 2 以上的 Banner）：居中裁剪铺满 */
    public static void loadWide(ImageView imageView, String url) {
        loadCropDefault(imageView, url);
    }

    /** 头像：圆形裁剪 */
    public static void loadHead(ImageView imageView, String url) {
        // Differs from `loadCropDefault` only in passing error placeholder type 0.
        loadImage(imageView, url, false, 0, 0, 0, 0, 0, ImageView.ScaleType.CENTER_CROP, null, 0, 0, 0, 0, 0, 0, 0);
    }

    public static void loadRoundCorner(ImageView imageView, String url, int roundPixel) {
        loadCropRounded(imageView, url, roundPixel);
    }

    /** type 1 按动图（WebP）加载，0 为普通图片 */
    public static void loadRes(ImageView imageView, int resId, int type) {
        loadResource(imageView, resId, type);
    }

    public static void clear(View imageView) {
        clearView(imageView);
    }

    public static void loadCenterCropPlaceholder(View imageView, String url) {
        // Center crop with the crop-specific placeholder and error placeholder type 1.
        ImageU.loadImage(imageView, url, false, 0, 0, 0, 0, 0, ImageView.ScaleType.CENTER_CROP, null, R.drawable.image_placeholder_crop, 1, 0, 0, 0, 0, 0);
    }

    /**
     * `listener` must be non-null. For an empty URL it is called at once with null on the caller's
     * thread; otherwise it runs on a `ThreadL` worker. A null or zero-size download gives null,
     * and unlike `getBitmap` the bitmap is not scaled down.
     */
    public static void loadBitmap(final String url, final BitmapResultListener listener) {
        if (S.isEmpty(url)) {
            LogU.d("ImageU", "loadBitmap url is Empty");
            listener.onBitmapResult(null);
            return;
        }

        ThreadL.execute(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap = HttpConnect.downloadBitmap(url);

                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    listener.onBitmapResult(bitmap);
                } else {
                    listener.onBitmapResult(null);
                }
            }
        });

    }
}
