/*
 * Throws IllegalArgumentException built from part0, then part1 in decimal, part2's string form and
 * part3 in decimal, with charCode appended last as a char.
 */
package unnamed;

public final class ArgumentFailureCharInt {
    public static void fail(String part0, int part1, Object part2, int part3, int charCode) {
        StringBuilder sb = new StringBuilder(part0);
        sb.append(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append((char) charCode);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
