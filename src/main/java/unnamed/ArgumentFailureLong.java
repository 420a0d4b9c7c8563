/*
 * Throws IllegalArgumentException with aLong in decimal and offset's string form appended directly
 * to msg.
 */
package unnamed;

public final class ArgumentFailureLong {
    public static void fail(String msg, long aLong, Object offset) {
        StringBuilder sb = new StringBuilder(msg);
        sb.append(aLong);
        sb.append(offset);
        throw new IllegalArgumentException(sb.toString());
    }
}
