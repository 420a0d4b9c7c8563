/*
 * Renders an array as SimpleName[name=value, ...], matching semicolon-separated names to elements
 * by position.
 */
package unnamed;

public abstract class ArrayDescriber {
    public static String describe(Object[] array, Class clazz, String elemNamesCombined) {
        // An empty string gives zero names, since splitting "" would yield one empty name. For
        // example, "a;b" with {1, 2} on Point gives Point[a=1, b=2].
        String[] names = elemNamesCombined.length() == 0 ? new String[0] : elemNamesCombined.split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(clazz.getSimpleName()).append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]).append("=").append(array[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
