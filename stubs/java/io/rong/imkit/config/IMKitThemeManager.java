// Stand-in for the IM kit (not served by the registry): resolves a theme attribute to the resource
// it points at.
package io.rong.imkit.config;

import android.content.Context;
import android.util.TypedValue;

public class IMKitThemeManager {

    /**
     * 0 when the attribute does not resolve in the context's theme.
     */
    public static int getAttrResId(Context context, int attrResId) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attrResId, value, true)) {
            return 0;
        }
        return value.resourceId;
    }
}
