/*
 * Throws RuntimeException whose message is part1 followed by part2's string form.
 */
package unnamed;

public final class RuntimeMessage {
    public static void fail(String part1, Object part2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        String message = sb.toString();
        throw new RuntimeException(message);
    }
}
