/*
 * Throws IllegalArgumentException whose message is part1 followed directly by the string forms of
 * part2, part3 and part4.
 */
package unnamed;

public final class ArgumentFailureThree {
    public static void fail(String part1, Object part2, Object part3, Object part4) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
