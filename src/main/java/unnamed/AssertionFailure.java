/*
 * Throws AssertionError whose message is prefix followed by value's string form.
 */
package unnamed;

public final class AssertionFailure {
    public static void fail(String prefix, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new AssertionError(sb.toString());
    }
}
