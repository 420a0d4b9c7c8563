/*
 * Throws IllegalArgumentException with value in decimal, then c as a char, e.g. ("n=", 7, 46)
 * gives "n=7.".
 */
package unnamed;

public final class ArgumentFailureIntChar {
    public static void fail(String part0, int value, int c) {
        StringBuilder sb = new StringBuilder(part0);
        sb.append(value);
        sb.append((char) c);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
