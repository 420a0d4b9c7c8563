// Stand-in for the voice SDK (not served by the registry): options that come with a role change.
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel;
}
