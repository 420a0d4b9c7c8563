/*
 * Throws IllegalStateException with the string forms of param1 and param2 appended to part1,
 * without separators.
 */
package unnamed;

public final class StateFailure {
    public static void fail(String part1, Object param1, Object param2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(param1);
        sb.append(param2);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }
}
