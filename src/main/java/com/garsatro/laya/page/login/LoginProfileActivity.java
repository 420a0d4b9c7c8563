/*
 * Runs the profile-completion step of login for a LoginResultModel passed in the intent. Head
 * image, gender, name and birthday edits are written straight into loginResult.user, and
 * updateConfirmButton works out the confirm button's look from that shared object. The confirm
 * click checks gender and then asks the user to confirm. saveProfile then checks head, name and
 * birthday, sends a ProfileUpdateModel through a ReqHDialog, stores the returned profile and hands
 * off to LoginL.finishLogin. Image picking goes through ImageSelectH, which needs this activity to
 * pass on its activity results and permission results.
 */
package com.garsatro.laya.page.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.BirthdaySelectDialog;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.image.select.ImageSelectH;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityLoginProfileBinding;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.logic.ProfileL;
import com.garsatro.laya.model.LoginResultModel;
import com.garsatro.laya.model.ProfileModel;
import com.garsatro.laya.model.ProfileUpdateModel;
import com.garsatro.laya.my.My;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LoginProfileActivity extends BaseActivity<ActivityLoginProfileBinding> {

    /**
     * The model is stored under the key "m", the same key isIntentValid reads back.
     */
    public static void start(Context context, LoginResultModel data) {
        Intent intent = new Intent(context, LoginProfileActivity.class);
        intent.putExtra("m", data);
        context.startActivity(intent);
    }

    public LoginResultModel loginResult;

    @Override
    public boolean isIntentValid(@NonNull Intent intent) {
        // This is where loginResult gets its value; initData and every handler read
        // loginResult.user with no null check.
        loginResult = (LoginResultModel) intent.getSerializableExtra("m");
        return super.isIntentValid(intent);
    }

    public ImageSelectH imageSelector;

    @Override
    public void onResultOk(int requestCode, Intent data) {
        // Passes successful results on to the selector so that picking and cropping can go on.
        if (imageSelector != null) {
            imageSelector.handleIntentResultAlt(requestCode, data);
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        // The guard makes a repeated initData call reuse the existing selector instead of building
        // a second one.
        if (imageSelector == null) {
            imageSelector = new ImageSelectH(activity, new ImageSelectH.ImageSelectResultListener() {
                @Override
                public void onSingleSelected(int requestCode, @Nullable File fileOri, @Nullable File fileCompress) {
                }

                @Override
                public void onMultiSelected(int requestCode, @Nullable List oriList) {
                }

                @Override
                public void onUrlsSelected(int requestCode, @Nullable ArrayList urls) {
                }

                @Override
                public void onUploaded(int requestCode, @Nullable String url, @Nullable String fileName, boolean isVideo) {
                    // Only upload completion acts here: the uploaded URL becomes the head, and the
                    // confirm state is worked out again.
                    setHead(url);
                    updateConfirmButton();
                }
            }, true, 1, 0, S.getStringById(R.string.profile_select_head));
            imageSelector.setCropEnabled(true);
        }

        // Each value the server already has is filled in only when it is not empty, so the user
        // edits only what is missing.
        if (S.isNotEmpty(loginResult.user.head)) {
            setHead(loginResult.user.head);
        }
        if (!loginResult.user.isGenderEmpty()) {
            setGender(loginResult.user.gender);

        }
        if (!loginResult.user.isNameEmpty()) {
            binding.etName.setText(loginResult.user.name);
        }

        if (!loginResult.user.isBirthdayEmpty()) {
            binding.tvBirthday.setText(FormatU.formatDate(loginResult.user.birthday));
        }

        // Sets the confirm button's first look from the values filled in above.
        updateConfirmButton();
    }

    @Override
    public void initView() {
        binding.ivHead.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (imageSelector != null) {
                    imageSelector.showSingleMenu();
                }
            }
        });
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        binding.tvBirthday.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                showBirthdayDialog();
            }
        });
        binding.vGenderMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender(1);
            }
        });
        binding.vGenderFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender(2);
            }
        });

        binding.vConfirm.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Gender is checked before the prompt; head, name and birthday are checked only
                // after the user confirms, in saveProfile.
                if (loginResult.user.isGenderEmpty()) {
                    ToastU.showResource(R.string.profile_gender_empty);
                    return;
                }

                PromptL.create(activity)
                        .setContent(R.string.profile_confirm_prompt)
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveProfile();
                            }
                        }).show();
            }
        });
    }

    public final void saveProfile() {
        // The name is copied from the field first, so isNameEmpty checks what is typed now.
        loginResult.user.name = binding.etName.getText().toString();
        if (S.isEmpty(loginResult.user.head)) {
            ToastU.showResource(R.string.profile_head_empty);
            return;
        }
        if (loginResult.user.isNameEmpty()) {
            ToastU.showResource(R.string.profile_name_empty);
            return;
        }
        if (loginResult.user.isBirthdayEmpty()) {
            ToastU.showResource(R.string.profile_birthday_empty);
            return;
        }

        ProfileUpdateModel updateModel = new ProfileUpdateModel();
        updateModel.head = loginResult.user.head;
        updateModel.name = loginResult.user.name;
        updateModel.gender = loginResult.user.gender;
        // The birthday is sent as the decimal string of its yyyyMMdd number, for example 19990521
        // becomes "19990521".
        updateModel.birthday = String.valueOf(loginResult.user.birthday);
        new ReqHDialog<Object>(activity) {
            @Override
            public Object loadData() {
                return ProfileL.updateProfile(updateModel);
            }

            @Override
            public void loadOK(Object respond) {
                // The cast expects updateProfile to return a ProfileModel; the profile is stored
                // before finishLogin moves on.
                ProfileModel data = (ProfileModel) respond;
                My.saveProfile(data.data());
                LoginL.finishLogin(LoginProfileActivity.this.activity, loginResult);
            }
        };
    }

    public final void onBirthdaySelected(int year, int month, int dateOfMonth) {
        // birthday is kept as a yyyyMMdd number
        int birthday = year * 10000 + month * 100 + dateOfMonth;
        // For 1999, 5, 21 the number is 19990000 + 500 + 21 = 19990521; this packing holds only
        // while month and day stay below 100.
        loginResult.user.birthday = birthday;
        binding.tvBirthday.setText(FormatU.formatDate(birthday));
        updateConfirmButton();
    }

    public final void showBirthdayDialog() {
        // Years run from 1900 to 18 years before the current year.
        BirthdaySelectDialog birthdayDialog = new BirthdaySelectDialog(activity, 1900,
                TimeU.getYear(System.currentTimeMillis()) - 18, (year, month, dateOfMonth) -> {
            onBirthdaySelected(year, month, dateOfMonth);
        });
        // With no birthday set, the dialog opens at 20060101, which splits as 20060101 / 10000 =
        // 2006, 20060101 / 100 % 100 = 1 and 20060101 % 100 = 1.
        int birthday = loginResult.user.birthday <= 0 ? 20060101 : loginResult.user.birthday;
        birthdayDialog.notifySelected(birthday / 10000, birthday / 100 % 100, birthday % 100);
        birthdayDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The selector receives the permission results after the base class has handled them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imageSelector != null) {
            imageSelector.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    public final void setGender(int gender) {
        // Gender 1 selects the male view and 2 the female view; any other value selects neither,
        // yet any value above zero still counts as set in updateConfirmButton.
        loginResult.user.gender = gender;
        binding.vGenderMale.setSelected(gender == 1);
        binding.vGenderFemale.setSelected(gender == 2);
        updateConfirmButton();
    }

    public final void setHead(String head) {
        // Used both for the head from the server and for a freshly uploaded URL; it also shows the
        // image in ivHead.
        loginResult.user.head = head;
        ImageU.loadPlaceholder(binding.ivHead, head);
    }

    public final void updateConfirmButton() {
        // This sets the selected state, not enabled, so confirm stays clickable and its handlers
        // show a toast for each missing value; the birthday is judged by the length of the shown
        // text.
        binding.vConfirm.setSelected(S.isNotEmpty(loginResult.user.head) && loginResult.user.gender > 0
                && binding.etName.length() > 0 && binding.tvBirthday.length() > 0);
    }
}
