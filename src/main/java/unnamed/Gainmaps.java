/*
 * Static factory that builds a Gainmap around the given Bitmap through its public constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Gainmap;

public abstract class Gainmaps {
    public static Gainmap newGainmap(Bitmap bitmap) {
        return new Gainmap(bitmap);
    }
}
