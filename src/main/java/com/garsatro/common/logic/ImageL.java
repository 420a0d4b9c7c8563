package com.garsatro.common.logic;

import android.app.Activity;
import android.net.Uri;

import com.garsatro.common.S;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;

import java.io.File;
import java.io.IOException;

/**
 * Helpers for image temp files, image URL size parsing and permission-gated album, camera and crop
 * launches.
 */
public class ImageL {

//--------------------------------------------------------- bitmap start -------------------------------------------------

    /**
     * 创建照片临时文件
     *
     * @param isPNG   true:png false:jpg
     * @return File
     */
    public static File createTempImageFile(boolean isPNG) throws IOException {
        // File.createTempFile adds its own unique part after this prefix, so two calls in the same
        // millisecond still get different files.
        String imageFileName = "img" + System.currentTimeMillis();
        File storageDir = FileCacheL.getCacheDir("/cd/image/camera/");
        // Returns null when no cache directory is available, so callers must null-check before
        // using the file.
        if (storageDir != null) {
            return File.createTempFile(imageFileName, isPNG ? ".png" : ".jpg", storageDir);
        } else {
            return null;
        }
    }

    /**
     * 除去图片路径里面的 宽和高
     *
     * @param url 图片路径
     * @return string
     */
    public static String stripImageSuffix(String url) {
        // Null or empty input gives "", never null.
        if (S.isEmpty(url)) {
            return "";
        }
        // Removes every occurrence of either suffix, not only a trailing one. For example
        // "a_s.jpg" becomes "a".
        return url.replace("_s.jpg", "").replace("_m.jpg", "");
    }

    /**
     * 获取图片文件名的规格 宽和高
     *
     * @param imgUrl 图片地址
     * @return 数组 int[0]=宽 int[1]=高
     */
    public static int[] parseImageSize(String imgUrl) {
        if (S.isEmpty(imgUrl)) {
            return null;
        }
        int p;
        int idx = imgUrl.indexOf("?");
        // With a query string, the '_' is searched for only before the '?', so underscores in the
        // query are ignored.
        if (idx > 0) {
            p = imgUrl.lastIndexOf("_", idx);
        } else {
            p = imgUrl.lastIndexOf("_");
        }
        if (p < 0) {
            return null;
        }
        int p2 = imgUrl.indexOf("x", p);
        int p3 = imgUrl.indexOf(".", p2);
        // Rejects a missing 'x' or '.' after the '_' (indexOf gives -1). It also rejects a '.'
        // that comes before the 'x'.
        if (p2 <= p || p3 <= p2) {
            return null;
        }
        try {
            int w = Integer.parseInt(imgUrl.substring(p + 1, p2));
            int h = Integer.parseInt(imgUrl.substring(p2 + 1, p3));
            if (w > 0 && h > 0) {
                return new int[]{w, h};
            }
        } catch (Exception e) {
            LogU.logException(e);
        }
        return null;
    }

    /** 同 parseImageSize：从图片地址的 _宽x高 取尺寸，取不到为 null */
    public static int[] getImageSize(String imgUrl) {
        return parseImageSize(imgUrl);
    }

    /**
     * 选择相册照片（检查权限）
     *
     * @param activity
     * @param requestCamera   请求权限 requestCode
     * @param permissionTips  提示语 retryTips
     * @param requestPhoto    请求照片 requestCode
     * @param multiSelect     是否是多选照片
     * @param maxPhoto        最多可选多少张照片
     */
    public static void pickImageWithPermission(BaseActivity activity, int requestCamera, String permissionTips, int requestPhoto, boolean multiSelect, int maxPhoto) {
        // When permission is missing this returns without opening the album. The caller has to
        // trigger the album again after the permission result arrives.
        if (PermissionL.ensureStoragePermission(activity, requestCamera, permissionTips)) {
            JumpImage.selectAlbum(activity, requestPhoto, multiSelect, maxPhoto);
        }
    }

    /**
     * 打开相机拍照（检查权限）
     *
     * @param activity
     * @param requestCode   请求权限 requestCode
     * @param requestTips   提示语 retryTips
     * @param isPrivate     是否在私有默认路径
     * @param requestPhoto  请求照片 requestCode
     * @param outputUri     要拍照的照片的另一个文件路径
     */
    public static void openCameraWithPermission(BaseActivity activity, int requestCode, String requestTips, boolean isPrivate, int requestPhoto, Uri outputUri) {
        // Same rule as above: nothing is launched on this call unless permission is already
        // granted.
        if (PermissionL.ensureCameraPermission(activity, requestCode, requestTips)) {
            JumpImage.photograph(activity, isPrivate, requestPhoto, outputUri);
        }
    }

    /**
     * 裁剪后保存到新的文件
     *
     * @param srcFile    原文件
     * @param desFile    保存到新文件
     * @param ratio      裁剪框宽高比
     */
    public static void cropImage(Activity context, int cropRequest, File srcFile, File desFile, float ratio) {
        JumpImage.cropImage(context, cropRequest, srcFile, desFile, ratio);
    }

//--------------------------------------------------------- bitmap end -------------------------------------------------

}
