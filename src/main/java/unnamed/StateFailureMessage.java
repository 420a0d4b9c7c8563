/*
 * Throws IllegalStateException using part1 unchanged as its message.
 */
package unnamed;

public final class StateFailureMessage {
    public static void fail(String part1) {
        throw new IllegalStateException(part1);
    }
}
