/*
 * Throws RuntimeException carrying part1 as its message and part2 as its cause.
 */
package unnamed;

public final class RuntimeFailureCause {
    public static void fail(String part1, Throwable part2) {
        throw new RuntimeException(part1, part2);
    }
}
