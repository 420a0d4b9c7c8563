package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ListConversions {
    /**
     * A fixed-size list backed by the array, in the array's order.
     */
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
