/*
 * Throws UnsupportedOperationException with part1 unchanged as its detail message.
 */
package unnamed;

public final class UnsupportedFailure {
    public static void fail(String part1) {
        throw new UnsupportedOperationException(part1);
    }
}
