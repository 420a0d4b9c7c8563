/*
 * Takes one photo with CameraX and saves it to the path given by the intent's "filePath" extra.
 * Without that extra the intent is rejected. initView waits for the camera provider future, then
 * binds the preview and capture through postCameraBinding and startCamera; the switch button
 * rebinds with the other lens. After a capture, isPreview either finishes with RESULT_OK at once,
 * or waits for the file, compresses it and opens the image viewer. That viewer's OK result, with
 * request code 10001, then finishes this screen with OK.
 */
package com.garsatro.common.image;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.databinding.ActivityImageCameraBinding;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImagePhotographActivity extends BaseActivity<ActivityImageCameraBinding> {

    /**
     * Read from the intent; chooses between returning right after saving and showing the photo for
     * confirmation first.
     */
    public boolean isPreview;
    public String filePath;
    public boolean backCamera = true;
    public ListenableFuture cameraFuture;
    /**
     * Created once in startCamera and reused across lens switches, so the photo button always
     * captures through the same instance.
     */
    public ImageCapture imageCapture;

    @Override
    public boolean isIntentValid(Intent intent) {
        filePath = intent.getStringExtra("filePath");
        if(S.isEmpty(filePath)) {
            return false;
        }
        isPreview = intent.getBooleanExtra("isPreview", false);
        return super.isIntentValid(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        cameraFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor once the provider is ready, and binding is then
        // queued on the preview view.
        cameraFuture.addListener(()->ImagePhotographActivity.this.postCameraBinding(), ContextCompat.getMainExecutor(this));
        binding.vPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(
                        new File(filePath)
                ).build();
                // Relies on startCamera having already created imageCapture; taps before that are ignored.
                if (imageCapture == null) {
                    return;
                }
                // Callbacks are delivered on the main executor, so they can touch the activity's
                // views and finish it directly.
                imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(activity), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        LogU.logValue(className,"onImageSaved", outputFileResults.getSavedUri());
                        if(ImagePhotographActivity.this.isPreview) {
                            final File file = new File(filePath);
                            LogU.logValue(className, "onImageSaved file length", file.length());
                            ImagePhotographActivity.this.showDefaultLoading();
                            // The wait for the file runs off the main thread so the loading
                            // indicator stays responsive.
                            ThreadL.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    // wait up to ten seconds for the picture to be written
                                    for (int i = 0; i < 100; i++) {
                                        if (file.length() > 0) {
                                            break;
                                        }
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            LogU.logException(e);
                                        }
                                    }
                                    // An empty file after the wait counts as a failure and shows
                                    // the error toast; otherwise the photo is compressed and
                                    // opened in the viewer with request code 10001.
                                    if (file.length() > 0) {
                                        ImageU.compressImage(file, 80,false);
                                        JumpImage.showImagesForResult(ImagePhotographActivity.this.activity,
                                                0, new String[]{ImageU.toFileUrl(file.getPath())}, 10001, false,true);
                                    }else {
                                        ToastU.showResource(R.string.E0);
                                    }
                                    // Reached on both outcomes, so the loading indicator from
                                    // showDefaultLoading is always hidden.
                                    ImagePhotographActivity.this.pagePresenter.hideLoading();
                                }
                            });
                        }else {
                            ImagePhotographActivity.this.setResult(RESULT_OK);
                            ImagePhotographActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // Any capture error closes the screen without setting a result.
                        LogU.e(className,"onError", exception.getMessage());
                        ToastU.showResource(R.string.E0);
                        ImagePhotographActivity.this.finish();
                    }
                });
            }
        });
        binding.vChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lens is flipped before binding. If no camera matches the new lens,
                // bindToLifecycle throws IllegalArgumentException, and the catch below flips back
                // and rebinds the previous lens.
                backCamera = !backCamera;
                try {
                    startCamera((ProcessCameraProvider) cameraFuture.get());
                } catch (ExecutionException | InterruptedException e) {
                    LogU.logException(e);
                } catch (IllegalArgumentException e) {
                    LogU.logException(e);
                    backCamera = !backCamera;
                    postCameraBinding();
                }
            }
        });
    }

    public final void startCamera(ProcessCameraProvider provider) {

        if(imageCapture == null) {
            imageCapture = new ImageCapture.Builder()
                    .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                    .build();
        }
        Preview preview = new Preview.Builder()
                .build();
        final CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(backCamera? CameraSelector.LENS_FACING_BACK:CameraSelector.LENS_FACING_FRONT)
                .build();
        preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
        // All use cases from the previous binding are released first, so switching lenses never
        // binds two cameras at once.
        provider.unbindAll();
        provider.bindToLifecycle(ImagePhotographActivity.this, cameraSelector, preview,
                imageCapture);
    }

    public final void postCameraBinding() {
        // Queued on the preview view, so the binding runs on the main thread after the view's
        // pending work.
        binding.previewView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    startCamera((ProcessCameraProvider) cameraFuture.get());
                } catch (Exception e) {
                    LogU.logException(e);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when the image viewer was opened after a previewed
        // capture.
        if(resultCode == RESULT_OK && requestCode == 10001) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
