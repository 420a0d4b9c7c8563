/*
 * Throws IllegalStateException with param2 and param3's string forms appended directly to part1.
 */
package unnamed;

public final class StateFailureTwo {
    public static void fail(String part1, Object part2, Object part3) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append(part3);
        String message = sb.toString();
        throw new IllegalStateException(message);
    }
}
