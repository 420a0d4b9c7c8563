/*
 * Shows a room member's profile card as a full-screen dialog, along with the management actions on
 * it. showUser first paints a basic card from the name and avatar. bindUser then fills in the full
 * card, either from an "api/room/user/card" request or from a model passed in. Two uid fields keep
 * this consistent: cardUid is the user the card currently targets, and loadedUid is the user whose
 * full data is bound, so late responses for another user are dropped and reopening the same user
 * keeps its content. When modelView reports owner, isSelf or admin, a popup menu offers block,
 * chat ban and kick-out, plus role and seat actions for owners; each action sends a request and
 * updates the local model only on success.
 */
package com.garsatro.laya.room.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.dialog.SelectDialog;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogUserCardBinding;
import com.garsatro.laya.databinding.MPopupDialogUserCardMenuBinding;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.logic.SuperL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUserModel;

import java.util.Arrays;

public class RoomUserDialog extends RoomBaseDialog<MDialogUserCardBinding> {

    public RoomUserDialog(RoomModelView modelView) {
        super(modelView);
        setMatchParentDefault();
    }

    /**
     * Uid the card currently targets. It is set by showUser and reset to 0 on dismiss, and
     * bindUser ignores any model whose uid differs from it.
     */
    public long cardUid;
    /**
     * Uid whose full card data is on screen, or 0 while only the basic card is shown. It is left
     * untouched on dismiss, so reopening the same user skips the basic-card reset.
     */
    public long loadedUid;
    /**
     * The open management popup, or null. dismissMenu closes it and clears this field, so at most
     * one popup is held at a time.
     */
    public PopupWindow menuPopup;

    @Override
    public void initView() {
        binding.vOut.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void notifyDismiss() {
        // Resetting to 0 makes bindUser drop any card response still in flight, because a valid
        // uid is always greater than 0 and never equals 0.
        cardUid = 0;
        dismissMenu();
    }

    public final void dismissMenu() {
        if (menuPopup != null) {
            // The reference is cleared after dismissing, so a later call is a no-op.
            menuPopup.dismiss();
            menuPopup = null;
        }
    }

    public void showUser(UserModel userModel, boolean isRequest) {
        // Nothing is shown while modelView.tryActivate() returns false, and this same check is
        // repeated in every async callback below.
        if (!modelView.tryActivate()) {
            return;
        }
        if (userModel == null || userModel.uid <= 0) {
            ToastU.showResource(R.string.q0);
            return;
        }
        // A new user with no avatar or name is fetched first, before anything is painted. The
        // response re-enters showUser with isRequest false, so that second pass binds the fetched
        // model directly without another request.
        if (isRequest && userModel.uid != loadedUid && (S.isEmpty(userModel.head) || S.isEmpty(userModel.name))) {
            new ReqH(roomActivity) {
                @Override
                public Object loadData() {
                    return HL.newRequest("api/room/user/card").putRoomId(modelView.roomId).putUid(userModel.uid).executeAs(new RoomUserModel());
                }

                @Override
                public void loadOK(final Object data) {
                    if (!modelView.tryActivate()) {
                        return;
                    }
                    showUser((RoomUserModel) data, false);
                }
            };
            return;
        }
        // This must be set before any bind, because bindUser compares the incoming uid against it.
        cardUid = userModel.uid;
        // Only a different user resets the card to its basic state. Reopening the already loaded
        // user keeps the old full card visible while the refresh below runs.
        if (loadedUid != userModel.uid) {
            loadedUid = 0;
            showBasicCard(userModel.uid, userModel.name, userModel.head);
        }
        if (isRequest) {
            new ReqH(roomActivity) {
                @Override
                public Object loadData() {
                    return HL.newRequest("api/room/user/card").putRoomId(modelView.roomId).putUid(userModel.uid).executeAs(new RoomUserModel());
                }

                @Override
                public void loadOK(final Object data) {
                    // Unlike the pre-fetch above, this response goes straight to bindUser, which
                    // discards it if the card has since switched users or been dismissed.
                    bindUser((RoomUserModel) data);
                }
            };
        } else {
            // With isRequest false the model is cast, so callers must pass a RoomUserModel here.
            bindUser((RoomUserModel) userModel);
        }
        show();
    }

    /**
     * Resets the card to a neutral state for the given user. It removes every action listener left
     * over from the previous user, so no button can act on stale data until bindUser attaches new
     * ones. Any exception is logged and swallowed.
     */
    public final void showBasicCard(long uid, String name, String head) {
        try {
            dismissMenu();
            binding.vReport.setOnClickListener(null);
            binding.vMore.setOnClickListener(null);
            binding.vFollow.setOnClickListener(null);
            binding.vAt.setOnClickListener(null);
            binding.vProfile.setOnClickListener(null);
            binding.vMessage.setOnClickListener(null);
            binding.ivHead.setOnLongClickListener(null);
            // For the viewer's own card, the report button, manage button and action row are
            // hidden. bindUser later binds the row's buttons only if this row is still visible.
            boolean isSelf = My.getUid() == uid;
            if (isSelf) {
                binding.vReport.setVisibility(View.GONE);
                binding.vMore.setVisibility(View.GONE);
                binding.vMenuRow.setVisibility(View.GONE);
            } else {
                binding.vReport.setVisibility(View.VISIBLE);
                binding.vMore.setVisibility(modelView.isOwner || modelView.isSelf || modelView.isRoomAdmin ? View.VISIBLE : View.GONE);
                binding.vMenuRow.setVisibility(View.VISIBLE);
            }
            syncMoreLabel();
            binding.vSkin.clear();
            binding.vHeadFrame.clear();
            binding.vHeadWidget.clear();
            ImageU.loadPlaceholderIfNeeded(binding.ivHead, head);
            binding.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpPage.openProfile(uid);
                }
            });
            binding.tvName.setText(name);
            NameColorL.applyNameColor(binding.tvName, null);
            // INVISIBLE rather than GONE keeps the rows' space, so the layout does not jump when
            // bindUser reveals them.
            binding.vUidRow.setVisibility(View.INVISIBLE);
            binding.vMedalRow.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * Binds the full card data and all of its actions. It stops on an inactive model view, on a
     * null model or non-positive uid (with a toast), and on a uid that no longer matches cardUid.
     * Only after passing those checks does it mark the user as loaded.
     */
    public final void bindUser(final RoomUserModel roomUserModel) {
        if (!modelView.tryActivate()) {
            return;
        }
        if (roomUserModel == null || roomUserModel.uid <= 0) {
            ToastU.showResource(R.string.q0);
            return;
        }
        if (roomUserModel.uid != cardUid) {
            LogU.debug(logTag, "setUser retrun by change");
            return;
        }
        loadedUid = cardUid;
        boolean isSelf = roomUserModel.uid == My.getUid();
        if (!isSelf) {
            binding.vReport.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    JumpWeb.reportUser(roomUserModel.uid);
                }
            });
            binding.vReport.setVisibility(View.VISIBLE);
        } else {
            binding.vReport.setVisibility(View.GONE);
        }
        // The manage button needs two things: a card for someone else, and one of the viewer flags
        // on modelView. Its listener captures this model, so the popup reads the model's current
        // role, block and ban fields.
        if (!isSelf && (modelView.isOwner || modelView.isSelf || modelView.isRoomAdmin)) {
            binding.vMore.setVisibility(View.VISIBLE);
            binding.vMore.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    showMenu(v, roomUserModel);
                }
            });
        } else {
            binding.vMore.setVisibility(View.GONE);
        }
        syncMoreLabel();
        binding.vSkin.checkAndLoad(roomUserModel.style.cardUrl, ImageView.ScaleType.FIT_XY);
        binding.vHeadFrame.checkAndLoad(roomUserModel.style.headFrame, ImageView.ScaleType.FIT_CENTER);
        binding.vHeadWidget.checkAndLoad(roomUserModel.style.headWidget, ImageView.ScaleType.FIT_CENTER);
        ImageU.loadPlaceholderIfNeeded(binding.ivHead, roomUserModel.head);
        // A long press on the avatar opens the super menu only when the viewer is a super user;
        // showBasicCard clears this listener for every new user.
        if (My.isSuper()) {
            binding.ivHead.setOnLongClickListener(view -> onHeadLongClick(roomUserModel, view));
        }
        binding.tvName.setText(roomUserModel.name);
        NameColorL.applyNameColor(binding.tvName, roomUserModel);
        binding.vUidRow.setVisibility(View.VISIBLE);
        UserL.setVipIcon(binding.ivRole, roomUserModel.roomRole, roomUserModel.isSuper);
        UserL.setLevelImage(binding.ivGender, roomUserModel.gender);
        UserL.setLevelText(binding.tvAge, roomUserModel.birthday);
        UserL.bindUserCard(binding.inUid.vUidBody, roomUserModel.uid, roomUserModel.suid, true, false);
        UserL.setMarqueeText(binding.tvGuild, roomUserModel.guildName);
        // Evaluated only after the role icon, uid block and guild text are bound, because it reads
        // the visibility those binders just set. Moving it earlier would read the previous user's
        // state.
        boolean isShowCert = binding.ivRole.getVisibility() == View.VISIBLE || binding.inUid.getRoot().getVisibility() == View.VISIBLE || binding.tvGuild.getVisibility() == View.VISIBLE;
        UserL.bindImagesSized(binding.vCertList, roomUserModel.certTagIconList, ScreenL.dpToPx(16), ScreenL.dpToPx(5), isShowCert);
        UserL.bindBadges(binding.vMedalList, roomUserModel.fansClubLevelModel, roomUserModel.iconList);
        binding.tvWealth.setText(String.valueOf(roomUserModel.wealthCount));
        binding.tvFans.setText(String.valueOf(roomUserModel.fansCount));
        // The visibility was decided in showBasicCard, or kept from an earlier bind of the same
        // user, so the viewer's own card never gets these buttons.
        if (binding.vMenuRow.getVisibility() == View.VISIBLE) {
            bindFollowButton(binding.vFollow, roomUserModel);
            binding.vAt.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    // Closes the card before inserting a mention of this user into the room chat
                    // input.
                    cancel();
                    modelView.chatPresenter.insertAt(roomUserModel.uid, roomUserModel.name);
                }
            });
            binding.vProfile.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    dismiss();
                    JumpPage.openProfile(roomUserModel.uid);
                }
            });
            binding.vMessage.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    dismiss();
                    ImL.openConversation(roomActivity, String.valueOf(roomUserModel.uid), roomUserModel.name, false);
                }
            });
        }
    }

    /**
     * Builds and shows the manage popup under the anchor view. The block label reflects isBlack;
     * for owners, the seat label reflects whether the user is seated and the admin label reflects
     * whether roomRole is 2.
     */
    public final void showMenu(View anchor, final RoomUserModel roomUserModel) {
        dismissMenu();
        MPopupDialogUserCardMenuBinding menu = MPopupDialogUserCardMenuBinding.bind(View.inflate(roomActivity, R.layout.E1, null));
        menu.tvMenuBlock.setText(roomUserModel.isBlack ? R.string.j5 : R.string.e);
        menu.tvMenuBlock.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                dismissMenu();
                onBlackToggle(roomUserModel);
            }
        });
        menu.vMenuBan.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                dismissMenu();
                onChatBanToggle(roomUserModel);
            }
        });
        menu.vMenuKick.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                dismissMenu();
                onKickOut(roomUserModel);
            }
        });
        if (modelView.isOwner) {
            menu.vMenuAdminLine.setVisibility(View.VISIBLE);
            menu.tvMenuAdmin.setVisibility(View.VISIBLE);
            menu.vMenuInviteSeatLine.setVisibility(View.VISIBLE);
            menu.tvMenuInviteSeat.setVisibility(View.VISIBLE);
            menu.tvMenuInviteSeat.setText(modelView.isSeatUser(roomUserModel.uid) ? R.string.i3 : R.string.h3);
            // onAdminToggle uses the same test, so the label and the action chosen always agree.
            menu.tvMenuAdmin.setText(roomUserModel.roomRole == 2 ? R.string.g3 : R.string.j3);
            menu.tvMenuAdmin.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    dismissMenu();
                    onAdminToggle(roomUserModel);
                }
            });
            menu.tvMenuInviteSeat.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    dismissMenu();
                    onInviteSeat(roomUserModel);
                }
            });
        } else {
            menu.vMenuAdminLine.setVisibility(View.GONE);
            menu.tvMenuAdmin.setVisibility(View.GONE);
            menu.vMenuInviteSeatLine.setVisibility(View.GONE);
            menu.tvMenuInviteSeat.setVisibility(View.GONE);
        }
        View contentView = menu.getRoot();
        // The popup is measured before it is shown, with an exact 120dp width and an unconstrained
        // height, so its measured width is available for the offset below.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(ScreenL.dpToPx(120), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        menuPopup = new PopupWindow(contentView, ScreenL.dpToPx(120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        // Setting a background drawable together with setOutsideTouchable lets a tap outside the
        // popup close it.
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Align the popup's right edge with the anchor's right edge
        int xOffset = anchor.getWidth() - contentView.getMeasuredWidth();
        // Worked example: with a 40px anchor and a popup 360px wide (120dp at density 3), the
        // offset is -320, which shifts the popup left so both right edges line up.
        menuPopup.showAsDropDown(anchor, xOffset, 0);
    }

    public final boolean onHeadLongClick(final RoomUserModel roomUserModel, View anchor) {
        // Returning true consumes the long press, so the avatar's normal click handler does not
        // also fire.
        SuperL.showSuperMenu(roomActivity, modelView, roomModel, roomUserModel);
        return true;
    }

    /** The manage icon's label shows and hides with it. */
    public final void syncMoreLabel() {
        // Looked up by id on every call. It runs after each change to vMore's visibility in
        // showBasicCard and bindUser so the label always matches the button.
        binding.getRoot().findViewById(R.id.v_card_more_label).setVisibility(binding.vMore.getVisibility());
    }

    /**
     * Sets the text and the selected state from isFollow. The click binder gets the current
     * followStatus and calls updateFollowStatus when the status changes.
     */
    public final void bindFollowButton(TextView textView, final RoomUserModel roomUserModel) {
        textView.setText(S.getStringById(roomUserModel.isFollow() ? R.string.s : R.string.f3));
        textView.setSelected(roomUserModel.isFollow());
        final TextView btn = textView;
        UserL.bindFollowClick(roomActivity, false, btn, btn, roomUserModel.uid, roomUserModel.followStatus, status -> updateFollowStatus(roomUserModel, btn, status));
    }

    public final void updateFollowStatus(RoomUserModel roomUserModel, TextView textView, int status) {
        // Storing the new status and rebinding re-registers the click with that status, so a
        // second tap acts on the updated state.
        roomUserModel.followStatus = status;
        bindFollowButton(textView, roomUserModel);
    }

    /**
     * A role of 2 is set back to 0 after a confirmation prompt; any other role is set to 2 at
     * once, without a prompt.
     */
    public final void onAdminToggle(final RoomUserModel roomUserModel) {
        final boolean isAdmin = roomUserModel.roomRole == 2;
        final int targetRole = isAdmin ? 0 : 2;
        if (isAdmin) {
            PromptL.create(roomActivity).setTipRes(R.string.e3).setOnConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRole(roomUserModel, targetRole);
                }
            }).showPrompt();
        } else {
            setRole(roomUserModel, targetRole);
        }
    }

    public final void setRole(final RoomUserModel roomUserModel, final int roomRole) {
        new ReqHDialog(roomActivity, R.string.z4) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/room/user/role-set").putRoomId(modelView.roomId).putUid(roomUserModel.uid).putInt("roomRole", roomRole).execute();
            }

            @Override
            public void loadOK(final Object data) {
                // The local role changes only after the request succeeds. The next showMenu
                // therefore shows the other admin label, while a failed request leaves the model
                // as it was.
                roomUserModel.roomRole = roomRole;
                ToastU.showResource(R.string.w0);
            }
        };
    }

    public final void onChatBanToggle(final RoomUserModel roomUserModel) {
        // A banned user is unbanned immediately, with no prompt, by sending false with an
        // expireTime of 0.
        if (roomUserModel.isChatBan) {
            new ReqHDialog(roomActivity) {
                @Override
                public Object loadData() {
                    return HL.newRequest("api/room/user/chat-ban").putRoomId(modelView.roomId).putUid(roomUserModel.uid).putBoolean("roomChatBan", false).putInt("expireTime", 0).execute();
                }

                @Override
                public void loadOK(final Object data) {
                    roomUserModel.isChatBan = false;
                    ToastU.showResource(R.string.w0);
                }
            };
            return;
        }
        SelectDialog f = new SelectDialog(roomActivity);
        f.setMessage(R.string.e2);
        f.setContent(R.string.b4);
        f.setTitleText(R.string.c3);
        // The list items are string resource ids, and the handler compares select against those
        // same ids. This assumes select carries the id of the chosen entry.
        f.setDismissOnClick(true).setData(Arrays.asList(R.string.i5, R.string.u0, R.string.u), 0, new OnListClickIntListener() {
            @Override
            public void onIntItemClick(int title, int position, int select) {
                // Ban duration: 2 hours, 1 day or 10 years
                long expireTime;
                if (select == R.string.i5) {
                    // The expiry is an absolute time: current time plus the duration. 7,200,000 =
                    // 2 × 3,600,000 and 86,400,000 = 24 × 3,600,000. Any unmatched selection falls
                    // through to 315,360,000,000 = 3,650 × 86,400,000.
                    expireTime = TimeL.getCurrentTime() + 7200000L;
                } else if (select == R.string.u0) {
                    expireTime = TimeL.getCurrentTime() + 86400000L;
                } else {
                    expireTime = TimeL.getCurrentTime() + 315360000000L;
                }
                final long finalExpireTime = expireTime;
                new ReqHDialog(RoomUserDialog.this.roomActivity) {
                    @Override
                    public Object loadData() {
                        return HL.newRequest("api/room/user/chat-ban").putRoomId(modelView.roomId).putUid(roomUserModel.uid).putBoolean("roomChatBan", true).putLong("expireTime", finalExpireTime).execute();
                    }

                    @Override
                    public void loadOK(final Object data) {
                        // The flag is set only on success, so the menu's next use of this model
                        // takes the unban path.
                        roomUserModel.isChatBan = true;
                        ToastU.showResource(R.string.w0);
                    }
                };
            }
        }).show();
    }

    public final void onBlackToggle(final RoomUserModel roomUserModel) {
        // isBlack holds the target state, the inverse of the current flag. It picks the prompt
        // text and is sent to the blacklist call without a room id.
        final boolean isBlack = !roomUserModel.isBlack;
        PromptL.create(roomActivity).setTipRes(isBlack ? R.string.d3 : R.string.I0).setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReqHDialog(RoomUserDialog.this.roomActivity, R.string.z4) {
                    @Override
                    public Object loadData() {
                        return HL.setBlacklist(roomUserModel.uid, isBlack);
                    }

                    @Override
                    public void loadOK(final Object data) {
                        // Set only after the request succeeds, so the block label in the next
                        // popup flips accordingly.
                        roomUserModel.isBlack = isBlack;
                        ToastU.showResource(R.string.y4);
                    }
                };
            }
        }).showPrompt();
    }

    public final void onInviteSeat(final RoomUserModel roomUserModel) {
        // A seated user is freed from their chair after a confirmation; anyone else is sent a seat
        // invite with no prompt. Neither path changes local state or shows a success toast.
        if (modelView.isSeatUser(roomUserModel.uid)) {
            PromptL.create(roomActivity).setTipRes(R.string.k3).setOnConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReqHDialog(RoomUserDialog.this.roomActivity) {
                        @Override
                        public Object loadData() {
                            return HL.newRequest("api/room/chair/free").putRoomId(modelView.roomId).putUid(roomUserModel.uid).execute();
                        }

                        @Override
                        public void loadOK(final Object data) {
                        }
                    };
                }
            }).showPrompt();
            return;
        }

        new ReqHDialog(roomActivity) {
            @Override
            public Object loadData() {
                // Unlike the other requests, this one sets the room id through putLong("roomId")
                // instead of putRoomId.
                return HL.newRequest("api/room/chair/invite-create").putLong("roomId", modelView.roomId).putUid(roomUserModel.uid).execute();
            }

            @Override
            public void loadOK(final Object data) {
            }
        };
    }

    /**
     * Uses the same three-choice duration picker as the chat ban, but sends the keep-out request.
     * The success handler shows a toast and sets no flag on the model.
     */
    public final void onKickOut(final RoomUserModel roomUserModel) {
        SelectDialog f = new SelectDialog(roomActivity);
        f.setMessage(R.string.e2);
        f.setContent(R.string.b4);
        f.setTitleText(R.string.l3);
        f.setDismissOnClick(true).setData(Arrays.asList(R.string.i5, R.string.u0, R.string.u), 0, new OnListClickIntListener() {
            @Override
            public void onIntItemClick(int title, int position, int select) {
                // Kick-out duration: 2 hours, 1 day or 10 years
                long expireTime;
                if (select == R.string.i5) {
                    // These are the same absolute expiries as the chat ban: current time plus
                    // 7,200,000, plus 86,400,000, or, for any other selection, plus
                    // 315,360,000,000.
                    expireTime = TimeL.getCurrentTime() + 7200000L;
                } else if (select == R.string.u0) {
                    expireTime = TimeL.getCurrentTime() + 86400000L;
                } else {
                    expireTime = TimeL.getCurrentTime() + 315360000000L;
                }
                final long finalExpireTime = expireTime;
                new ReqHDialog(RoomUserDialog.this.roomActivity) {
                    @Override
                    public Object loadData() {
                        return HL.newRequest("api/room/user/keep-out").putRoomId(modelView.roomId).putUid(roomUserModel.uid).putLong("expireTime", finalExpireTime).execute();
                    }

                    @Override
                    public void loadOK(final Object data) {
                        ToastU.showResource(R.string.w0);
                    }
                };
            }
        }).show();
    }

}
