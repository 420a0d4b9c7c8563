package com.garsatro.common.image.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop page opens a 2:1 picture (left half red, right half blue) in a 1.5:1 frame and saves
 * the middle part of it: a 1.5:1 picture, red on its left and blue on its right.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropActivityTest {

    @Test
    public void savesCropOfFrameRatio() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = new File(dir, "source.png");
        File output = new File(dir, "crop/out.png");
        Bitmap picture = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 600, 600, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(600, 0, 1200, 600, paint);
        try (FileOutputStream stream = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .setData(Uri.fromFile(source))
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output))
                .putExtra("cropAspectRatio", 1.5f);
        ImageCropActivity page = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        // The picture is decoded on a worker thread and handed back to the main thread.
        for (int i = 0; i < 250 && page.bitmap == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(page.bitmap != null);
        shadowOf(Looper.getMainLooper()).idle();

        page.confirmCrop();

        Bitmap saved = BitmapFactory.decodeFile(output.getPath());
        assertEquals(1.5f, saved.getWidth() / (float) saved.getHeight(), 0.02f);
        int y = saved.getHeight() / 2;
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 4, y));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() * 3 / 4, y));
        assertTrue(page.isFinishing());
    }
}
