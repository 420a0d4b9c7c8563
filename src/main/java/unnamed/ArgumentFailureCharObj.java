/*
 * Throws IllegalArgumentException built from part1, part2's string form and charCode as one char,
 * e.g. ("x=", 5, 46) gives "x=5.".
 */
package unnamed;

public final class ArgumentFailureCharObj {
    public static void fail(String part1, Object part2, int charCode) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append((char) charCode);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
