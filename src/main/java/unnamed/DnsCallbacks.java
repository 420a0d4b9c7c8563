/*
 * Casts an untyped object to DnsResolver.Callback. Any other type throws ClassCastException.
 */
package unnamed;

import android.net.DnsResolver;

public abstract class DnsCallbacks {
    public static DnsResolver.Callback asDnsCallback(Object callback) {
        return (DnsResolver.Callback) callback;
    }
}
