/*
 * Throws AssertionError with part2's string form appended to part1, e.g. ("bad: ", 3) gives "bad:
 * 3".
 */
package unnamed;

public final class AssertionFailureObj {
    public static void fail(String part1, Object part2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        String message = sb.toString();
        throw new AssertionError(message);
    }
}
