/*
 * Drives the room connect dialog, which has an invite view with two pager pages (normal connect
 * and PK) and a wait view for random matching or a pending connection. State arrives from the
 * connect/info load (getData, then onLoadData, then applyStartModel) and from pushed models
 * through onPkModelUpdate. refreshWaitStage then picks the view from pkModel.stage, isStopped and
 * isMatching. Each user action (search, select, invite, match, cancel, stop or exit, refuse
 * toggle) sends one request through a ReqHDialog subclass and updates the shared flags in loadOK.
 * notifyDismiss clears the per-session flags and sets needsRefresh.
 */
package com.garsatro.laya.room.dialog.pk;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.S;
import com.garsatro.common.adapter.BasePagerAdapter;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.OnListClickStringListener;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.dialog.PromptDialog;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.recyclerview.RvL;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomChatPkBinding;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseLoadDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomChatPkModel;
import com.garsatro.laya.room.model.RoomChatPkStartModel;
import com.garsatro.laya.room.model.RoomChatPkUserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class RoomChatPkDialog extends RoomBaseLoadDialog<MDialogRoomChatPkBinding> {
    /**
     * Choices for the PK duration menu. The menu's clicked index is read back into this array, so
     * the labels must be built in this order. The default pkMinutes of 10 is one of the options.
     */
    public static final int[] MINUTE_OPTIONS = new int[]{5, 10, 15, 30};

    /**
     * Views looked up from one page layout. Any field can be null when that layout lacks the id,
     * which is why most users check for null before touching them.
     */
    public static class InvitePage {
        public EditText searchInput;
        public RecyclerView userList;
        public TextView actionButton;
        public View emptyView;
        public View refreshView;
        public TextView minuteLabel;
        public View searchContainer;
        public ImageView headView;
        public TextView countLabel;
    }

    /**
     * One row of the shared invite list. A title row uses only title, and a user row uses only
     * user; itemType tells which.
     */
    public static class InviteListItem {
        private static final int TYPE_TITLE = 1;
        private static final int TYPE_USER = 2;

        public int itemType;
        public String title;
        public RoomChatPkUserModel user;
    }

    /**
     * Latest connection model, replaced wholesale by onPkModelUpdate and possibly null. Its stage
     * and isPK drive refreshWaitStage, and its id is required before any stop, exit or
     * invite-cancel request.
     */
    public RoomChatPkModel pkModel;
    public RvAdapter firstPageAdapter;
    public RvAdapter secondPageAdapter;
    public InvitePage firstPage;
    public InvitePage secondPage;
    /**
     * Replaced from each start model and never left null by applyStartModel. These lists feed
     * buildInviteItems when no search is active.
     */
    public List<RoomChatPkUserModel> friendList = new ArrayList<>();
    public List<RoomChatPkUserModel> recommendList = new ArrayList<>();
    /**
     * Final and cleared in place, so the list object is shared across searches and only its
     * contents change.
     */
    public final List<RoomChatPkUserModel> searchResults = new ArrayList<>();
    /**
     * The single selected row across both pages, matched by uid rather than by reference. It is
     * cleared by every new search, by clearing a search and by every start-model load.
     */
    public RoomChatPkUserModel selectedUser;
    /**
     * True from a successful match-random until a match-cancel, a stage 1 model, a start model
     * without matching, or a dismiss.
     */
    public boolean isMatching;
    public boolean isSearching;
    /**
     * Set once a stop or exit succeeds, which makes isPkAvailable false. It is cleared by a start
     * model that does not report an active connection, by a stage 4 or 0 model, or by a dismiss.
     */
    public boolean isStopped;
    /**
     * Connecting state recorded at show and notifyShow. handleShowingState dismisses the dialog
     * only when the presenter turns ready while this is still false.
     */
    public boolean isPkReady;
    /**
     * True means showInviteView should clear and load again instead of reusing loaded data.
     * onLoadData sets it false, and stop, stage 1 or dismiss set it back to true.
     */
    public boolean needsRefresh = true;
    /**
     * Type of the last successful random match: 1 from the first page's count label and 2 from the
     * second's. match-cancel sends it back, and stage 1 uses it to pick the wait title.
     */
    public int connectType = 1;
    /**
     * 0 means no wait view, 1 means random matching, 2 means waiting on a non-PK connection and 3
     * means waiting on a PK one, as set by refreshWaitStage from pkModel.isPK.
     */
    public int waitStage = 0;
    /**
     * Time in milliseconds when matching began, and 0 when not matching. updateElapsedTime counts
     * from it.
     */
    public long matchStartTms;
    /**
     * Minutes sent with a PK match or PK invite only. It is reset to 10 on every start-model load.
     */
    public int pkMinutes = 10;

    public RoomChatPkDialog(RoomModelView roomView) {
        super(roomView);
        // Never taller than the screen, so the tabs at its top stay on a small screen.
        setMatchParentHeight(Math.min(ScreenL.dpToPx(580.0F), ScreenL.h()));
    }

    /**
     * Calls clearLoading, as showInviteView and resetState do when data must be fetched again.
     */
    @Override
    public void onCreateContent() {
        clearLoading();
    }

    @Override
    public void initView() {
        // Refuse toggle. The selected state means invites are accepted, since applyStartModel sets
        // it to the inverse of isRefuseConnect. Example: selected is true, so the request sends
        // connectRefuseSwitch=true, and on success selected becomes false.
        binding.vInviteRefuse.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                // Read once at click time, so loadData sends this value even if the view changes
                // before the request runs.
                boolean refuse = binding.vInviteRefuse.isSelected();
                new ReqHDialog(roomActivity) {
                    @Override
                    public Object loadData() {
                        return HL.create("api/room/connect/refuse-set")
                                .putRoomId(modelView.roomId).putBoolean("connectRefuseSwitch", refuse).execute();
                    }

                    @Override
                    public void loadOK(Object data) {
                        // Flipped in loadOK instead of at click, so the toggle changes only after
                        // the request reports success.
                        binding.vInviteRefuse.setSelected(!binding.vInviteRefuse.isSelected());
                    }
                };
            }
        });

        // The two pages come from different layouts but share the InvitePage shape.
        // createInvitePage falls back to alternate ids where the layouts differ.
        View firstPageView = View.inflate(roomActivity, R.layout.J1, null);
        View secondPageView = View.inflate(roomActivity, R.layout.K1, null);
        firstPage = createInvitePage(firstPageView);
        secondPage = createInvitePage(secondPageView);
        // Two adapters receive the same item list from refreshListAdapters, so search results,
        // sections and highlight look the same on both pages.
        firstPageAdapter = createInviteAdapter();
        secondPageAdapter = createInviteAdapter();
        RvL.setupVerticalList(firstPage.userList, true);
        RvL.setupVerticalList(secondPage.userList, true);
        firstPage.userList.setAdapter(firstPageAdapter);
        secondPage.userList.setAdapter(secondPageAdapter);
        // Each page's search box mirrors the other's text, so a search typed on one page shows on
        // both.
        bindSearchInput(firstPage, secondPage);
        bindSearchInput(secondPage, firstPage);
        // On the first page the action button either exits a normal connection or invites the
        // selected user, and the count label starts a normal random match.
        firstPage.actionButton.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                onInviteNormalClick();
            }
        });
        firstPage.countLabel.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                onMatchNormalClick();
            }
        });
        // On the second page the count label starts a PK random match, using pkMinutes.
        secondPage.countLabel.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                onMatchPkClick();
            }
        });
        // The pages now exist, so both avatar slots can be filled. notifyShow repeats this later.
        refreshHeads();
        secondPage.actionButton.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                onInvitePkClick();
            }
        });
        bindMinuteMenu();
        // Pager index 0 is the first page and index 1 is the second. refreshWaitStage relies on
        // this when it passes isPK ? 1 : 0 to showInviteView.
        binding.vpInviteType.setAdapter(new BasePagerAdapter(Arrays.asList(firstPageView, secondPageView)));
        binding.vInviteTypeMenu.setExpand(false);
        binding.vInviteTypeMenu.setTabDis(24);
        // Tab titles are listed in the same order as the pager pages, so tab 0 labels the first
        // page.
        binding.vInviteTypeMenu.setTabs(
                Arrays.asList(S.getStringById(R.string.O1), S.getStringById(R.string.P1)),
                -2, -2, null,
                -2130706433, -1, -1,
                14, 14, -2, -2,
                null,
                false,
                -5575,
                -5575,
                25, 3, 0);
        binding.vInviteTypeMenu.setViewPager(binding.vpInviteType);

        loadingPresenter.setEmptyDrawable(R.drawable.S);
        loadingPresenter.setErrorDrawable(R.drawable.j1)
                .setDarkMode(true);
    }

    /**
     * The layouts use different ids for the empty view and for the count label, so each of those
     * two falls back to a second id when the first lookup returns null. The other fields stay null
     * if missing.
     */
    public final InvitePage createInvitePage(View root) {
        InvitePage page = new InvitePage();
        page.searchInput = root.findViewById(R.id.u);
        page.userList = root.findViewById(R.id.r3);
        page.actionButton = root.findViewById(R.id.gd);
        page.emptyView = root.findViewById(R.id.Lb);
        if (page.emptyView == null) {
            page.emptyView = root.findViewById(R.id.Pb);
        }
        page.refreshView = root.findViewById(R.id.sb);
        page.minuteLabel = root.findViewById(R.id.Q5);
        page.searchContainer = root.findViewById(R.id.xc);
        page.headView = root.findViewById(R.id.J1);
        page.countLabel = root.findViewById(R.id.Mb);
        if (page.countLabel == null) {
            page.countLabel = root.findViewById(R.id.Qb);
        }
        return page;
    }

    /**
     * Null checks let this run before initView has built the pages. notifyShow calls it on every
     * show.
     */
    public final void refreshHeads() {
        if (firstPage != null && firstPage.headView != null) {
            showSelfHead(firstPage.headView);
        }
        if (secondPage != null && secondPage.headView != null) {
            showSelfHead(secondPage.headView);
        }
    }

    /**
     * Builds one adapter of the pair. getItemKey returns a layout id, so title rows and user rows
     * get separate layouts. Every row click goes to onInviteItemClick, which ignores title rows.
     */
    public final RvAdapter createInviteAdapter() {
        return new RvAdapter<InviteListItem>(roomActivity) {
            @Override
            public int getItemKey(int position, InviteListItem item) {
                return item.itemType == InviteListItem.TYPE_TITLE ? R.layout.Z0 : R.layout.a1;
            }

            @Override
            public void bindItem(RvHolder holder, InviteListItem item, int position) {
                if (item.itemType == InviteListItem.TYPE_TITLE) {
                    holder.setText(R.id.Y4, item.title);
                    return;
                }
                bindUserItem(holder, item.user);
            }
        }.setOnItemClickListener((view, item, position) -> onInviteItemClick(view, item, position));
    }

    /**
     * Mirroring does not loop. Typing "a" in the first box sets the second box to "a". The second
     * box's watcher then finds the first box already equal and does not set it again.
     */
    public final void bindSearchInput(
            InvitePage page,
            InvitePage other) {
        page.searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(page, v, actionId, event));
        page.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 两个页面的搜索框保持同步
                if (other != null
                        && !TextUtils.equals(other.searchInput.getText(), s)) {
                    other.searchInput.setText(s);
                    if (s != null) {
                        other.searchInput.setSelection(s.length());
                    }
                }
                // Only an emptied or blank box ends search mode. Non-empty text searches only when
                // the search action or Enter fires in onSearchAction.
                String key = s == null ? null : s.toString().trim();
                if (TextUtils.isEmpty(key)
                        && isSearching) {
                    onSearchCleared();
                }
            }
        });
    }

    public final boolean onSearchAction(
            InvitePage page,
            TextView v,
            int actionId,
            KeyEvent event) {
        // Only the key-down half of Enter counts, so a single press, which sends a down and an up
        // event, searches once. Returning true marks the action as handled.
        boolean enterKey = event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enterKey) {
            String key = page.searchInput.getText().toString().trim();
            searchUsers(key);
            return true;
        }
        return false;
    }

    /**
     * A blank keyword acts like clearing the box. Otherwise the results replace searchResults,
     * switch to search mode and drop any selection.
     */
    public final void searchUsers(String key) {
        if (TextUtils.isEmpty(key)) {
            onSearchCleared();
            return;
        }
        new ReqHDialog(roomActivity) {
            @Override
            public Object loadData() {
                return HL.create("api/room/connect/search")
                        .putRoomId(modelView.roomId)
                        .put("keyword", key)
                        .executeList(RoomChatPkUserModel.class);
            }

            @Override
            public void loadOK(Object data) {
                searchResults.clear();
                // Only model items inside a BaseList are kept. Any other reply leaves the results
                // empty, which updateEmptyState then shows as the empty state.
                if (data instanceof BaseList) {
                    for (Object object : (BaseList) data) {
                        if (object instanceof RoomChatPkUserModel) {
                            searchResults.add((RoomChatPkUserModel) object);
                        }
                    }
                }
                // Flags are set before the view updates because updateSearchViews and
                // buildInviteItems both read isSearching.
                isSearching = true;
                selectedUser = null;
                updateSearchViews();
                refreshListAdapters();
                updateInviteButtons();
            }
        };
    }

    /**
     * When not searching, this only re-syncs visibility. Otherwise it leaves search mode, drops
     * results and selection, and rebuilds the list from friends and recommends.
     */
    public final void onSearchCleared() {
        if (!isSearching) {
            updateSearchViews();
            return;
        }
        isSearching = false;
        searchResults.clear();
        selectedUser = null;
        updateSearchViews();
        refreshListAdapters();
        updateInviteButtons();
    }

    /**
     * Tapping the selected user again deselects, and tapping another user replaces the selection.
     * Example: with uid 7 selected, tapping 7 gives null and tapping 9 selects 9. Rows are only
     * redrawn, not rebuilt, since bindUserItem recomputes the highlight.
     */
    public final void onInviteItemClick(View view, InviteListItem item, int position) {
        if (item.itemType != InviteListItem.TYPE_USER) {
            return;
        }
        selectedUser = selectedUser != null
                && selectedUser.uid == item.user.uid ? null : item.user;
        notifyListAdapters();
        updateInviteButtons();
    }

    public final void notifyListAdapters() {
        if (firstPageAdapter != null) {
            firstPageAdapter.notifyDataSetChanged();
        }
        if (secondPageAdapter != null) {
            secondPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With a non-PK connection available, the first page's button asks to exit it. Otherwise it
     * invites selectedUser, and showInvitePrompt does nothing when no one is selected.
     */
    public final void onInviteNormalClick() {
        if (canInviteNormal()) {
            showCancelPrompt();
        } else {
            showInvitePrompt(false);
        }
    }

    /**
     * With a PK connection available, the second page's button asks to stop it. Otherwise it sends
     * a PK invite to selectedUser.
     */
    public final void onInvitePkClick() {
        if (canInvitePk()) {
            showStopPrompt();
        } else {
            showInvitePrompt(true);
        }
    }

    public final void onMatchNormalClick() {
        requestMatch(1);
    }

    public final void onMatchPkClick() {
        requestMatch(2);
    }

    /**
     * The minute field is sent only for type 2. On success the type is stored for a later
     * match-cancel, the elapsed clock starts and the stage 1 wait view appears.
     */
    public final void requestMatch(int connectType) {
        new ReqHDialog(roomActivity) {
            @Override
            public Object loadData() {
                HR req = HL.create("api/room/connect/match-random")
                        .putRoomId(modelView.roomId)
                        .putInt("connectType", connectType);
                if (connectType == 2) {
                    req.putInt("minute", pkMinutes);
                }
                return req.execute();
            }

            @Override
            public void loadOK(Object data) {
                RoomChatPkDialog.this.connectType = connectType;
                isMatching = true;
                matchStartTms = TimeL.getCurrentTime();
                showWaitView(1);
            }
        };
    }

    /**
     * Cancels with the connectType of the last match. On success the matching state is cleared,
     * and refreshWaitStage picks the next view from pkModel.
     */
    public final void requestMatchCancel() {
        new ReqHDialog(roomActivity) {
            @Override
            public Object loadData() {
                return HL.create("api/room/connect/match-cancel")
                        .putRoomId(modelView.roomId)
                        .putInt("connectType", connectType)
                        .execute();
            }

            @Override
            public void loadOK(Object data) {
                isMatching = false;
                matchStartTms = 0;
                waitStage = 0;
                refreshWaitStage();
            }
        };
    }

    /**
     * Sends the uid array built when the prompt opened, plus pkMinutes for a PK invite. loadOK
     * does nothing, so this method never switches to the wait view; refreshWaitStage does that
     * when a stage 1 model arrives.
     */
    public final void onInviteConfirmClick(
            boolean pkInvite,
            JSONArray inviteUidArray,
            View clickView) {
        new ReqHDialog(roomActivity) {
            @Override
            public Object loadData() {
                HR req = HL.create("api/room/connect/invite-start")
                        .putRoomId(modelView.roomId)
                        .putInt("connectType", pkInvite ? 2 : 1)
                        .put("inviteeUidList", inviteUidArray);
                if (pkInvite) {
                    req.putInt("minute", pkMinutes);
                }
                return req.execute();
            }

            @Override
            public void loadOK(Object data) {
            }
        };
    }

    /**
     * Stop and exit both lead to requestExitOrStop, which chooses the endpoint.
     */
    public final void onStopConnectClick(View view) {
        requestExitOrStop();
    }

    public final void onExitConnectClick(View view) {
        requestExitOrStop();
    }

    /**
     * The user who started the connection, per pkModel.isMeStart, calls stop, and anyone else
     * calls exit. Both send pkModel.id, so pkModel must be non-null, which both prompts check
     * first.
     */
    public final void requestExitOrStop() {
        new ReqHDialog(roomActivity) {
            @Override
            public Object loadData() {
                return HL.create(pkModel.isMeStart() ? "api/room/connect/stop" : "api/room/connect/exit")
                        .putLong("connectId", pkModel.id)
                        .execute();
            }

            @Override
            public void loadOK(Object data) {
                resetState();
            }
        };
    }

    /**
     * isStopped makes both canInvite checks false, so the buttons fall back to invite mode.
     * Example: with pkModel at stage 2 and not matching, refreshWaitStage skips the stage 2 and 3
     * branch and shows the invite view without changing tab. A stage 1 model still shows the wait
     * view.
     */
    public final void resetState() {
        isStopped = true;
        isMatching = false;
        matchStartTms = 0;
        waitStage = 0;
        needsRefresh = true;
        refreshWaitStage();
        clearLoading();
    }

    /**
     * Sets the button states for three cases. With a normal connection, both buttons are enabled.
     * With a PK connection, the first button needs a selection and the second, which stops, is
     * always enabled. With neither, both need a selection. Returns early before initView builds
     * the pages.
     */
    public final void updateInviteButtons() {
        if (firstPage == null || secondPage == null) {
            return;
        }
        if (canInviteNormal()) {
            firstPage.actionButton.setText(R.string.u1);
            firstPage.actionButton.setEnabled(true);
            secondPage.actionButton.setText(R.string.D1);
            secondPage.actionButton.setEnabled(true);
            return;
        }
        if (canInvitePk()) {
            firstPage.actionButton.setText(R.string.B1);
            firstPage.actionButton.setEnabled(selectedUser != null);
            secondPage.actionButton.setText(R.string.x1);
            secondPage.actionButton.setEnabled(true);
            return;
        }
        firstPage.actionButton.setText(R.string.B1);
        firstPage.actionButton.setEnabled(selectedUser != null);
        secondPage.actionButton.setText(R.string.C1);
        secondPage.actionButton.setEnabled(selectedUser != null);
    }

    /**
     * The second page's refreshView is the tap target that opens the duration menu. Only that page
     * shows the duration.
     */
    public final void bindMinuteMenu() {
        if (secondPage == null) {
            return;
        }
        updateMinuteLabel();
        if (secondPage.refreshView != null) {
            secondPage.refreshView.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View view) {
                    showMinuteMenu();
                }
            });
        }
    }

    /**
     * Preselects the option equal to pkMinutes, or index 0 when none match. Example: pkMinutes 15
     * preselects index 2.
     */
    public final void showMinuteMenu() {
        List<String> labels = new ArrayList<>();
        int selectIndex = 0;
        for (int i = 0; i < MINUTE_OPTIONS.length; i++) {
            int minute = MINUTE_OPTIONS[i];
            labels.add(formatMinutes(minute));
            if (minute == pkMinutes) {
                selectIndex = i;
            }
        }
        MenuListBottomDialog dialog = new MenuListBottomDialog(roomActivity);
        dialog.setMessage(R.string.N1)
                .setSelectedIndex(selectIndex)
                .setItemsWithStringListener(labels, new OnListClickStringListener() {
                    @Override
                    public void onStringItemClick(int adapterPosition, int data, String text) {
                        // data is used directly as an index into MINUTE_OPTIONS, which matches the
                        // order in which labels were added.
                        pkMinutes = MINUTE_OPTIONS[data];
                        updateMinuteLabel();
                    }
                })
                .show();
    }

    public final void updateMinuteLabel() {
        if (secondPage != null && secondPage.minuteLabel != null) {
            secondPage.minuteLabel.setText(formatMinutes(pkMinutes));
        }
    }

    /**
     * Empty means searching with zero results. Outside a search this is always false, so the list
     * stays visible.
     */
    public final void updateEmptyState() {
        boolean showEmpty = isSearching && searchResults.isEmpty();
        setPageVisible(firstPage, showEmpty);
        setPageVisible(secondPage, showEmpty);
    }

    // 搜索时隐藏页面上的其他入口
    public final void updateSearchViews() {
        // Afterwards it recomputes the empty state, which depends on the same isSearching flag.
        int visibility = isSearching ? View.GONE : View.VISIBLE;
        if (firstPage != null && firstPage.emptyView != null) {
            firstPage.emptyView.setVisibility(visibility);
        }
        if (secondPage != null) {
            if (secondPage.emptyView != null) {
                secondPage.emptyView.setVisibility(visibility);
            }
            if (secondPage.refreshView != null) {
                secondPage.refreshView.setVisibility(visibility);
            }
        }
        updateEmptyState();
    }

    /**
     * empty true shows searchContainer and hides the list, and false does the reverse. Null views
     * are skipped.
     */
    public final void setPageVisible(InvitePage page, boolean empty) {
        if (page == null) {
            return;
        }
        if (page.searchContainer != null) {
            page.searchContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (page.userList != null) {
            page.userList.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds a fresh list on each call and gives that same instance to both adapters.
     */
    public final void refreshListAdapters() {
        List<InviteListItem> itemList = buildInviteItems();
        if (firstPageAdapter != null) {
            firstPageAdapter.setDataList(itemList);
        }
        if (secondPageAdapter != null) {
            secondPageAdapter.setDataList(itemList);
        }
    }

    /**
     * In search mode only the results are listed, with no title rows. Otherwise friends come
     * before recommends, and each group gets a title row only when it has users. Example: 2
     * friends and no recommends give [title, user, user].
     */
    public final List buildInviteItems() {
        List<InviteListItem> itemList = new ArrayList<>();
        if (isSearching) {
            for (RoomChatPkUserModel user : searchResults) {
                InviteListItem item = new InviteListItem();
                item.itemType = InviteListItem.TYPE_USER;
                item.user = user;
                itemList.add(item);
            }
        } else {
            // Guards against the public list fields having been set to null.
            List<RoomChatPkUserModel> friends = friendList == null ? new ArrayList<>() : friendList;
            List<RoomChatPkUserModel> recommends = recommendList == null ? new ArrayList<>() : recommendList;
            if (!friends.isEmpty()) {
                InviteListItem item = new InviteListItem();
                item.itemType = InviteListItem.TYPE_TITLE;
                item.title = S.getStringById(R.string.z1);
                itemList.add(item);
                for (RoomChatPkUserModel user : friends) {
                    item = new InviteListItem();
                    item.itemType = InviteListItem.TYPE_USER;
                    item.user = user;
                    itemList.add(item);
                }
            }
            if (!recommends.isEmpty()) {
                InviteListItem item = new InviteListItem();
                item.itemType = InviteListItem.TYPE_TITLE;
                item.title = S.getStringById(R.string.H1);
                itemList.add(item);
                for (RoomChatPkUserModel user : recommends) {
                    item = new InviteListItem();
                    item.itemType = InviteListItem.TYPE_USER;
                    item.user = user;
                    itemList.add(item);
                }
            }
        }
        return itemList;
    }

    /**
     * Tapping the avatar opens that user's profile. The highlight is recomputed on every bind by
     * uid, so notifyDataSetChanged is enough after the selection changes.
     */
    public final void bindUserItem(RvHolder holder, RoomChatPkUserModel user) {
        ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), user.head);
        holder.setOnClickListenerById(R.id.N0, new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                JumpPage.openProfile(user.uid);
            }
        });
        holder.setText(R.id.D5, user.name);
        View genderBg = holder.getView(R.id.H8);
        ImageView genderIcon = (ImageView) holder.getView(R.id.C0);
        TextView ageView = (TextView) holder.getView(R.id.T3);
        UserL.setMedalStyle(genderBg, genderIcon, user.gender);
        // Example: age 0 with gender 0 hides both the age text and the badge background. Age 0
        // with gender 1 keeps the badge but hides the age.
        if (user.age > 0) {
            ageView.setText(String.valueOf(user.age));
            ageView.setVisibility(View.VISIBLE);
        } else {
            ageView.setVisibility(View.GONE);
            if (user.gender == 0) {
                genderBg.setVisibility(View.GONE);
            }
        }
        ImageView levelView = (ImageView) holder.getView(R.id.e0);
        if (S.isNotEmpty(user.levelAnchorIcon)) {
            levelView.setVisibility(View.VISIBLE);
            ImageU.loadWithScaleTypeIfNeeded(levelView, user.levelAnchorIcon, ImageView.ScaleType.FIT_CENTER);
        } else {
            levelView.setVisibility(View.GONE);
        }
        holder.setText(R.id.Q6, S.getStringWithHash(R.string.T1, user.onlineCount));
        View selectView = holder.getView(R.id.Jc);
        selectView.setSelected(selectedUser != null && selectedUser.uid == user.uid);
    }

    /**
     * A selectPosition below 0 keeps the current tab.
     */
    public final void showInviteView(int selectPosition) {
        hideInviteAndWait();
        binding.vInvite.setVisibility(View.VISIBLE);
        if (selectPosition >= 0) {
            binding.vInviteTypeMenu.setSelectPosition(selectPosition);
        }
        // 已加载过则只刷新按钮，加载中不处理，否则重新加载
        if (!needsRefresh && pagePresenter.hasData || pagePresenter.loading) {
            if (pagePresenter.hasData) {
                hideLoading();
                updateInviteButtons();
            }
            return;
        }
        // Reached when a refresh is wanted or nothing has loaded, and no load is running. Since &&
        // binds tighter than ||, a running load always returns above without touching the
        // indicator.
        clearLoading();
    }

    /**
     * Stage 1 shows the elapsed-time clock and cancels through match-cancel. Stages 2 and 3 show
     * both avatars and a countdown, and cancel through invite-cancel. Any other stage gets only
     * the shared views. The cancel listener is replaced on every call.
     */
    public final void showWaitView(int stage) {
        waitStage = stage;
        hideLoading();
        hideInviteAndWait();
        binding.vWait.setVisibility(View.VISIBLE);
        binding.vWaitWave.setVisibility(View.VISIBLE);
        binding.ivWaitHeadSelf.setVisibility(View.VISIBLE);
        switch (stage) {
            case 1:
                // The stage 1 title follows connectType, which is the type of the last successful
                // match.
                int title = connectType == 2
                        ? R.string.G1 : R.string.F1;
                binding.tvWaitTitle.setText(title);
                showSelfHead(binding.ivWaitHeadSelf);
                binding.ivWaitHeadOther.setVisibility(View.GONE);
                binding.tvWaitCancel.setText(R.string.V1);
                binding.tvWaitCancel.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View view) {
                        requestMatchCancel();
                    }
                });
                updateElapsedTime();
                break;
            case 2:
                binding.tvWaitTitle.setText(R.string.B1);
                updateWaitHeads();
                binding.ivWaitHeadOther.setVisibility(View.VISIBLE);
                binding.tvWaitCancel.setText(R.string.U1);
                bindWaitCancel();
                updateCountdown();
                break;
            case 3:
                binding.tvWaitTitle.setText(R.string.C1);
                updateWaitHeads();
                binding.ivWaitHeadOther.setVisibility(View.VISIBLE);
                binding.tvWaitCancel.setText(R.string.W1);
                bindWaitCancel();
                updateCountdown();
                break;
        }
        binding.tvWaitCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores taps without a connection id above 0. loadOK changes nothing, so the view updates
     * only when a new model arrives.
     */
    public final void bindWaitCancel() {
        binding.tvWaitCancel.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                if (pkModel == null || pkModel.id <= 0) {
                    return;
                }
                new ReqHDialog(roomActivity) {
                    @Override
                    public Object loadData() {
                        return HL.create("api/room/connect/invite-cancel")
                                .putLong("connectId", pkModel.id).execute();
                    }

                    @Override
                    public void loadOK(Object data) {
                    }
                };
            }
        });
    }

    /**
     * Updates only the time text for the current stage. It does nothing when the wait view is
     * hidden or waitStage is 0.
     */
    public void refreshWaitView() {
        if (binding.vWait.getVisibility() != View.VISIBLE) {
            return;
        }
        if (waitStage == 1) {
            updateElapsedTime();
            return;
        }
        if (waitStage == 2 || waitStage == 3) {
            updateCountdown();
        }
    }

    public final void hideInviteAndWait() {
        binding.vInvite.setVisibility(View.GONE);
        binding.vWait.setVisibility(View.GONE);
    }

    /**
     * Prefers the room's current user's avatar when that user is the logged-in one, then falls
     * back to the profile avatar. The result may still be null when passed on.
     */
    public final void showSelfHead(ImageView headView) {
        if (headView == null) {
            return;
        }
        String selfHead = null;
        if (modelView.currentUser != null
                && modelView.currentUser.uid == My.getUid()) {
            selfHead = modelView.currentUser.head;
        }
        if (S.isEmpty(selfHead) && My.getProfile() != null) {
            selfHead = My.getProfile().head;
        }
        ImageU.loadPlaceholderIfNeeded(headView, selfHead);
    }

    /**
     * The startUid entry fills the self slot, and the first other uid fills the other slot. The
     * list is searched only if inviteList lacks the starter, and an other user already found is
     * kept. Example: inviteList [B] and list [A (starter), C] give self A and other B.
     */
    public final void updateWaitHeads() {
        UserBaseModel selfUser = null;
        UserBaseModel otherUser = null;
        if (pkModel != null && pkModel.inviteList != null) {
            for (RoomChatPkUserModel user : pkModel.inviteList) {
                if (user.uid == pkModel.startUid) {
                    selfUser = user;
                } else if (otherUser == null) {
                    otherUser = user;
                }
            }
        }
        if (selfUser == null && pkModel != null && pkModel.list != null) {
            for (RoomChatPkUserModel user : pkModel.list) {
                if (user.uid == pkModel.startUid) {
                    selfUser = user;
                } else if (otherUser == null) {
                    otherUser = user;
                }
            }
        }
        if (selfUser != null) {
            ImageU.loadPlaceholderIfNeeded(binding.ivWaitHeadSelf, selfUser.head);
        } else {
            showSelfHead(binding.ivWaitHeadSelf);
        }
        if (otherUser != null) {
            ImageU.loadPlaceholderIfNeeded(binding.ivWaitHeadOther, otherUser.head);
        } else {
            // Cleared so an avatar from an earlier connection does not stay on screen.
            binding.ivWaitHeadOther.setImageDrawable(null);
        }
    }

    /**
     * Prompts only when there is a connection id to stop.
     */
    public final void showStopPrompt() {
        if (pkModel == null || pkModel.id <= 0) {
            return;
        }
        new PromptDialog(roomActivity, null, R.string.y1,
                view -> onStopConnectClick(view)).show();
    }

    public final void showCancelPrompt() {
        if (pkModel == null || pkModel.id <= 0) {
            return;
        }
        new PromptDialog(roomActivity, null, R.string.v1,
                view -> onExitConnectClick(view)).show();
    }

    /**
     * The uid array is built before the prompt opens, so a selection change while the prompt is up
     * does not change who is invited.
     */
    public final void showInvitePrompt(boolean pkInvite) {
        if (selectedUser == null) {
            return;
        }
        String message = S.getStringById(pkInvite ? R.string.t1 : R.string.r1);
        int title = pkInvite ? R.string.s1 : R.string.q1;
        JSONArray inviteUidArray = new JSONArray();
        inviteUidArray.put(selectedUser.uid);
        new PromptDialog(roomActivity, Integer.valueOf(title), message + "\n" + selectedUser.name,
                view -> onInviteConfirmClick(pkInvite, inviteUidArray, view)).show();
    }

    /**
     * False after a stop, without a model, or when the presenter reports no current connection.
     */
    public final boolean isPkAvailable() {
        if (isStopped) return false;
        if (pkModel == null) {
            return false;
        }
        return modelView.chatPkPresenter.isCurrentConnecting();
    }

    /**
     * canInviteNormal and canInvitePk are never both true, since they differ only in pkModel.isPK.
     */
    public final boolean canInviteNormal() {
        return isPkAvailable()
                && !pkModel.isPK;
    }

    public final boolean canInvitePk() {
        return isPkAvailable()
                && pkModel.isPK;
    }

    public final String formatMinutes(int minute) {
        return roomActivity.getString(R.string.Q1, minute);
    }

    /**
     * Picks the view by priority. Stage 1 shows the wait view even after a stop. Stage 2 or 3
     * while not stopped shows the invite view on the tab for isPK. Otherwise an active match shows
     * stage 1, and anything else shows the invite view on its current tab. Example: stage 3 with
     * isPK true opens tab 1.
     */
    public final void refreshWaitStage() {
        if (pkModel != null && pkModel.stage == 1) {
            // Set so that leaving the wait view later makes showInviteView load fresh data.
            needsRefresh = true;
            showWaitView(pkModel.isPK ? 3 : 2);
            return;
        }
        if (!isStopped && pkModel != null
                && (pkModel.stage == 2
                || pkModel.stage == 3)) {
            waitStage = 0;
            showInviteView(pkModel.isPK ? 1 : 0);
            return;
        }
        if (isMatching) {
            showWaitView(1);
            return;
        }
        waitStage = 0;
        showInviteView(-1);
    }

    /**
     * Uses inviteEndTms when it is positive and endTms otherwise. Example: an end 12,500 ms ahead
     * shows 12s because integer division truncates. An end already passed shows 0s.
     */
    public final void updateCountdown() {
        if (pkModel == null) {
            return;
        }
        long currentMs = TimeL.getCurrentTime();
        long endMs = pkModel.inviteEndTms > 0 ? pkModel.inviteEndTms : pkModel.endTms;
        long leftSeconds = (endMs - currentMs) / 1000;
        if (leftSeconds < 0) {
            leftSeconds = 0;
        }
        int formatId = waitStage == 3 ? R.string.Y1 : R.string.X1;
        binding.tvWaitTime.setText(S.getStringReplaced(formatId, "#", leftSeconds + "s"));
        binding.tvWaitTime.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the clock if no start time was recorded, so the first call shows 0s. Example: a start
     * 65,400 ms ago shows 65s.
     */
    public final void updateElapsedTime() {
        if (matchStartTms <= 0) {
            matchStartTms = TimeL.getCurrentTime();
        }
        long currentMs = TimeL.getCurrentTime();
        long elapsedSeconds = (currentMs - matchStartTms) / 1000;
        if (elapsedSeconds < 0) {
            elapsedSeconds = 0;
        }
        binding.tvWaitTime.setText(S.getStringReplaced(R.string.Z1, "#", elapsedSeconds + "s"));
        binding.tvWaitTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyShow() {
        // Readiness is recorded before refreshWaitStage, so a connection that already exists at
        // show is not later taken as newly made and does not trigger the dismiss in
        // handleShowingState.
        isPkReady = isConnectReady();
        refreshHeads();
        refreshWaitStage();
    }

    /**
     * Returns null because the content is the single start model returned by getData.
     */
    @Override
    public BaseList getListModel() {
        return null;
    }

    @Override
    public Object getData() {
        return HL.create("api/room/connect/info").putRoomId(modelView.roomId)
                .executeData(new RoomChatPkStartModel());
    }

    /**
     * needsRefresh is cleared after applying the model and before refreshWaitStage, so
     * showInviteView reuses this data instead of clearing it again. A stage 1 model sets it back
     * to true.
     */
    @Override
    public void onLoadData(Object data) {
        applyStartModel((RoomChatPkStartModel) data);
        needsRefresh = false;
        refreshWaitStage();
        if (binding.vInvite.getVisibility() == View.VISIBLE) {
            updateInviteButtons();
        }
    }

    /**
     * The model is stored even while hidden, so the next show uses it. While showing, a connection
     * that has just become ready dismisses the dialog and stops here.
     */
    public void onPkModelUpdate(RoomChatPkModel newPkModel) {
        pkModel = newPkModel;
        if (!isShowing()) {
            LogU.debug(logTag, "update return");
            return;
        }
        if (handleShowingState()) {
            return;
        }
        // A stage 1 model ends random matching, since the wait view now follows the connection.
        if (pkModel != null
                && pkModel.stage == 1) {
            isMatching = false;
            matchStartTms = 0;
        }
        // Stage 4 or 0 clears isStopped, so invites become possible again after a stop.
        if (pkModel != null
                && (pkModel.stage == 4
                || pkModel.stage == 0)) {
            isStopped = false;
        }
        refreshWaitStage();
        if (binding.vInvite.getVisibility() == View.VISIBLE) {
            updateInviteButtons();
        }
    }

    // 连线刚建立时关闭弹窗
    public final boolean handleShowingState() {
        if (!isShowing() || isStopped) {
            return false;
        }
        // Only a change from not ready to ready dismisses, and only once. While already ready, or
        // after a stop, updates go on normally and isPkReady tracks the presenter.
        boolean ready = isConnectReady();
        if (ready && !isPkReady) {
            isPkReady = true;
            dismiss();
            return true;
        }
        isPkReady = ready;
        return false;
    }

    public final boolean isConnectReady() {
        return modelView.chatPkPresenter != null && modelView.chatPkPresenter.isCurrentConnecting();
    }

    /**
     * Every load resets the duration, the search boxes, search mode and selection; a null model
     * leaves everything unchanged. Clearing the boxes runs the text watchers, which call
     * onSearchCleared if search mode is still on.
     */
    public final void applyStartModel(RoomChatPkStartModel startModel) {
        if (startModel == null) {
            return;
        }
        selectedUser = null;
        pkMinutes = 10;
        updateMinuteLabel();
        if (firstPage != null) {
            firstPage.searchInput.setText("");
        }
        if (secondPage != null) {
            secondPage.searchInput.setText("");
        }
        isSearching = false;
        searchResults.clear();
        updateSearchViews();
        // isPkReady is set before the presenter gets the active connection, so handleShowingState
        // counts it as already ready and not as newly ready. When in connect but roomConnect is
        // null, isStopped keeps its value.
        if (startModel.isInConnect && startModel.roomConnect != null
                && modelView.chatPkPresenter != null) {
            isPkReady = true;
            modelView.chatPkPresenter.updateModel(startModel.roomConnect);
            isStopped = false;
        } else if (!startModel.isInConnect) {
            isStopped = false;
        }
        // The toggle is selected when invites are accepted.
        binding.vInviteRefuse.setSelected(!startModel.isRefuseConnect);
        friendList = startModel.friendList == null ? new ArrayList<>() : startModel.friendList;
        recommendList = startModel.recommendList == null ? new ArrayList<>() : startModel.recommendList;
        refreshListAdapters();

        // An ongoing match keeps its earlier start time. A new match starts the clock now, so the
        // elapsed time does not reset on reload.
        if (startModel.matching) {
            if (!isMatching) {
                matchStartTms = TimeL.getCurrentTime();
            }
            isMatching = true;
        } else {
            isMatching = false;
            matchStartTms = 0;
        }
    }

    @Override
    public void show() {
        // Records readiness before the base show runs, so handleShowingState does not take an
        // existing connection as newly made.
        isPkReady = isConnectReady();
        super.show();
    }

    /**
     * Resets the per-session flags and search results. pkModel, the lists, pkMinutes and
     * selectedUser are left for applyStartModel to reset on the next load.
     */
    @Override
    public void notifyDismiss() {
        needsRefresh = true;
        isMatching = false;
        matchStartTms = 0;
        waitStage = 0;
        isStopped = false;
        isPkReady = false;
        isSearching = false;
        searchResults.clear();
    }
}
