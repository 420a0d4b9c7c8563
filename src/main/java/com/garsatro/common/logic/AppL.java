/*
 * Gathers app and device details into public static fields and works out a few identifiers on
 * demand. init fills the package, version, install-time and build fields, reusing the name that
 * getPackageName caches. getDeviceId and getSignatureFingerprint compute their values lazily. The
 * fingerprint hashes the first signer certificate with SHA-1, then passes the digest through
 * toHexString and formatWithColons. reportDevice posts device and app parameters from inside a
 * ThreadH runInBackground override.
 */
package com.garsatro.common.logic;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.http.HL;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;

import java.security.MessageDigest;
import java.util.UUID;

public class AppL {
  private static final String TAG = "AppL";
  public static String packageName;
  public static String appName;
  public static int versionCode;
  public static String versionName;
  public static String deviceId;
  public static String deviceModel;
  public static String deviceManufacturer;
  public static long firstInstallTime;
  public static long lastUpdateTime;
  public static int sdkVersionCode;
  public static String sdkVersionName;

  /**
   * 获取签名指纹（适用于Android 9.0及以上）
   * @return 证书指纹（SHA-1，冒号分隔），若不适用或出错返回空字符串
   */
  public static String getSignatureFingerprint() {
    // Signing details from signingInfo need API 28 (P), so older systems get an empty string here.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      return "";
    }

    try {
      PackageManager pm = S.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(getPackageName(),
          PackageManager.GET_SIGNING_CERTIFICATES);

      // 检查签名信息是否存在
      if (packageInfo.signingInfo == null) {
        return "";
      }

      // 获取签名数组
      android.content.pm.Signature[] signatures =
          packageInfo.signingInfo.getApkContentsSigners();
      if (signatures.length <= 0) {
        return "";
      }

      // Only the first signer is hashed, so an APK with several signers still yields one
      // fingerprint. A digest starting 0x0A, 0xFF gives a result starting "0A:FF".
      android.content.pm.Signature signature = signatures[0];
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      byte[] digest = md.digest(signature.toByteArray());
      String hex = toHexString(digest);
      return formatWithColons(hex);
    } catch (Exception e) {
      LogU.logException(e);
    }
    return "";
  }

  /**
   * 将字节数组转换为十六进制字符串（大写）
   */
  public static String toHexString(byte[] bytes) {
    StringBuilder hexString = new StringBuilder();
    for (byte b : bytes) {
      // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than "ffffffff".
      // One-digit values such as 0x0A ("a") get a leading zero, so every byte gives two
      // characters.
      String hex = Integer.toHexString(0xFF & b);
      if (hex.length() == 1) {
        hexString.append('0');
      }
      hexString.append(hex);
    }
    return hexString.toString().toUpperCase();
  }

  /**
   * 将十六进制字符串格式化为带冒号的形式（如 AA:BB:CC）
   */
  public static String formatWithColons(String hex) {
    StringBuilder formatted = new StringBuilder();
    // Steps two characters at a time, so the input must have an even length, or the last substring
    // runs past the end and throws. Empty input returns an empty string.
    for (int i = 0; i < hex.length(); i += 2) {
      if (i > 0) formatted.append(':');
      formatted.append(hex.substring(i, i + 2));
    }
    return formatted.toString();
  }

  public static String getPackageName() {
    // Cached after the first lookup, so later calls return the stored name without asking the
    // application again.
    if (S.isEmpty(packageName)) {
      packageName = S.getApplication().getPackageName();
    }
    return packageName;
  }

  /**
   * Synchronized so concurrent callers cannot each generate and store a different id. A non-empty
   * AdidL.adid takes priority and is written to DBKeyValue when it differs from the current id.
   * Otherwise the method uses the cached value, then the stored one, then a newly generated one.
   */
  public synchronized static String getDeviceId() {
    if (S.isNotEmpty(AdidL.adid) && !AdidL.adid.equals(deviceId)) {//如果获取到了Adid，则修改成Adid
      deviceId = AdidL.adid;
      DBKeyValue.setDeviceId(deviceId);
    }

    if (S.isEmpty(deviceId)) {
      deviceId = DBKeyValue.getDeviceId();
      if (S.isEmpty(deviceId)) {
        // A random UUID (36 characters), an underscore and the millisecond clock (currently 13
        // digits) make about 50 characters, within the 60-character cap below.
        deviceId = UUID.randomUUID() + "_" + System.currentTimeMillis();
        if (deviceId.length() > 60) {//max deviceId length
          deviceId = deviceId.substring(0, 60);
        }
        DBKeyValue.setDeviceId(deviceId);
        LogU.debugValue(TAG, "getDeviceId create", deviceId);
      } else {
        LogU.debugValue(TAG, "getDeviceId from DB", deviceId);
      }
    }
    return deviceId;
  }

  public static void init() {
    packageName = getPackageName();
    appName = S.getStringById(R.string.b);

    PackageManager pm = S.getContext().getPackageManager();
    // If the lookup throws, the version and install-time fields keep their previous values, which
    // are 0 or null on a first run.
    try {
      PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
      versionCode = pkgInfo.versionCode;
      versionName = pkgInfo.versionName;
      firstInstallTime = pkgInfo.firstInstallTime;
      lastUpdateTime = pkgInfo.lastUpdateTime;
    } catch (Exception e) {
      LogU.logException(e);
    }

    sdkVersionCode = Build.VERSION.SDK_INT;
    sdkVersionName = Build.VERSION.RELEASE;
    deviceModel = Build.MODEL;
    deviceManufacturer = Build.MANUFACTURER;

    if (isDebug()) {
      LogU.debug(TAG, "********************************");
      LogU.debugValue(TAG, "appId", packageName);
      LogU.debugValue(TAG, "appName", appName);
      LogU.debugValue(TAG, "appVersionCode", versionCode);
      LogU.debugValue(TAG, "appVersionName", versionName);
      LogU.debugValue(TAG, "firstInstallTms", firstInstallTime);
      LogU.debugValue(TAG, "lastInstallTms", lastUpdateTime);

      LogU.debugValue(TAG, "sdkVersionCode", sdkVersionCode);
      LogU.debugValue(TAG, "sdkVersionName", sdkVersionName);
      LogU.debugValue(TAG, "deviceModel", deviceModel);
      LogU.debugValue(TAG, "deviceManufacturer", deviceManufacturer);
      LogU.debug(TAG, "********************************");
    }
  }

  // 是否输出应用信息日志
  public static boolean isDebug() {
    return false;
  }

  public static void reportDevice(){
    new ThreadH(){
      @Override
      public void runInBackground() {
        // The execute(false) outcome is reduced to "OK" or "Fail" only for the debug log below.
        String result = HL.newRequest("api/system/report/device")
            .addDeviceParams().addAppParams().post().execute(false).isOK()? "OK": "Fail";
        LogU.debugValue(TAG, "device", result);
      }
    };
  }
}
