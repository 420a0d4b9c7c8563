/*
 * Throws JsonSyntaxException with "Failed parsing '" followed by the three objects' text, and
 * wraps cause.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public final class JsonParseFailure {
    public static void fail(Object url, Object obj0, Object obj1, Throwable cause) {
        String message = "Failed parsing '" + url + obj0 + obj1;
        throw new JsonSyntaxException(message, cause);
    }
}
