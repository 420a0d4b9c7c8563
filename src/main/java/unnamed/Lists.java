/*
 * Packs two objects into a two-element array and returns ListConversions.asList of it.
 */
package unnamed;

import java.util.List;

public abstract class Lists {
    public static List listOf(Object par0, Object par1) {
        return ListConversions.asList(new Object[]{par0, par1});
    }
}
