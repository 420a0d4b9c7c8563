/*
 * Throws IllegalArgumentException whose message is part1 followed by the string forms of part2
 * through part6 in order. A null argument is appended as the text null.
 */
package unnamed;

public final class ArgumentFailureFive {
    public static void fail(String part1, Object part2, Object part3, Object part4, Object part5, Object part6) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
        sb.append(part5);
        sb.append(part6);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
