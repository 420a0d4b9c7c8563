// Stand-in for the IM SDK (not served by the registry): a text message, encoded as
// {"content","extra","user"}.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    protected TextMessage() {
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content");
            if (json.has("extra")) {
                setExtra(json.optString("extra"));
            }
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
            }
        } catch (Exception e) {
            // Here, data that is not JSON becomes the text itself, whereas the SDK's TextMessage
            // does not use raw data as the text.
            content = new String(data, StandardCharsets.UTF_8);
        }
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.putOpt("extra", getExtra());
            json.putOpt("user", getJSONUserInfo());
        } catch (Exception ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only extra and content are written, so user info is lost across a parcel, unlike in the
        // SDK class.
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, content);
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        public TextMessage createFromParcel(Parcel in) {
            TextMessage message = new TextMessage();
            message.setExtra(ParcelUtils.readFromParcel(in));
            message.content = ParcelUtils.readFromParcel(in);
            return message;
        }

        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
