/*
 * Throws RuntimeException with the given message. The push plugins call it to reject missing
 * meta-data.
 */
package unnamed;

public final class RuntimeFailure {
    public static void fail(String message) {
        throw new RuntimeException(message);
    }
}
