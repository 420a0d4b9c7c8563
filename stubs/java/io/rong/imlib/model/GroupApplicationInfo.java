// Stand-in for the IM SDK (not served by the registry): group data used by the own io.rong files.
package io.rong.imlib.model;

public class GroupApplicationInfo {
    private String groupId;
    private GroupApplicationDirection direction;
    private GroupApplicationType type;
    private GroupMemberInfo inviterInfo;
    private GroupMemberInfo joinMemberInfo;
    private GroupMemberInfo operatorInfo;
    private long operationTime;

    public GroupApplicationInfo(String groupId, GroupApplicationDirection direction, GroupApplicationType type,
                                GroupMemberInfo inviterInfo, GroupMemberInfo joinMemberInfo,
                                GroupMemberInfo operatorInfo, long operationTime) {
        this.groupId = groupId;
        this.direction = direction;
        this.type = type;
        this.inviterInfo = inviterInfo;
        this.joinMemberInfo = joinMemberInfo;
        this.operatorInfo = operatorInfo;
        this.operationTime = operationTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public GroupApplicationDirection getDirection() {
        return direction;
    }

    public GroupApplicationType getType() {
        return type;
    }

    public GroupMemberInfo getInviterInfo() {
        return inviterInfo;
    }

    public GroupMemberInfo getJoinMemberInfo() {
        return joinMemberInfo;
    }

    public GroupMemberInfo getOperatorInfo() {
        return operatorInfo;
    }

    public long getOperationTime() {
        return operationTime;
    }
}
