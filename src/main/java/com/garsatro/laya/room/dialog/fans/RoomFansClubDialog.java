/*
 * Shows a room's fans club in a dialog that loads its own content from the fans-club info request.
 * getData builds that request, and onLoadData stores the resulting model in fansClubModel, fills
 * the header, member row and join section, and then reveals vBody. onShowComplete hides vBody
 * again. It is rerun after a successful sign request and by RoomFansClubP, so old content stays
 * invisible until onLoadData runs. initView wires both lists and the buttons; for the room owner
 * (modelView.isSelf) the edit icon works and the join button is hidden. updateHeaderViews,
 * updateLevelViews and updateTaskList return early while fansClubModel is null.
 */
package com.garsatro.laya.room.dialog.fans;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.view.recyclerview.RvL;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogFansClubBinding;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.page.web.WebDialog;
import com.garsatro.laya.room.base.RoomBaseLoadDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomFansClubModel;
import com.garsatro.laya.room.model.RoomFansClubTaskModel;
import com.garsatro.laya.room.model.RoomUserModel;

public class RoomFansClubDialog extends RoomBaseLoadDialog<MDialogFansClubBinding> {

    /**
     * Assigned only in onLoadData, so it is null until the first load finishes; the edit-name flow
     * also writes its fansClubName after a successful rename.
     */
    public RoomFansClubModel fansClubModel;
    /**
     * Created in initMemberList; updateMemberList uses it without a null check, so initView has to
     * run before onLoadData.
     */
    public RvAdapter memberAdapter;
    public RvAdapter taskAdapter;
    public final int dialogHeightDp;

    public RoomFansClubDialog(RoomModelView modelView) {
        super(modelView);
        dialogHeightDp = 480;
        // Never taller than the screen, so the title at its top stays on a small screen.
        setMatchParentHeight(Math.min(ScreenL.dpToPx(480.0F), ScreenL.h()));
    }

    @Override
    public void onShowComplete() {
        super.onShowComplete();
        // Each reset (after showing, after signing, after joining) leaves the previous content
        // invisible, because only onLoadData makes vBody visible again.
        binding.vBody.setVisibility(View.INVISIBLE);
        clearLoading();
    }

    @Override
    public void initView() {
        initMemberList();
        initTaskList();
        //编辑
        if (modelView.isSelf) {
            binding.ivEdit.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    showEditNameDialog();
                }
            });
        }
        //帮助
        binding.ivHelp.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new WebDialog(roomActivity, true, 0, ScreenL.dpToPx(480.0F))
                        .showUrl("h5/fan_contribution/index.html#/fansdesc");
            }
        });
        //排行
        binding.vRank.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new WebDialog(roomActivity, true, 0, ScreenL.dpToPx(480.0F))
                        .showUrl("h5/fan_contribution/index.html#/rank");
            }
        });

        //判断是不是自己
        if (modelView.isSelf) {
            binding.tvJoin.setVisibility(View.GONE);
        } else {
            binding.tvJoin.setVisibility(View.VISIBLE);
            // Joining goes through the presenter, whose success handler calls onShowComplete on
            // this dialog when it is showing.
            binding.tvJoin.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    modelView.fansClubPresenter.openFansClub();
                }
            });
        }
        //升级弹窗
        binding.vUpgrade.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // The dialog closes even when giftPresenter is null, and in that case nothing else
                // opens.
                RoomFansClubDialog.this.dismiss();
                if (modelView.giftPresenter != null) {
                    modelView.giftPresenter.showDialog(null);
                }
            }
        });


    }

    @Override
    public BaseList getListModel() {
        return null;
    }

    @Override
    public void onLoadData(Object obj) {
        // Unchecked cast: the argument must be the RoomFansClubModel type that getData requests,
        // or a ClassCastException is thrown.
        fansClubModel = (RoomFansClubModel) obj;
        updateHeaderViews();
        updateMemberList();
        // Join state is applied after the header and members because it alone refreshes the level
        // and task views, and only for a joined user.
        updateJoinState(fansClubModel.isJoinFirst, fansClubModel.isJoin, fansClubModel.joinGold);
        binding.vBody.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateContent() {
        //清空等待
        clearLoading();
    }

    @Override
    public Object getData() {
        return HL.newRequest("api/fans-club/info")
                .withRoom(modelView.roomId)
                .requestModel(new RoomFansClubModel());
    }


    private void updateHeaderViews() {
        if (fansClubModel == null) {
            return;
        }

        // A non-empty server name wins, then the current user's name; if neither exists, the title
        // is formatted with an empty string.
        String anchorName = "";
        if (S.isNotEmpty(fansClubModel.anchorName)) {
            anchorName = fansClubModel.anchorName;
        } else {
            UserBaseModel anchorUser = modelView.currentUser;
            if (anchorUser != null && anchorUser.name != null) {
                anchorName = anchorUser.name;
            }
        }

        binding.tvTitle.setText(S.getStringWithHash(R.string.v2, anchorName));
        binding.tvClubName.setText(fansClubModel.fansClubName);
        binding.ivEdit.setVisibility(modelView.isSelf ? View.VISIBLE : View.GONE);

        // A memberNum of zero or less falls back to the room's cached count, so memberNum 0 with
        // fansClubCount 37 shows 37 through FormatU.formatCount.
        int memberCount = fansClubModel.memberNum;
        if (memberCount <= 0) {
            memberCount = modelView.roomModel.fansClubCount;
        }
        String memberText = S.getStringWithHash(R.string.m2, FormatU.formatCount(memberCount));
        binding.tvMemberCount.setText(memberText);
    }

    public final void updateLevelViews() {
        if (fansClubModel == null) {
            return;
        }
        ImageU.loadFitCenterIfNeeded(binding.ivFansClubLevel, fansClubModel.levelIcon);

        // The fraction is clamped to [0, 1] and then scaled to the bar's max with truncation: with
        // max 100, 0.456 gives 45, 1.3 gives 100 and -0.2 gives 0.
        double progress = Math.max(0D, Math.min(1D, fansClubModel.levelProgressVal));
        int progressValue = (int) (progress * binding.pbLevel.getMax());
        binding.pbLevel.setProgress(progressValue);
        ViewL.setHighlight(binding.tvLevelNeed, fansClubModel.levelProgress, 0xff222222, null);
    }

    public final void updateMemberList() {
        // fansClubModel is dereferenced unchecked here, so this may only be called after
        // onLoadData has stored it.
        memberAdapter.setDataList(fansClubModel.memberList);
        // An empty or missing member list hides the whole row.
        binding.rvMember.setVisibility(S.isEmpty(fansClubModel.memberList) ? View.GONE : View.VISIBLE);
    }

    public final void updateTaskList() {
        if (taskAdapter != null && fansClubModel != null) {
            taskAdapter.setDataList(fansClubModel.taskList);
        }
    }

    public final void showEditNameDialog() {
        String oldName = "";
        if (fansClubModel != null && S.isNotEmpty(fansClubModel.fansClubName)) {
            oldName = fansClubModel.fansClubName;
        }

        // Two prompts run in sequence: the input prompt passes the entered name to a confirmation
        // prompt, and only confirming sends nameUpdate. The old name is prefilled, or an empty
        // string when there is none.
        PromptL.createWithDefaultLayout(roomActivity)
                .titleRes(R.string.n2)
                .inputText(oldName, 4, R.string.o2, R.string.f,
                        true, new ResultStringListener() {
                    @Override
                    public void onStringResult(String name) {
                        PromptL.create(roomActivity)
                                .message("确定修改成【" + name + "】？")
                                .onConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        new ReqHDialog(roomActivity) {
                                            @Override
                                            public Object loadData() {
                                                return HL.newRequest("api/fans-club/nameUpdate")
                                                        .withRoom(modelView.roomId)
                                                        .param("name", name)
                                                        .request();
                                            }

                                            @Override
                                            public void loadOK(Object obj) {
                                                // The new name reaches the model and the label only
                                                // in loadOK, and the dialog is not reloaded.
                                                if (fansClubModel != null) {
                                                    fansClubModel.fansClubName = name;
                                                }
                                                binding.tvClubName.setText(name);
                                            }
                                        };
                                    }
                                }).showPrompt();
                    }
                }).showPrompt();
    }

    public final void initMemberList() {
        RecyclerView recyclerView = binding.rvMember;
        RvL.setupHorizontalList(recyclerView, true);
        memberAdapter = new RvAdapter<RoomUserModel>(roomActivity) {
            @Override
            public int getItemKey(int position, RoomUserModel model) {
                return R.layout.M0;
            }

            @Override
            public void bindItem(RvHolder holder, RoomUserModel model, int position) {
                ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), model.head);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.getView(R.id.N0).getLayoutParams();
                // An 8dp gap follows every avatar except the last, so the row ends without
                // trailing space.
                params.setMarginEnd(isLastPosition(position) ? 0 : ScreenL.dpToPx(8.0F));
            }
        };
        memberAdapter.setOnItemClickListener(new RvAdapter.OnItemClickListener<RoomUserModel>() {
            @Override
            public void onItemClick(View view, RoomUserModel model, int position) {
                // The dialog closes before the tapped member is passed to updateUserInfo.
                RoomFansClubDialog.this.dismiss();
                RoomFansClubDialog.this.updateUserInfo(model);
            }
        });
        recyclerView.setAdapter(memberAdapter);
    }

    public final void initTaskList() {
        RecyclerView recyclerView = binding.rvTask;
        RvL.setupVerticalList(recyclerView, true);
        taskAdapter = new RvAdapter<RoomFansClubTaskModel>(roomActivity) {
            @Override
            public int getItemKey(int position, RoomFansClubTaskModel model) {
                return R.layout.R0;
            }

            @Override
            public void bindItem(RvHolder holder, final RoomFansClubTaskModel model, int position) {
                holder.setText(R.id.M6, model.taskName);
                holder.setText(R.id.y4, model.taskDesc);
                holder.setText(R.id.S3, model.actionText());

                View actionView = holder.getView(R.id.S3);
                // A done task's button is disabled and its listener set to null; clearing it
                // matters because holders are recycled and would otherwise keep the listener of an
                // earlier undone task.
                actionView.setEnabled(!model.isDone());
                actionView.setOnClickListener(model.isDone() ? null : new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View v) {
                        handleTaskAction(model);
                    }
                });
            }
        };
        recyclerView.setAdapter(taskAdapter);
    }

    /**
     * Only a sign task keeps the dialog open. Gift, share and chat tasks dismiss before opening the
     * next screen, and a watch task or any unknown type only dismisses.
     */
    public final void handleTaskAction(final RoomFansClubTaskModel model) {
        switch (model.taskType) {
            case RoomFansClubTaskModel.TASK_TYPE_SIGN:
                requestSign();
                break;
            case RoomFansClubTaskModel.TASK_TYPE_GIFT:
                dismiss();
                // A jump target with a positive type takes priority over the gift dialog; if there
                // is neither, the tap only dismisses.
                if (model.jumpModel != null && model.jumpModel.type > 0) {
                    JumpL.roomTo(roomActivity, model.jumpModel, false);
                } else if (modelView.giftPresenter != null) {
                    modelView.giftPresenter.showDialog(null);
                }
                break;
            case RoomFansClubTaskModel.TASK_TYPE_SHARE:
                dismiss();
                modelView.showShareDialog();
                break;
            case RoomFansClubTaskModel.TASK_CHAT:
                dismiss();
                modelView.chatPresenter.showInput(true, false);
                break;
            case RoomFansClubTaskModel.TASK_TYPE_WATCH:
            default:
                dismiss();
                break;
        }
    }

    public final void requestSign() {
        new ReqHDialog(roomActivity) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/fans-club/sign").withRoom(modelView.roomId).request();
            }

            @Override
            public void loadOK(Object obj) {
                // A successful sign reruns the post-show reset instead of patching the task list,
                // so the body stays hidden until onLoadData delivers new data.
                RoomFansClubDialog.this.onShowComplete();
            }
        };
    }

    /**
     * When isJoined is true, vJoined is shown and vUnjoined hidden, and only then are level and
     * task views refreshed. joinGold is the format argument of the join button text.
     */
    public final void updateJoinState(boolean isJoinFirst, boolean isJoined, int joinGold) {
        binding.vUnjoined.setVisibility(isJoined ? View.GONE : View.VISIBLE);
        binding.vJoined.setVisibility(isJoined ? View.VISIBLE : View.GONE);
        // isJoinFirst chooses between the two join texts, and the text is set whether or not the
        // user has joined.
        binding.tvJoin.setText(S.getStringWithHash(isJoinFirst ? R.string.k2 : R.string.l2, joinGold));
        // When not joined, vJoined is hidden and its level and task views keep whatever they
        // showed before.
        if (isJoined) {
            updateLevelViews();
            updateTaskList();
        }
    }
}
