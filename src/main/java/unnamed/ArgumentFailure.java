/*
 * Throws IllegalArgumentException with value appended in decimal to prefix, e.g. ("size: ", 3)
 * gives "size: 3".
 */
package unnamed;

public final class ArgumentFailure {
    public static void fail(String prefix, int value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }
}
