/*
 * Extends the user model with profile-page data: relation counts, block flag, covers, moments,
 * albums, medals, current room and gift wall. getProfile fills it from a server response, the save
 * methods write it or single fields to the local database through MyDBL, and the copy methods seed
 * it from an existing UserModel.
 */
package com.garsatro.laya.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.JsonU;
import com.garsatro.laya.db.MyDBL;
import com.garsatro.laya.radio.model.RadioAlbumModel;
import com.garsatro.laya.room.model.RoomModel;

import java.util.List;

import org.json.JSONObject;

public class ProfileModel extends UserModel {

    public UserRelationModel relation;

    public boolean isBlack;

    /** 封面 */
    public List<String> coverList;
    public int coverLimit;
    /** 代理风采 */
    public String proxyIcon;
    /** 动态 */
    public int momentCount;
    public List<String> momentImageList;
    /** 专辑 */
    public int albumCount;
    public BaseList<RadioAlbumModel> albumList;
    /** 勋章 */
    public int medalCount;
    public BaseList<MedalModel> medalList;
    /** 直播间 */
    public long inRoomId;
    public RoomModel room;
    /** 礼物墙 */
    public int giftHallCount;
    public List<GiftHallModel> giftHallList;

    public ProfileModel() { }

    /**
     * A null user gives an empty profile instead of throwing.
     */
    public ProfileModel(UserModel user) {
        if (user != null) copyUserInfo(user);
    }

    /**
     * Copies only the identity and display basics; copyUserInfo covers the rest.
     */
    public void copyUserBaseInfo(UserModel user) {
        type = user.type;
        uid = user.uid;
        suid = user.suid;
        name = user.name;
        head = user.head;
        gender = user.gender;
    }

    /**
     * Copies field by field. Lists, the color array, country and style are shared by reference
     * with the source, and fields such as idLevel, isOnline, fansCount, guildName and roomId are
     * not copied.
     */
    public void copyUserInfo(UserModel user) {
        type = user.type;
        uid = user.uid;
        suid = user.suid;
        name = user.name;
        head = user.head;
        gender = user.gender;
        status = user.status;
        country = user.country;
        birthday = user.birthday;
        nameColorDirection = user.nameColorDirection;
        nameColorList = user.nameColorList;
        note = user.note;
        style = user.style;
        levelUser = user.levelUser;
        iconList = user.iconList;
        certTagIconList = user.certTagIconList;
        followStatus = user.followStatus;
        officeTag = user.officeTag;
        isSuper = user.isSuper;
        isOperational = user.isOperational;
        tag = user.tag;
    }

    /**
     * For the user's own profile the response is the user object itself, so only the user fields
     * and dataStr are set and the profile-only fields keep their old values. For others the user
     * sits under userInfo and the rest is read from the outer object.
     */
    public void getProfile(boolean isSelf, JSONObject json) throws Exception {
        if (isSelf) {
            getAllInfo(json);
            // dataStr keeps the raw user JSON, which saveProfile can pass on to storage.
            setDataStr(json.toString());
            return;
        }
        // getJSONObject throws if userInfo is missing, before any field is changed.
        JSONObject userInfo = json.getJSONObject("userInfo");
        getAllInfo(userInfo);
        setDataStr(userInfo.toString());

        isBlack = json.optBoolean("isBlack");
        // 封面
        coverList = JsonU.getStringList(json, "coverList");
        // 9 is used when coverLimit is absent.
        coverLimit = json.optInt("coverLimit", 9);
        // 代理
        proxyIcon = json.optString("proxyIcon");
        // 关系
        relation = new UserRelationModel().read(json.optJSONObject("relationAmount"));
        // 动态
        momentCount = json.optInt("momentNum");
        momentImageList = JsonU.getStringList(json, "momentImageList");
        // 专辑
        albumCount = json.optInt("albumCount");
        albumList = JsonL.getList(RadioAlbumModel.class, json, "albumList");
        // 勋章
        medalCount = json.optInt("medalCount");
        medalList = JsonL.getList(MedalModel.class, json, "medalList");
        // 直播间
        inRoomId = json.optLong("inRoomId");
        JSONObject roomInfo = json.optJSONObject("roomInfo");
        // room keeps its previous value when roomInfo is absent.
        if (roomInfo != null) room = new RoomModel().parseResult(roomInfo);
        // 礼物墙
        giftHallCount = json.optInt("giftHallCount");
        giftHallList = JsonL.getList(GiftHallModel.class, json, "giftHallList");
    }

    public void saveProfile(boolean isNeedDataStr) {
        // Passes null instead of the raw JSON when isNeedDataStr is false.
        MyDBL.saveUser(this, isNeedDataStr ? dataStr() : null);
    }

    /**
     * Sets the field in memory, then updates only the stored gender value for this uid.
     */
    public void saveGender(int gender) {
        this.gender = gender;
        MyDBL.updateUser(uid, "gender", gender);
    }

    public void saveName(String name) {
        this.name = name;
        MyDBL.updateUser(uid, "name", name);
    }

    public void saveHead(String head) {
        this.head = head;
        MyDBL.updateUser(uid, "head", head);
    }

    /**
     * Runs as two separate database updates, name first.
     */
    public void saveNameAndHead(String name, String head) {
        saveName(name);
        saveHead(head);
    }
}
