/*
 * Provides file helpers: existence checks, recursive and single deletes, asset URL building, a
 * streamed download and ZIP extraction. downloadFile streams a URL into a ".temp" sibling and
 * renames it to the target only on success. A file at the target path is therefore a finished
 * download, which FileCacheL relies on when it reuses cached files. unzip opens the archive once,
 * checks each entry's canonical path against the destination, and returns the names of the entries
 * it processed.
 */
package com.garsatro.common.logic;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileL {
  private final static String TAG = "FileL";
  /**
   * Returns false for null or empty paths without touching the file system.
   */
  public static boolean fileExists(String filePath) {
    return S.isNotEmpty(filePath) && new File(filePath).exists();
  }

  public static void deleteDir(File file) {
    if (file == null || !file.exists()) {
      LogU.debug(TAG, "deleteDir: file does not exist");
      return;
    }
    // Children go first because File.delete only removes empty directories. Failures are logged,
    // not returned.
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      if (files != null) {
        for (File child : files) {
          deleteDir(child);
        }
      }
    }
    boolean deleted = file.delete();
    if (!deleted) {
      LogU.error(TAG, "deleteDir: failed to delete " + file.getAbsolutePath());
    } else {
      LogU.debug(TAG, "deleteDir: deleted " + file.getAbsolutePath());
    }
  }

  public static void deleteFile(String filePath) {
    if (S.isEmpty(filePath)) {
      LogU.debug(TAG, "deleteFile: path is empty");
      return;
    }
    File file = new File(filePath);
    // A missing file counts as success and still logs the deleted message.
    if (file.exists() && !file.delete()) {
      LogU.error(TAG, "deleteFile: failed to delete " + filePath);
      return;
    }
    LogU.debug(TAG, "deleteFile: deleted " + filePath);
  }

  /**
   * 下载文件，通过 URL.openStream() 获取输入流并写入目标文件
   * @param urlStr 下载地址
   * @param targetPath 目标文件的完整路径
   * @return 下载成功返回 File 对象，失败返回 null
   */
  public static File downloadFile(String urlStr, String targetPath) {
    if (S.isEmpty(urlStr) || S.isEmpty(targetPath)) {
      LogU.error(TAG, "downloadFile: invalid parameters");
      return null;
    }

    LogU.debug(TAG, "downloadFile start url: " + urlStr + ", filePath: " + targetPath);

    File targetFile = new File(targetPath);
    // FileOutputStream truncates any leftover ".temp" file from an earlier attempt, so stale bytes
    // are not appended to.
    File tempFile = new File(targetPath + ".temp");

    // 确保目标目录存在
    File parentDir = targetFile.getParentFile();
    if (parentDir != null && !parentDir.exists()) {
      if (!parentDir.mkdirs()) {
        LogU.error(TAG, "downloadFile: failed to create parent directory for " + targetPath);
        return null;
      }
    }

    // try-with-resources closes the streams in reverse order of opening. The explicit flush below
    // pushes buffered bytes to the file before the rename.
    try (InputStream in = new URL(urlStr).openStream();
         BufferedInputStream bis = new BufferedInputStream(in, 8192);
         OutputStream out = new FileOutputStream(tempFile);
         BufferedOutputStream bos = new BufferedOutputStream(out, 8192)) {

      byte[] buffer = new byte[8192];
      int bytesRead;
      while ((bytesRead = bis.read(buffer)) != -1) {
        bos.write(buffer, 0, bytesRead);
      }
      bos.flush();

      // If renameTo returns false, the temp file is removed and null is returned, so callers never
      // receive a partial file.
      boolean renamed = tempFile.renameTo(targetFile);
      if (renamed) {
        LogU.debug(TAG, "downloadFile completed: " + targetFile.getPath());
        return targetFile;
      } else {
        LogU.error(TAG, "downloadFile: failed to rename temp file to target file");
        if (!tempFile.delete()) {
          LogU.error(TAG, "downloadFile: failed to delete temp file: " + tempFile.getPath());
        }
        return null;
      }
    } catch (IOException e) {
      LogU.logException(e);
      // 清理临时文件
      if (tempFile.exists() && !tempFile.delete()) {
        LogU.error(TAG, "downloadFile: failed to delete temp file after error: " + tempFile.getPath());
      }
      return null;
    }
  }

  public static String getAssetPath(String dir, String name){
    return S.isEmpty(dir)?
        "file:///android_asset/" + name :
        "file:///android_asset/" + dir + "/" + name;
  }

  public static File getExistingFile(String path){
    if(S.isEmpty(path)) return null;
    File file = new File(path);
    return file.exists() ? file : null;
  }

  public static List<String> unzip(File zip, String dest) {
    return unzip(zip, dest, null);
  }

  /**
   * 解压ZIP文件到指定目录，并返回解压后的文件列表（相对路径）
   * 支持 Zip Slip 防护和流资源自动关闭。
   *
   * @param zip     ZIP文件
   * @param dest    目标目录路径
   * @param charset 字符集（null 则使用默认UTF-8）
   * @return 列表，每个元素为解压出的条目名称（相对路径），若失败则返回 null
   */
  public static List<String> unzip(File zip, String dest, Charset charset) {
    // Returns null, not an empty list, for a missing zip, an empty destination or a destination
    // that cannot be created, so callers can tell failure from an empty archive.
    if (zip == null || !zip.exists() || S.isEmpty(dest)) {
      LogU.error(TAG, "zipOut: invalid parameters");
      return null;
    }

    File destDir = new File(dest);
    if (!destDir.exists() && !destDir.mkdirs()) {
      LogU.error(TAG, "zipOut: failed to create destination directory: " + dest);
      return null;
    }

    // With a null charset, the ZipFile(File) constructor reads entry names as UTF-8. One 8 KB
    // buffer is then reused for every entry.
    List<String> unzippedFiles = new ArrayList<>();

    // 创建 ZipFile 对象（使用 try-with-resources 自动关闭）
    try (ZipFile zipFile = (charset == null)
        ? new ZipFile(zip)
        : new ZipFile(zip, charset)) {

      Enumeration<? extends ZipEntry> entries = zipFile.entries();
      byte[] buffer = new byte[8192]; // 8KB buffer

      while (entries.hasMoreElements()) {
        ZipEntry entry = entries.nextElement();
        String entryName = entry.getName();
        LogU.debug(TAG, "zipOut: extracting " + entryName);

        // 安全路径校验，防止 Zip Slip 攻击
        File outFile = new File(destDir, entryName);
        String destCanonicalPath = destDir.getCanonicalPath();
        String outFileCanonicalPath = outFile.getCanonicalPath();
        // Appending the separator matters. With destination /data/out, an entry resolving to
        // /data/outside shares the prefix but is rejected, as is "../x" resolving to /data/x. Only
        // the destination itself or paths below it pass.
        if (!outFileCanonicalPath.startsWith(destCanonicalPath + File.separator)
            && !outFileCanonicalPath.equals(destCanonicalPath)) {
          LogU.error(TAG, "zipOut: blocked path traversal attempt: " + entryName);
          continue; // 跳过非法条目
        }

        if (entry.isDirectory()) {
          if (!outFile.exists() && !outFile.mkdirs()) {
            LogU.error(TAG, "zipOut: failed to create directory: " + outFile.getPath());
            // 仍然记录目录条目
          }
          unzippedFiles.add(entryName);
        } else {
          // 确保父目录存在
          File parent = outFile.getParentFile();
          if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogU.error(TAG, "zipOut: failed to create parent dir: " + parent.getPath());
            // An entry whose parent directory cannot be created is skipped and left out of the
            // result.
            continue;
          }

          // 使用 try-with-resources 自动关闭输入输出流
          try (InputStream in = zipFile.getInputStream(entry);
               OutputStream out = new FileOutputStream(outFile)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
              out.write(buffer, 0, len);
            }
          } catch (IOException e) {
            // 记录错误，条目仍计入结果
            LogU.logException(e);
          }
          // The list therefore names entries that were attempted, not ones known to be intact, and
          // a partial file may remain on disk.
          unzippedFiles.add(entryName);
        }
      }
    } catch (IOException e) {
      LogU.logException(e);
      // A failure to open or iterate the archive returns null, even if some entries were already
      // written.
      return null;
    }
    return unzippedFiles;
  }
}
