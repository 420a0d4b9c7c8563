/*
 * Throws IllegalStateException whose message is part1 with part2's string form appended.
 */
package unnamed;

public final class StateFailureObj {
    public static void fail(String part1, Object part2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }
}
