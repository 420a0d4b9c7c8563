/*
 * Static helpers for the app's WebViews: setup with a user-agent context block, per-URL cache
 * choice from page versions, JavaScript calls into the loaded page, loading-overlay timing,
 * teardown and repair of the WebView data lock file. updateWebUrlVersions fills the shared
 * urlVersions map from h5/link_version.json at most once a minute. hasNewVersion compares a URL's
 * entry with the version kept in DBKeyValue, updateCacheMode turns a difference into
 * LOAD_NO_CACHE, and saveWebUrlVersion stores the current version so later checks see no change.
 * URLs containing /game/ use an enabled flag instead of versions. updateUserAgent only works after
 * initWebView has added its #veltra# block.
 */
package com.garsatro.laya.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.http.HttpConnect;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.http.HttpResultModel;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.LanguageL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.presenter.LoadingP;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.EmulatorU;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.NetU;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.util.Utils;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.RoomL;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class WebL {

    /**
     * Maps a page URL cut just after .html to its current version string from link_version.json; a
     * ConcurrentHashMap, so the background thread in updateWebUrlVersions can write while other
     * threads read.
     */
    public final static ConcurrentHashMap<String, String> urlVersions = new ConcurrentHashMap<>();
    /**
     * Time of the last updateWebUrlVersions run that passed its one-minute throttle.
     */
    public static long lastUpdateTime;
    /**
     * Raw text of the last link_version.json that parsed fully; an identical download is skipped
     * without touching urlVersions.
     */
    public static String urlVersionJson;
    public static String getUrlVersionJson() {
        return urlVersionJson;
    }
    public static ConcurrentHashMap<String, String> getUrlVersions() {
        return urlVersions;
    }

    public static void setUrlVersionJson(String urlVersionJson) {
        WebL.urlVersionJson = urlVersionJson;
    }

    /**
     * 是否本地H5页面
     */
    public static boolean isLocalPage(String url){
        return S.isNotEmpty(url) && !url.contains("http") && !url.contains(".htm");
    }

    /**
     * 是否有新版本
     */
    public static boolean hasNewVersion(String url) {
        if (S.isEmpty(url)) {
            LogU.warn("WebL", "checkWebUrlVersion url is empty");
            return false;
        }
        // Game URLs have no version entry: the check reports new until saveWebUrlVersion sets
        // their enabled flag, and unchanged from then on.
        if (url.contains("/game/")) {
            if (!DBKeyValue.isWebUrlEnabled(url)) {
                LogU.infoDetail("WebL", "checkWebUrlVersion game new", url);
                return true;
            } else {
                LogU.infoDetail("WebL", "checkWebUrlVersion game same", url);
                return false;
            }
        }
        int indexHtml = url.indexOf(".html");
        String urlHtml = indexHtml > 0 ? url.substring(0, indexHtml + ".html".length()) : url;
        String urlVersion = urlVersions.get(urlHtml);
        if (S.isNotEmpty(urlVersion)) {
            int tag = url.indexOf("#");
            // The stored version is keyed by the URL with everything from "#" removed, so
            // "p.html?x=1#t" and "p.html?x=1" share one stored entry, while "p.html?x=2" has its
            // own.
            String dbVersion = DBKeyValue.getWebUrlVersion(tag > 0 ? url.substring(0, tag) : url);
            // Any difference counts as new, including no stored version at all; the strings are
            // compared for equality, not ordered.
            if (!urlVersion.equals(dbVersion)) {
                LogU.infoDetail("WebL", "checkWebUrlVersion " + dbVersion + " -> " + urlVersion, url);
                return true;
            } else {
                LogU.infoDetail("WebL", "checkWebUrlVersion same version " + urlVersion, url);
            }
        } else {
            LogU.infoDetail("WebL", "checkWebUrlVersion no version " + urlVersion, url);
        }
        return false;
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // destroy() is meant to run after the WebView has left the view hierarchy, hence the
        // removal first; an exception from destroy is logged, not thrown.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        try {
            webView.destroy();
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * 解决 SDK 28 多进程提供不了WebView数据隔离的问题
     */
    public static void clearWebViewLock() {
        // Per-process WebView data directories and their lock file apply from API 28 (Android 9);
        // older devices skip all of this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            RandomAccessFile randomAccessFile = null;
            FileChannel channel = null;
            FileLock fileLock = null;
            File sourceFile = null;
            try {
                String suffix = "";
                String processName = Utils.getProcessName(S.getContext());
                // A process other than the main one gets its own data directory through
                // setDataDirectorySuffix, which has to happen before the process creates its first
                // WebView; its lock file is then under app_webview_<process>. An empty process
                // name falls back to the package name.
                if (!TextUtils.equals(S.getContext().getPackageName(), processName)) {
                    if (S.isEmpty(processName)) {
                        processName = S.getContext().getPackageName();
                    }
                    WebView.setDataDirectorySuffix(processName);
                    suffix = "_" + processName;
                }
                String lockPath = S.getContext().getDataDir().getAbsolutePath() + "/app_webview" + suffix + "/" + "webview_data.lock";
                sourceFile = new File(lockPath);
                // No lock file means nothing to repair.
                if (!sourceFile.exists()) {
                    return;
                }
                try {
                    randomAccessFile = new RandomAccessFile(sourceFile, "rw");
                    channel = randomAccessFile.getChannel();
                    // A granted lock means no other process holds the file, so it is released at
                    // once and left alone; null means another process holds it, and the code below
                    // deletes and recreates it.
                    fileLock = channel.tryLock();
                    if (fileLock != null) {
                        fileLock.close();
                        return;
                    }
                } catch (Exception e1) {
                    LogU.logException(e1);
                    // An exception here, such as the lock already being held inside this process,
                    // also leads to deleting the file and recreating it empty.
                    if (sourceFile.exists() && sourceFile.delete()) {
                        try {
                            if (!sourceFile.exists()) {
                                sourceFile.createNewFile();
                            }
                        } catch (Exception e2) {
                            LogU.logException(e1);
                        }
                    }
                    return;
                }
                try {
                    // Reached only when tryLock returned null: the held file is replaced by a new
                    // empty one.
                    if (sourceFile.delete() && !sourceFile.exists()) {
                        sourceFile.createNewFile();
                    }
                } catch (Exception e2) {
                    LogU.logException(e2);
                }
            } catch (Exception e) {
                LogU.logException(e);
            } finally {
                // Closing the RandomAccessFile also closes its channel and so releases any lock
                // taken through it.
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (Exception e) {
                        LogU.logException(e);
                    }
                }
            }
        }
    }

    /**
     * 隐藏等待Loading图
     */
    public static void handleLoadResult(PageP page, LoadingP loadingP, Object url, boolean hideDelay) {
        // For own-host pages, after 5 s the overlay is checked: if it is still visible it is
        // hidden only when hideDelay is false, and channels flagged isAbc also get a toast.
        if (HttpHost.isOwnHostUrl(url)) {
            page.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingP.view.getVisibility() == View.VISIBLE) {
                        if (!hideDelay) {
                            loadingP.hideLoading();
                        }
                        if (ChannelL.isAbc) {
                            ToastU.showShort("hideLoading not called");
                        }
                    }
                }
            }, 5000);
        } else if (HttpHost.isFileUrl(url)) {
            loadingP.hideLoadingView(false);
        } else {
            // Other pages get hideLoadingView(false) at once and hideLoadingView(true) 500 ms
            // later, the second call skipped when hideDelay is set.
            loadingP.hideLoadingView(false);
            page.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hideDelay) {
                        loadingP.hideLoadingView(true);
                    }
                }
            }, 500);
        }
    }

    /**
     * jsonStr is inserted into the script as it is, so it must be a valid JavaScript expression
     * such as a JSON object, and the page must define imMessage.
     */
    public static void sendImMessage(WebView webView, String jsonStr) {
        webView.loadUrl("javascript:imMessage(" + jsonStr + ")");
    }

    @SuppressLint({"SetJavaScriptEnabled", "RestrictedApi"})
    @SuppressWarnings("deprecation")
    public static void initWebView(Activity activity, WebView webView, boolean isDialog) {
        // Remote debugging of page contents is turned on only for channels flagged isAbc.
        if (ChannelL.isAbc) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // These interface names are removed so scripts in the page cannot reach objects that older
        // WebView versions may inject under them.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        if (EmulatorU.isEmulator()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = webView.getSettings();
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Starts in LOAD_CACHE_ELSE_NETWORK; updateCacheMode switches a WebView to LOAD_NO_CACHE
        // for URLs with a new version.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setSavePassword(false);
        settings.setMinimumFontSize(1);
        settings.setMinimumLogicalFontSize(1);
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        JSONObject ct = new JSONObject();
        try {
            ct.put("app", "veltra");
            ct.put("cv", AppL.versionName);
            ct.put("ct", 2);
            ct.put("lang", LanguageL.getLanguage());
            ct.put("bid", AppL.getPackageName());
            ct.put("did", AppL.getDeviceId());
            ct.put("signKey", HttpL.getIv());
            ct.put("sing-type", "hmac");
            ct.put("uid", My.getUid());
            ct.put("sid", HttpL.getToken());
            ct.put("channel", ChannelL.getChannel());
            ct.put("timeZone", TimeU.getTimeZone());
            ct.put("host", HttpHost.getHost());
            ct.put("hostWeb", HttpHost.getHostWeb());
            ct.put("statusBarHeight", ScreenL.getStatusBarHeight());
            ct.put("isDialog", isDialog);
            ct.put("roomId", RoomL.getRoomId());
        } catch (Exception e) {
            LogU.logException(e);
        }
        String userAgent = settings.getUserAgentString();
        // The JSON sits between #veltra# markers so updateUserAgent can split the agent and find
        // it as the second piece; e.g. "Mozilla/5.0 ...#veltra#{...}#veltra#" splits into the
        // original agent and the JSON.
        settings.setUserAgentString(userAgent + "#veltra#" + ct + "#veltra#");
        // 日志中不输出签名密钥与会话 token
        ct.remove("signKey");
        ct.remove("sid");
        LogU.infoDetail("WebL", "initWebView UserAgent", userAgent + "#veltra#" + ct + "#veltra#");
    }

    /**
     * The signing key, session token, user id and device id in the user agent go only to the
     * app's own hosts and local files; a page on any other host loads without them.
     */
    public static void updateUserAgent(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        // parts[0] is the original agent and parts[1] the JSON; fewer than two parts means
        // initWebView has not run on this WebView, so nothing changes.
        String[] parts = settings.getUserAgentString().split("#veltra#");
        if (parts.length < 2) {
            return;
        }
        // Besides the own-host and file checks, any URL starting with the web host or the API host
        // counts as own; url must not be null, as startsWith is called on it.
        boolean ownHost = HttpHost.isOwnHostUrl(url) || HttpHost.isFileUrl(url)
                || url.startsWith(HttpHost.getHostWeb()) || url.startsWith(HttpHost.getHost());
        try {
            JSONObject ct = new JSONObject(parts[1]);
            // JSONObject.put with a null value removes the key, so for other hosts these four
            // fields are dropped; a later own-host URL puts them back from the current values.
            ct.put("did", ownHost ? AppL.getDeviceId() : null);
            ct.put("signKey", ownHost ? HttpL.getIv() : null);
            ct.put("uid", ownHost ? (Object) My.getUid() : null);
            ct.put("sid", ownHost ? HttpL.getToken() : null);
            settings.setUserAgentString(parts[0] + "#veltra#" + ct + "#veltra#");
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    public static void setPageState(WebView webView, int state) {
        // The try/catch inside the script keeps a page without pageState from raising a script
        // error.
        webView.loadUrl("javascript:try{pageState(" + state + ")}catch{}");
    }

    public static void requestCameraPermission(WebView webView, String type) {
        try {
            JSONObject jo = new JSONObject();
            // Putting type into a JSONObject makes it arrive as a quoted, escaped string field.
            jo.put("type", type);
            webView.loadUrl("javascript:permissionCamera(" + jo + ")");
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    public static void refreshPage(WebView webView) {
        webView.loadUrl("javascript:refresh()");
    }

    public static void saveWebUrlVersion(String url) {
        if (S.isEmpty(url)) {
            LogU.warnMessage("saveWebUrlVersion url is empty");
            return;
        }
        // Game URLs only get their enabled flag, set once; hasNewVersion then reports them as
        // unchanged.
        if (url.contains("/game/")) {
            if (!DBKeyValue.isWebUrlEnabled(url)) {
                DBKeyValue.setWebUrlEnabled(url);
                LogU.infoDetail("WebL", "saveWebUrlVersion game new", url);
            }
            return;
        }
        // Same keys as hasNewVersion: the version is read by the URL cut after ".html" and stored
        // under the URL without its fragment.
        int indexHtml = url.indexOf(".html");
        String urlHtml = indexHtml > 0 ? url.substring(0, indexHtml + ".html".length()) : url;
        int tag = url.indexOf("#");
        if (tag > 0) {
            url = url.substring(0, tag);
        }
        String urlVersion = urlVersions.get(urlHtml);
        // Nothing is stored while urlVersions has no entry; once one appears, hasNewVersion
        // reports the page as new until it is saved here.
        if (S.isNotEmpty(urlVersion)) {
            String dbVersion = DBKeyValue.getWebUrlVersion(url);
            if (!urlVersion.equals(dbVersion)) {
                DBKeyValue.setWebUrlVersion(url, urlVersion);
                LogU.infoDetail("WebL", "saveWebUrlVersion new version " + dbVersion + " -> " + urlVersion, url);
            } else {
                LogU.infoDetail("WebL", "saveWebUrlVersion same version " + urlVersion, url);
            }
        } else {
            LogU.infoDetail("WebL", "saveWebUrlVersion no version", url);
        }
    }

    /**
     * 多选图片,JSON格式传入数组
     */
    public static void selectImage(WebView webView, String imagePath) {
        // One path becomes a one-element list, so the page always receives a JSON array.
        selectImages(webView, Collections.singletonList(imagePath));
    }

    public static void selectImages(WebView webView, List<String> imagePath) {
        webView.loadUrl("javascript:selectImage(" + JsonU.toJsonArray(imagePath).toString() + ")");
    }

    public static void updateCacheMode(WebView webView, String url) {
        // No-cache is chosen when a new version exists and the network is up, or when the URL
        // contains "cache=false"; e.g. offline with a new version stays on the cache, while
        // "p.html?cache=false" always bypasses it.
        boolean isLoadNoCache = WebL.hasNewVersion(url) && NetU.isNetworkAvailable();
        if (!isLoadNoCache && url.contains("cache=false")) {
            isLoadNoCache = true;
        }
        LogU.infoDetail("WebL", "setCacheMode", isLoadNoCache ? "LOAD_NO_CACHE" : "LOAD_CACHE_ELSE_NETWORK");
        webView.getSettings().setCacheMode(isLoadNoCache ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    public static void updateWebUrlVersions() {
        // Runs at most once per 60,000 ms, one minute; the stamp is set before the download, so a
        // failed fetch also waits a full minute.
        if (System.currentTimeMillis() - lastUpdateTime < 60_000) {
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        new ThreadH() {
            @Override
            public void runInBackground() {
                HttpResultModel result = HttpConnect.getResult(HttpHost.getWebUrl("h5/link_version.json"), HttpL.getToken(), 1);
                if (result == null) {
                    LogU.warn("WebL", "updateWebUrlVesrion fail, result is null");
                    return;
                }
                if (S.isEmpty(result.result)) {
                    LogU.warn("WebL", "updateWebUrlVesrion fail, result is empty");
                    return;
                }
                // A download whose raw text equals the last fully parsed JSON is skipped.
                if (result.result.equals(getUrlVersionJson())) {
                    LogU.info("WebL", "updateWebUrlVesrion all same");
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(result.result);
                    Iterator<String> keys = jo.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (S.isNotEmpty(key)) {
                            String value = jo.optString(key);
                            // Entries are only added or overwritten, never removed, so a page
                            // dropped from the file keeps its last version.
                            WebL.getUrlVersions().put(key, value);
                            if (AppL.isDebug() && !value.equals(DBKeyValue.getWebUrlVersion(key))) {
                                LogU.infoDetail("WebL", "updateWebUrlVesrion " + value, key);
                            }
                        }
                    }
                    // Stored only after every key was read, so after a parse failure the old text
                    // stays and the next identical download is parsed again.
                    setUrlVersionJson(result.result);
                } catch (Exception e) {
                    LogU.error("WebL", "updateWebUrlVesrion", e);
                }
            }
        };
    }
}
