package unnamed;

public final class BindingErrors {
    /**
     * Always throws NullPointerException with part1 as its message, even when part1 is null.
     */
    public static void fail(String part1) {
        throw new NullPointerException(part1);
    }

    /** Same as fail: the binding could not find a required view. */
    public static void missingRequiredView(String message) {
        fail(message);
    }

    public static void missingView(String message) {
        fail(message);
    }

    public static void report(String message) {
        fail(message);
    }

    public static void reportMissingView(String message) {
        fail(message);
    }
}
