/*
 * Throws IllegalArgumentException with no message. The value argument is ignored.
 */
package unnamed;

public abstract class ArgumentFailureEmpty {
    public static void fail(Object value) {
        throw new IllegalArgumentException();
    }
}
