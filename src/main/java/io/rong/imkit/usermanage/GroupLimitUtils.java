/*
 * Builds the user-facing text and the contact selection states used when people cannot join a
 * group because of a member limit. Failed members are first turned into display names
 * (resolveFailedUserNames), then joined with localized patterns (formatNameList), and then placed
 * into a single or multiple message string. Contact models are moved between CHECKED and FAILED so
 * that the list matches the latest set of failed user ids. Every method is static and keeps no
 * state between calls.
 */
package io.rong.imkit.usermanage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import io.rong.imkit.R;
import io.rong.imkit.model.ContactModel;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.model.FriendInfo;
import io.rong.imlib.model.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class GroupLimitUtils {

    private GroupLimitUtils() {}

    /**
     * Uses the device locale, so locale-dependent formatting in a pattern follows the user's
     * settings.
     */
    private static String format(String pattern, String first, String second) {
        return String.format(Locale.getDefault(), pattern, first, second);
    }

    /**
     * Each pattern receives two strings: the text built so far, then the next name. For [A, B, C,
     * D], middle(A, B) gives T1, the loop gives middle(T1, C) = T2, and end(T2, D) is the result.
     * Three names skip the loop. One name is returned as is, and null or empty input gives an
     * empty string.
     */
    public static String formatNameList(
            List<String> names, String pairPattern, String middlePattern, String endPattern) {
        if (names == null || names.isEmpty()) {
            return "";
        }
        if (names.size() == 1) {
            return names.get(0);
        }
        if (names.size() == 2) {
            return format(pairPattern, names.get(0), names.get(1));
        }

        String text = format(middlePattern, names.get(0), names.get(1));
        for (int i = 2; i < names.size() - 1; i++) {
            text = format(middlePattern, text, names.get(i));
        }
        return format(endPattern, text, names.get(names.size() - 1));
    }

    @Nullable
    public static String getFriendDisplayName(@Nullable FriendInfo friendInfo) {
        if (friendInfo == null) {
            return null;
        }
        // A remark wins over the name, and whitespace-only values count as missing.
        if (hasText(friendInfo.getRemark())) {
            return friendInfo.getRemark();
        }
        if (hasText(friendInfo.getName())) {
            return friendInfo.getName();
        }
        return null;
    }

    public static boolean isGroupApplicationSuccess(IRongCoreEnum.CoreErrorCode errorCode) {
        // A request still waiting for the invitee to accept is reported as success, not as an
        // error.
        return errorCode == IRongCoreEnum.CoreErrorCode.SUCCESS
                || errorCode == IRongCoreEnum.CoreErrorCode.RC_GROUP_NEED_INVITEE_ACCEPT;
    }

    public static boolean isSelected(ContactModel model) {
        // FAILED also counts as selected, so a contact marked as failed stays part of the current
        // selection.
        return model != null
                && (model.getCheckType() == ContactModel.CheckType.CHECKED
                        || model.getCheckType() == ContactModel.CheckType.FAILED);
    }

    @NonNull
    public static Map<String, String> mapDisplayNames(List<String> userIds, List<String> names) {
        if (userIds == null || names == null) {
            return Collections.emptyMap();
        }
        Map<String, String> map = new LinkedHashMap<>();
        // Lists are paired by index, so any extra entries in the longer list are dropped.
        int size = Math.min(userIds.size(), names.size());
        for (int i = 0; i < size; i++) {
            String userId = userIds.get(i);
            String name = names.get(i);
            if (hasText(userId) && hasText(name)) {
                // Pairs with a blank id or name are skipped, and a repeated id keeps its first
                // position but takes the later name.
                map.put(userId, name);
            }
        }
        return map;
    }

    @NonNull
    public static List<String> resolveFailedUserNames(
            List<GroupMemberInfo> failedUsers, Map<String, String> namesByUserId) {
        if (failedUsers == null || failedUsers.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> names = new ArrayList<>(failedUsers.size());
        for (GroupMemberInfo member : failedUsers) {
            if (member == null) {
                continue;
            }
            // The fallback order is the name from the map, then nickname, then name, then user id.
            // A member whose values are all blank is left out, so the result can be shorter than
            // the input.
            String name = namesByUserId == null ? null : namesByUserId.get(member.getUserId());
            if (!hasText(name)) {
                name = member.getNickname();
            }
            if (!hasText(name)) {
                name = member.getName();
            }
            if (!hasText(name)) {
                name = member.getUserId();
            }
            if (hasText(name)) {
                names.add(name);
            }
        }
        return names;
    }

    @NonNull
    public static String getFailedUsersLimitMessage(
            @NonNull Context context,
            List<GroupMemberInfo> failedUsers,
            Map<String, String> namesByUserId) {
        List<String> names = resolveFailedUserNames(failedUsers, namesByUserId);
        // If no name can be resolved, the generic limit message is shown without names.
        if (names.isEmpty()) {
            return context.getString(R.string.rc_group_join_count_exceed_limit);
        }
        String nameText = formatNameList(context, names);
        int resId =
                names.size() == 1
                        ? R.string.rc_group_failed_users_join_count_exceed_limit_single
                        : R.string.rc_group_failed_users_join_count_exceed_limit_multiple;
        return context.getString(resId, nameText);
    }

    @NonNull
    public static String getGroupApplicationLimitMessage(
            @NonNull Context context, GroupMemberInfo failedUser, String fallbackName) {
        List<GroupMemberInfo> failedUsers =
                failedUser == null ? Collections.emptyList() : Collections.singletonList(failedUser);
        // Passing an empty map means the chain starts at the member's nickname. fallbackName is
        // used only when the member is null or all of its values are blank.
        List<String> names = resolveFailedUserNames(failedUsers, Collections.emptyMap());
        String name = names.isEmpty() ? fallbackName : names.get(0);
        if (!hasText(name)) {
            return context.getString(R.string.rc_group_join_count_exceed_limit);
        }
        return context.getString(R.string.rc_group_application_join_count_exceed_limit, name);
    }

    public static void updateFailedContactStates(List<ContactModel> data, @NonNull Set<String> failedUserIds) {
        if (data == null) {
            return;
        }
        // Only CHECKED and FAILED are toggled and any other state is left alone, so calling this
        // again with the same set changes nothing.
        for (ContactModel model : data) {
            String userId = getUserId(model);
            if (failedUserIds.contains(userId) && model.getCheckType() == ContactModel.CheckType.CHECKED) {
                model.setCheckType(ContactModel.CheckType.FAILED);
            } else if (!failedUserIds.contains(userId) && model.getCheckType() == ContactModel.CheckType.FAILED) {
                model.setCheckType(ContactModel.CheckType.CHECKED);
            }
        }
    }

    @NonNull
    public static String formatNameList(@NonNull Context context, @NonNull List<String> names) {
        return formatNameList(
                names,
                context.getString(R.string.rc_group_limit_name_list_pair),
                context.getString(R.string.rc_group_limit_name_list_middle),
                context.getString(R.string.rc_group_limit_name_list_end));
    }

    private static String getUserId(ContactModel model) {
        // Only models backed by FriendInfo have a user id here, and all others yield null.
        if (model == null || !(model.getBean() instanceof FriendInfo)) {
            return null;
        }
        FriendInfo friendInfo = (FriendInfo) model.getBean();
        return friendInfo.getUserId();
    }

    private static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
