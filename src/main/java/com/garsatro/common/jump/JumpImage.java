/*
 * Launches the app's image screens with explicit intents: a viewer for one or many URLs, a camera
 * page, a cropper and an album picker. Each method fills a fresh Intent with string-keyed extras
 * that the target activity reads back, so the key names here must match the receiving activity.
 * The result-returning variants deliver their outcome to the caller's onActivityResult under the
 * given request code.
 */
package com.garsatro.common.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garsatro.common.S;
import com.garsatro.common.image.ImagePhotographActivity;
import com.garsatro.common.image.ImageShowActivity;
import com.garsatro.common.image.crop.ImageCropActivity;
import com.garsatro.common.image.select.ImageAlbumActivity;
import com.garsatro.common.page.activity.BaseActivity;

import java.io.File;

public class JumpImage {
    public static void showImages(BaseActivity activity, int index, String[] urls) {
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", index);
        activity.startActivity(intent);
    }

    /**
     * isPermanent travels as the isShowDel extra and isModifiable as isShowConfirm, and the viewer
     * reports back under requestCode.
     */
    public static void showImagesForResult(BaseActivity activity, int index, String[] urls, int requestCode, boolean isPermanent, boolean isModifiable) {
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", index);
        intent.putExtra("isShowDel", isPermanent);
        intent.putExtra("isShowConfirm", isModifiable);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showImage(BaseActivity activity, String url) {
        // An empty url opens nothing. No position extra is set, so the viewer falls back to its
        // own default index.
        if (S.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putExtra("urls", new String[]{url});
        activity.startActivity(intent);
    }

    public static void photograph(Activity activity, boolean isPortrait, int requestCode, Uri uri) {
        Intent intent = new Intent(activity, ImagePhotographActivity.class);
        // Only the path part of the Uri is sent, so its scheme and authority are dropped.
        // isPortrait is passed under the isPreview key.
        intent.putExtra("filePath", uri.getPath());
        intent.putExtra("isPreview", isPortrait);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropImage(Activity activity, int requestCode, File inputFile, File outputFile, float aspectRatio) {
        Intent intent = new Intent(activity, ImageCropActivity.class);
        intent.setData(Uri.fromFile(inputFile));
        Uri outputUri = Uri.fromFile(outputFile);
        // A zero or negative ratio falls back to 1.0, so 0 and -1.5 both give a square crop.
        if (aspectRatio <= 0.0f) {
            aspectRatio = 1.0f;
        }
        intent.putExtra("cropAspectRatio", aspectRatio);
        intent.putExtra("output", outputUri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void selectAlbum(Activity activity, int count, boolean isPreview, int requestCode) {
        Intent intent = new Intent(activity, ImageAlbumActivity.class);
        intent.putExtra("maxSelectNum", count);
        intent.putExtra("isPreview", isPreview);
        activity.startActivityForResult(intent, requestCode);
    }
}
