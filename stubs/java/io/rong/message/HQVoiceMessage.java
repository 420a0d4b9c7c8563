// Stand-in for the IM SDK (not served by the registry): a high-quality voice message, encoded as the
// voice message is ({"uri","duration","extra"}) under its own tag.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends VoiceMessage {

    private HQVoiceMessage() {
    }

    public HQVoiceMessage(byte[] data) {
        super(data);
    }

    public static HQVoiceMessage obtain(Uri uri, int duration) {
        HQVoiceMessage message = new HQVoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }
}
