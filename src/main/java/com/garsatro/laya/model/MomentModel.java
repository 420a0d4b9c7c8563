/*
 * Holds one moment post: author, text, images, reply and like counts, status, timestamp, and the
 * mention index and jump lists.
 */
package com.garsatro.laya.model;

import android.text.SpannableString;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.JsonU;

import java.util.List;

import org.json.JSONObject;

public class MomentModel extends BaseModel {

    public long id;
    public UserModel user;
    public String content;
    public List<String> imageList;
    public int replyNum;
    public boolean isLike;
    public int likeNum;
    public int status;
    public long tms;

    public List<String> atIndexList;
    public List<JumpModel> atJumpList;

    /**
     * parse does not fill this field.
     */
    public SpannableString spContent;

    @Override
    public void parse(JSONObject json) throws Exception {
        // The author comes from the nested userData object, and user stays null when that object
        // is absent.
        JSONObject object = json.optJSONObject("userData");
        if (object != null)
            user = new UserModel().read(object);

        // id and tms are required; getLong throws if either is missing, so parse fails.
        id = json.getLong("id");
        content = json.optString("content");
        imageList = JsonU.getStringList(json, "imageList");
        replyNum = json.optInt("replyNum");
        isLike = json.optBoolean("isLike");
        likeNum = json.optInt("likeNum");
        status = json.optInt("status");
        tms = json.getLong("tms");
        // Mention data comes from the atSubscriptList and jumpList keys.
        atIndexList = JsonU.getStringList(json, "atSubscriptList");
        atJumpList = JsonL.getList(JumpModel.class, json, "jumpList");
    }
}
