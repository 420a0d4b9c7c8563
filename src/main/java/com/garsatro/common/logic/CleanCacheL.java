/*
 * Measures and clears the app's internal cache directory, plus the external one when storage is
 * mounted. getCacheSize sums both trees through the recursive getDirSize and turns the byte count
 * into a two-decimal KB/MB/GB/TB label with formatSize. clearCache removes both trees with
 * deleteRecursively.
 */
package com.garsatro.common.logic;

import android.os.Environment;

import com.garsatro.common.S;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CleanCacheL {

  public static long getDirSize(File dir) {
    long size = 0;
    // Null or missing paths count as 0 bytes, and a directory whose listing returns null adds
    // nothing.
    if (dir != null && dir.exists()) {
      if (dir.isDirectory()) {
        File[] files = dir.listFiles();
        if (files != null) {
          for (File file : files) {
            size += getDirSize(file);
          }
        }
      } else {
        size += dir.length();
      }
    }
    return size;
  }

  //删除目录下所有的文件和文件夹
  public static boolean deleteRecursively(File file) {
    if (file == null || !file.exists()) return true;
    if (file.isDirectory()) {
      File[] children = file.listFiles();
      if (children != null) {
        for (File child : children) {
          // Stops at the first child that fails to delete and returns false, leaving the remaining
          // siblings in place.
          if (!deleteRecursively(child)) {
            return false;
          }
        }
      }
    }
    // The directory passed in is deleted too, not just its contents; clearCache ignores this
    // result.
    return file.delete();
  }

  public static void clearCache() {
    deleteRecursively(S.getContext().getCacheDir());
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File externalCacheDir = S.getContext().getExternalCacheDir();
      if (externalCacheDir != null) {
        deleteRecursively(externalCacheDir);
      }
    }
  }

  public static String formatSize(double bytes) {
    // Anything under 1 KB, including 0 bytes, shows as "0.00KB".
    if (bytes < 1024) {
      return "0.00KB";
    }

    // 1KB
    if (bytes / 1024 < 1) {
      return "0.00KB";
    }

    // 1MB
    if (bytes / 1024 / 1024 < 1) {
      double size = bytes / 1024;
      BigDecimal b = new BigDecimal(String.valueOf(size));
      // Going through String.valueOf keeps the printed double value before half-up rounding. 1536
      // bytes gives 1.5, shown as "1.50KB", and 5,242,880 bytes gives "5.00MB".
      return b.setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
    }

    // 1GB
    if (bytes / 1024 / 1024 / 1024 < 1) {
      double size = bytes / 1024 / 1024;
      BigDecimal b = new BigDecimal(String.valueOf(size));
      return b.setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
    }

    // 1TB
    if (bytes / 1024 / 1024 / 1024 / 1024 < 1) {
      double size = bytes / 1024 / 1024 / 1024;
      BigDecimal b = new BigDecimal(String.valueOf(size));
      return b.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
    }

    double size = bytes / 1024 / 1024 / 1024 / 1024;
    BigDecimal b = new BigDecimal(String.valueOf(size));
    return b.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
  }

  public static String getCacheSize() {
    long size = 0;
    size += getDirSize(S.getContext().getCacheDir());

    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      File file = S.getContext().getExternalCacheDir();
      if (file != null) size += getDirSize(file);
    }

    return formatSize(size);
  }
}
