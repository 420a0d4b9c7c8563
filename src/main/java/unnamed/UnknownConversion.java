/*
 * Throws IllegalArgumentException reading "<first> to <second> unknown", with each argument
 * rendered by String.valueOf. For example, ("int", "Date") gives "int to Date unknown".
 */
package unnamed;

public final class UnknownConversion {
    public static void fail(Object param1, Object param2) {
        StringBuilder sb = new StringBuilder();
        sb.append(obj_to_string(param1));
        sb.append(" to ");
        sb.append(obj_to_string(param2));
        sb.append(" unknown");
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }

    private static String obj_to_string(Object obj) {
        return String.valueOf(obj);
    }
}
