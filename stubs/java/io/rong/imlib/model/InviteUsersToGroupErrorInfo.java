// Stand-in for the IM SDK (not served by the registry): group data used by the own io.rong files.
package io.rong.imlib.model;

import java.util.List;

public class InviteUsersToGroupErrorInfo {
    private final List<GroupMemberInfo> memberInfos;

    public InviteUsersToGroupErrorInfo(List<GroupMemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
    }

    public List<GroupMemberInfo> getMemberInfos() {
        return memberInfos;
    }
}
