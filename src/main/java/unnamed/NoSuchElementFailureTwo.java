/*
 * Throws NoSuchElementException whose message is part0 followed by the string forms of part1 and
 * part2.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchElementFailureTwo {
    public static void fail(String part0, Object part1, Object part2) {
        throw new NoSuchElementException(new StringBuilder(part0).append(part1).append(part2).toString());
    }
}
