/*
 * Lets the user fill in a room's cover, name, notice and tag and then open it. The user's own room
 * info is loaded first and shown in the form. Name and notice come back from an edit page through
 * onResultOk, the cover from an image selector upload, and the tag from a dialog. Each change
 * updates the shared roomModel. Submitting posts the three required fields and the tag id, then
 * closes this page and enters the new room by the id the server returns.
 */
package com.garsatro.laya.room.page;

import android.content.Intent;
import android.view.View;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.image.select.ImageSelectH;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MActivityRoomCreateBinding;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.model.TagModel;
import com.garsatro.laya.room.dialog.RoomTagDialog;
import com.garsatro.laya.room.model.RoomMyModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RoomCreateActivity extends BaseLoadActivity<MActivityRoomCreateBinding> {
    /**
     * Form state loaded by requestData and changed by every edit; null until the first load
     * succeeds.
     */
    public RoomMyModel roomModel;
    public ImageSelectH imageSelector;

    @Override
    public void applyExitAnim() {
        overridePendingTransition(0, com.garsatro.common.R.anim.g);
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        // Each edit page returns through its own code, 10012 for the name and 10013 for the
        // notice. Any other code is treated as an image selection result.
        if (requestCode == 10012) {
            roomModel.name = data.getStringExtra(KeyC.resultKey);
            binding.tvRoomTitle.setText(roomModel.name);
            refreshSubmitState();
        } else if (requestCode == 10013) {
            roomModel.notice = data.getStringExtra(KeyC.resultKey);
            binding.tvRoomNotice.setText(roomModel.notice);
            refreshSubmitState();
        } else {
            imageSelector.handleIntentResultAlt(requestCode, data);
        }
    }

    @Override
    public void initData() {
        // The selector is built only once, so calling initData again reloads the data without
        // replacing it.
        if (imageSelector == null) {
            (imageSelector = new ImageSelectH(activity, new ImageSelectH.ImageSelectResultListener() {
                @Override
                public void onSingleSelected(int requestCode, File imageFile, File originFile) {

                }

                @Override
                public void onMultiSelected(int requestCode, List<File> imageFiles) {

                }

                @Override
                public void onUrlsSelected(int requestCode, ArrayList<String> imageUrls) {

                }

                @Override
                public void onUploaded(int requestCode, String imageUrl, String originUrl, boolean sameImage) {
                    // Only the uploaded URL is used: it becomes the cover that is submitted, and
                    // showCover refreshes the preview and the submit state.
                    roomModel.cover = imageUrl;
                    showCover(imageUrl);
                }
            }, true, 4, 0, S.getStringById(R.string.B0))).setCropEnabled(true);
        }
        loadPageData();
    }

    @Override
    public BaseList getListModel() {
        // The page loads a single model, not a list.
        return null;
    }

    @Override
    public void onLoadSuccess(Object data) {
        // The loaded model replaces the form state; showCover also refreshes the submit state
        // before the final call below.
        roomModel = (RoomMyModel) data;
        showCover(roomModel.cover);
        binding.tvRoomTitle.setText(roomModel.name);
        binding.tvRoomNotice.setText(roomModel.notice);
        showTag(roomModel.tag);
        binding.vBody.setVisibility(View.VISIBLE);
        refreshSubmitState();
    }

    @Override
    public void initView() {
        setTopBackVisible(true);
        binding.ivCover.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                imageSelector.showSingleMenu();
            }
        });
        binding.tvRoomTitle.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The edit page reports back through onResultOk under request code 10012 with the
                // current name filled in; the notice page below uses 10013.
                JumpPage.openEditPage(activity, 10012, S.getStringById(R.string.S3),
                        "", 1, 20, roomModel.name, null, false, false, null);
            }
        });
        binding.tvRoomNotice.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpPage.openEditPage(activity, 10013, S.getStringById(R.string.C3),
                        "", 0, 120, roomModel.notice, null, false, true, null);
            }
        });
        binding.vRoomTags.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The dialog picks from the tag list that came with the loaded model; the tag is
                // optional and does not affect submit state.
                new RoomTagDialog(activity, roomModel.roomTagList, new ResultListener<TagModel>() {
                    @Override
                    public void onResult(TagModel data) {
                        roomModel.tag = data;
                        showTag(data);
                    }
                }).show();
            }
        });
        binding.vSubmit.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                submitRoom();
            }
        });
    }

    @Override
    public Object requestData() {
        // Fills a new RoomMyModel from the user's own room info; the base class passes it to
        // onLoadSuccess.
        return HL.newRequest("api/room/info/mine").executeData(new RoomMyModel());
    }

    public final void showCover(String coverUrl) {
        // A cover URL swaps the add prompt for the edit overlay. An empty URL shows the add prompt
        // without clearing the image view.
        if (S.isNotEmpty(coverUrl)) {
            ImageU.loadCropRounded(binding.ivCover, coverUrl, ScreenL.dpToPx(15));
            binding.vCoverEdit.setVisibility(View.VISIBLE);
            binding.vCoverAdd.setVisibility(View.GONE);
        } else {
            binding.vCoverEdit.setVisibility(View.GONE);
            binding.vCoverAdd.setVisibility(View.VISIBLE);
        }

        refreshSubmitState();
    }

    public final void showTag(TagModel tagModel) {
        if (tagModel != null && S.isNotEmpty(tagModel.name)) {
            binding.tvRoomTag.setText(tagModel.name);
            binding.vRoomTag.setVisibility(View.VISIBLE);
            binding.tvRoomTagTip.setVisibility(View.GONE);
        } else {
            binding.vRoomTag.setVisibility(View.GONE);
            binding.tvRoomTagTip.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshSubmitState() {
        // Selected only when cover, name and notice are all non-empty. For example, a set cover
        // and name with an empty notice leaves it unselected.
        binding.vSubmit.setSelected(
                S.isNotEmpty(roomModel.cover) && S.isNotEmpty(roomModel.name) && S.isNotEmpty(roomModel.notice)
        );
    }

    private void submitRoom() {
        // The three checks run in the same order as the form, so only the first missing field is
        // reported.
        if (S.isEmpty(roomModel.cover)) {
            ToastU.showResource(R.string.b2);
            return;
        }

        if (S.isEmpty(roomModel.name)) {
            ToastU.showResource(R.string.d2);
            return;
        }

        if (S.isEmpty(roomModel.notice)) {
            ToastU.showResource(R.string.c2);
            return;
        }

        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                // When no tag is chosen, tag id 0 is sent.
                return HL.newRequest("api/room/action/open")
                        .putObject("roomName", roomModel.name)
                        .putObject("roomCover", roomModel.cover)
                        .putObject("roomNotice", roomModel.notice)
                        .putLong("roomTagId", roomModel.tag != null ? roomModel.tag.id : 0)
                        .executeModel();
            }

            @Override
            public void loadOK(Object data) {
                // The new room's id is read from the response data. This page finishes before the
                // room opens, so going back from the room does not return here.
                long roomId = ((BaseModel) data).data().optLong("roomId");
                RoomCreateActivity.this.finish();
                JumpRoom.enterRoomById(activity, roomId);
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to the image selector so it can continue choosing a cover.
        imageSelector.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void applyEnterAnim() {
        overridePendingTransition(com.garsatro.common.R.anim.d, 0);
    }
}
