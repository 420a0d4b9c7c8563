// Stand-in for the IM SDK (not served by the registry): group data used by the own io.rong files.
package io.rong.imlib.model;

public enum GroupApplicationDirection {
    ApplicationSent, InvitationSent, InvitationReceived, ApplicationReceived
}
