/*
 * Throws IllegalArgumentException carrying obj.toString(). A null obj throws NullPointerException
 * instead.
 */
package unnamed;

public final class ArgumentFailureObject {
    public static void fail(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }
}
