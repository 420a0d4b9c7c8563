/*
 * Throws IllegalArgumentException with floatVal appended as float text and then obj's string form,
 * e.g. 1.5f appends "1.5".
 */
package unnamed;

public final class ArgumentFailureFloat {
    public static void fail(String msgPrefix, float floatVal, Object obj) {
        StringBuilder sb = new StringBuilder(msgPrefix);
        sb.append(floatVal);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }
}
