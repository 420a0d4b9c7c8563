/*
 * Drives the image pages from the login page that Flow.launchToLogin reaches, opening each through
 * ImageL or JumpImage and catching the started activity with Flow.follow. Results that Robolectric
 * does not route by itself are handed back with Flow.deliverResult. The camera tests grant CAMERA
 * through the shadow application before the camera page can start. showAndDelete pages through two
 * images served by the stub server. albumGridLimit copies those images into the cache dir and
 * registers Album as the media store, so the album page's query returns a cursor prepared here.
 */
package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.image.ImagePhotographActivity;
import com.garsatro.common.image.ImageShowActivity;
import com.garsatro.common.image.select.ImageAlbumActivity;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.logic.ImageL;
import com.garsatro.laya.page.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

/** The image pages as a caller reaches them through JumpImage: take a photo, view and delete, the album grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFlowTest {

    /**
     * The camera choice (ImageL.openCameraWithPermission, as ImageSelectH's menu calls it) asks for
     * the camera first; once granted, the camera page saves a photo to the caller's path, shows it
     * for confirmation and returns OK. Switching the lens first keeps it working.
     */
    @Test
    public void takePhoto() throws Exception {
        LoginActivity caller = Flow.launchToLogin();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        // Without the camera permission, this call shows a dialog and starts no activity, which
        // the null next-started intent below confirms.
        ImageL.openCameraWithPermission(caller, 0, "camera", true, 10001, Uri.fromFile(photo));
        assertNotNull("asks for the camera", Flow.dialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Flow.dialog().dismiss();

        // With the permission granted on the shadow application, the second identical call goes
        // straight to ImagePhotographActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageL.openCameraWithPermission(caller, 0, "camera", true, 10001, Uri.fromFile(photo));
        ImagePhotographActivity page = Flow.follow(ImagePhotographActivity.class);
        // The lens is switched before the shutter, so the save below runs on the switched lens.
        page.binding.vChange.performClick();
        page.binding.vPhoto.performClick();
        ImageShowActivity preview = Flow.follow(ImageShowActivity.class);
        // The file at the caller's Uri already holds a decodable image while the preview is open,
        // so the photo is written on the shutter tap, not on confirm.
        assertTrue(photo.length() > 0);
        assertNotNull("an image", BitmapFactory.decodeFile(photo.getPath()));
        preview.binding.vConfirm.performClick();
        // The camera page finishes with RESULT_OK only after it receives the preview's result,
        // which this hands over.
        Flow.deliverResult(preview, page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** A tap on the shutter while the camera is still being bound is ignored; once bound, the shutter saves the photo. */
    @Test
    public void shutterBeforeTheCameraIsBoundIsIgnored() throws Exception {
        LoginActivity caller = Flow.launchToLogin();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "early.jpg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageL.openCameraWithPermission(caller, 0, "camera", false, 10001, Uri.fromFile(photo));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built by hand and only created, started and resumed, not made visible, so the page is
        // still binding when the first shutter tap arrives.
        ActivityController<ImagePhotographActivity> controller = Robolectric.buildActivity(ImagePhotographActivity.class, started).create().start().resume();
        ImagePhotographActivity page = controller.get();
        page.binding.vPhoto.performClick(); // the looper has not yet run the camera binding the page posted
        assertFalse(page.isFinishing());
        // After visible(), waitFor idles the main looper until the page finishes; 3000 ms is at
        // least 2000, so it allows up to 9000 ms of wall clock.
        controller.visible();
        page.binding.vPhoto.performClick();
        assertTrue("photo saved", Flow.waitFor(page::isFinishing, 3000));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(photo.length() > 0);
    }

    /** The viewer pages between two server images; deleting one hands the other back to the caller. */
    @Test
    public void showAndDelete() throws Exception {
        LoginActivity caller = Flow.launchToLogin();
        // Flow.port is the port Flow.start actually bound, which may be a random one if the
        // default was busy.
        String a = "http://127.0.0.1:" + Flow.port + "/files/img/alice.png";
        String b = "http://127.0.0.1:" + Flow.port + "/files/img/bob.png";
        JumpImage.showImages(caller, 0, new String[]{a, b});
        ImageShowActivity show = Flow.follow(ImageShowActivity.class);
        // The counter reads current/total: "1/2" on the first image, "2/2" after
        // setCurrentItem(1).
        assertTrue(Flow.shows(show, "1/2", 2000));
        show.binding.viewpager.setCurrentItem(1);
        assertTrue(Flow.shows(show, "2/2", 2000));
        show.finish();

        // Unlike showImages, this takes a request code and two flags; the tap finds the view
        // showing string A and climbs to its nearest clickable parent.
        JumpImage.showImagesForResult(caller, 0, new String[]{a, b}, 10004, true, true);
        ImageShowActivity delete = Flow.follow(ImageShowActivity.class);
        Flow.tap(delete.getWindow().getDecorView(), delete.getString(com.garsatro.common.R.string.A));
        ((BaseDialog) Flow.dialog()).getRightButton().performClick();
        // The condition is never true, so this just runs the main looper for about 200 ms before
        // the result is read.
        Flow.waitFor(() -> false, 200);
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        // Deleting the current image a leaves only b in the "list" extra, and the counter drops to
        // "1/1".
        assertEquals(new ArrayList<>(Arrays.asList(b)), shadowOf(delete).getResultIntent().getStringArrayListExtra("list"));
        assertTrue(Flow.shows(delete, "1/1", 2000));
    }

    /** The grid lists the album's images; a choice beyond the maximum is refused with H0. */
    @Test
    public void albumGridLimit() throws Exception {
        LoginActivity caller = Flow.launchToLogin();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // DATA holds each file's path, and DATE_MODIFIED is in seconds, hence currentTimeMillis()
        // / 1000.
        MatrixCursor album = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED});
        for (String name : new String[]{"alice.png", "bob.png"}) {
            File file = new File(dir, name);
            try (InputStream in = new URL("http://127.0.0.1:" + Flow.port + "/files/img/" + name).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            album.addRow(new Object[]{file.getPath(), String.valueOf(System.currentTimeMillis() / 1000)});
        }
        // Set before the provider is built, because Robolectric creates the Album instance itself
        // and query reads this static field.
        Album.cursor = album;
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // Registering under MediaStore.AUTHORITY routes the album page's media store queries to
        // Album.
        Robolectric.buildContentProvider(Album.class).create(info);

        // With these arguments, the page takes one image. The first click selects it (count 1),
        // and the second is refused, so the count stays at 1 and the H0 toast appears.
        JumpImage.selectAlbum(caller, 1, false, 10002);
        ImageAlbumActivity page = Flow.follow(ImageAlbumActivity.class);
        assertTrue("title", Flow.shows(page, page.getString(com.garsatro.common.R.string.G0), 2000));
        assertTrue("two images listed", Flow.waitFor(() -> page.adapter.getCount() == 2, 3000));
        page.binding.gvImage.performItemClick(null, 0, 0);
        assertEquals(1, page.selectedCount);
        page.binding.gvImage.performItemClick(null, 1, 1);
        assertEquals(1, page.selectedCount);
        String h0 = page.getString(com.garsatro.common.R.string.H0);
        assertTrue("toast H0", Flow.waitFor(() -> h0.equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    /** The device's media store as the album page queries it. */
    public static class Album extends ContentProvider {
        static Cursor cursor;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same cursor, whatever its uri, projection, selection or order.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return cursor; }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes change nothing: insert returns no Uri, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
