package unnamed;

public final class ArgumentFailureInt2 {
    /**
     * Throws IllegalArgumentException with part2 appended as decimal text after part1.
     */
    public static void fail(String part1, int part2) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
