/*
 * Shows and edits the settings of the user's own room. getData requests the room info, and
 * onLoadData stores it in roomInfo and fills the rows. Each row's click opens an edit page,
 * dialog, bottom menu or image picker. Those send a RoomUpdateModel with a single field set
 * through RoomL.updateRoomInfo for roomId, then patch roomInfo and the row text. Edit-page results
 * come back through onResultOk under request codes 10012 and 10013, and every other activity
 * result goes to the image helper.
 */
package com.garsatro.laya.room.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.garsatro.common.AppHelper;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HttpApi;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.image.select.ImageSelectH;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MActivityRoomSettingBinding;
import com.garsatro.laya.model.TagModel;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.dialog.RoomTagDialog;
import com.garsatro.laya.room.dialog.ban.RoomBanDialog;
import com.garsatro.laya.room.dialog.operation.RoomAdminOperationDialog;
import com.garsatro.laya.room.model.RoomMyModel;
import com.garsatro.laya.room.model.RoomUpdateModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomSettingActivity extends BaseLoadActivity<MActivityRoomSettingBinding> {
    /**
     * Created once in initData. Besides starting picks, it also receives activity results and
     * permission results forwarded from this screen.
     */
    public ImageSelectH imageSelectHelper;
    /**
     * Set only in onLoadData. The click handlers below read and patch it.
     */
    public RoomMyModel roomInfo;
    /**
     * Set in isIntentValid, then used by every update request sent from this screen.
     */
    public long roomId;

    /**
     * Passes the room id under KeyC.idKey, which isIntentValid reads back.
     */
    public static void start(Context context, long roomId) {
        Intent intent = new Intent(context, RoomSettingActivity.class);
        intent.putExtra(KeyC.idKey, roomId);
        context.startActivity(intent);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // When the extra is absent, the id falls back to RoomL.getRoomId().
        roomId = intent.getLongExtra(KeyC.idKey, RoomL.getRoomId());
        return super.isIntentValid(intent);
    }

    @Override
    public void initView() {
        setTopBarTitle(R.string.I2);

        // 房间封面
        binding.vCover.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                imageSelectHelper.startSelect();
            }
        });

        // 房间名称
        binding.vName.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Request code 10012 must match the case in onResultOk, which shows the returned
                // name. The lambda builds an update with only name set and returns the result of
                // RoomL.updateRoomInfo.
                JumpPage.openEditPage(activity, 10012, AppHelper.getStringById(R.string.S3),
                        "", 1, 20, roomInfo.name, null,
                        false, false, content -> {
                            RoomUpdateModel resultModel = new RoomUpdateModel();
                            resultModel.name = (String) content;
                            return RoomL.updateRoomInfo(roomId, resultModel);
                        }
                );
            }
        });

        // 房间公告
        binding.vNotice.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Same flow as the name row, under request code 10013, with notice as the only
                // field set on the update.
                JumpPage.openEditPage(activity, 10013, AppHelper.getStringById(R.string.C3),
                        "", 0, 120, roomInfo.notice, null,
                        false, true, content -> {
                            RoomUpdateModel resultModel = new RoomUpdateModel();
                            resultModel.notice = (String) content;
                            return RoomL.updateRoomInfo(roomId, resultModel);
                        }
                );
            }
        });

        // 话题选择
        binding.vTag.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The dialog gets the room's tag list. The chosen TagModel is sent as its id only,
                // in tagId.
                new RoomTagDialog(activity, roomInfo.roomTagList, new ResultListener<TagModel>() {
                    @Override
                    public void onResult(TagModel result) {
                        // loadData sends the tag update, and loadOK then stores the whole TagModel
                        // locally so the row shows its name.
                        new ReqHDialog(activity, R.string.x4) {
                            @Nullable
                            @Override
                            public Object loadData() {
                                RoomUpdateModel resultModel = new RoomUpdateModel();
                                resultModel.tagId = result.id;
                                return RoomL.updateRoomInfo(roomId, resultModel);
                            }

                            @Override
                            public void loadOK(Object data) {
                                roomInfo.tag = result;
                                // Uses the same null-safe text as onLoadData, so a missing tag
                                // shows an empty row.
                                binding.tvTag.setText(roomInfo.tag != null ? roomInfo.tag.name : "");
                            }
                        };
                    }
                }).show();
            }
        });

        // 禁麦禁言
        binding.vBan.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new RoomBanDialog().showInActivity(activity);
            }
        });

        // 权限设置
        binding.vOperation.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new RoomAdminOperationDialog().showInActivity(activity);
            }
        });

        // 麦位申请
        binding.vSeatPermission.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new MenuListBottomDialog(activity)
                        .setMessage(R.string.b3)
                        .setItemsWithIntListener(Arrays.asList(R.string.Z2, R.string.a3), new OnListClickIntListener() {
                            @Override
                            public void onIntItemClick(int value, int index, int resId) {
                                new ReqHDialog(activity, R.string.z4) {
                                    @Nullable
                                    @Override
                                    public Object loadData() {
                                        RoomUpdateModel resultModel = new RoomUpdateModel();
                                        // The first menu item sends "1" and the second sends "2".
                                        // For example, tapping the second item (index 1) sends
                                        // "2".
                                        resultModel.roomSeatPermissions = String.valueOf(index == 0 ? 1 : 2);
                                        return RoomL.updateRoomInfo(roomId, resultModel);
                                    }

                                    @Override
                                    public void loadOK(Object data) {
                                        // The value stored locally differs from the one sent:
                                        // index 0 stores 1 and index 1 stores 0. Both the label
                                        // below and the preselected menu item check only for 1.
                                        roomInfo.seatPermission = index == 0 ? 1 : 0;
                                        binding.tvSeatPermission.setText(AppHelper.getStringById(roomInfo.seatPermission == 1 ? R.string.Z2 : R.string.a3));
                                    }
                                };
                            }
                        }).setSelectedIndex(roomInfo.seatPermission == 1 ? 0 : 1).show();
            }
        });

        // 麦位模式
        binding.vSeatMode.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new MenuListBottomDialog(activity)
                        .setMessage(R.string.P3)
                        .setItemsWithIntListener(Arrays.asList(R.string.X2, R.string.Y2), new OnListClickIntListener() {
                            @Override
                            public void onIntItemClick(int value, int index, int resId) {
                                // Index 0 maps to type 0 and index 1 to type 1. The same number is
                                // both sent as a string and stored.
                                int type = index == 0 ? 0 : 1;
                                new ReqHDialog(activity, R.string.z4) {
                                    @Nullable
                                    @Override
                                    public Object loadData() {
                                        RoomUpdateModel resultModel = new RoomUpdateModel();
                                        resultModel.roomSeatType = String.valueOf(type);
                                        return RoomL.updateRoomInfo(roomId, resultModel);
                                    }

                                    @Override
                                    public void loadOK(Object data) {
                                        // Only the stored value changes here. No row text is
                                        // updated for the seat mode.
                                        roomInfo.seatStyleType = type;
                                    }
                                };
                            }
                        }).setSelectedIndex(roomInfo.seatStyleType != 1 ? 0 : 1).show();
            }
        });

        // 房间外观
        binding.vStyle.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openBelongings(4);
            }
        });
    }

    @Override
    public void onLoadData(Object object) {
        // The loaded object is cast to RoomMyModel, the type getData parses into. The cover is
        // drawn cropped with corners of 5 dp.
        roomInfo = (RoomMyModel) object;
        ImageU.loadCropRounded(binding.ivCover, roomInfo.cover, ScreenL.dpToPx(5.0F));
        binding.tvName.setText(roomInfo.name);
        binding.tvTag.setText(roomInfo.tag != null ? roomInfo.tag.name : "");
        binding.tvNotice.setText(roomInfo.notice);
        // Labels the row with the first menu item's text when seatPermission is 1, and the
        // second's otherwise. This matches the seat-permission menu. The seat mode row gets no
        // label here.
        binding.tvSeatPermission.setText(AppHelper.getStringById(roomInfo.seatPermission == 1 ? R.string.Z2 : R.string.a3));
    }

    @Override
    public void initData() {
        // The null guard keeps a single helper, and the state it holds, if initData runs again.
        if (imageSelectHelper == null) {
            imageSelectHelper = new ImageSelectH(activity, new ImageSelectH.ImageSelectResultListener() {
                @Override
                public void onSingleSelected(int requestCode, File originFile, File compressFile) {

                }

                @Override
                public void onMultiSelected(int requestCode, List<File> fileList) {

                }

                @Override
                public void onUrlsSelected(int requestCode, ArrayList<String> urlList) {

                }

                // Of the four callbacks, only this one acts. The uploaded url becomes the new
                // cover.
                @Override
                public void onUploaded(int requestCode, String url, String key, boolean byAliyun) {
                    new ReqHDialog(activity, R.string.z4) {
                        @Nullable
                        @Override
                        public Object loadData() {
                            RoomUpdateModel resultModel = new RoomUpdateModel();
                            resultModel.cover = url;
                            return RoomL.updateRoomInfo(roomId, resultModel);
                        }

                        @Override
                        public void loadOK(Object data) {
                            // The cover is stored and redrawn only after the update request has
                            // succeeded, using the same 5 dp rounding as onLoadData.
                            roomInfo.cover = url;
                            ImageU.loadCropRounded(binding.ivCover, url, ScreenL.dpToPx(5.0F));
                        }
                    };
                }
            }, true, 4, 0, AppHelper.getStringById(R.string.B0));
            // Cropping is turned on right after construction, before any startSelect call from the
            // cover row.
            imageSelectHelper.setCropEnabled(true);
        }

        // Starts the page load. getData builds the request and onLoadData receives the parsed
        // RoomMyModel.
        loadPageData();
    }

    @Override
    public Object getData() {
        // Sends the current room mode rather than roomId, and parses the response into a fresh
        // RoomMyModel.
        return HttpApi.newRequest("api/room/info/mine").param("roomMode", RoomL.getRoomMode())
                .parse(new RoomMyModel());
    }

    @Override
    public BaseList getList() {
        // Returns null because the page loads a single object, not a list.
        return null;
    }

    @Override
    public void onResultOk(int requestCode, Intent intent) {
        // Codes 10012 and 10013 belong to the name and notice edit pages. The returned text is
        // stored and shown, and the return keeps those results away from the image helper.
        switch (requestCode) {
            case 10012:
                roomInfo.name = intent.getStringExtra(KeyC.resultKey);
                binding.tvName.setText(roomInfo.name);
                return;

            case 10013:
                roomInfo.notice = intent.getStringExtra(KeyC.resultKey);
                binding.tvNotice.setText(roomInfo.notice);
                return;
        }
        // Any other request code goes to the image helper, which handles results from the cover
        // picker.
        imageSelectHelper.handleIntentResultAlt(requestCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the base class has handled the result, so the helper can react to the
        // permissions it requested.
        imageSelectHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
