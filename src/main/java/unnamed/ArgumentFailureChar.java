/*
 * Throws IllegalArgumentException joining part1, the string forms of the three objects, and
 * finally param4 cast to a char, e.g. 46 appends '.'.
 */
package unnamed;

public final class ArgumentFailureChar {
    public static void fail(String part1, Object param1, Object param2, Object param3, int param4) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(param1);
        sb.append(param2);
        sb.append(param3);
        sb.append((char) param4);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
