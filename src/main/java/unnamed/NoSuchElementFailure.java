/*
 * Throws NoSuchElementException carrying msg unchanged as its detail message.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchElementFailure {
    public static void fail(String msg) {
        throw new NoSuchElementException(msg);
    }
}
