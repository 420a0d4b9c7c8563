package unnamed;

public final class ArgumentFailureInt {
    /**
     * Throws IllegalArgumentException with part1 appended as decimal text after part0. ("index: ",
     * -1) gives "index: -1".
     */
    public static void fail(String part0, int part1) {
        StringBuilder sb = new StringBuilder(part0);
        sb.append(part1);
        String message = sb.toString();
        throw new IllegalArgumentException(message);
    }
}
