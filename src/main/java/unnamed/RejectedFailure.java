/*
 * Throws RejectedExecutionException with both parts' string forms joined. The leading "" makes +
 * act as string concatenation of two Objects.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class RejectedFailure {
    public static void fail(Object part1, Object part2) {
        String message = "" + part1 + part2;
        throw new RejectedExecutionException(message);
    }
}
