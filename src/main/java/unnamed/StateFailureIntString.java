/*
 * Throws IllegalStateException whose message is part1 with the integer part2 appended as decimal
 * text.
 */
package unnamed;

public final class StateFailureIntString {
    public static void fail(String part1, int part2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }
}
