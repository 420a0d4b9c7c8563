/*
 * Throws IllegalArgumentException with part2 appended to part1 as float text, so 2.0f shows as
 * 2.0.
 */
package unnamed;

public final class ArgumentFailureFloatValue {
    public static void fail(String part1, float part2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        throw new IllegalArgumentException(sb.toString());
    }
}
