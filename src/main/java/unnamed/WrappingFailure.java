/*
 * Throws RuntimeException wrapping cause, whose toString becomes the message.
 */
package unnamed;

public final class WrappingFailure {
    public static void fail(Throwable cause) {
        throw new RuntimeException(cause);
    }
}
