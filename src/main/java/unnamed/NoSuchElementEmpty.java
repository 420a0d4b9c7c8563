/*
 * Throws NoSuchElementException with no message whenever it is called.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchElementEmpty {
    public static void fail() {
        throw new NoSuchElementException();
    }
}
