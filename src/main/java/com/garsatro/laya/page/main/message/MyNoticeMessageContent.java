/*
 * A custom IM message content for platform notices, registered under the tag in @MessageTag. Over
 * the wire it is UTF-8 JSON with an optional "user" object plus "content" and "extra" strings;
 * encode writes that JSON and the byte[] constructor reads it back. For passing between components
 * it is parcelled through CREATOR, which writes extra then content and reads them back in that
 * same order. obtain builds outgoing instances, because the no-argument constructor is private.
 */
package com.garsatro.laya.page.main.message;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.garsatro.common.util.LogU;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@MessageTag(value = "RC:PLATFORM_NOTICE", flag = 16)
public class MyNoticeMessageContent extends MessageContent {
    private static final String TAG = "MyNoticeMessageContent";
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    public static final Creator<MyNoticeMessageContent> CREATOR = new Creator<MyNoticeMessageContent>() {
        public MyNoticeMessageContent createFromParcel(Parcel source) {
            return new MyNoticeMessageContent(source);
        }

        public MyNoticeMessageContent[] newArray(int size) {
            return new MyNoticeMessageContent[size];
        }
    };

    private MyNoticeMessageContent() {
    }

    /**
     * A null payload leaves every field unset. On a JSON error the fields parsed before the
     * failure keep their values, so a bad "user" object leaves content and extra unset.
     */
    public MyNoticeMessageContent(byte[] data) {
        if (data == null) {
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, StandardCharsets.UTF_8);
        } catch (UnsupportedOperationException e2) {
            LogU.d(TAG, "UnsupportedOperationException " + e2);
        }

        if (jsonStr == null) {
            LogU.d(TAG, "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("user")) {
                UserInfo userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"));
                setUserInfo(userInfo);
            }
            // optString yields an empty string, not null, when the key is missing.
            content = jsonObj.optString("content");
            setExtra(jsonObj.optString("extra"));
        } catch (Exception e) {
            LogU.e(TAG, "e", e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // putOpt skips a null value, so the "user" key appears only when user info is set.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            jsonObj.put("content", content);
            jsonObj.put("extra", getExtra());
        } catch (Exception e) {
            LogU.d(TAG, "e");
        }
        try {
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e1) {
            LogU.d(TAG, "e");
        }
        // Reached only if building the bytes throws.
        return null;
    }


    public static MyNoticeMessageContent obtain(String content, String extra) {
        MyNoticeMessageContent tipsMsg = new MyNoticeMessageContent();
        tipsMsg.setContent(content);
        tipsMsg.setExtra(extra);

        return tipsMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
    }

    public MyNoticeMessageContent(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
    }
}
