/*
 * Login entry screen with an agreement checkbox whose selected state gates every login button.
 * Each button first calls requireAgreement; if the user has not agreed, a dialog is shown, and
 * accepting it ticks the box and replays the original click. The phone button starts biometric
 * authentication with fallback enabled, then fetches a Yidun token and logs in with type 10. The
 * email and ID buttons open their own screens. Back sends the app to the background instead of
 * closing the page.
 */
package com.garsatro.laya.page.login;

import android.content.Intent;
import android.view.View;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.http.HttpHost;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ColorL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.LinkModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityLoginBinding;
import com.garsatro.laya.google.login.GoogleLoginH;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.logic.VersionL;
import com.garsatro.laya.logic.YidunL;
import com.garsatro.test.TestL;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Used by LoginGoogleClickListener; the Google button itself is hidden in initView.
     */
    public final GoogleLoginH googleLogin = new GoogleLoginH();


    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        // Debug builds start with the agreement already ticked.
        if (AppL.isDebug()) binding.vAgree.setSelected(true);

        VersionL.checkUpdate(this, true);
    }

    @Override
    public void initView() {
        StatusL.setLightStatusBar(activity, false);
        TestL.bindTestEntry(binding.vTestEnter);
        // The first long press toasts and arms the unlock sequence on the test switch. Once
        // unlocked, long presses show app info. Returning false leaves the event unconsumed.
        binding.vLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TestL.unlocked) {
                    ToastU.showShort("Hello");
                    TestL.bindUnlockSequence(binding.inTestSwitch.getRoot());
                } else TestL.showAppInfo();
                return false;
            }
        });

        binding.vAgree.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The selected state is the only record of agreement that requireAgreement reads.
                binding.vAgree.setSelected(!binding.vAgree.isSelected());
            }
        });

        binding.vLoginPhone.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (!requireAgreement(v)) return;
                startBiometricLogin();
            }
        });
        binding.vLoginEmail.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (!requireAgreement(v)) return;
                JumpPage.startPage(activity, LoginEmailActivity.class);
            }
        });
        // Hidden and given no listener here.
        binding.vLoginGoogle.setVisibility(View.GONE);
        binding.vLoginId.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (!requireAgreement(v)) return;
                JumpPage.startPage(activity, LoginIdActivity.class);
            }
        });

        // Two link targets, user rights then privacy, applied in order to the agreement string
        // with "#" as the separator argument.
        List<LinkModel> linkModelList = new ArrayList<>();
        linkModelList.add(new LinkModel(HttpHost.getWebUrl("h5/user_rights/index.html")).setColor(ColorL.secondaryColor));
        linkModelList.add(new LinkModel(HttpHost.getWebUrl("h5/privacy_rights/index.html")).setColor(ColorL.secondaryColor));
        ViewL.setLinkText(binding.tvAgreement, S.toStringSafe(R.string.login_agreement), "#", linkModelList, false);

    }

    /**
     * Returns true at once when the box is ticked. Otherwise it shows the prompt and returns
     * false, so the caller stops. The positive button ticks the box before calling
     * clickedView.callOnClick(), so the replayed click passes this check and runs the original
     * action.
     */
    public final boolean requireAgreement(final View clickedView) {
        if (binding.vAgree.isSelected()) return true;

        BaseDialog dialog = PromptL.create(activity).setPositiveButton(R.string.login_agree, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.vAgree.setSelected(true);
                clickedView.callOnClick();
            }
        }).dialog;

        List<LinkModel> linkModelList = new ArrayList<>();
        linkModelList.add(new LinkModel(HttpHost.getWebUrl("h5/user_rights/index.html")).setColor(ColorL.secondaryColor));
        linkModelList.add(new LinkModel(HttpHost.getWebUrl("h5/privacy_rights/index.html")).setColor(ColorL.secondaryColor));
        ViewL.setLinkText(dialog.getContentView(), S.toStringSafe(R.string.login_agreement_prompt), "#", linkModelList, false);

        // The dialog's content view is shown explicitly once the link text is set.
        dialog.getContentView().setVisibility(View.VISIBLE);
        dialog.show();

        return false;
    }

    public void startBiometricLogin() {
        BiometricLoginH biometricLoginH = new BiometricLoginH();
        // The last argument is true, so devices without usable biometrics still go straight to the
        // token step.
        biometricLoginH.authenticate2(activity, new BiometricLoginH.ResultListener() {
            @Override
            public void onSuccess() {
                // The loading dialog is dismissed here only when the token request fails; on
                // success, control passes to LoginL.login.
                showDefaultLoading();
                YidunL.getTokenAsync(new YidunL.TokenCallback() {
                    @Override
                    public void onToken(boolean ok, String token, int code, String msg) {
                        if (ok) {
                            LoginL.login(activity, 10, "YOUR_YIDUN_BUSINESS_ID", token);
                        } else {
                            ToastU.show(R.string.login_token_failed);
                            dismissLoadingDialog();
                        }
                    }
                });
            }

            // Cancel and error produce no action here; BiometricLoginH already toasts most errors
            // itself.
            @Override
            public void onCancel() {
                // ignore
            }

            @Override
            public void onError(String msg) {
                // ignore
            }
        }, true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the latest intent when the page is reused.
        setIntent(intent);
    }

    @Override
    public void applyEnterAnim() {
        overridePendingTransition(com.garsatro.common.R.anim.page_enter, 0);
    }

    @Override
    public void goBack(boolean byUser) {
        // Sends the whole task to the background rather than finishing, so the login screen cannot
        // be backed out of.
        moveTaskToBack(true); // 返回HOME
    }
}
