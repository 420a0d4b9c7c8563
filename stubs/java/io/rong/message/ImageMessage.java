// Stand-in for the IM SDK (not served by the registry): an image message. It carries the image's
// URI (the app uploads the file itself); encoded as {"imageUri","full","extra"}.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String uri = json.optString("imageUri", null);
            remoteUri = uri == null ? null : Uri.parse(uri);
            full = json.optBoolean("full");
            if (json.has("extra")) {
                setExtra(json.optString("extra"));
            }
        } catch (Exception ignored) {
        }
    }

    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.localUri = localUri;
        message.full = isFull;
        return message;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public boolean isFull() {
        return full;
    }

    /**
     * Unlike the SDK, no thumbnail or user info is encoded, and the local URI is sent when no
     * remote one exists.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            Uri uri = remoteUri != null ? remoteUri : localUri;
            json.putOpt("imageUri", uri == null ? null : uri.toString());
            json.put("full", full);
            json.putOpt("extra", getExtra());
        } catch (Exception ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * There is no CREATOR here, unlike the SDK class, so this content cannot be read back from a
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
    }
}
