/*
 * Throws IllegalArgumentException with part2 and part3 appended to part1 as strings, with no
 * separators.
 */
package unnamed;

public final class ArgumentFailureTwo {
    public static void fail(String part1, Object part2, Object part3) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append(part3);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
