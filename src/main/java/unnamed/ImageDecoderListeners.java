/*
 * Casts an untyped object to ImageDecoder.OnHeaderDecodedListener, and throws ClassCastException
 * when the object does not implement it.
 */
package unnamed;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderListeners {
    public static ImageDecoder.OnHeaderDecodedListener asImageDecoderListener(Object listener) {
        return (ImageDecoder.OnHeaderDecodedListener) listener;
    }
}
