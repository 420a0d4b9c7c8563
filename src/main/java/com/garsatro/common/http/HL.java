/*
 * Static shortcuts that each build an HR request for a fixed API path, set its parameters and run
 * it at once on the calling thread, returning the parsed result or a value drawn from it.
 */
package com.garsatro.common.http;

import com.garsatro.common.R;
import com.garsatro.common.AppHelper;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.ToastU;

import java.io.File;

public class HL {

    public static HR newRequest(String api) {
        return new HR(api);
    }

    public static BaseModel setBlacklist(long targetUid, boolean black) {
        // The black flag picks between the join and remove paths; both requests send only
        // targetUid.
        return newRequest(black ? "api/relation/black/join" : "api/relation/black/remove")
                .setTargetUid(targetUid)
                .executeModel();
    }

    public static BaseModel auditImage(String url, long targetUid) {
        // The image address goes under "url" beside targetUid, and the BaseModel reply is returned
        // unchanged.
        return newRequest("api/system/audit/image")
                .putObject("url", url)//String 要检查的图片地址
                .setTargetUid(targetUid)
                .executeModel();
    }

    /**
     * Returns the reply data's "content" string on success, and null when the model is null or not
     * OK.
     */
    public static String translate(String content) {
        BaseModel model = newRequest("api/system/translate")
                .setContent(content)//String 内容
                .executeModel();
        if (model != null && model.isOK()) {
            return model.data().optString("content");
        }
        return null;
    }

    /**
     * Returns the uploaded image's URL, or "" when the request fails or the URL is empty. isFront
     * serves as the upload's showErrorMessage flag and also decides whether a toast appears for an
     * empty URL.
     */
    public static String uploadImage(File file, int type, boolean isFront) {
        BaseModel baseModel = newRequest("api/file/upload")
                .setType(type)
                .upload(file, "image", isFront);
        if (baseModel.isOK()) {
            String url = baseModel.data().optString("url");
            if (AppHelper.isNotEmpty(url)) {
                return url;
            } else if (isFront) {
                ToastU.showResource(R.string.M0);
            }
        }
        return "";
    }

    // 调用处使用的其他写法
    public static HR request(String api) { return newRequest(api); }
    public static HR create(String api) { return newRequest(api); }
    public static BaseModel setBlack(long targetUid, boolean black) { return setBlacklist(targetUid, black); }
}
