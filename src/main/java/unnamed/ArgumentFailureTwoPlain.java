/*
 * Throws IllegalArgumentException whose message is just the string forms of bounds and insets
 * placed back to back.
 */
package unnamed;

public final class ArgumentFailureTwoPlain {
    public static void fail(Object bounds, Object insets) {
        StringBuilder sb = new StringBuilder();
        sb.append(bounds);
        sb.append(insets);
        throw new IllegalArgumentException(sb.toString());
    }
}
