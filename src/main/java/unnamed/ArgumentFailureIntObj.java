/*
 * Throws IllegalArgumentException joining part1, param1 in decimal, param2's string form and
 * param3 in decimal, with nothing inserted between them.
 */
package unnamed;

public final class ArgumentFailureIntObj {
    public static void fail(String part1, int param1, Object param2, int param3) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(param1);
        sb.append(param2);
        sb.append(param3);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
