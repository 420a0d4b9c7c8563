// Stand-in for the IM SDK (not served by the registry): group data used by the own io.rong files.
package io.rong.imlib.model;

import java.util.List;

public class CreateGroupErrorInfo {
    private final List<String> userIds;
    private final List<GroupMemberInfo> memberInfos;

    public CreateGroupErrorInfo(List<String> userIds, List<GroupMemberInfo> memberInfos) {
        this.userIds = userIds;
        this.memberInfos = memberInfos;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public List<GroupMemberInfo> getMemberInfos() {
        return memberInfos;
    }
}
