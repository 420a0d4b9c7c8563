/*
 * Shows the room's background music panel: a list of saved tracks with play, previous, next,
 * repeat, volume and seek controls, backed by the static player state in RoomMusicL. initView
 * installs the list adapter and listeners, and onCreateContent fills the list from a forced
 * playlist reload. notifyShow rebinds the rows and starts the base-class timer whose
 * onTimerFinished callback updates the time labels. After each call into RoomMusicL, the controls
 * copy RoomMusicL.currentIndex and RoomMusicL.playing back into the selected row and the play
 * button, so those statics decide what is shown. Playing a row, play, previous and next are
 * refused while the room's video is on.
 */
package com.garsatro.laya.room.music;

import android.view.View;
import android.widget.SeekBar;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.OnListClickListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomMusicBinding;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomAudioModel;

import java.util.List;

public class RoomMusicDialog extends RoomBaseDialog<MDialogRoomMusicBinding> implements View.OnClickListener {

    /**
     * Keeps the room's model view, whose isVideoOn flag isOperationBlocked checks.
     */
    public RoomMusicDialog(RoomModelView modelView) {
        super(modelView);
        setMatchParentDefault();
    }

    @Override
    public void onCreateContent() {
        // Passing true makes RoomMusicL reread the stored list and re-find the current track in
        // it, so currentIndex matches the rows shown here; an empty result switches the panel to
        // its empty state.
        List<RoomAudioModel> list = RoomMusicL.loadPlaylist(true);
        if (S.hasItems(list)) {
            binding.vMusicNo.setVisibility(View.GONE);
            recyclerPresenter.adapter.setSelectedPosition(RoomMusicL.currentIndex, true);
            recyclerPresenter.adapter.setDataList(list);
            // currentIndex is -1 when no track is selected, so the scroll is skipped then.
            int currentIndex = RoomMusicL.currentIndex;
            if (currentIndex >= 0) {
                binding.rv.scrollToPosition(currentIndex);
            }
            binding.rv.setVisibility(View.VISIBLE);
            binding.vMusicPlay.setSelected(RoomMusicL.playing);
            binding.vMusicMenu.setVisibility(View.VISIBLE);
        } else {
            binding.vMusicNo.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.GONE);
            binding.vMusicMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        recyclerPresenter.useDefaultLayout();
        // Row taps arrive with menuPosition 0 and long presses with 1, as RoomMusicDialogAdapter
        // sends them.
        recyclerPresenter.setAdapter(new RoomMusicDialogAdapter(roomActivity, new OnListClickListener() {
            @Override
            public void onItemClick(int position, int menuPosition) {
                if (menuPosition == 0) {
                    playTrackAt(position);
                } else if (menuPosition == 1) {
                    showItemMenu(position);
                }
            }
        }));

        binding.vMusicNo.setOnClickListener(this);
        binding.vMusicAdd.setOnClickListener(this);
        binding.vVolumeReduce.setOnClickListener(this);
        binding.vVolumeAdd.setOnClickListener(this);
        binding.vMusicRepeat.setOnClickListener(this);
        binding.vMusicAbove.setOnClickListener(this);
        binding.vMusicPlay.setOnClickListener(this);
        binding.vMusicNext.setOnClickListener(this);
        binding.sbMusicProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The label is updated with a null bar because the bar already holds the dragged
                // value; RoomMusicL.seekTo then converts these seconds to milliseconds.
                updateProgressText(null, seekBar.getProgress());
                RoomMusicL.seekTo(seekBar.getProgress());
            }
        });
        binding.sbMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Volume is applied on every change, including the setProgress calls below and in
                // onClick, since SeekBar reports those through this listener too.
                RoomMusicL.setVolume(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Seeds the bar from RoomMusicL's stored volume (50 before any change); the listener is
        // already attached, so a changed value is also pushed back through setVolume.
        binding.sbMusicVolume.setProgress(RoomMusicL.getVolume());
    }

    @Override
    public void notifyShow() {
        super.notifyShow();
        // The adapter is set in initView; rebinding every row makes the highlight and animation
        // follow the current RoomMusicL state.
        if (recyclerPresenter.adapter != null) {
            recyclerPresenter.adapter.notifyDataSetChanged();
            binding.vMusicPlay.setSelected(RoomMusicL.playing);
        }
        // The time labels are refreshed from onTimerFinished, which this timer drives.
        startTimer(1000, 0, true, null);
    }

    @Override
    public void onTimerFinished() {
        // Without a current track the labels keep their last values. Duration goes first because
        // it also sets the bar's maximum, which bounds the progress set next; e.g. 200 and 65
        // seconds give max 200, progress 65 and labels "03:20" and "01:05".
        if (RoomMusicL.currentIndex >= 0) {
            updateDurationText(binding.sbMusicProgress, RoomMusicL.getDurationSeconds());
            updateProgressText(binding.sbMusicProgress, RoomMusicL.getPlayPositionSeconds());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Ud) {
            // Steps the volume bar down by 5, never below 0 (3 becomes 0, 42 becomes 37); the
            // bar's listener then passes the value to RoomMusicL.setVolume.
            binding.sbMusicVolume.setProgress(binding.sbMusicVolume.getProgress() < 5 ? 0 : binding.sbMusicVolume.getProgress() - 5);
        } else if (id == R.id.Td) {
            // Steps up by 5, capped at 100 (97 becomes 100, 50 becomes 55).
            binding.sbMusicVolume.setProgress(binding.sbMusicVolume.getProgress() > 95 ? 100 : binding.sbMusicVolume.getProgress() + 5);
        } else if (id == R.id.Aa || id == R.id.xa) {
            JumpPage.startPageForResult(roomActivity, RoomMusicActivity.class, 13001);
        } else if (id == R.id.Ca) {
            // Repeat only changes what RoomMusicL.onPlayComplete picks next; the current track is
            // not restarted.
            RoomMusicL.repeatEnabled = !RoomMusicL.repeatEnabled;
            binding.vMusicRepeat.setSelected(RoomMusicL.repeatEnabled);
        } else if (id == R.id.wa) {
            // playPrevious wraps from the first track, or from no selection, to the last; row,
            // button and scroll are refreshed only when it reports success.
            if (!isOperationBlocked() && RoomMusicL.playPrevious()) {
                recyclerPresenter.adapter.setSelectedPosition(RoomMusicL.currentIndex, true);
                binding.vMusicPlay.setSelected(RoomMusicL.playing);
                if (RoomMusicL.currentIndex >= 0) {
                    binding.rv.scrollToPosition(RoomMusicL.currentIndex);
                }
            }
        } else if (id == R.id.Ba) {
            // Replaying the current index makes RoomMusicL.playAt toggle: it pauses a playing
            // track, resumes a paused one or restarts a stopped one; with no current track (-1) it
            // starts the first.
            if (!isOperationBlocked() && RoomMusicL.playAt(RoomMusicL.currentIndex)) {
                recyclerPresenter.adapter.setSelectedPosition(RoomMusicL.currentIndex, true);
                binding.vMusicPlay.setSelected(RoomMusicL.playing);
            }
        } else if (id == R.id.za && !isOperationBlocked() && RoomMusicL.playNext()) {
            recyclerPresenter.adapter.setSelectedPosition(RoomMusicL.currentIndex, true);
            binding.vMusicPlay.setSelected(RoomMusicL.playing);
            if (RoomMusicL.currentIndex >= 0) {
                binding.rv.scrollToPosition(RoomMusicL.currentIndex);
            }
        }
    }

    public final void showItemMenu(int position) {
        PromptL.create(roomActivity).setContent(R.string.N2).setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up by the position captured when the row was long-pressed.
                RoomAudioModel audioModel = (RoomAudioModel) recyclerPresenter.adapter.getItem(position);
                // Removing the track that is actively playing is refused with a toast; a paused
                // current track does not count as playing and can be removed.
                if (RoomMusicL.isCurrentlyPlaying(audioModel.url)) {
                    ToastU.showRes(R.string.M2);
                    return;
                }

                // removeSong deletes from storage and the shared list and shifts or resets
                // currentIndex, stopping playback when the current track goes, so selection and
                // button are re-read from RoomMusicL.
                boolean removed = RoomMusicL.removeSong(position);
                if (removed) {
                    recyclerPresenter.adapter.setSelectedPosition(RoomMusicL.currentIndex, true);
                    recyclerPresenter.adapter.notifyDataSetChanged();
                    binding.vMusicPlay.setSelected(RoomMusicL.playing);
                    // The progress label and bar return to zero after any removal.
                    updateProgressText(binding.sbMusicProgress, 0);
                    // An emptied list gets the same empty state onCreateContent shows.
                    if (recyclerPresenter.adapter.isEmpty()) {
                        binding.vMusicNo.setVisibility(View.VISIBLE);
                        binding.rv.setVisibility(View.GONE);
                        binding.vMusicMenu.setVisibility(View.GONE);
                    }
                }
            }
        }).show();
    }

    public final void playTrackAt(int index) {
        if (isOperationBlocked()) {
            return;
        }
        // Tapping the row of the current track toggles pause and resume, as the play button does.
        boolean success = RoomMusicL.playAt(index);
        if (success) {
            recyclerPresenter.adapter.setSelectedPosition(RoomMusicL.currentIndex, true);
            binding.vMusicPlay.setSelected(RoomMusicL.playing);
        }
    }

    public final boolean isOperationBlocked() {
        // Returns true after a toast while the room's video flag is on; the play, previous, next
        // and row-tap paths check this first.
        if (modelView.isVideoOn) {
            ToastU.showText(S.getString(R.string.O2));
            return true;
        }
        return false;
    }

    public void onPlayComplete() {
        // Goes through runOnActivity before touching views; RoomMusicL.onPlayComplete picks the
        // repeated or next track and starts it.
        runOnActivity(new Runnable() {
            @Override
            public void run() {
                RoomMusicL.onPlayComplete();
                recyclerPresenter.adapter.setSelectedPosition(RoomMusicL.currentIndex, true);
                binding.vMusicPlay.setSelected(RoomMusicL.playing);
            }
        });
    }

    public void onPlaybackStopped() {
        runOnActivity(new Runnable() {
            @Override
            public void run() {
                // -2 stops playback but keeps the current index
                RoomMusicL.resetPlayback(-2);
                // Rebinds only the current row, which drops its playing animation because playing
                // is now false.
                recyclerPresenter.adapter.notifyItemChanged(RoomMusicL.currentIndex);
                binding.vMusicPlay.setSelected(RoomMusicL.playing);
            }
        });
    }

    public final void updateDurationText(SeekBar seekBar, int duration) {
        // Negative durations show as zero; the bar's maximum is in seconds, matching the progress
        // values set by updateProgressText and read by the seek listener.
        int safeDuration = duration > 0 ? duration : 0;
        if (seekBar != null) {
            seekBar.setMax(safeDuration);
        }

        // Formats as zero-padded mm:ss, e.g. 125 becomes "02:05"; past 99 minutes the minutes just
        // grow, e.g. 6000 becomes "100:00".
        int minutes = safeDuration / 60;
        int seconds = safeDuration % 60;
        binding.tvMusicDuration.setText((minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
    }

    public final void updateProgressText(SeekBar seekBar, int position) {
        // Same formatting as updateDurationText; a null bar updates only the label, as the seek
        // listener needs.
        int safePosition = position > 0 ? position : 0;
        if (seekBar != null) {
            seekBar.setProgress(safePosition);
        }

        int minutes = safePosition / 60;
        int seconds = safePosition % 60;
        binding.tvMusicProgress.setText((minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
    }
}
