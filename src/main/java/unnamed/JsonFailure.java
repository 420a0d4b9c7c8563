/*
 * Throws Gson's JsonSyntaxException whose message is prefix, number in decimal, then the string
 * forms of first and second.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public final class JsonFailure {
    public static void fail(String prefix, int number, Object first, Object second) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(number);
        sb.append(first);
        sb.append(second);
        throw new JsonSyntaxException(sb.toString());
    }
}
