/*
 * Throws IndexOutOfBoundsException built as prefix, index, suffix's string form, then length, e.g.
 * ("Index ", 5, ", size ", 3).
 */
package unnamed;

public final class IndexFailure {
    public static void fail(String prefix, int index, Object suffix, int length) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(index);
        sb.append(suffix);
        sb.append(length);
        String message = sb.toString();
        throw new IndexOutOfBoundsException(message);
    }
}
