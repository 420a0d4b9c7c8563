package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class MenuL {
    /**
     * A one-entry menu: the label's string resource id as an immutable single-element list.
     */
    public static List<Integer> getLabel(int labelRes) {
        return Collections.singletonList(labelRes);
    }

    /**
     * An immutable single-element list.
     */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
