/*
 * Static factory that returns a new android.util.CloseGuard from its no-argument constructor.
 */
package unnamed;

import android.util.CloseGuard;

public abstract class CloseGuards {
    public static CloseGuard newCloseGuard() {
        return new CloseGuard();
    }
}
