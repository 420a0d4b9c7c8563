/*
 * Fetches the launch-screen banner in the background for a logged-in user. It keeps both the
 * banner data and its decoded image in static fields. The image comes from one on-disk cache slot,
 * which is reused only when it holds the same URL; otherwise the image is downloaded again, and
 * any failure falls back to loading the URL over the network.
 */
package com.garsatro.laya.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garsatro.common.S;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.FileCacheL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.db.DBKeyValue;

import java.io.File;

/**
 * 广告辅助
 */
public class AdL {

    /**
     * 启动页广告
     */
    public static BannerModel startBanner;
    /**
     * 启动页广告图
     */
    public static Bitmap startBannerBitmap;

    public static Bitmap loadBannerBitmap(String bannerUrl) {
        return loadCachedBitmap(bannerUrl);
    }

    /**
     * 获取启动页
     */
    public static void requestStartBanner() {
        // Does nothing for logged-out users, leaving both static fields as they were.
        if (LoginL.isLoggedIn()) {
            new ThreadH() {
                @Override
                public void runTask() {
                    LogU.info("AdL", "launcherBanner request");
                    startBanner = (BannerModel) HL
                            .newRequest("api/system/banner/start")
                            .requestModel(new BannerModel(), false);
                    // startBanner is replaced even when the request fails. The bitmap is loaded
                    // only for a successful response that has a non-empty image URL.
                    if (startBanner.isOK()) {
                        if (S.isNotEmpty(startBanner.image)) {
                            LogU.info("AdL", "launcherBanner request OK");
                            startBannerBitmap = loadBannerBitmap(startBanner.image);
                        }
                    }
                }
            };
        }
    }

    /**
     * 加载启动页图片（优先使用本地缓存）
     */
    public static Bitmap loadCachedBitmap(String url) {
        boolean isExistsFile;
        // Every banner shares one cache file named launcher, so the URL saved in the key-value
        // store tells which image that file currently holds.
        String filePath = FileCacheL.getCacheFilePath("/cd/image/", "launcher");
        if (isExistsFile = (url.equals(DBKeyValue.getLauncherBannerImageUrl()) && S.isNotEmpty(filePath) && new File(filePath).length() > 0)) {

        } else {
            File file = FileCacheL.downloadFile(url, "/cd/image/", "launcher", false);
            if (file == null || file.length() == 0) {
                LogU.detail("AdL", "launcherBanner bitmap", "network");
                return ImageU.getBitmap(url);
            }
            // The URL is saved only after a non-empty download, so the stored key never points at
            // a failed file.
            DBKeyValue.setLauncherBannerImageUrl(url);
            filePath = file.getAbsolutePath();
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            // A file that decodes to null or to zero width or height falls through to the network
            // load below.
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                LogU.detail("AdL", "launcherBanner bitmap", isExistsFile ? "cache" : "downloadFile");
                return ImageU.scaleBitmapDown(bitmap);
            }
        } catch (Exception e) {
            LogU.exception(e);
        }
        LogU.detail("AdL", "launcherBanner bitmap", "network");
        return ImageU.getBitmap(url);
    }

}
