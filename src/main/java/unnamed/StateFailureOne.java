/*
 * Throws IllegalStateException carrying part1 concatenated with the string form of part2.
 */
package unnamed;

public final class StateFailureOne {
    public static void fail(String part1, Object part2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }
}
