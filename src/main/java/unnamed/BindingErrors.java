package unnamed;

public final class BindingErrors {
    /**
     * Always throws NullPointerException with part1 as its message, even when part1 is null.
     */
    public static void fail(String part1) {
        throw new NullPointerException(part1);
    }
}
