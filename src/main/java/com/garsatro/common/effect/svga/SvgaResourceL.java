/*
 * Keeps downloaded SVGA files in the /cd/svga_res/ cache directory, naming each by the MD5 hash of
 * its url, so SvgaL can download once and later reopen the file as a stream. Downloads run
 * synchronously on the calling thread and skip files already present.
 */
package com.garsatro.common.effect.svga;

import com.garsatro.common.S;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.logic.FileCacheL;
import com.garsatro.common.logic.FileL;
import com.garsatro.common.util.LogU;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * 资源缓存策略
 */
public class SvgaResourceL {

  /**
   * Takes a file path, not a url; any exception reads as absent.
   */
  public static boolean fileExists(String url) {
    try {
      File file = new File(url);

      return file.exists();
    } catch (Exception e) {
      return false;
    }
  }

  public static void download(String url) {
    downloadList(Collections.singletonList(url));
  }

  /**
   * 同步方式下载
   */
  public static void downloadList(List<String> urls) {
    // Returns quietly on an empty list or when the cache directory cannot be obtained; a download
    // that throws ends the loop for the remaining urls.
    if (S.isEmptyList(urls)) {
      LogU.info("SvgaResourceL", "download isEmpty");
      return;
    }
    LogU.info("SvgaResourceL", "download new start");
    try {
      //缓存路径
      if (FileCacheL.getCacheDir("/cd/svga_res/") == null) {
        LogU.info("SvgaResourceL", "download getDir fail");
        return;
      }
      //逐个下载
      for (String url : urls) {
        // Same hash naming as getCacheFile, so both resolve a url to the same file.
        String filePath = FileCacheL.getCacheFilePath("/cd/svga_res/", hashName(url));
        //资源是否存在
        if (fileExists(filePath)) {
          LogU.infoValue("SvgaResourceL", "download url", url + " EXIST");
          continue;
        }
        LogU.infoValue("SvgaResourceL", "download url", url);
        FileL.downloadFile(url, filePath);
      }
      LogU.info("SvgaResourceL", "download finish");
    } catch (Exception e) {
      LogU.printException(e);
    }
  }

  public static String getCacheDirPath() {
    return FileCacheL.getCacheDirPath("/cd/svga_res/");
  }

  public static File getCacheFile(final String url) {
    File file = null;
    try {
      String md5Name = hashName(url);
      file = FileL.getExistingFile(getCacheDirPath() + md5Name);
    } catch (Exception e) {
      LogU.printException(e);
    }
    return file;
  }

  public static String hashName(String path) {
    String md5Name = MD5.encode(path);
    return md5Name;
  }

  public static InputStream openCachedStream(String url) {
    InputStream return_val = null;

    try {
      File cachedSvga = SvgaResourceL.getCacheFile(url);

      if (cachedSvga != null) {
        return_val = new FileInputStream(cachedSvga);
        LogU.info("SvgaResourceL", "getSvga OK");
      }
    } catch (Exception e) {
      LogU.printException(e);
    }

    // Null when no cached file is found or opening fails; the caller is responsible for closing
    // the stream.
    return return_val;
  }
}
