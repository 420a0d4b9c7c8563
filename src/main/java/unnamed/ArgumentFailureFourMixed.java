/*
 * Throws IllegalArgumentException joining part1, the string forms of param1 and param2, and then
 * param3 in decimal, without separators.
 */
package unnamed;

public final class ArgumentFailureFourMixed {
    public static void fail(String part1, Object param1, Object param2, int param3) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(param1);
        sb.append(param2);
        sb.append(param3);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
