/*
 * Builds a message from prefix followed by the five remaining arguments in order, with the two
 * longs in decimal. It throws that message as O0000Oo0, the checked exception the method declares.
 */
package unnamed;

import com.netease.htprotect.O0000Oo0.O000000o.O0000Oo0;

public final class SecurityFailure {
    public static void fail(String prefix, Object pkg, Object unitId, long required, Object context, long current)
            throws O0000Oo0 {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(pkg);
        sb.append(unitId);
        sb.append(required);
        sb.append(context);
        sb.append(current);
        throw new O0000Oo0(sb.toString());
    }
}
