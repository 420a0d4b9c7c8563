/*
 * Edits the signed-in user's profile. initData reads the profile from My.getProfile, fills the
 * views, and creates the avatar selector and the cover editor once. Every edit sends a
 * ProfileUpdateModel holding only the changed field through ProfileL.updateProfile. The local
 * profile and its view change only after that request succeeds, and then notifyChanged marks the
 * result as OK. Name and note open JumpPage.openEditPage with request codes 10012 and 10013; the
 * new text comes back through onResultOk. Activity and permission results are forwarded to both
 * helpers, so initData must have created them first.
 */
package com.garsatro.laya.page.profile;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.RequestListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.dialog.BirthdaySelectDialog;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.image.select.ImageEditH;
import com.garsatro.common.image.select.ImageSelectH;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityProfileEidtBinding;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.ProfileL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.ProfileModel;
import com.garsatro.laya.model.ProfileUpdateModel;
import com.garsatro.laya.my.My;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileEditActivity extends BaseActivity<ActivityProfileEidtBinding> {

    /**
     * One shared object that every success callback updates, so later edits and the IM refresh see
     * the latest values.
     */
    public ProfileModel profile;
    /**
     * Created in initData; onResultOk and onRequestPermissionsResult use it without a null check.
     */
    public ImageEditH coverEditor;
    /**
     * Created in initData and also used without a null check by the click handler and the result
     * forwarding.
     */
    public ImageSelectH headSelector;

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        // delegate image selection to ImageSelectH
        headSelector.handleIntentResultAlt(requestCode, data);
        coverEditor.forwardActivityResultDefault(requestCode, data);
        // switch received request code value
        switch (requestCode) {
            // 10012 is the code the name click passes to openEditPage. An empty result is ignored,
            // with no save and no toast.
            case 10012: {
                String newProfileName = data.getStringExtra(KeyC.resultKey);
                if (S.isNotEmpty(newProfileName)) {
                    // The name is saved before ImL.refreshUserInfo, so the IM refresh reads the
                    // new profile.name.
                    profile.saveName(newProfileName);
                    binding.tvName.setText(newProfileName);
                    // notify changed
                    notifyChanged();

                    // refresh im user info
                    ImL.refreshUserInfo(profile.uid, profile.name, profile.head);
                }
                break;
            }
            // 10013 comes from the note editor. Unlike the name, an empty or missing extra is
            // still stored, so it can clear the note.
            case 10013:
                profile.note = data.getStringExtra(KeyC.resultKey);
                binding.tvNote.setText(profile.note);
                // notify changed
                notifyChanged();
                break;
        }

    }

    @Override
    public void initData() {

        // get profile
        profile = My.getProfile();

        // 加载头像
        ImageU.loadPlaceholderIfNeeded(binding.ivHead, profile.head);
        // view name
        binding.tvName.setText(profile.name);
        // 显示性别
        UserL.setSexText(binding.tvGender, profile.gender);
        // 显示生日
        binding.tvBirthday.setText(FormatU.formatDate(profile.birthday));
        // 显示签名
        binding.tvNote.setText(profile.note);


        // The guard keeps an existing selector if initData runs again.
        if (headSelector == null) {
            // 创建头像选择助手并添加选择结果回调
            headSelector = new ImageSelectH(activity,
                    new ImageSelectH.ImageSelectResultListener() {
                        @Override
                        public void onSingleSelected(int requestCode, File tempFile,
                                                     File compressedFile) {
                        }

                        @Override
                        public void onMultiSelected(int requestCode, List<File> files) {
                        }

                        @Override
                        public void onUrlsSelected(int requestCode, ArrayList<String> paths) {
                        }

                        // Only this callback does any work; the three selection callbacks above
                        // have empty bodies. The uploaded name becomes the new head.
                        @Override
                        public void onUploaded(int requestCode, String uploadNames,
                                               String realName,
                                               boolean isLast) {
                            new ReqHDialog(activity,
                                    R.string.z4) {
                                @Nullable
                                @Override
                                public Object loadData() {
                                    // create user item model
                                    ProfileUpdateModel userItemModel = new ProfileUpdateModel();
                                    userItemModel.head = uploadNames;
                                    return ProfileL.updateProfile(userItemModel);
                                }

                                // The local head, the image and the IM info change only after the
                                // server accepts the update. refreshUserInfo reads profile.head,
                                // which now holds uploadNames.
                                @Override
                                public void loadOK(Object data) {
                                    // save head to profile
                                    profile.saveHead(uploadNames);
                                    // update head load
                                    ImageU.loadPlaceholderIfNeeded(binding.ivHead,
                                            uploadNames);
                                    // notify changed
                                    notifyChanged();

                                    // refresh im user info
                                    ImL.refreshUserInfo(profile.uid, profile.name, profile.head);
                                }
                            };
                        }
                    }, true, 1, 0, S.getStringById(R.string.A0));
            // Cropping is turned on right after the selector is built, before any menu can be
            // shown.
            headSelector.setCropEnabled(true);
        }

        // Same once-only guard as the avatar selector.
        if (coverEditor == null) {
            // The width argument is the screen width minus ScreenL.dpToPx(20). The cover limit
            // comes from the profile, so it is read when the editor is built.
            coverEditor = new ImageEditH(activity,
                    new ImageEditH.ImageEditResultListener() {
                        @Override
                        public void onPathsChanged(int requestCode,
                                                   List<String> newPaths) {
                            // 开启加载并请求接口
                            new ReqHDialog(activity,
                                    R.string.z4) {
                                @Nullable
                                @Override
                                public Object loadData() {
                                    // create user item model
                                    ProfileUpdateModel userItemModel = new ProfileUpdateModel();
                                    // The whole new path list is sent, not only the paths that
                                    // changed.
                                    userItemModel.coverList = newPaths;
                                    return ProfileL.updateProfile(userItemModel);
                                }

                                @Override
                                public void loadOK(Object data) {
                                    // Assigned only after a successful update, so a failed request
                                    // leaves the old covers in the profile.
                                    profile.coverList = newPaths;
                                    // notify changed
                                    notifyChanged();
                                }
                            };

                        }

                    }, binding.svBody, binding.vAlbum,
                    ScreenL.getScreenWidth() - ScreenL.dpToPx(
                            20.0F), 3,
                    profile.coverLimit, 2, true, null,
                    S.getStringById(R.string.z0));
            // The editor starts with the current covers and already in edit mode.
            coverEditor.setPaths(profile.coverList);
            coverEditor.setEditMode(true);
        }

    }

    @Override
    public void initView() {
        setTopBarTitle(R.string.n);

        // handle avatar click event
        binding.ivHead.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Opens the single-image menu. The upload result comes back through onUploaded,
                // and the activity result is forwarded in onResultOk.
                headSelector.showSingleMenu();
            }
        });

        binding.vName.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Uses request code 10012, which onResultOk matches to update the shown name. The
                // current name is passed as the starting text.
                JumpPage.openEditPage(activity,
                        10012, S.getStringById(
                                R.string.c0),
                        "", 1,
                        20, profile.name, null, false, false,
                        new RequestListener() {
                            @Override
                            public Object requestValue(Object inputString) {
                                ProfileUpdateModel userItemModel = new ProfileUpdateModel();
                                // inputString is cast to String without a check, so the edit page
                                // must pass text here.
                                userItemModel.name = (String) inputString;
                                return ProfileL.updateProfile(userItemModel);
                            }
                        });
            }
        });

        binding.vBirthday.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // 显示生日选择
                BirthdaySelectDialog birthdaySelectDialog = new BirthdaySelectDialog(activity,
                        1900, TimeU.getYear(
                        System.currentTimeMillis()) - 16,
                        (year, month, day) -> onDateSelected(year, month, day));
                // 当前值
                int birthday = profile.birthday;
                // A birthday of zero or less counts as unset, and the dialog then starts at
                // 20060101.
                if (birthday <= 0) {
                    birthday = 20060101;
                }
                // Splits the yyyymmdd integer. For 20060101: 20060101 / 10000 = 2006, 20060101 /
                // 100 % 100 = 1, and 20060101 % 100 = 1.
                int year = birthday / 10000;
                int month = birthday / 100 % 100;
                int day = birthday % 100;
                birthdaySelectDialog.notifySelected(year, month, day);
                birthdaySelectDialog.show();
            }

            private void onDateSelected(final int year, final int month, final int day) {
                // Packs the picked date back into the same form: 2006, 1, 1 gives 20060000 + 100 +
                // 1 = 20060101. It is sent as a string but stored as an int.
                final int birthday = year * 10000 + month * 100 + day;
                new ReqHDialog(activity,
                        R.string.z4) {
                    @Nullable
                    @Override
                    public Object loadData() {
                        // create user item model
                        ProfileUpdateModel userItemModel = new ProfileUpdateModel();
                        userItemModel.birthday = String.valueOf(birthday);
                        return ProfileL.updateProfile(userItemModel);
                    }

                    @Override
                    public void loadOK(Object data) {
                        // Stored only after the server accepts it, so a failed request keeps the
                        // old birthday.
                        profile.birthday = birthday;
                        binding.tvBirthday.setText(FormatU.formatDate(birthday));
                        // notify changed
                        notifyChanged();
                    }
                };

            }
        });

        // 编辑签名
        binding.vNote.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Uses request code 10013, which onResultOk handles. The current note is passed as
                // the starting text.
                JumpPage.openEditPage(activity,
                        10013,
                        S.toStringSafe(
                                R.string.r0),
                        "", 0, 200, profile.note,
                        null, false, true,
                        new RequestListener() {
                            @Override
                            public Object requestValue(Object inputString) {
                                ProfileUpdateModel userItemModel = new ProfileUpdateModel();
                                userItemModel.note = (String) inputString;
                                return ProfileL.updateProfile(userItemModel);
                            }
                        });
            }
        });
    }

    /**
     * Shows the saved toast and sets RESULT_OK
     */
    public final void notifyChanged() {
        // Every successful edit calls this. Nothing here resets the result, so RESULT_OK stays set
        // once any edit has succeeded.
        ToastU.showResource(R.string.y4);
        setResult(RESULT_OK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 转发权限结果
        headSelector.handlePermissionResult(requestCode, permissions, grantResults);
        coverEditor.forwardPermissionResult(requestCode, permissions, grantResults);
    }
}
