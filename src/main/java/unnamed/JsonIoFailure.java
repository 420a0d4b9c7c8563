/*
 * Throws Gson's JsonIOException whose message is className with fieldName's string form appended
 * directly.
 */
package unnamed;

import com.google.gson.JsonIOException;

public final class JsonIoFailure {
    public static void fail(String className, Object fieldName) {
        StringBuilder sb = new StringBuilder(className);
        sb.append(fieldName);
        String message = sb.toString();
        throw new JsonIOException(message);
    }
}
