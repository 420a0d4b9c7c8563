/*
 * Backs a program playback page: the current program, album and anchor details, liked and follow
 * state, a resume position and a playlist. parse fills it from JSON, and from() builds it from one
 * program. parse and applyLike keep the liked flag on the page, on the program and on its playlist
 * entry in step.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.AppHelper;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.model.base.BaseList;

import org.json.JSONObject;

public class RadioProgramPageModel extends BaseJsonModel {

    public RadioProgramModel program;
    public long albumId;
    public String albumName;
    public String albumCover;
    public long anchorUid;
    public String anchorName;
    public String anchorHead;
    public boolean liked;
    public int followStatus;
    public int playSecond;
    public BaseList<RadioProgramModel> playlist;

    /**
     * albumCover reuses the program's cover, while playlist, playSecond, roomId and themeId keep
     * their defaults.
     */
    public static RadioProgramPageModel from(RadioProgramModel p) {
        RadioProgramPageModel m = new RadioProgramPageModel();
        m.program = p;
        m.albumId = p.albumId;
        m.albumName = p.albumName;
        m.albumCover = p.cover;
        m.anchorUid = p.anchorUid;
        m.anchorName = p.anchorName;
        m.anchorHead = p.anchorHead;
        m.liked = p.liked;
        m.followStatus = p.followStatus;
        return m;
    }

    /**
     * Without a program, only the page flag changes and likeCount is ignored.
     */
    public void applyLike(boolean isLiked, long likeCount) {
        if (program != null) {
            applyLike(program.programId, isLiked, likeCount);
        } else {
            liked = isLiked;
        }
    }

    /**
     * The page and the program are updated only when the id matches, and then only the first
     * playlist entry with that id is changed. A programId of 0 or less skips the playlist.
     */
    public void applyLike(long programId, boolean isLiked, long likeCount) {
        if (program != null && program.programId == programId) {
            liked = isLiked;
            program.liked = isLiked;
            program.likeCount = likeCount;
        }
        if (!AppHelper.isEmpty(playlist) && programId > 0) {
            for (RadioProgramModel item : playlist) {
                if (item == null || item.programId != programId) {
                    continue;
                }
                item.liked = isLiked;
                item.likeCount = likeCount;
                break;
            }
        }
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        JSONObject programJson = json.optJSONObject("program");
        program = (RadioProgramModel) new RadioProgramModel().parseResult(programJson);
        // If the nested program's comment count is 0 or less, the value falls back to the
        // top-level commentCount key.
        if (program.commentCount <= 0) {
            program.commentCount = json.optLong("commentCount");
        }
        albumId = json.optLong("albumId");
        // A missing or non-positive albumId is taken from the nested program.
        if (albumId <= 0) {
            albumId = program.albumId;
        }
        albumName = json.optString("albumName");
        albumCover = json.optString("albumCover");
        anchorUid = json.optLong("anchorUid");
        anchorName = json.optString("anchorName");
        anchorHead = json.optString("anchorHead");
        roomId = json.optLong("roomId");
        themeId = json.optLong("themeId");
        liked = json.optBoolean("liked");
        followStatus = json.optInt("followStatus");
        playSecond = json.optInt("playSecond");
        playlist = JsonL.getList(RadioProgramModel.class, json, "playlist");
        // The top-level liked and followStatus keys win when present; otherwise the program's
        // values fill the page, with followStatus copied only when it is above 0. applyLike then
        // copies the settled liked state and the program's likeCount into the matching playlist
        // entry.
        if (program != null) {
            if (json.has("liked")) {
                program.liked = liked;
            } else {
                liked = program.liked;
            }
            if (json.has("followStatus")) {
                program.followStatus = followStatus;
            } else if (program.followStatus > 0) {
                followStatus = program.followStatus;
            }
            applyLike(liked, program.likeCount);
        }
    }

    public long roomId;
    public long themeId;
}
