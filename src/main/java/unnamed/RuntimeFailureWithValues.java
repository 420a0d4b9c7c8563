/*
 * Throws RuntimeException whose message is width, height and dpi concatenated with no separators,
 * e.g. 1080, 1920, 420 gives 10801920420.
 */
package unnamed;

public final class RuntimeFailureWithValues {
    public static void fail(Object width, Object height, int dpi) {
        StringBuilder sb = new StringBuilder();
        sb.append(width);
        sb.append(height);
        sb.append(dpi);
        String text = sb.toString();
        throw new RuntimeException(text);
    }
}
