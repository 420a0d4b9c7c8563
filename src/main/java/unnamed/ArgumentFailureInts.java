/*
 * Throws IllegalArgumentException built as msgPrefix, attr1 in decimal, attr2's string form and
 * attr3 in decimal, with no separators.
 */
package unnamed;

public final class ArgumentFailureInts {
    public static void fail(String msgPrefix, int attr1, Object attr2, int attr3) {
        StringBuilder sb = new StringBuilder(msgPrefix);
        sb.append(attr1);
        sb.append(attr2);
        sb.append(attr3);
        String finalMsg = sb.toString();
        throw new IllegalArgumentException(finalMsg);
    }
}
