/*
 * Holds basic user profile fields parsed from JSON, with helpers for the id to display and whether
 * the user is the current one.
 */
package com.garsatro.common.model;

import com.garsatro.common.S;
import com.garsatro.common.logic.UidL;
import com.garsatro.common.model.base.BaseModelS;

import org.json.JSONObject;

public class UserBaseModel extends BaseModelS {
    public int type;
    public long uid;
    public long suid;
    public String name;
    public String head;
    public int gender;

    public UserBaseModel() {
    }

    /**
     * Parses at once, so json must be non-null, since parseBase reads from it directly.
     */
    public UserBaseModel(JSONObject json) {
        parseBase(json);
    }

    /**
     * Prefers suid when positive: suid 0 and uid 123 give 123, while suid 77 gives 77.
     */
    public long showId() {
        if (suid > 0) {
            return suid;
        } else {
            return uid;
        }
    }

    public boolean isNameEmpty() {
        return S.isEmpty(name);
    }

    /**
     * A gender of 0, also the value for a missing key, counts as unset.
     */
    public boolean isGenderEmpty() {
        return gender == 0;
    }

    /**
     * Compares against the current uid on each call, so the answer follows changes to the current
     * uid.
     */
    public boolean isMe() {
        return uid == UidL.currentUid();
    }

    @Override
    public void parse(JSONObject json) {
        parseBase(json);
    }

    /**
     * Missing keys become 0 or "" through the opt defaults rather than throwing.
     */
    public void parseBase(JSONObject json) {
        type = json.optInt("type");
        uid = json.optLong("uid");
        suid = json.optLong("suid");
        name = json.optString("name");
        head = json.optString("head");
        gender = json.optInt("gender");
    }
}
