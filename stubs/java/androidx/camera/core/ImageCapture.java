// Stand-in for androidx.camera (not served by the registry): the still-picture use case. There is
// no camera on this host: a picture is a plain image (a flat grey frame of 1280x960, lighter for
// the front lens) written as JPEG to the requested file, then reported to the callback on its
// executor.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private final int flashMode;

    private ImageCapture(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void takePicture(final OutputFileOptions options, final Executor executor, final OnImageSavedCallback callback) {
        final CameraSelector selector = boundTo;
        Thread thread = new Thread(() -> {
            if (selector == null) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCaptureException.ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)));
                return;
            }
            try {
                Bitmap bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(selector.getLensFacing() == CameraSelector.LENS_FACING_FRONT
                        ? Color.rgb(160, 160, 160) : Color.rgb(96, 96, 96));
                File parent = options.file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(options.file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                bitmap.recycle();
                final OutputFileResults results = new OutputFileResults(Uri.fromFile(options.file));
                executor.execute(() -> callback.onImageSaved(results));
            } catch (Exception e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCaptureException.ERROR_FILE_IO, "Failed to write the picture", e)));
            }
        }, "camera-capture");
        thread.start();
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int flashMode = FLASH_MODE_OFF;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(flashMode);
        }
    }
}
