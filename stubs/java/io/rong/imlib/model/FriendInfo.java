// Stand-in for the IM SDK (not served by the registry): group data used by the own io.rong files.
package io.rong.imlib.model;

public class FriendInfo {
    private String userId;
    private String name;
    private String remark;

    public FriendInfo(String userId, String name, String remark) {
        this.userId = userId;
        this.name = name;
        this.remark = remark;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
