/*
 * Opens an HTML game by fetching its manifest and looking for an installed copy under a
 * per-version folder. If none exists, it downloads the game zip into a temp folder, unzips it into
 * the game root and locates its index.html. The resulting local path is opened in a web dialog or
 * a full-screen page. Each path built from server data is checked with isInsideDir against its
 * cache root before use.
 */
package com.garsatro.laya.logic;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HttpConnect;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.http.HttpResultModel;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.FileCacheL;
import com.garsatro.common.logic.FileL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.model.GameEnterModel;
import com.garsatro.laya.model.GameVersionModel;
import com.garsatro.laya.page.web.WebDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏入口辅助
 */
public class GameEnterL {

    /**
     * 获取已安装游戏的入口路径
     */
    public static String getGamePath(GameVersionModel data) {
        return getInstalledGamePath(data);
    }

    /**
     * 下载游戏并返回入口路径
     */
    public static String downloadGame(GameVersionModel data) {
        return downloadAndUnzipGame(data);
    }

    /**
     * 从缓存中检查已安装游戏.
     */
    public static String getInstalledGamePath(GameVersionModel data) {
        // An empty root means no cache directory is available, so nothing counts as installed.
        String root = getGameRootDir();
        if (!S.isNotEmpty(root)) {
            return null;
        }
        // The folder name is joined to the root with no separator, so the containment check passes
        // only when the root path ends in one. For example, root .../app_game/ with id 7 and
        // version 3 gives .../app_game/7_3.
        String gameDir = root + getGameFolderName(data);
        if (!isInsideDir(root, gameDir)) {
            return null;
        }
        File dom = FileL.getExistingFile(gameDir);
        if (dom == null) {
            return null;
        }
        // The entry file named by the manifest must exist and must stay inside the version folder,
        // so a path whose .. segments lead out is refused.
        String path = dom.getPath() + "/" + data.path();
        if (isInsideDir(dom.getPath(), path) && FileL.fileExists(path)) {
            return path;
        }
        return null;
    }

    /**
     * 下载并解压游戏.
     */
    public static String downloadAndUnzipGame(GameVersionModel data) {
        try {
            String zipFolder = getGameFolderName(data);
            String tempDir = getGameTempDir();
            if (S.isEmpty(tempDir)) {
                LogU.info("GameEnterL", "downloadGameZip fail");
                return null;
            }
            String tempZipPath = tempDir + zipFolder;
            String gameRoot = getGameRootDir();
            String outputRoot = gameRoot + zipFolder;
            if (!isInsideDir(tempDir, tempZipPath) || !isInsideDir(gameRoot, outputRoot)) {
                LogU.info("GameEnterL", "downloadGameZip fail");
                return null;
            }
            // The zip is saved in the temp directory under the same id_version name as its final
            // folder.
            File outputFile = FileL.downloadFile(data.zipUrl, tempZipPath);
            if (outputFile == null || !outputFile.exists()) {
                LogU.info("GameEnterL", "downloadGameZip fail");
                return null;
            }
            LogU.info("GameEnterL", "downloadGameZip OK");
            List<String> unzipList = FileL.unzip(outputFile, outputRoot);
            // The zip is deleted once unzipping returns, whether or not unzipping succeeded.
            outputFile.delete();
            if (unzipList != null) {
                LogU.info("GameEnterL", "downloadGameZip upZipFile OK");
                // Only the first listed entry whose name ends in index.html, at any depth, is
                // used. If that file is missing or lies outside the folder, the search stops with
                // null instead of trying later entries. A list with no such entry also yields
                // null.
                for (String fileName : unzipList) {
                    if (fileName.endsWith("index.html")) {
                        LogU.detail("GameEnterL", "downloadGameZip index", fileName);
                        String filePath = outputRoot + "/" + fileName;
                        if (isInsideDir(outputRoot, filePath) && FileL.fileExists(filePath)) {
                            return filePath;
                        } else {
                            LogU.info("GameEnterL", "downloadGameZip index no exist!");
                            return null;
                        }
                    }
                }
            } else {
                LogU.info("GameEnterL", "downloadGameZip upZipFile fail");
            }
        } catch (Exception e) {
            LogU.warn("GameEnterL", "downloadGameZip error");
        }
        return null;
    }

    public static String getGameRootDir() {
        // Game files and their temp zips live in two separate cache folders, and both names pass
        // through HttpL.withTestPrefix.
        return FileCacheL.getCacheDirPath("/cd/" + HttpL.withTestPrefix("app_game/"));
    }

    public static String getGameTempDir() {
        return FileCacheL.getCacheDirPath("/cd/" + HttpL.withTestPrefix("app_game_temp/"));
    }

    public static String getGameFolderName(GameVersionModel data) {
        // Id and version are joined by an underscore, so each version installs into its own
        // folder.
        return data.id + "_" + data.version;
    }

    private static boolean isInsideDir(String base, String path) {
        try {
            // Canonical paths resolve .. segments and symbolic links before the prefix test. The
            // appended separator stops a sibling such as app_game2 from matching base app_game.
            // Any IOException counts as outside.
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(path).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 打开游戏
     */
    public static void openGame(final BaseActivity activity, final GameEnterModel enterModel) {
        // 未实现的游戏
        if (S.isNotEmpty(enterModel.comingSoon)) {
            ToastU.showShort(enterModel.comingSoon);
            return;
        }
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                // The template's # is replaced with the game id; for example, id abc gives
                // game/abc/manifest.json on the web host.
                HttpResultModel response = HttpConnect.getResult(HttpHost.getWebUrl("game/#/manifest.json".replace("#", enterModel.id)), HttpL.getToken(), 1);
                try {
                    JSONObject jsonObject = new JSONObject(response.result);
                    GameVersionModel data = (GameVersionModel) new GameVersionModel().parseResult(jsonObject);
                    String dom = getGamePath(data);
                    if (S.isNotEmpty(dom)) {
                        return dom;
                    }
                    // The loading text changes only when a download is needed.
                    activity.showLoadingMessage(S.getStringById(R.string.I));
                    return downloadGame(data);
                } catch (Exception e) {
                    // Any failure while parsing or downloading makes this return null.
                    LogU.exception(e);
                }
                return null;
            }

            @Override
            public void loadFail(Object msg) {
                ToastU.showResource(R.string.x);
            }

            @Override
            public void loadOK(Object data) {
                // The result string is a local file path. It is shown in a WebDialog with the
                // game's aspect ratio when isDialog is set, and otherwise in a full-screen web
                // page.
                String path = data.toString();
                if (enterModel.isDialog) {
                    new WebDialog(activity, false, 0, enterModel.aspectRatio).showUrl(path);
                    return;
                }
                JumpWeb.openFullScreenUrl(path);
            }
        };
    }

}
