/*
 * Shows the detail and player screen for one radio program and keeps it in step with the shared
 * RadioPlayer singleton. The launch helpers pass a program id, a program model, or only a flag
 * meaning "use the player's current page". isIntentValid turns that into pageModel and two source
 * flags, and initData uses those flags to choose between cached data, cached data plus a refresh
 * request, or the base class loader. Each path ends in showData, which fills the views, hands the
 * page to the player and may start playback. From onStart to onStop a player listener drives the
 * play state, speed, progress and buffer views, while app events update like, comment and follow
 * state.
 */
package com.garsatro.laya.radio.page;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.event.EventM;
import com.garsatro.common.helper.SwipeDownCloseH;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityRadioProgramBinding;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.logic.DialogL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.radio.dialog.RadioPlaylistDialog;
import com.garsatro.laya.radio.model.RadioLikeModel;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.model.RadioProgramPageModel;
import com.garsatro.laya.radio.play.RadioL;
import com.garsatro.laya.radio.play.RadioPlayer;

import java.util.Arrays;
import java.util.Locale;

public class RadioProgramActivity extends BaseLoadActivity<ActivityRadioProgramBinding> {

    /**
     * Indexed directly by the player's speed index, so it must keep six entries in the same order
     * as the six speed labels in openSpeedDialog; an index outside 0..5 throws.
     */
    private static final int[] speedIcons = new int[]{
            R.drawable.ic_radio_speed_0,
            R.drawable.ic_radio_speed_1,
            R.drawable.ic_radio_speed_2,
            R.drawable.ic_radio_speed_3,
            R.drawable.ic_radio_speed_4,
            R.drawable.ic_radio_speed_5
    };

    /**
     * Updated from each loaded page that carries a positive id, and sent as the programId
     * parameter of requestData.
     */
    private long programId;
    private long themeId;
    /**
     * True when the intent carried a usable model or the player's current page, so something can
     * be shown before any request. When false, initView hides the player area until showData makes
     * it visible.
     */
    private boolean hasRemoteSource;
    private boolean fromPlayer;
    /**
     * Cleared only once play() has been called with a usable source, so a page shown first without
     * an audio URL still starts playback when the full data arrives.
     */
    private boolean autoStart = true;
    /**
     * Set while the user drags the progress bar, so player progress callbacks do not pull the
     * thumb away from the finger.
     */
    private boolean seeking;
    /**
     * Starts at the middle entry and is replaced by the player's value in syncWithPlayer and
     * onSpeedChanged.
     */
    private int speedIndex = 2;

    private RadioProgramPageModel pageModel;
    private SwipeDownCloseH swipeCloser;

    /**
     * Registered in onStart and removed in onStop, so these callbacks only touch views while the
     * activity is started.
     */
    private final RadioPlayer.Listener playerListener = new RadioPlayer.Listener() {
        @Override
        public void onSpeedChanged(int speedIndex) {
            RadioProgramActivity.this.speedIndex = speedIndex;
            binding.ivSpeed.setImageResource(speedIcons[RadioProgramActivity.this.speedIndex]);
        }

        @Override
        public void onProgressChanged(int position, int duration) {
            if (seeking) {
                return;
            }
            // A zero or unknown duration keeps the current max, so a late report cannot reset a
            // bar that syncWithPlayer already sized.
            if (duration > 0) {
                binding.sbProgress.setMax(duration);
            }
            binding.sbProgress.setProgress(position);
            updateTimeView(position);
        }

        @Override
        public void onBufferChanged(int bufferedSeconds, int duration) {
            if (duration > 0) {
                binding.sbProgress.setMax(duration);
            }
            updateSecondaryProgress(bufferedSeconds);
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            binding.ivPlay.setSelected(playing);
            updatePlayLoading();
        }

        @Override
        public void onPageChanged(RadioProgramPageModel pageModel) {
            // Ignores page switches made while finishing, and pages without a program that
            // showData could not render.
            if (isFinishing() || pageModel == null || pageModel.program == null) {
                return;
            }
            showData(pageModel);
        }
    };

    @Override
    public void applyEnterAnim() {
        overridePendingTransition(com.garsatro.common.R.anim.slide_in_bottom, 0);
    }

    @Override
    public void applyExitAnim() {
        overridePendingTransition(0, com.garsatro.common.R.anim.slide_out_bottom);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // Opened for the program that the player currently holds
        boolean useCurrent = intent.getBooleanExtra(KeyC.typeKey, false);
        if (useCurrent) {
            pageModel = RadioPlayer.getCurrentPage();
            if (pageModel == null || pageModel.program == null || pageModel.program.programId <= 0) {
                return false;
            }

            programId = pageModel.program.programId;
            themeId = pageModel.themeId;
            // The player's page is already complete, so fromPlayer makes initData show it without
            // a request.
            hasRemoteSource = true;
            fromPlayer = true;
            return true;
        }

        themeId = intent.getLongExtra("themeId", 0);
        // A model with a positive id is shown at once and refreshed from the network in initData.
        RadioProgramModel programModel = (RadioProgramModel) intent.getSerializableExtra(KeyC.modelKey);
        if (programModel != null && programModel.programId > 0) {
            programId = programModel.programId;
            pageModel = RadioProgramPageModel.from(programModel);
            pageModel.themeId = themeId;
            hasRemoteSource = true;
            return true;
        }

        // Last fallback: only an id, so a bare model is built and hasRemoteSource stays false,
        // which sends initData to the base class loader.
        programId = intent.getLongExtra(KeyC.idKey, 0);
        if (programId <= 0) {
            return false;
        }

        programModel = new RadioProgramModel();
        programModel.programId = programId;
        pageModel = RadioProgramPageModel.from(programModel);
        pageModel.themeId = themeId;
        return true;
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        StatusL.setLightStatusBar(this, false);
    }

    @Override
    public void initView() {
        // The swipe helper receives every touch through dispatchTouchEvent and ends in
        // closeOnSwipe.
        swipeCloser = new SwipeDownCloseH(this, binding.getRoot())
                .setEndAction(this::closeOnSwipe);

        pagePresenter.setTransparentBar();
        setTopBarTitle(R.string.radio_program_title);

        setTopEndIcon(R.drawable.ic_more, new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                showMoreMenu();
            }
        });

        binding.ivPlaylist.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                openPlaylist();
            }
        });
        binding.vLike.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                toggleLike();
            }
        });
        binding.ivComment.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                openComments();
            }
        });
        binding.vAnchor.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                openAnchor();
            }
        });
        binding.vLive.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                openAnchor();
            }
        });
        binding.vAlbum.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                openAlbum();
            }
        });
        binding.ivSpeed.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                openSpeedDialog();
            }
        });
        binding.ivPlay.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                RadioPlayer.getInstance().togglePlayPause();
            }
        });
        binding.ivPrev.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                RadioPlayer.getInstance().playPrevious();
            }
        });
        binding.ivNext.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                RadioPlayer.getInstance().playNext();
            }
        });
        binding.ivRewind.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                RadioPlayer.getInstance().seekBy(-15);
            }
        });
        binding.ivForward.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                RadioPlayer.getInstance().seekBy(15);
            }
        });

        // Zeroes the start and end padding so the track spans the bar's full width, matching
        // updateTimePosition, which places the label using that width.
        binding.sbProgress.setPaddingRelative(
                0,
                binding.sbProgress.getPaddingTop(),
                0,
                binding.sbProgress.getPaddingBottom()
        );
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label for user drags and for any change during a drag, but leaves
                // player updates to the listener, which also calls updateTimeView.
                if (fromUser || seeking) {
                    updateTimeView(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                setSeeking(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks before clearing the flag, so a progress callback arriving in between
                // cannot snap the thumb back to the old position.
                RadioPlayer.getInstance().seekTo(seekBar.getProgress());
                setSeeking(false);
            }
        });
        // Lets a drag that starts on the floating time label move the bar as well.
        binding.tvTime.setOnTouchListener((view, event) -> forwardTouchToSeekBar(view, event));
        // The label's offset depends on both widths, so a layout change in either view repositions
        // it.
        binding.tvTime.addOnLayoutChangeListener((view, left, top, right, bottom,
                                                  oldLeft, oldTop, oldRight, oldBottom) -> onTimeLayoutChanged(view, left, top, right, bottom,
                oldLeft, oldTop, oldRight, oldBottom));
        binding.sbProgress.addOnLayoutChangeListener((view, left, top, right, bottom,
                                                      oldLeft, oldTop, oldRight, oldBottom) -> onProgressLayoutChanged(view, left, top, right, bottom,
                oldLeft, oldTop, oldRight, oldBottom));

        if (!hasRemoteSource) {
            binding.vPlayer.setVisibility(View.INVISIBLE);
        }

        // Only a missing program stops showData, and it does so silently instead of showing the
        // empty state.
        if (loadingPresenter != null) {
            loadingPresenter.setIgnoreEmpty(true);
        }
    }

    @Override
    public Object requestData() {
        // themeId is sent only when positive; the result is parsed into a new page model.
        HR request = HL.newRequest("api/album/program/info")
                .putLong("programId", programId);
        if (themeId > 0) {
            request.putLong("themeId", themeId);
        }
        return request.executeData(new RadioProgramPageModel());
    }

    @Override
    public void initData() {
        // The player's page is already complete, so nothing is requested and no loading state is
        // shown.
        if (fromPlayer) {
            RadioProgramPageModel localPage = pageModel;
            showData(localPage);
            return;
        }
        if (hasRemoteSource) {
            RadioProgramPageModel localPage = pageModel;
            showData(localPage);
            // Shows the partial model at once, then replaces it with the full page when the
            // request succeeds.
            new ReqH(activity) {
                @Override
                public Object loadData() {
                    return RadioProgramActivity.this.requestData();
                }

                @Override
                public void loadOK(Object data) {
                    showData(data);
                }
            };
            return;
        }
        // Id-only launch: the base class runs requestData and passes the result to onDataReady.
        loadPageData();
    }

    @Override
    public BaseList getListModel() {
        return null;
    }

    // 加载结果经 onDataReady 到达这里
    @Override
    public void onDataReady(Object data) {
        showData(data);
    }

    @Override
    public void showData(Object data) {
        RadioProgramPageModel page = (RadioProgramPageModel) data;
        pageModel = page;
        // Responses that lack a theme keep the one passed in the intent, so the player and later
        // requests still see it.
        if (pageModel != null && pageModel.themeId <= 0 && themeId > 0) {
            pageModel.themeId = themeId;
        }
        RadioProgramModel model = pageModel == null ? null : pageModel.program;
        if (model == null) {
            return;
        }

        if (model.programId > 0) {
            programId = model.programId;
        }

        binding.vPlayer.setVisibility(View.VISIBLE);

        // Falls back to the album cover when the program has none; the same URL feeds the blurred
        // backdrop and the rounded cover.
        String cover = S.isNotEmpty(model.cover) ? model.cover : pageModel.albumCover;
        ImageU.loadCropSizedIfNeeded(binding.ivBlur, cover, 10, 25);
        ImageU.loadPlaceholderRoundedIfNeeded(binding.ivCover, cover, ScreenL.dpToPx(16.0F));

        binding.tvPlayCount.setText(FormatU.formatCount(model.playCount));
        binding.tvName.setText(model.name);
        updateLikeView();
        updateAlbumView();

        ImageU.loadPlaceholderIfNeeded(binding.ivHead, pageModel.anchorHead);
        binding.tvAnchor.setText(pageModel.anchorName);
        // Shown only when the anchor has a room; openAnchor then enters that room instead of
        // opening the profile.
        binding.vLive.setVisibility(pageModel.roomId > 0 ? View.VISIBLE : View.GONE);
        updateFollowView();
        updateCommentCount();

        // Called before play() so the player starts with this page; as the name says, the quiet
        // form is not expected to echo back through onPageChanged.
        RadioPlayer.getInstance().setPageQuietly(pageModel);

        if (autoStart) {
            RadioPlayer.getInstance().play();
            // With no audio URL the flag stays set, so the fuller page from the refresh calls
            // play() again.
            if (fromPlayer || S.isNotEmpty(model.audioUrl)) {
                autoStart = false;
            }
        }
        // Runs after play() so the play button and spinner reflect the state the call just
        // produced.
        syncWithPlayer();
    }

    @Override
    public void handleEvent(EventM event) {
        // Follow status of a user changed: value is the uid, value2 the new status
        if (event.id == 1010
                && hasProgram()
                && event.value != null
                && (long) event.value == pageModel.anchorUid
                && event.value2 != null) {
            // The status is copied to both the page and its program, the same as setFollowStatus.
            pageModel.followStatus = (int) event.value2;
            pageModel.program.followStatus = pageModel.followStatus;
            updateFollowView();
            return;
        }
        // Like state of a program changed
        if (event.id == 20003) {
            applyLikeUpdate((RadioProgramModel) event.value);
            return;
        }
        // Comment count of a program changed
        if (event.id == 20004) {
            applyCommentCount((RadioProgramModel) event.value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RadioL.setMiniRestored(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resyncs on every return, because the player may have changed track, position or speed
        // while this screen was stopped.
        RadioPlayer.getInstance().setListener(playerListener);
        if (hasProgram()) {
            syncWithPlayer();
        }
    }

    @Override
    public void onStop() {
        RadioPlayer.getInstance().removeListener(playerListener);
        // Stops the rotation while hidden; updatePlayLoading starts it again only when no
        // animation is attached.
        binding.ivPlayLoading.clearAnimation();
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeCloser != null) {
            // The swipe helper decides whether the event goes on to the normal dispatch.
            return swipeCloser.onTouchEvent(event, super::dispatchTouchEvent);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Back and swipe both close through RadioL.closeProgramPage, with a different flag for each.
     */
    @Override
    public void goBack(boolean active) {
        RadioL.closeProgramPage(this, true);
    }

    private void closeOnSwipe() {
        RadioL.closeProgramPage(this, false);
    }

    /**
     * The dialog shows the player's current speed as selected. The chosen index goes to the
     * player, and the icon changes when the player calls onSpeedChanged.
     */
    private void openSpeedDialog() {
        new MenuListBottomDialog(activity)
                .setMessage(R.string.radio_play_speed)
                .setSelectedIndex(RadioPlayer.getInstance().getSpeedIndex())
                .setItemsWithIntListener(Arrays.asList(
                        R.string.radio_speed_0,
                        R.string.radio_speed_1,
                        R.string.radio_speed_2,
                        R.string.radio_speed_3,
                        R.string.radio_speed_4,
                        R.string.radio_speed_5
                ), (position, selectIndex, value) -> RadioPlayer.getInstance().setSpeedIndex(selectIndex)).show();
    }

    /**
     * Passes the player's page when it has one, so the list matches what is actually playing
     * rather than what this screen first loaded.
     */
    private void openPlaylist() {
        if (!hasProgram()) {
            return;
        }
        RadioProgramPageModel currentPage = RadioPlayer.getInstance().getPage();
        new RadioPlaylistDialog(activity, currentPage != null ? currentPage : pageModel, model -> playProgram((RadioProgramModel) model)).show();
    }

    private void playProgram(RadioProgramModel model) {
        RadioPlayer.getInstance().playProgram(model);
    }

    /**
     * Sends the opposite of the current liked flag, so a double toggle needs two requests.
     */
    private void toggleLike() {
        if (!hasProgram()) {
            return;
        }

        // The id and target state are captured before the request because the player can move to
        // another program while it runs.
        long targetProgramId = pageModel.program.programId;
        boolean targetLiked = !pageModel.liked;
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/album/program/like")
                        .putLong("programId", targetProgramId)
                        .putBoolean("like", targetLiked)
                        .executeData(new RadioLikeModel());
            }

            @Override
            public void loadOK(Object data) {
                RadioLikeModel model = (RadioLikeModel) data;
                // The player's page may be a different object from pageModel, for example after a
                // track change, so both are updated, the second one only when it is different.
                RadioProgramPageModel currentPage = RadioPlayer.getInstance().getPage();
                if (currentPage != null) {
                    currentPage.applyLike(targetProgramId, model.liked, model.likeCount);
                }
                if (pageModel != null && pageModel != currentPage) {
                    pageModel.applyLike(targetProgramId, model.liked, model.likeCount);
                }
                // Refreshes the views only if the screen still shows the liked program.
                if (hasProgram() && pageModel.program.programId == targetProgramId) {
                    updateLikeView();
                }
            }
        };
    }

    private void openComments() {
        if (!hasProgram()) {
            return;
        }
        // Opens the comment page with the program id as a query parameter.
        JumpWeb.openFullScreenUrl("h5/raido_commentary/index.html?programId=" + pageModel.program.programId);
    }

    /**
     * A live room takes priority over the profile, and both the anchor row and the live badge lead
     * here.
     */
    private void openAnchor() {
        if (pageModel != null && pageModel.roomId > 0) {
            JumpRoom.enterRoomById(activity, pageModel.roomId);
            return;
        }

        if (pageModel != null && pageModel.anchorUid > 0) {
            JumpPage.openProfile(pageModel.anchorUid);
        }
    }

    private void openAlbum() {
        long albumId = getAlbumId();
        if (albumId <= 0) {
            return;
        }
        // Does nothing when neither the page nor the program has a positive album id.
        RadioAlbumActivity.launch(activity, albumId);
    }

    private void showMoreMenu() {
        if (!hasProgram()) {
            return;
        }
        new MenuListBottomDialog(activity)
                .setItemsWithIntListener(Arrays.asList(
                        R.string.share,
                        R.string.report
                ), new OnListClickIntListener() {
                    @Override
                    public void onIntItemClick(int position, int sortIndex, int itemId) {
                        // The item id is the string resource id of the clicked entry, so each
                        // branch matches on the same resource used as its label.
                        if (itemId == R.string.share) {
                            DialogL.showShareProgramDialog(activity, pageModel.program.programId);
                            return;
                        }
                        if (itemId == R.string.report) {
                            JumpWeb.reportInstantCat5(pageModel.program.programId);
                        }
                    }
                }).show();
    }

    private void updateLikeView() {
        if (!hasProgram()) {
            return;
        }
        binding.vLike.setSelected(pageModel.liked);
        long likeCount = pageModel.program.likeCount;
        // Counts above 99 are capped: 150 shows as "99+", while 99 shows as "99".
        binding.tvLikeCount.setText(likeCount > 99 ? "99+" : String.valueOf(likeCount));
    }

    private void updateCommentCount() {
        if (!hasProgram()) {
            return;
        }
        long commentCount = pageModel.program.commentCount;
        binding.tvCommentCount.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
    }

    private void updateFollowView() {
        if (!hasProgram()) {
            return;
        }

        TextView tvFollow = binding.tvFollow;
        // Hidden when there is no anchor or the anchor is the signed-in user, so users cannot
        // follow themselves.
        if (pageModel.anchorUid <= 0 || pageModel.anchorUid == My.getUid()) {
            tvFollow.setVisibility(View.GONE);
            return;
        }

        // Any status of 1 or more counts as followed; the followed state drops the add icon.
        boolean followed = pageModel.followStatus >= 1;
        tvFollow.setVisibility(View.VISIBLE);
        tvFollow.setSelected(followed);
        tvFollow.setText(S.getStringById(followed ? R.string.followed : R.string.follow));
        tvFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                followed ? 0 : R.drawable.ic_follow_add,
                0,
                0,
                0
        );
        // Rebinds on each refresh with the current status, and setFollowStatus feeds the click
        // result back into this method.
        UserL.bindFollowClick(activity, false, tvFollow, tvFollow,
                pageModel.anchorUid, pageModel.followStatus, this::setFollowStatus);
    }

    private void setFollowStatus(int status) {
        pageModel.followStatus = status;
        if (pageModel.program != null) {
            pageModel.program.followStatus = status;
        }
        updateFollowView();
    }

    private void syncWithPlayer() {
        RadioPlayer player = RadioPlayer.getInstance();
        speedIndex = player.getSpeedIndex();
        binding.ivSpeed.setImageResource(speedIcons[speedIndex]);
        binding.ivPlay.setSelected(player.isPlayingOrPending());
        updatePlayLoading();

        // Uses the program's own duration while the player does not know it yet, and never less
        // than zero.
        int duration = player.getDuration();
        if (duration <= 0 && hasProgram()) {
            duration = Math.max(pageModel.program.duration, 0);
        }
        // A max of at least 1 keeps the bar valid and makes updateTimePosition's progress ratio
        // safe before any duration is known.
        binding.sbProgress.setMax(duration <= 0 ? 1 : duration);

        // Clamps the position so a player that reports past the end cannot push the bar beyond its
        // max.
        int position = Math.min(player.getPosition(), binding.sbProgress.getMax());
        binding.sbProgress.setProgress(position);
        updateSecondaryProgress(player.getBufferedSecond());
        updateTimeView(position);
    }

    private void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05", 3700 gives "61:40", and negative
     * input gives "00:00".
     */
    private String formatTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int minute = seconds / 60;
        int second = seconds % 60;
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    private void updateTimeView(int position) {
        // The bar's max holds the duration in seconds, the same unit as the position, so both go
        // through formatTime.
        int duration = binding.sbProgress.getMax();
        binding.tvTime.setText(S.getStringReplaced(
                R.string.radio_play_time,
                "#0",
                formatTime(position)
        ).replace("#1", formatTime(duration)));
        updateTimePosition();
    }

    // Moves the time label along the progress bar to follow the current progress
    private void updateTimePosition() {
        int textWidth = binding.tvTime.getWidth();
        int progressWidth = binding.sbProgress.getWidth();
        // Before the first layout either width is zero, so positioning waits for the layout
        // listeners.
        if (textWidth <= 0 || progressWidth <= 0) {
            return;
        }

        int max = Math.max(binding.sbProgress.getMax(), 1);
        // Example: bar 600 px, label 100 px, max 300, progress 150 gives maxX 500 and an offset of
        // 250 px, so the label stays inside the bar at both ends.
        int maxX = Math.max(progressWidth - textWidth, 0);
        binding.tvTime.setTranslationX(maxX * ((float) binding.sbProgress.getProgress() / max));
    }

    private void updateSecondaryProgress(int bufferedSeconds) {
        // Clamps the buffered seconds into 0..max so the secondary track never runs past the bar.
        binding.sbProgress.setSecondaryProgress(Math.min(
                Math.max(bufferedSeconds, 0),
                binding.sbProgress.getMax()
        ));
    }

    private void updatePlayLoading() {
        // The spinner is shown, and its rotation started once, whenever the player reports
        // canResume.
        boolean visible = RadioPlayer.getInstance().canResume();
        if (visible) {
            binding.ivPlayLoading.setVisibility(View.VISIBLE);
            if (binding.ivPlayLoading.getAnimation() == null) {
                Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate_loading);
                binding.ivPlayLoading.startAnimation(rotate);
            }
        } else {
            binding.ivPlayLoading.clearAnimation();
            binding.ivPlayLoading.setVisibility(View.GONE);
        }
    }

    // Lets drags on the time label move the progress bar
    private boolean forwardTouchToSeekBar(View view, MotionEvent event) {
        // Works on a copy so the original event, still dispatched to the label, is not shifted;
        // the copy is recycled after use.
        MotionEvent seekEvent = MotionEvent.obtain(event);
        // Moves the coordinates into the bar's space by adding the label's sideways translation
        // and its vertical distance from the bar.
        seekEvent.offsetLocation(view.getTranslationX(), view.getTop() - binding.sbProgress.getTop());
        boolean handled = binding.sbProgress.onTouchEvent(seekEvent);
        seekEvent.recycle();
        return handled;
    }

    private void onTimeLayoutChanged(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateTimePosition();
    }

    private void onProgressLayoutChanged(View view, int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateTimePosition();
    }

    /**
     * Shared guard for every action that needs a loaded program with a real id.
     */
    private boolean hasProgram() {
        return pageModel != null && pageModel.program != null && pageModel.program.programId > 0;
    }

    /**
     * Same update order as the like request: the player's page first, then this page if it is a
     * different object, then the views only for the matching program.
     */
    private void applyLikeUpdate(RadioProgramModel model) {
        if (model == null || model.programId <= 0) {
            return;
        }
        RadioProgramPageModel currentPage = RadioPlayer.getInstance().getPage();
        if (currentPage != null) {
            currentPage.applyLike(model.programId, model.liked, model.likeCount);
        }
        if (pageModel != null && pageModel != currentPage) {
            pageModel.applyLike(model.programId, model.liked, model.likeCount);
        }
        if (hasProgram() && pageModel.program.programId == model.programId) {
            updateLikeView();
        }
    }

    private void applyCommentCount(RadioProgramModel model) {
        if (model == null || model.programId <= 0) {
            return;
        }
        RadioProgramPageModel currentPage = RadioPlayer.getInstance().getPage();
        // The player's page is updated only when it holds the same program, so the count stays
        // right if this program is shown again later.
        if (currentPage != null && currentPage.program != null
                && currentPage.program.programId == model.programId) {
            currentPage.program.commentCount = model.commentCount;
        }
        if (hasProgram() && pageModel.program.programId == model.programId) {
            pageModel.program.commentCount = model.commentCount;
            updateCommentCount();
        }
    }

    private long getAlbumId() {
        if (pageModel == null) {
            return 0;
        }
        // The page's album fields take priority; the program's are used when the page has none.
        if (pageModel.albumId > 0) {
            return pageModel.albumId;
        }
        return pageModel.program == null ? 0 : pageModel.program.albumId;
    }

    private String getAlbumName() {
        if (pageModel == null) {
            return null;
        }
        if (S.isNotEmpty(pageModel.albumName)) {
            return pageModel.albumName;
        }
        return pageModel.program == null ? null : pageModel.program.albumName;
    }

    private void updateAlbumView() {
        long albumId = getAlbumId();
        String albumName = getAlbumName();
        // Made INVISIBLE, not GONE, so the row keeps its space while album data is missing.
        if (albumId <= 0 || S.isEmpty(albumName)) {
            binding.vAlbum.setVisibility(View.INVISIBLE);
            return;
        }
        binding.tvAlbum.setText(S.getStringWithHash(R.string.radio_album_name, albumName));
        binding.vAlbum.setVisibility(View.VISIBLE);
    }

    /**
     * Kept as a short alias for opening whatever the player currently holds.
     */
    public static void start(Context context) {
        launchCurrentProgram(context);
    }

    public static void launchByProgramId(Context context, long programId) {
        launchProgram(context, programId, null, 0);
    }

    /**
     * A null model is ignored without a toast, unlike an invalid id in launchProgram.
     */
    public static void launchProgramModel(Context context, RadioProgramModel model) {
        if (model == null) {
            return;
        }
        launchProgram(context, model.programId, model, 0);
    }

    public static void launchProgramModelWithTheme(Context context, RadioProgramModel model, long themeId) {
        if (model == null) {
            return;
        }
        launchProgram(context, model.programId, model, themeId);
    }

    public static void launchCurrentProgram(Context context) {
        if (context == null) {
            return;
        }

        // With a page held by the player, only the flag is sent and isIntentValid reads the page
        // straight from the player.
        RadioProgramPageModel page = RadioPlayer.getCurrentPage();
        if (page != null && page.program != null && page.program.programId > 0) {
            // 直接进入播放器，不需要经过网络请求
            Intent intent = new Intent(context, RadioProgramActivity.class);
            intent.putExtra(KeyC.typeKey, true);
            context.startActivity(intent);
            return;
        }

        // Otherwise falls back to the stored program and theme id; with neither, nothing opens and
        // no toast is shown.
        long currentProgramId = RadioL.getCurrentProgramId();
        if (currentProgramId > 0) {
            launchProgram(context, currentProgramId, null, RadioL.getCurrentThemeId());
        }
    }

    public static void launchProgram(Context context, long programId, RadioProgramModel model, long themeId) {
        // A null context or a non-positive id shows the invalid program toast instead of opening
        // the screen.
        if (context == null || programId <= 0) {
            ToastU.showResource(R.string.radio_program_invalid);
            return;
        }

        Intent intent = new Intent(context, RadioProgramActivity.class);
        // The id is always sent, so if the model is lost or invalid, isIntentValid can still fall
        // back to it.
        intent.putExtra(KeyC.idKey, programId);
        if (model != null) {
            intent.putExtra(KeyC.modelKey, model);
        }
        // Left out when not positive; isIntentValid then reads a theme id of 0.
        if (themeId > 0) {
            intent.putExtra("themeId", themeId);
        }
        context.startActivity(intent);
    }
}
