/*
 * Abstract JavaScript bridge shared by the activity and dialog web pages, holding the WebP
 * presenter that subclasses also use. Its exposed methods fall into three groups:
 * loading-indicator control on the activity or page view, navigation into app pages with an
 * optional close of the host, and user actions such as follow, like, reply, delete and share.
 * Those actions are parsed from JSON and rebroadcast as app events through EventL. Malformed or
 * incomplete JSON is caught and logged without telling the page.
 */
package com.garsatro.laya.page.web.js;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garsatro.common.event.EventL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.fragment.BaseFragment;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.web.BaseJS;
import com.garsatro.laya.dialog.ShareFriendDialog;
import com.garsatro.laya.logic.DialogL;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.model.MomentModel;
import com.garsatro.laya.page.web.WebDialog;
import com.garsatro.laya.page.web.WebP;
import com.garsatro.laya.radio.model.RadioProgramModel;

import org.json.JSONObject;

public abstract class WebJS extends BaseJS {
    public final String tag = "WebJS";

    /**
     * Shared presenter; keyboard, IM listener and load-error state all go through it.
     */
    public WebP webP;

    public WebJS(WebP webP, PageP pageP, BaseActivity activity, BaseFragment fragment, WebDialog dialog, WebView webView) {
        super(pageP, activity, fragment, dialog, webView);
        this.webP = webP;
    }

    @JavascriptInterface
    public void closeLoadingDialog() {
        LogU.log(tag, "closeLoadingDialog");
        try {
            activity.dismissLoadingDialog();
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    @Override
    public void openAppPage(JSONObject json) {
        LogU.logParam(tag, "toAppPage", json);
        try {
            JumpModel jumpModel = (JumpModel) new JumpModel().read(json);
            JumpL.jumpByType(activity, jumpModel, true);
            // The jump happens first; is_close then dismisses the dialog when hosted in one and
            // otherwise finishes the activity. If reading or jumping throws, nothing is closed.
            if (json.optBoolean("is_close")) {
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    @JavascriptInterface
    public void showLoadingDialog(String message) {
        LogU.logParam(tag, "showLoadingDialog", message);
        try {
            activity.showLoadingMessage(message);
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    @JavascriptInterface
    public void setKeyboard(int bottom) {
        LogU.logParam(tag, "setKeyboard bottom", bottom);
        webP.showKeyboard(bottom);
    }

    @JavascriptInterface
    public void needImMessage() {
        LogU.log(tag, "needImMessage");
        // Unlike WebEnterJS, the IM listener is set up by WebP rather than kept in this bridge.
        webP.initResultListener();
    }

    @JavascriptInterface
    public void showLoading() {
        LogU.log(tag, "showLoading");
        // page may be null, in which case the call does nothing.
        if (page != null) {
            page.pageView.showLoading();
        }
    }

    @JavascriptInterface
    public void hideLoading() {
        LogU.log(tag, "hideLoading");
        // After a load error this call is ignored and the page view is not touched.
        if (webP.loadError) {
            LogU.log(tag, "hideLoading return by isLoadFailed");
            return;
        }
        if (page != null) {
            page.pageView.hideLoading();
        }
    }

    /**
     * 用户行为：关注
     */
    @JavascriptInterface
    public void followUser(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            // getLong and getInt throw on missing or mistyped keys, so partial payloads post no
            // event.
            long uid = json.getLong("uid");
            int followStatus = json.getInt("followStatus");
            EventL.postPair(1010, uid, followStatus);
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    /**
     * 用户行为：分享动态
     */
    @JavascriptInterface
    public void shareMoment(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            final long momentId = json.getLong("id");
            // The share dialog is shown on the UI thread; only momentId is taken from the payload.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareFriendDialog shareFriendDialog = new ShareFriendDialog(activity, true);
                    DialogL.showShareFriendDialog(activity, momentId);
                }
            });
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    /**
     * 用户行为：动态-点赞
     */
    @JavascriptInterface
    public void likeMoment(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            // Only id, isLike and likeNum are filled and other MomentModel fields keep their
            // defaults; the payload key num feeds likeNum here but replyNum in replyMoment.
            MomentModel eventMoment = new MomentModel();
            eventMoment.id = json.getLong("id");
            eventMoment.isLike = json.getBoolean("isLike");
            eventMoment.likeNum = json.getInt("num");
            EventL.post(1006, eventMoment);
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    /**
     * 用户行为：动态-回复
     */
    @JavascriptInterface
    public void replyMoment(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            MomentModel eventMoment = new MomentModel();
            eventMoment.id = json.getLong("id");
            eventMoment.replyNum = json.getInt("num");
            EventL.post(1007, eventMoment);
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    /**
     * 用户行为：动态-删除
     */
    @JavascriptInterface
    public void deleteMoment(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            long momentId = json.getLong("id");
            // This event carries the bare id as a long rather than a MomentModel.
            EventL.post(1005, momentId);
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    /**
     * 用户行为：音频-点赞
     */
    @JavascriptInterface
    public void likeProgram(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            // Same pattern as likeMoment, with id, isLike and num mapped onto programId, liked and
            // likeCount.
            RadioProgramModel eventProgram = new RadioProgramModel();
            eventProgram.programId = json.getLong("id");
            eventProgram.liked = json.getBoolean("isLike");
            eventProgram.likeCount = json.getInt("num");
            EventL.post(20003, eventProgram);
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

    /**
     * 用户行为：音频-评论
     */
    @JavascriptInterface
    public void replyProgram(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            // Only programId and commentCount are set, with num mapped onto commentCount.
            RadioProgramModel eventProgram = new RadioProgramModel();
            eventProgram.programId = json.getLong("id");
            eventProgram.commentCount = json.getInt("num");
            EventL.post(20004, eventProgram);
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

}
