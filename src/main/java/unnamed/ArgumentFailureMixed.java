/*
 * Throws IllegalArgumentException with the pieces in the order given: part1, part2 in decimal,
 * param1, part3 in decimal, then param2, with no separators.
 */
package unnamed;

public final class ArgumentFailureMixed {
    public static void fail(String part1, int part2, Object param1, int part3, Object param2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append(param1);
        sb.append(part3);
        sb.append(param2);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
