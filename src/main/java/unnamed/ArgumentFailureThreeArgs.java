/*
 * Throws IllegalArgumentException with part1 and the three params' string forms concatenated. Any
 * null param is appended as the text null.
 */
package unnamed;

public final class ArgumentFailureThreeArgs {
    public static void fail(String part1, Object param1, Object param2, Object param3) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(param1);
        sb.append(param2);
        sb.append(param3);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
