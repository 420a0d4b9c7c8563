/*
 * Loads and updates user profiles, from the local database or from the server. Server responses
 * are parsed into the model only when the request reports OK. fetchProfile and updateProfile
 * return null on any failure, including parse errors. fetchUserDetail and fetchUserBasic return
 * the model even when it is not OK, so callers must check isOK themselves.
 */
package com.garsatro.laya.logic;

import com.garsatro.common.S;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.db.MyDBL;
import com.garsatro.laya.model.ProfileModel;
import com.garsatro.laya.model.ProfileUpdateModel;
import com.garsatro.laya.model.UserModel;

public class ProfileL {

    /**
     * Wraps the database user in a new ProfileModel, or returns null when the query gives no user.
     */
    public static ProfileModel getProfile(long uid) {
        UserModel user = loadUserFromDb(uid, true);
        return user == null ? null : new ProfileModel(user);
    }

    public static UserModel loadUserFromDb(long uid, boolean needDefault) {
        return MyDBL.queryUser(uid, needDefault);
    }

    /**
     * A supplied model is used as the request target; callers should rely on the returned value,
     * which is null on failure.
     */
    public static ProfileModel fetchProfile(long uid, ProfileModel model) {
        if (model == null) model = new ProfileModel();
        model = (ProfileModel) HL.newRequest("api/user/info/profile")
                .setTargetUid(uid)
                .executeData(model);
        if (model.isOK()) {
            try {
                // Parse errors are logged and reported as null, the same way as a failed request.
                model.getProfile(false, model.data());
            } catch (Exception e) {
                LogU.exception(e);
                return null;
            }
            return model;
        }
        return null;
    }

    /**
     * needExtra is passed through to the request as its flag. The detail response is parsed with
     * getAllInfo, whereas fetchUserBasic uses parseBase.
     */
    public static UserModel fetchUserDetail(long uid, boolean needExtra) {
        UserModel user = (UserModel) HL.newRequest("api/user/info/detail")
                .setTargetUid(uid)
                .executeDataWithFlag(new UserModel(), needExtra);
        if (user.isOK()) {
            user.getAllInfo(user.data());
        }
        return user;
    }

    public static UserModel fetchUserBasic(long uid, boolean needExtra) {
        UserModel user = (UserModel) HL.newRequest("api/user/info/basic")
                .setTargetUid(uid)
                .executeDataWithFlag(new UserModel(), needExtra);
        if (user.isOK()) {
            user.parseBase(user.data());
        }
        return user;
    }

    /**
     * Only fields that are set are sent. coverList is sent as JSON whenever it is non-null, even
     * if empty; string fields only when non-empty; gender only when non-null. So this method
     * cannot set a string field to empty.
     */
    public static ProfileModel updateProfile(ProfileUpdateModel profile) {
        HR hr = HL.newRequest("api/user/info/update");
        if (profile.coverList != null) {
            hr.putObject("coverList", JsonU.toJson(profile.coverList));
        }
        if (S.isNotEmpty(profile.head)) {
            hr.putObject("head", profile.head);
        }
        if (S.isNotEmpty(profile.name)) {
            hr.putObject("name", profile.name);
        }
        if (profile.gender != null) {
            hr.putObject("gender", profile.gender);
        }
        if (S.isNotEmpty(profile.birthday)) {
            hr.putObject("birthday", profile.birthday);
        }
        if (S.isNotEmpty(profile.countryCode)) {
            hr.putObject("countryCode", profile.countryCode);
        }
        if (S.isNotEmpty(profile.note)) {
            hr.putObject("note", profile.note);
        }
        ProfileModel model = (ProfileModel) hr.executeData(new ProfileModel());
        // A failed update returns null and the reply is not parsed, so callers cannot tell a
        // rejected update from a parse error.
        if (!model.isOK()) {
            return null;
        }
        try {
            model.getProfile(false, model.data());
        } catch (Exception e) {
            LogU.exception(e);
            return null;
        }
        return model;
    }
}
