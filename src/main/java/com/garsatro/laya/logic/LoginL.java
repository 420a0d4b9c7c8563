/*
 * Keeps the login session: logging in, finishing login, logging out and deleting the account.
 * login sends credentials to an endpoint chosen by loginType. On success it stores the uid, token
 * and sign key, then either opens profile completion or calls finishLogin, which persists the
 * login data and opens the main page. The logout paths send the logout request on a background
 * thread and then call forceLogout. forceLogout clears the token and the login flag, and on the
 * main handler opens the login page, finishes the other activities and can show a prompt. The
 * login flag is cached in the static loggedIn and mirrored to storage through setLoggedIn.
 */
package com.garsatro.laya.logic;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.db.DBL;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HttpL;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.RandomU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.jump.JumpPage;
import com.garsatro.laya.model.LoginResultModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.login.LoginProfileActivity;
import com.garsatro.laya.radio.play.RadioL;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.RoomService;

public class LoginL {
    /**
     * Null until first read, when isLoggedIn loads it from DBKeyValue. It is written together with
     * the stored state only through setLoggedIn.
     */
    public static Boolean loggedIn;

    public static void stopServices() {
        RoomL.resetRoomState();
        RadioL.stop();
        RoomService.stopRoomService();
    }

    /**
     * Asks for the password in a prompt, then sends the delete request inside a request dialog.
     * The password is MD5-hashed and passed through encryptPassword with toServer true. On
     * success, forceLogout runs with reason "Delete Account" and a prompt string.
     */
    public static void deleteAccount(BaseActivity activity) {
        PromptL.createWithDefaultLayout(activity)
                .setTitle(R.string.d4)
                .setInput(null, 30,
                        R.string.J, com.garsatro.common.R.string.d, false,
                        new ResultStringListener() {
                            @Override
                            public void onStringResult(String res) {
                                new ReqHDialog(activity, com.garsatro.common.R.string.K0) {
                                    @Override
                                    public Object loadData() {
                                        return HL.newRequest("api/oauth/account/delete")
                                                .putObject("password",
                                                        LoginL.encryptPassword(MD5.encode(res), true)
                                                )
                                                .executeModel();
                                    }

                                    @Override
                                    public void loadOK(Object obj) {
                                        forceLogout("Delete Account",
                                                S.getStringById(com.garsatro.common.R.string.J0)
                                        );
                                    }
                                };
                            }
                        })
                .show();
    }

    /**
     * loadData picks the endpoint by loginType: 9 email, 10 device, 4 account, 3 Google, 2
     * Facebook. Only type 4 hashes and scrambles the password; the others send pwd as given. Any
     * other type makes loadData return null.
     */
    public static void login(final BaseActivity activity,
                             final int loginType, final String account, final String pwd) {
        new ReqHDialog(activity) {
            @Nullable
            @Override
            public Object loadData() {
                switch (loginType) {
                    case 9:
                        return HL.newRequest("api/oauth/email/login")
                                .putObject("account", account)
                                .putObject("password", pwd)
                                .disableEncrypt()
                                .executeData(new LoginResultModel(loginType));
                    case 10:
                        return HL.newRequest("api/oauth/device/login")
                                .putObject("account", account)
                                .putObject("password", pwd)
                                .disableEncrypt()
                                .executeData(new LoginResultModel(loginType));
                    case 4:
                        return HL.newRequest("api/oauth/account/login")
                                .putObject("account", account)
                                .putObject("password", encryptPassword(MD5.encode(pwd), true))
                                .disableEncrypt()
                                .executeData(new LoginResultModel(loginType));
                    // For Google, an empty account means pwd is appended to the callback URL as
                    // the code parameter; account and password are still sent as fields in both
                    // cases.
                    case 3:
                        return HL.newRequest(S.isEmpty(account) ?
                                        "api/oauth/google/callback?code=" + pwd
                                        : "api/oauth/google/login")
                                .putObject("account", account)
                                .putObject("password", pwd)
                                .disableEncrypt()
                                .executeData(new LoginResultModel(loginType));
                    case 2:
                        return HL.newRequest("api/oauth/facebook/login")
                                .putObject("account", account)
                                .putObject("password", pwd)
                                .disableEncrypt()
                                .executeData(new LoginResultModel(loginType));
                }
                return null;
            }

            @Override
            public void loadFail(Object obj) {
                // Extra messages appear only in the test environment, and only for Google (3) and
                // Facebook (2). Otherwise this override adds nothing on failure.
                if (HttpL.isTestEnv) {
                    if (loginType == 3) {
                        PromptL.showMessage(activity,
                                "The test server cannot connect to Google");
                    } else if (loginType == 2) {
                        PromptL.showMessage(activity,
                                "The test server cannot connect to Facebook");
                    }
                }
            }

            @Override
            public void loadOK(Object obj) {
                LoginResultModel resultModel = (LoginResultModel) obj;
                // A non-positive uid counts as a failure even when the request succeeded, and
                // nothing is stored.
                if (resultModel.user.uid <= 0) {
                    ToastU.showResource(com.garsatro.common.R.string.t0);
                    return;
                }
                //保存基本信息
                My.setUid(resultModel.user.uid);
                HttpL.setToken(resultModel.token);
                HttpL.setIv(resultModel.signKey);
                DBL.initAkvTable();
                My.saveProfile(resultModel.data());
                if (resultModel.isNeedInit) {//需要完善资料
                    LoginProfileActivity.start(activity, resultModel);
                } else {
                    finishLogin(activity, resultModel);
                }
            }
        };
    }


    /**
     * An empty reason means a logout the user asked for. A loading indicator is shown on the top
     * activity, the request is sent in the background, loading is hidden, and forceLogout runs
     * with reason "logout". A non-empty reason skips the loading indicator and is passed on as
     * given.
     */
    public static void logout(String reason, String prompt) {
        if (S.isEmpty(reason)) {
            final BaseActivity topActivity = ActivityL.getTopBaseActivity();
            if (topActivity != null) {
                topActivity.showDefaultLoading();
            }
            ThreadL.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HL.newRequest("api/oauth/account/logout")
                                .disableSign()
                                .execute();

                        TimeL.runAtLeast(this, 1000);
                    } catch (Exception e) {
                        // A failed logout request is only printed, so the local logout below still
                        // runs.
                        e.printStackTrace();
                    }
                    if (topActivity != null) {
                        topActivity.pagePresenter.hideLoading();
                    }
                    forceLogout("logout", prompt);
                }
            });
        } else {
            ThreadL.execute(new Runnable() {
                @Override
                public void run() {
                    // Unlike the branch above, an exception from this request is not caught here,
                    // so forceLogout below runs only when execute returns.
                    HL.newRequest("api/oauth/account/logout")
                            .disableSign()
                            .execute();
                    forceLogout(reason, prompt);
                }
            });
        }
    }

    /**
     * Removes the characters at index length-2 and 1, the later index first so that index 1 still
     * names the original second character. With toServer, a random hex digit is then inserted at
     * index 1 and at index 30. Example: 32 characters become 30, then 31 after the first insert,
     * and the insert at 30 lands just before the last character, giving 32 again. A null input
     * returns ""; with toServer, so does any input whose length is not 32.
     */
    public static String encryptPassword(String pwdMD5, boolean toServer) {
        if (pwdMD5 == null || (toServer && pwdMD5.length() != 32)) return "";
        StringBuilder pwd = new StringBuilder(pwdMD5);
        pwd.deleteCharAt(pwdMD5.length() - 2);
        pwd.deleteCharAt(1);
        if (toServer) {
            pwd.insert(1, MD5.HEX_DIGITS[RandomU.nextInt(0, MD5.HEX_DIGITS.length - 1)]);
            pwd.insert(30, MD5.HEX_DIGITS[RandomU.nextInt(0, MD5.HEX_DIGITS.length - 1)]);
        }
        return pwd.toString();
    }

    public static boolean isLoggedIn() {
        if (loggedIn == null) {
            loggedIn = DBKeyValue.isLoginState();
        }
        // Storage is read once to fill the cache. The answer also requires a non-empty token, so
        // clearing the token alone already makes this false.
        return loggedIn && S.isNotEmpty(HttpL.getToken());
    }

    /**
     * Marks the session logged in, then persists the login type, the displayed account id, the
     * refresh token and the IM token before opening the main page.
     */
    public static void finishLogin(Activity activity, LoginResultModel resultModel) {
        LoginL.setLoggedIn(true);
        DBKeyValue.setLoginType(resultModel.loginType);
        DBKeyValue.setLoginAccount(String.valueOf(resultModel.user.showId()));
        //刷新token
        DBKeyValue.setRefreshToken(resultModel.refreshToken);
        DBKeyValue.setImToken(resultModel.imToken);
        JumpPage.toMainPage(activity, -1, true);
    }

    /**
     * synchronized so two concurrent callers cannot both pass the isLoggedIn check. The first
     * clears the token and flag; the second then logs "again" and returns. Credentials and the IM
     * session are cleared on the calling thread, and page changes are posted to the main handler.
     */
    public synchronized static void forceLogout(String reason, String prompt) {
        if (!isLoggedIn()) {
            LogU.info("LoginL", "logout", "again reason " + reason + " prompt " + prompt);
            return;
        }
        LogU.info("LoginL", "logout", "reason " + reason + " prompt " + prompt);
        HttpL.setToken("");
        HttpL.setIv("");
        LoginL.setLoggedIn(false);
        ImL.logout();

        HandlerL.post(new Runnable() {
            @Override
            public void run() {
                // With no activity on top, nothing more happens here; the session state above is
                // already cleared.
                if (ActivityL.getTopActivity() != null) {
                    try {
                        // A positive suid replaces the stored login account that finishLogin set
                        // from showId.
                        if (My.getProfile().suid > 0) {
                            DBKeyValue.setLoginAccount(String.valueOf(My.getProfile().suid));
                        }
                    } catch (Exception e) {
                        LogU.exception(e);
                    }
                    BaseActivity activity = ActivityL.findActivityByType(3);
                    if (activity != null) {
                        activity.pagePresenter.close();
                    }
                    BaseActivity topActivity = ActivityL.getTopBaseActivity();
                    if (topActivity != null) {//完全清除之前的页面
                        com.garsatro.common.jump.JumpPage.startPage(
                                topActivity,
                                LoginActivity.class
                        );
                        ActivityL.finishAllExceptType(2);
                        if (S.isNotEmpty(prompt)) {
                            // The prompt waits for the new LoginActivity. A background loop checks
                            // every 100 ms for up to 2000 ms and shows the message on that page's
                            // UI thread once it is on top, not finishing and resumed. If that does
                            // not happen in time, the prompt is never shown.
                            new ThreadH() {
                                @Override
                                public void onRun() {
                                    long time = System.currentTimeMillis();
                                    while (System.currentTimeMillis() - time < 2000) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (Exception e) {
                                        }
                                        BaseActivity top = ActivityL.getTopBaseActivity();
                                        if (top instanceof LoginActivity) {
                                            LoginActivity activity = (LoginActivity) top;
                                            if (activity.isFinishing()) continue;
                                            if (activity.pagePresenter.resumed) {
                                                activity.pagePresenter.runOnUi(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PromptL.showMessage(activity, prompt).setCancelable(false);
                                                    }
                                                });
                                                break;
                                            }
                                        }
                                    }
                                }
                            };
                        }
                    } else {
                        // Without a BaseActivity to start the login page from, the whole app is
                        // restarted instead.
                        ActivityL.restartApp();
                    }
                }
            }
        });
    }

    /**
     * 公共模块事件：登录失效时退出登录
     */
    public static void onModuleEvent(String event, String property) {
        // Only "logout" is handled. property becomes the prompt, so an empty property logs out
        // without a message.
        if ("logout".equals(event)) {
            forceLogout(event, property);
        }
    }

    /**
     * Keeps the in-memory cache and the stored flag in step; updating only one would let
     * isLoggedIn disagree with storage after a restart.
     */
    public static void setLoggedIn(boolean isLogin) {
        loggedIn = isLogin;
        DBKeyValue.setLoginState(isLogin);
    }
}
