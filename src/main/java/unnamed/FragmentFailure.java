/*
 * Throws Fragment.InstantiationException with "Unable to instantiate fragment " followed by
 * classObj and obj0, and keeps ex as the cause.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentFailure {
    public static void fail(Object classObj, Object obj0, Exception ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("Unable to instantiate fragment ");
        sb.append(classObj);
        sb.append(obj0);
        throw new Fragment.InstantiationException(sb.toString(), ex);
    }
}
