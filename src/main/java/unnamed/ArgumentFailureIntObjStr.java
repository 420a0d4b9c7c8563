/*
 * Throws IllegalArgumentException with param1 in decimal and param2's string form appended
 * directly to part1.
 */
package unnamed;

public final class ArgumentFailureIntObjStr {
    public static void fail(String part1, int param1, Object param2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(param1);
        sb.append(param2);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
