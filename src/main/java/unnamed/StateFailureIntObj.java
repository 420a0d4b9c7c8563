/*
 * Throws IllegalStateException with part2 in decimal and part3's string form appended to part1.
 */
package unnamed;

public final class StateFailureIntObj {
    public static void fail(String part1, int part2, Object part3) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append(part3);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }
}
