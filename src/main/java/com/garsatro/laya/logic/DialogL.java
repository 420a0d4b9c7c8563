/*
 * Checks server responses for the expired-login code and shows a login prompt when that code
 * appears. It also builds prompt dialogs whose button can open the gold or game-coin page, and
 * opens friend-picker dialogs that share a moment or an album program. The three check methods
 * form a chain that fills in null defaults and ends in checkDataFull. showLoginPrompt is a fixed
 * configuration of showPrompt.
 */
package com.garsatro.laya.logic;

import android.view.View;
import android.widget.TextView;

import com.garsatro.common.api.callback.ResultCallback;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.laya.R;
import com.garsatro.laya.dialog.ShareFriendDialog;
import com.garsatro.laya.model.UserModel;

/**
 * 弹框辅助
 */
public class DialogL extends com.garsatro.common.dialog.DialogL {

    /**
     * 是否 token 过期
     */
    public static boolean checkData(BaseActivity activity, BaseData data, boolean hint) {
        return checkDataWithCallback(activity, data, hint, null);
    }

    /**
     * 是否 token 过期
     */
    public static boolean checkDataWithCallback(BaseActivity activity, BaseData data, boolean hint, ResultCallback callBack) {
        return checkDataFull(activity, data, hint, null, callBack);
    }

    /**
     * 是否 token 过期
     */
    public static boolean checkDataFull(BaseActivity activity, BaseData data, boolean hint, Object info, ResultCallback callBack) {
        // Returns true only for code 1007, after showing the login prompt. A null response returns
        // false with no hint. Any other code returns false, and shows the server error first when
        // hint is set.
        if (data == null) {
            return false;
        }
        if (data.code() == 1007) {
            showLoginPrompt(activity, info, callBack);
            return true;
        }
        if (hint) {
            data.showError();
        }
        return false;
    }

    /**
     * 提示弹框
     *
     * @param action   点击后的跳转（1 或 2）
     * @param callBack 点击后的回调
     */
    public static void showPrompt(BaseActivity activity, int background, int action, boolean enablePromptEvent,
                                  Object hint, Object register, Object login, ResultCallback callBack) {
        // The register text goes in the first button slot and the login text in the third, with
        // null in the second, and one click listener is passed along with them.
        PromptL.createWithLayout(activity, background)
                .setContent(hint)
                .setButtons(register, null, login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation happens only when enablePromptEvent is set: action 1 opens
                        // the gold page, action 2 the game-coin page, and any other value does
                        // nothing. The callback runs afterwards in every case.
                        if (enablePromptEvent) {
                            switch (action) {
                                case 1:
                                    JumpPage.openGold();
                                    break;
                                case 2:
                                    JumpPage.openGameCoin();
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (callBack != null) {
                            callBack.onResult();
                        }
                    }
                }).show();
    }

    /**
     * 提示登录
     */
    public static void showLoginPrompt(BaseActivity activity, Object first, ResultCallback callBack) {
        // Uses background 0, action 1 with events on, empty button texts, and the default string
        // resource when first is null. A click therefore opens the gold page before the callback
        // runs.
        showPrompt(activity, 0, 1, true, first == null ? R.string.z5 : first, "", "", callBack);
    }

    public static void showShareFriendDialog(BaseActivity activity, long modeId) {
        // Each tap on a friend sends its own share request with the moment id and that user's uid;
        // tapping again sends another request.
        final ShareFriendDialog dialog = new ShareFriendDialog(activity, false);
        dialog.setItemClickListener(new RvAdapter.OnItemClickListener<UserModel>() {
            @Override
            public void onItemClick(View view, UserModel model, int position) {
                new ReqHDialog(activity) {
                    @Override
                    public Object loadData() {
                        return HL.newRequest("api/square/moment/share")
                                .idParam(modeId)
                                .uidParam(model.uid)
                                .execute();
                    }

                    @Override
                    public void loadOK(Object data) {
                        // The tapped view is cast to TextView, so the item click must come from a
                        // TextView for the shared mark to be applied.
                        dialog.markShared((TextView) view, model);
                    }
                };
            }
        });
        dialog.show();
    }

    /**
     * Same flow as the moment share, but it sends the program id as programId to the album share
     * endpoint.
     */
    public static void showShareProgramDialog(BaseActivity activity, long programId) {
        final ShareFriendDialog dialog = new ShareFriendDialog(activity, false);
        dialog.setItemClickListener(new RvAdapter.OnItemClickListener<UserModel>() {
            @Override
            public void onItemClick(View view, UserModel model, int position) {
                new ReqHDialog(activity) {

                    @Override
                    public Object loadData() {
                        return HL.newRequest("api/album/program/share")
                                .paramLong("programId", programId)
                                .uidParam(model.uid)
                                .execute();
                    }

                    @Override
                    public void loadOK(Object data) {
                        dialog.markShared((TextView) view, model);
                    }
                };
            }
        });
        dialog.show();
    }

}
