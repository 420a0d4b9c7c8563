/*
 * Tracks which group application requests are in progress, so the same request is not handled
 * twice at once. Each GroupApplicationInfo is reduced to a RequestKey value built from its
 * direction, type, group id, three member ids and operation time. A caller invokes tryStart before
 * handling and finish afterwards, and isPending checks in between. All three lock the tracker
 * instance around the shared key set.
 */
package io.rong.imkit.usermanage.adapter;

import io.rong.imlib.model.GroupApplicationDirection;
import io.rong.imlib.model.GroupApplicationInfo;
import io.rong.imlib.model.GroupApplicationType;
import io.rong.imlib.model.GroupMemberInfo;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

final class GroupApplicationRequestTracker {
    private final Set<RequestKey> pendingRequestKeys = new HashSet<>();

    public GroupApplicationRequestTracker() {}

    public static RequestKey requestKey(GroupApplicationInfo info) {
        if (info == null) {
            // Every null info maps to the same all-null key with time 0, so null infos share one
            // pending slot.
            return new RequestKey(null, null, null, null, null, null, 0L);
        }

        return new RequestKey(
                info.getDirection(),
                info.getType(),
                info.getGroupId(),
                userId(info.getInviterInfo()),
                userId(info.getJoinMemberInfo()),
                userId(info.getOperatorInfo()),
                info.getOperationTime());
    }

    private static String userId(GroupMemberInfo member) {
        // An absent member becomes "" rather than null, while String.valueOf turns a member with a
        // null id into "null", so these two cases give different keys.
        return member == null ? "" : String.valueOf(member.getUserId());
    }

    public synchronized boolean tryStart(GroupApplicationInfo info) {
        // Set.add returns false when an equal key is already present. For example, a second
        // tryStart for the same application before finish returns false.
        return pendingRequestKeys.add(requestKey(info));
    }

    public synchronized boolean isPending(GroupApplicationInfo info) {
        return pendingRequestKeys.contains(requestKey(info));
    }

    public synchronized void finish(GroupApplicationInfo info) {
        // Removing a key that was never started, or was already finished, does nothing.
        pendingRequestKeys.remove(requestKey(info));
    }

    /**
     * This is an immutable value key whose identity is all seven fields. Any field added to equals
     * must also be added to hashCode.
     */
    public static final class RequestKey {
        private final GroupApplicationDirection direction;
        private final GroupApplicationType type;
        private final String groupId;
        private final String inviterId;
        private final String joinMemberId;
        private final String operatorId;
        private final long operationTime;

        public RequestKey(
                GroupApplicationDirection direction,
                GroupApplicationType type,
                String groupId,
                String inviterId,
                String joinMemberId,
                String operatorId,
                long operationTime) {
            this.direction = direction;
            this.type = type;
            this.groupId = groupId;
            this.inviterId = inviterId;
            this.joinMemberId = joinMemberId;
            this.operatorId = operatorId;
            this.operationTime = operationTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RequestKey)) {
                return false;
            }
            RequestKey that = (RequestKey) o;
            // Every field except the time may be null, so Objects.equals is used for those
            // comparisons.
            return operationTime == that.operationTime
                    && Objects.equals(direction, that.direction)
                    && Objects.equals(type, that.type)
                    && Objects.equals(groupId, that.groupId)
                    && Objects.equals(inviterId, that.inviterId)
                    && Objects.equals(joinMemberId, that.joinMemberId)
                    && Objects.equals(operatorId, that.operatorId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(
                    direction,
                    type,
                    groupId,
                    inviterId,
                    joinMemberId,
                    operatorId,
                    operationTime);
        }
    }
}
