/*
 * Throws a ConcurrentModificationException with no message on every call.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class ConcurrentModificationFailure {
    public static void fail() {
        throw new ConcurrentModificationException();
    }
}
