/*
 * Throws IllegalStateException whose message joins the three arguments' text with null spelled
 * out, e.g. ("w", 3, null) gives w3null.
 */
package unnamed;

public final class StateFailureThreeArgs {
    public static void fail(Object param1, Object param2, Object param3) {
        // String.valueOf equivalents
        String s1 = param1 == null ? "null" : param1.toString();
        String s2 = param2 == null ? "null" : param2.toString();
        String s3 = param3 == null ? "null" : param3.toString();
        throw new IllegalStateException(s1 + s2 + s3);
    }
}
