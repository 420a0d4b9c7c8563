/*
 * Throws IllegalArgumentException with part2 appended in decimal to part1, e.g. ("id ", 9L) gives
 * "id 9".
 */
package unnamed;

public final class ArgumentFailureLongOnly {
    public static void fail(String part1, long part2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
