/*
 * Each factory returns an IGroupOperationCallback.Stub whose onComplete branches on resultCode
 * against SUCCESS. The typed paths convert codes with CoreErrorCode.valueOf and attach error info
 * built from the returned lists. The legacy paths hand raw ints and lists to their callbacks. The
 * dispatch methods report a failure locally without error info. A null callback turns every entry
 * point into a no-op.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.common.ExecutorFactory;
import io.rong.imlib.model.CreateGroupErrorInfo;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.InviteUsersToGroupErrorInfo;

import java.util.Collections;
import java.util.List;

/**
 * 将 IGroupOperationCallback 的
 * onComplete(resultCode, successCount, userIds, memberInfos) 结果桥接回强类型回调。
 * 新回调在主线程上分发，历史回调（ResultCallback/DefaultExamineCallback）直接调用。
 */
final class GroupOperationCallbackAdapter {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private GroupOperationCallbackAdapter() {
    }

    /**
     * 创建群组错误信息。
     *
     * @param userIds 用户ID集合
     * @param memberInfos 群成员信息集合
     * @return 两个集合均为空时返回 null，否则返回错误信息对象
     */
    public static CreateGroupErrorInfo createErrorInfo(
            List<String> userIds, List<GroupMemberInfo> memberInfos) {
        if (isEmpty(userIds) && isEmpty(memberInfos)) {
            return null;
        }
        // The lists are passed as received, so one may be null or empty while the other is not.
        return new CreateGroupErrorInfo(userIds, memberInfos);
    }

    /**
     * Reports an error with no CreateGroupErrorInfo, posted to the main thread.
     */
    public static void dispatchCreateGroupError(
            final IRongCoreCallback.CreateGroupResultCallback callback,
            final IRongCoreEnum.CoreErrorCode coreErrorCode) {
        if (callback == null) {
            return;
        }
        ExecutorFactory.runOnMainThreadSafety(() -> callback.onError(coreErrorCode, null));
    }

    public static void dispatchInviteUsersToGroupError(
            final IRongCoreCallback.InviteUsersToGroupResultCallback callback,
            final IRongCoreEnum.CoreErrorCode coreErrorCode) {
        if (callback == null) {
            return;
        }
        ExecutorFactory.runOnMainThreadSafety(() -> callback.onError(coreErrorCode, null));
    }

    public static IGroupOperationCallback forCreateGroup(final IRongCoreCallback.CreateGroupResultCallback callback) {
        return new IGroupOperationCallback.Stub() {
            @Override
            public void onComplete(
                    int resultCode,
                    int successCount,
                    List<String> userIds,
                    List<GroupMemberInfo> memberInfos)
                    throws RemoteException {
                if (callback == null) {
                    return;
                }
                // On success the count is not delivered as a number but converted through
                // CoreErrorCode.valueOf.
                if (resultCode == IRongCoreEnum.CoreErrorCode.SUCCESS.getValue()) {
                    ExecutorFactory.runOnMainThreadSafety(() -> callback.onSuccess(IRongCoreEnum.CoreErrorCode.valueOf(successCount)));
                } else {
                    // Built only on failure; it is null when both userIds and memberInfos are null
                    // or empty.
                    final CreateGroupErrorInfo info =
                            createErrorInfo(userIds, memberInfos);
                    ExecutorFactory.runOnMainThreadSafety(() -> callback.onError(IRongCoreEnum.CoreErrorCode.valueOf(resultCode), info));
                }
            }
        };
    }

    public static IGroupOperationCallback forInviteUsersToGroup(
            final IRongCoreCallback.InviteUsersToGroupResultCallback callback) {
        return new IGroupOperationCallback.Stub() {
            @Override
            public void onComplete(
                    int resultCode,
                    int successCount,
                    List<String> userIds,
                    List<GroupMemberInfo> memberInfos)
                    throws RemoteException {
                if (callback == null) {
                    return;
                }
                if (resultCode == IRongCoreEnum.CoreErrorCode.SUCCESS.getValue()) {
                    ExecutorFactory.runOnMainThreadSafety(() -> callback.onSuccess(IRongCoreEnum.CoreErrorCode.valueOf(successCount)));
                } else {
                    // Invite errors carry only memberInfos; userIds is ignored.
                    final InviteUsersToGroupErrorInfo info = inviteErrorInfo(memberInfos);
                    ExecutorFactory.runOnMainThreadSafety(() -> callback.onError(IRongCoreEnum.CoreErrorCode.valueOf(resultCode), info));
                }
            }
        };
    }

    public static IGroupOperationCallback forLegacyCreateGroup(final IRongCoreCallback.DefaultExamineCallback callback) {
        return new IGroupOperationCallback.Stub() {
            @Override
            public void onComplete(
                    int resultCode,
                    int successCount,
                    List<String> userIds,
                    List<GroupMemberInfo> memberInfos)
                    throws RemoteException {
                if (callback == null) {
                    return;
                }
                if (resultCode == IRongCoreEnum.CoreErrorCode.SUCCESS.getValue()) {
                    // The legacy create callback receives the raw successCount.
                    callback.onComplete(successCount);
                } else {
                    // A null userIds becomes an empty list; memberInfos is dropped.
                    callback.onFailure(resultCode, nonNull(userIds));
                }
            }
        };
    }

    public static IGroupOperationCallback forLegacyInviteUsersToGroup(
            final IRongCoreCallback.ResultCallback<IRongCoreEnum.CoreErrorCode> callback) {
        return new IGroupOperationCallback.Stub() {
            @Override
            public void onComplete(
                    int resultCode,
                    int successCount,
                    List<String> userIds,
                    List<GroupMemberInfo> memberInfos) {
                if (callback == null) {
                    return;
                }
                if (resultCode == IRongCoreEnum.CoreErrorCode.SUCCESS.getValue()) {
                    // Success is converted through valueOf, while failure passes the raw int code;
                    // neither branch passes the lists on.
                    callback.onCallback(IRongCoreEnum.CoreErrorCode.valueOf(successCount));
                } else {
                    callback.onFail(resultCode);
                }
            }
        };
    }

    /**
     * Returns null when memberInfos is null or empty.
     */
    public static InviteUsersToGroupErrorInfo inviteErrorInfo(
            List<GroupMemberInfo> memberInfos) {
        if (isEmpty(memberInfos)) {
            return null;
        }
        return new InviteUsersToGroupErrorInfo(memberInfos);
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }
}
