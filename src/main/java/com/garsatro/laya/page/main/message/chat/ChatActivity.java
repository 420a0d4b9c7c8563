/*
 * Shows a one-to-one chat with the user whose id comes in the "targetId" extra, hosting
 * MyChatFragment in fl_container. isIntentValid parses the id and title before initView uses them.
 * initData creates the image picker, which uploads and audits a picked image before sending it,
 * and fetches the user's profile to fill the header and the more-menu. Activity results and
 * permission results are forwarded to the picker.
 */
package com.garsatro.laya.page.main.message.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.MenuListDialog;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.image.select.ImageSelectH;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityChatBinding;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.ProfileL;
import com.garsatro.laya.model.ProfileModel;
import com.garsatro.laya.model.UserModel;

import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity<ActivityChatBinding> {
    public String title;
    public long targetId;
    public MyChatFragment chatFragment;
    public ImageSelectH imageSelectHelper;

    @Override
    public boolean isIntentValid(Intent intent) {
        // The id arrives as a string, and Long.parseLong throws on non-numeric text. A missing or
        // empty extra leaves targetId at 0, which is rejected below with a toast.
        String targetIdStr = intent.getStringExtra("targetId");
        if (S.isNotEmpty(targetIdStr)) {
            targetId = Long.parseLong(targetIdStr);
        }
        if (targetId > 0) {
            title = intent.getStringExtra("title");
            // Without a title extra, the name the IM layer knows for this id is used. The profile
            // request in initData later replaces it with setTopTitle.
            if (S.isEmpty(title)) {
                title = ImL.getUserName(targetIdStr);
            }
        } else {
            ToastU.showResource(R.string.user_not_exist);
            return false;
        }
        return super.isIntentValid(intent);
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        if (imageSelectHelper != null) {
            imageSelectHelper.handleIntentResult(requestCode, data);
        }
    }

    @Override
    public void initData() {
        // The picker is created only once, so a repeated initData keeps the one that onResultOk
        // and onRequestPermissionsResult forward to.
        if (imageSelectHelper == null) {
            imageSelectHelper = new ImageSelectH(activity, new ImageSelectH.ImageSelectResultListener() {
                // Set in loadData on the request's worker and read later by the background thread
                // in loadOK, so both steps see the same uploaded URL.
                public String uploadUrl;

                @Override
                public void onSingleSelected(int requestType, File file, File selectedNewFile) {
                }

                @Override
                public void onMultiSelected(int requestType, List files) {
                    // Only the first picked file is used.
                    File file = (File) files.get(0);
                    new ReqHDialog(activity, R.string.uploading) {

                        @Override
                        public Object loadData() {
                            // The chain is compress, then upload, then audit. If compression
                            // fails, it returns null before any upload.
                            if (imageSelectHelper.compressImage(file, false)) {
                                uploadUrl = HL.uploadImage(file, 6, true);
                                return HL.auditImage(uploadUrl, targetId);
                            }
                            return null;
                        }

                        @Override
                        public void loadOK(Object data) {
                            // The IM message is sent from the local file URI. The uploaded URL is
                            // reported to the server separately, off the main thread.
                            ImL.sendImageMessage(targetId, Uri.fromFile(file));
                            new ThreadH() {
                                @Override
                                public void runInBackground() {
                                    HL.newRequest("api/message/user/chat-pic")
                                            .addId(targetId).addUrl(uploadUrl).execute();
                                }
                            };
                        }
                    };
                }

                @Override
                public void onUrlsSelected(int requestType, ArrayList urls) {
                }

                @Override
                public void onUploaded(int requestType, String url, String deleteUrl, boolean success) {
                }
            },
                    false, 6, 0, S.getStringById(R.string.select_image));
        }
        new ReqH(activity) {
            @Override
            public Object loadData() {
                return ProfileL.fetchUserBasic(targetId, false);
            }

            @Override
            public void loadOK(Object data) {
                UserModel userModel = ((UserModel) data);
                ProfileModel profileModel = new ProfileModel(userModel);
                profileModel.saveProfile(false);
                ImL.refreshUserInfo(userModel.uid, userModel.name, userModel.head);

                ImageU.loadPlaceholderIfNeeded(binding.ivHead, userModel.head);
                binding.ivHead.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitClick(View view) {
                        JumpPage.openProfile(userModel.uid);
                    }
                });

                setTopTitle(userModel.name);
                setupRightAction(userModel);
                // System accounts get no header row and, through setupRightAction, no more-menu
                // icon.
                setHeaderVisible(!userModel.isSystem());
            }
        };
    }

    @Override
    public void initView() {
        setTopBarTitle(title);
        chatFragment = new MyChatFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, chatFragment).commit();
    }

    /**
     * Needs chatFragment from initView and imageSelectHelper from initData, or this throws a
     * NullPointerException.
     */
    public void openImageMenu() {
        chatFragment.onBackPressed();
        imageSelectHelper.showSingleMenu();
    }

    public final void setupRightAction(final UserModel userModel) {
        // An icon of 0 with a null listener clears any menu icon set earlier.
        if (userModel.isSystem()) {
            setTopEndIcon(0, null);
            return;
        }

        setTopEndIcon(R.drawable.ic_more, new LimitClickListener() {
            @Override
            public void onLimitClick(View view) {
                List<Integer> items = new ArrayList<>();
                items.add(R.string.view_profile);
                items.add(R.string.report);
                items.add(R.string.add_blacklist);
                items.add(R.string.clear_messages);
                // Items are matched by their string resource id carried in data, not by position,
                // so reordering the list above keeps each action the same.
                new MenuListDialog(activity).setIntItems(items, (position, label, data) -> {
                    if (data == R.string.view_profile) {
                        JumpPage.openProfile(userModel.uid);
                    } else if (data == R.string.report) {
                        JumpWeb.reportUser(userModel.uid);
                    } else if (data == R.string.add_blacklist) {
                        new ReqHDialog(activity, R.string.blacklisting) {
                            @Override
                            public Object loadData() {
                                return HL.setBlacklist(userModel.uid, true);
                            }

                            @Override
                            public void loadOK(Object data) {
                                ToastU.showResource(R.string.blacklist_success);
                                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                                ImL.cleanMessages(type, userModel.uid);
                                ImL.removeConversation(type, userModel.uid);
                            }
                        };
                    } else if (data == R.string.clear_messages) {
                        ImL.cleanMessages(Conversation.ConversationType.PRIVATE, userModel.uid);
                    }
                }).show();
            }
        });
    }

    public final void setHeaderVisible(boolean visible) {
        findViewById(R.id.ll_top).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imageSelectHelper != null) {
            imageSelectHelper.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
