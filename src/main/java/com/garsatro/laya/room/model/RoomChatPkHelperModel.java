/*
 * Extends the user model with a PK helper's score and, when the JSON carries one, a fans club
 * level.
 */
package com.garsatro.laya.room.model;

import com.garsatro.laya.model.FansClubLevelModel;
import com.garsatro.laya.model.UserModel;

import org.json.JSONObject;

public class RoomChatPkHelperModel extends UserModel {

    public long score;

    public FansClubLevelModel fansClubLevelModel;

    @Override
    public void parse(JSONObject json) {
        getAllInfo(json);
        score=json.optLong("score");

        JSONObject fansClubJson=json.optJSONObject("fansClubLevel");
        // Without a "fansClubLevel" object, fansClubLevelModel is left untouched and stays null on
        // a fresh instance.
        if(fansClubJson!=null){
            fansClubLevelModel=new FansClubLevelModel().parseResult(fansClubJson);
        }
    }
}
