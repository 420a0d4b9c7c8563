/*
 * Throws an IOException carrying both objects' string forms joined, from a method that declares no
 * checked exception.
 */
package unnamed;

import java.io.IOException;

public final class IoFailure {

    public static void fail(final Object obj, final Object obj2) {
        try {
            throw new IOException(obj + "" + obj2);
        } catch (Throwable thrown) {
            // rethrow always throws, so its RuntimeException return type only satisfies the throw
            // statement and the IOException escapes unwrapped.
            throw rethrow(thrown);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
