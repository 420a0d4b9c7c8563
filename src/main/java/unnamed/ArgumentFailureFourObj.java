/*
 * Throws IllegalArgumentException whose message concatenates part1 with the three parameters'
 * string forms in order, adding no separators.
 */
package unnamed;

public final class ArgumentFailureFourObj {
    public static void fail(String part1, Object param1, Object param2, Object param3) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(param1);
        sb.append(param2);
        sb.append(param3);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
