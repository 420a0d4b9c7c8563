// Stand-in for the IM SDK (not served by the registry): group data used by the own io.rong files.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMemberInfo implements Parcelable {
    private String userId;
    private String name;
    private String nickname;

    public GroupMemberInfo(String userId, String name, String nickname) {
        this.userId = userId;
        this.name = name;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(nickname);
    }

    public static final Creator<GroupMemberInfo> CREATOR = new Creator<GroupMemberInfo>() {
        public GroupMemberInfo createFromParcel(Parcel in) {
            return new GroupMemberInfo(in.readString(), in.readString(), in.readString());
        }

        public GroupMemberInfo[] newArray(int size) {
            return new GroupMemberInfo[size];
        }
    };
}
