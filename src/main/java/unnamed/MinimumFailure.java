/*
 * Appends " is less than minimum ", then min and a period, to the caller's builder, which it
 * mutates, then throws IllegalArgumentException with the result.
 */
package unnamed;

public final class MinimumFailure {
    public static void fail(StringBuilder value, Object min) {
        value.append(" is less than minimum ");
        value.append(min);
        value.append('.');
        throw new IllegalArgumentException(value.toString());
    }
}
