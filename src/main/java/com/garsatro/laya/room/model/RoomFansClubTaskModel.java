/*
 * Represents one fan club task parsed from JSON and picks the label for its action button. isDone
 * checks the status code. actionText gives every completed task the same label and otherwise
 * chooses a string resource by task type.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.AppHelper;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.laya.R;

import org.json.JSONObject;

/**
 * Fans group task
 */
public class RoomFansClubTaskModel extends BaseModel {
   
    /**
     * Only status 1 counts as done; 0 and any other value leave the task to do.
     */
    public static final int STATUS_TODO = 0;
    public static final int STATUS_DONE = 1;

    /**
     * Task type codes. TASK_CHAT has no case of its own in actionText and gets the default label.
     */
    public static final int TASK_TYPE_SIGN = 1; //Sign for it
    public static final int TASK_TYPE_GIFT = 2; //Send a gift
    public static final int TASK_TYPE_WATCH = 3; //Watching live streaming
    public static final int TASK_TYPE_SHARE = 4; //Sharing the live streaming
    public static final int TASK_CHAT = 5; //Chatting

    public int taskType;
    public String taskName;
    public String taskDesc;
    public int status;
    public JumpModel jumpModel;

    public boolean isDone() {
        return status == STATUS_DONE;
    }

    /**
     * A done task gets one label whatever its type. Types 1 to 4 each map to their own string, and
     * type 5 or any unknown type falls to the default string.
     */
    public String actionText() {
        if (isDone()) {
            return AppHelper.getStringById(R.string.p2);
        }
        switch (taskType) {
            case TASK_TYPE_SIGN:
                return AppHelper.getStringById(R.string.s2);
            case TASK_TYPE_GIFT:
                return AppHelper.getStringById(R.string.q2);
            case TASK_TYPE_WATCH:
                return AppHelper.getStringById(R.string.u2);
            case TASK_TYPE_SHARE:
                return AppHelper.getStringById(R.string.r2);
            default:
                //chat and any other task
                return AppHelper.getStringById(R.string.t2);
        }
    }

    @Override
    public void parse(JSONObject jsonObject) throws Exception {

        taskType = jsonObject.optInt("taskType");
        taskName = jsonObject.optString("taskName");
        taskDesc = jsonObject.optString("taskDesc");
        status = jsonObject.optInt("status");
        // The jump target is read from the same task object, not from a nested key.
        jumpModel = (JumpModel) new JumpModel().read(jsonObject);
    }
}
