/*
 * Manages downloaded files under the app's external files directory, optionally inside a named
 * subdirectory. downloadFile first reuses a file already at the cache path via findCacheFile. It
 * may wipe the subdirectory when free space is low, then resolves the target path and hands off to
 * FileL.downloadFile. Every path helper goes through getCacheDir, which creates the directory on
 * demand, so a null result there becomes a null path or a zero free-space reading.
 */
package com.garsatro.common.logic;

import android.os.StatFs;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import java.io.File;

public class FileCacheL {
  private static final String TAG = "FileCacheL";

  /**
   * 清空指定目录下的所有文件
   * @param dir 目录路径（应用外部文件目录下）
   */
  public static void cleanCacheDir(String dir) {
    File cacheDir = getCacheDir(dir);
    if (cacheDir == null || !cacheDir.isDirectory()) {
      LogU.error(TAG, "cleanCacheDir: directory not available: " + dir);
      return;
    }
    // The directory itself is removed as well; the next getCacheDir call recreates it with mkdirs.
    deleteRecursively(cacheDir);
    LogU.debug(TAG, "cleanCacheDir: cleaned directory: " + cacheDir.getAbsolutePath());
  }

  /**
   * 递归删除目录或文件
   */
  public static void deleteRecursively(File fileOrDir) {
    if (fileOrDir == null) return;
    if (fileOrDir.isDirectory()) {
      File[] children = fileOrDir.listFiles();
      if (children != null) {
        for (File child : children) {
          deleteRecursively(child);
        }
      }
    }
    // Failures are only logged: deletion goes on with other entries, and nothing is reported to
    // the caller.
    if (!fileOrDir.delete()) {
      LogU.error(TAG, "deleteRecursively: failed to delete " + fileOrDir.getAbsolutePath());
    }
  }

  public static File downloadFile(String url, String dir, String fileName, boolean checkSpace){
    if (S.isEmpty(url) || S.isEmpty(fileName)) {
      LogU.error(TAG, "downloadFile: url or fileName is empty");
      return null;
    }
    File file = findCacheFile(dir, fileName);
    if(file != null){
      LogU.debugValue(TAG, "downloadFile exist", fileName);
      return file;
    }

    if(checkSpace){
      // 检测目标目录剩余空间是否小于 1GB
      long availableSpace = getAvailableSpace(dir);
      // getAvailableSpace also returns 0 on failure, so a zero reading skips cleaning. With 500 MB
      // free, the whole subdirectory is wiped before downloading.
      if (availableSpace > 0 && availableSpace < 1024L * 1024L * 1024L) { // 1GB threshold
        LogU.debug(TAG, "downloadFile: remaining space " + availableSpace + " bytes is below threshold, cleaning directory: " + dir);
        cleanCacheDir(dir);
      }
    }

    String filePath = FileCacheL.getCacheFilePath(dir, fileName);

    if (filePath == null) {
      LogU.error(TAG, "downloadFile: failed to get cache file path for dir="+dir+", file="+fileName);
      return null;
    }
    return FileL.downloadFile(url, filePath);
  }

  /**
   * 获取文件缓存目录
   */
  public static File getCacheDir(String dir) {
    File root = S.getContext().getExternalFilesDir(null);
    // The toast suffix tells the two failures apart: " 1" when there is no external root, " 2"
    // when the directory cannot be created.
    if (root == null) {
      ToastU.showShort(S.getStringById(R.string.L0) +" 1");
      return null;
    }
    File cacheDir = root;
    // An empty dir name means the root itself is used.
    if(!S.isEmpty(dir)){
      cacheDir = new File(root, dir);
    }
    if (!cacheDir.exists() && !cacheDir.mkdirs()) {
      ToastU.showShort(S.getStringById(R.string.L0)+" 2");
      return null;
    }
    return cacheDir;
  }

  /**
   * 获取文件缓存目录
   */
  public static String getCacheDirPath(String dir) {
    File cacheDir = getCacheDir(dir);
    // A trailing separator is appended so callers can add a file name directly.
    return cacheDir == null ? null : cacheDir.getAbsolutePath() + File.separator;
  }

  public static File findCacheFile(String dir, String fileName) {
    String filePath = getCacheFilePath(dir, fileName);
    if(filePath == null) return null;
    File file = new File(filePath);
    return file.exists() ? file : null;
  }

  /**
   * 获取文件缓存路径
   */
  public static String getCacheFilePath(String dir, String fileName) {
    if (S.isEmpty(fileName)) {
      LogU.error(TAG, "getCacheFilePath: fileName is empty");
      return null;
    }
    File cacheDir = getCacheDir(dir);
    if (cacheDir == null) return null;
    File cacheFile = new File(cacheDir, fileName);
    return cacheFile.getAbsolutePath();
  }

  /**
   * 计算指定路径所在存储的可用空间（字节）
   */
  public static long getAvailableSpace(String dir) {
    String targetDir = getCacheDirPath(dir);
    if (targetDir == null) return 0L;

    try {
      StatFs stat = new StatFs(targetDir);
      // Free bytes are available blocks times block size, e.g. 1,000 blocks of 4,096 bytes give
      // 4,096,000. Any error yields 0.
      return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    } catch (Exception e) {
      LogU.logException(e);
      return 0L;
    }
  }

}
