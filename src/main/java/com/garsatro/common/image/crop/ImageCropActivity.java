/*
 * Crops one local image and writes the result to the file path of the MediaStore.EXTRA_OUTPUT uri.
 * isIntentValid reads the output uri and aspect ratio, and initView configures cropView with that
 * ratio and the two buttons. initData decodes the input file through ThreadL.execute and hands the
 * bitmap back on the UI thread. Saving takes cropView's cropped bitmap, encodes it by file
 * extension, and reports the output uri as the result intent's action. The destroyed flag lets a
 * late decode result notice that the activity has gone.
 */
package com.garsatro.common.image.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.garsatro.common.AppHelper;
import com.garsatro.common.databinding.ActivityImageCropBinding;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片并保存到 output 指定的地址
 */
public class ImageCropActivity extends BaseActivity<ActivityImageCropBinding> {

    /**
     * Output location. Only its path is used for writing, and its string form becomes the result
     * intent's action.
     */
    public Uri saveUri = null;

    /**
     * From the "cropAspectRatio" extra, defaulting to 1.
     */
    public float cropAspectRatio;


    public Bitmap bitmap;

    @Override
    public boolean isIntentValid(Intent intent) {
        Bundle bundle = intent.getExtras();
        cropAspectRatio = intent.getFloatExtra("cropAspectRatio", 1f);
        //指定输出路径
        saveUri = bundle.getParcelable(MediaStore.EXTRA_OUTPUT);
        LogU.info(className, "saveUri " + saveUri);
        return super.isIntentValid(intent);
    }

    @Override
    public void initData() {
        // The input image comes from the intent's data uri and must resolve to an existing file
        // path. Otherwise the activity closes without setting a result.
        Uri data = getIntent().getData();
        if (data == null) {
            finish();
            return;
        }
        final File file = uriToFile(data);

        if (file == null || !file.exists()) {
            LogU.error(className, "load", "image file missing: " + data);
            finish();
            return;
        }

        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap decoded = decodeSampledBitmap(file);

                runOnUiThread(() -> {
                    // The decode can finish after the user has left. In that case the bitmap is
                    // recycled instead of shown, so its memory is released at once.
                    if (destroyed || isFinishing()) {
                        if (decoded != null && !decoded.isRecycled()) {
                            decoded.recycle();
                        }
                        return;
                    }

                    // A failed decode also finishes without setting a result.
                    if (decoded == null) {
                        finish();
                        return;
                    }

                    bitmap = decoded;
                    binding.cropView.setImageBitmap(bitmap);
                });
            }
        });
    }

    @Override
    public void initView() {
        binding.cropView.setMaxScale(7f);
        binding.cropView.setRotateEnable(false); // 关闭旋转
        binding.cropView.reset();
        binding.cropView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.cropView.setBounceEnable(true);
        int pad = 0;
        binding.cropView.setCropMargin(pad);
        // Passes 1 and 1/cropAspectRatio. For example, a ratio of 2 gives 1 and 0.5, and a ratio
        // of 0.5 gives 1 and 2.
        binding.cropView.setCropRatio(1.0f, 1.0f / cropAspectRatio);
        binding.cropView.setCircle(false);
        binding.vCancel.setOnClickListener(v -> cancelCrop());
        binding.vSave.setOnClickListener(v -> confirmCrop());
    }

    public final void cancelCrop() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public final String saveCroppedBitmap() {
        File saveFile = new File(saveUri.getPath());
        Bitmap cropBitmap = binding.cropView.getCroppedBitmap();
        String savePath = saveBitmapToFile(cropBitmap, saveFile.getAbsolutePath());
        return savePath;
    }

    public final void confirmCrop() {
        // Taps are ignored while cropView is animating, so the bitmap is never taken
        // mid-animation.
        if (binding.cropView.isAnimating()) {
            return;
        }
        String failedPrefix = "Exception:";
        String savePath = saveCroppedBitmap();
        // A failure finishes without calling setResult. Success returns RESULT_OK with an intent
        // whose action is the output uri string and whose extras are an empty bundle.
        if (AppHelper.isEmpty(savePath) || savePath.startsWith(failedPrefix)) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            setResult(RESULT_OK, new Intent(saveUri.toString()).putExtras(bundle));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so a decode result posted afterwards sees it.
        destroyed = true;
        super.onDestroy();
    }

    public volatile boolean destroyed;

    /**
     * Uses only the uri's path and returns null unless that path names an existing file.
     */
    public final File uriToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        if (AppHelper.isNotEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Creates any missing parent directories and an empty file. A failed create is only logged,
     * and the File is still returned. saveBitmapToFile ignores this return value.
     */
    public static File ensureFileExists(String path) {
        if (AppHelper.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            LogU.printException(e);
        }
        return file;
    }

    /**
     * Decodes in two passes: a bounds-only pass, then a sampled decode using ImageU's sample size
     * for a square limit. The result is then rotated by the file's EXIF angle. Returns null if the
     * decode yields nothing or any exception is thrown.
     */
    public static Bitmap decodeSampledBitmap(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            // 按屏幕长边采样，最小 1080
            int maxSize = Math.max(ScreenL.getScreenWidth(), ScreenL.getScreenHeight());
            // Worked examples: a 720x1280 screen gives a limit of 1280, and a 480x800 screen is
            // raised to 1080.
            if (maxSize < 1080) {
                maxSize = 1080;
            }
            options.inSampleSize = ImageU.calculateInSampleSize(options, maxSize, maxSize);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (decoded == null) {
                return null;
            }

            int degree = ImageU.readExifRotation(file.getAbsolutePath());
            LogU.info("ImageCropActivity", "decode degree=" + degree + " "
                    + decoded.getWidth() + "x" + decoded.getHeight()
                    + " sample=" + options.inSampleSize);
            if (degree == 0) {
                return decoded;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0,
                    decoded.getWidth(), decoded.getHeight(), matrix, true);
            // createBitmap may return the source itself, so the original is recycled only when a
            // new bitmap was produced.
            if (rotated != decoded) {
                decoded.recycle();
            }
            return rotated;
        } catch (Exception e) {
            LogU.printException(e);
            return null;
        }
    }

    /**
     * The format follows the extension: .png, .webp, otherwise JPEG at quality 100. The result is
     * "" for a null bitmap, empty path or failed write, otherwise the path. Failures are logged.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || AppHelper.isEmpty(path)) {
            return "";
        }
        ensureFileExists(path);
        FileOutputStream stream = null;
        boolean saved = false;
        try {
            stream = new FileOutputStream(path);
            // For example, "a.png" gives PNG, "a.webp" gives WEBP, and "a.jpg" or a path with no
            // extension gives JPEG.
            final Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : (path.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG);
            saved = bitmap.compress(format, 100, stream);
        } catch (FileNotFoundException e) {
            LogU.printException(e);
        } finally {
            try {
                if (stream != null) {
                    stream.flush();
                }
            } catch (IOException e1) {
                // A flush or close failure clears saved. The path is therefore returned only if
                // compress, flush and close all succeed.
                saved = false;
                LogU.printException(e1);
            }
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e2) {
                saved = false;
                LogU.printException(e2);
            }
        }
        return saved ? path : "";
    }

}
