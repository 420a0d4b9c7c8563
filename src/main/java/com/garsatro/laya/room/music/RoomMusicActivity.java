/*
 * Shows the phone's mp3 files so the user can pick background music for a room, preview them and
 * save the choice. initData checks the audio permission and that no load is running, stops any
 * preview and asks loadingPresenter to load. loadData then starts a RoomLocalAudioH query and
 * polls the volatile audioList, which onAudiosLoaded fills, for up to five seconds before
 * returning it to onLoadData and the recycler. Rows are previewed through one shared
 * RoomMediaPlayerH driven by playAudio. The done button replaces the stored BGM list with the rows
 * whose isAdd flag is set and closes with RESULT_OK; a refused permission either shows a dialog
 * that closes the page or closes it directly.
 */
package com.garsatro.laya.room.music;

import android.content.Intent;
import android.view.View;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.DialogL;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MActivityRoomMusicBinding;
import com.garsatro.laya.room.db.RoomDBL;
import com.garsatro.laya.room.model.RoomAudioModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择本机音乐添加到房间的界面
 */
public class RoomMusicActivity extends BaseLoadActivity<MActivityRoomMusicBinding> {

    /**
     * Stays non-null after the first load, which is how loadData tells a repeat scan from the
     * first one.
     */
    public RoomLocalAudioH localAudioHelper;
    /**
     * Null while a query is pending; volatile so the waiting loop in loadData sees the list
     * written by onAudiosLoaded from the loader callback.
     */
    public volatile BaseList<RoomAudioModel> audioList;
    /**
     * One player serves every row, so starting or stopping a preview affects whichever row was
     * last playing.
     */
    public final RoomMediaPlayerH mediaPlayer = new RoomMediaPlayerH();
    /**
     * Kept so onResume can tell whether the rationale dialog is still on screen.
     */
    public BaseDialog permissionDialog;
    public RoomAudioModel playingAudio;
    public int playingPosition;

    @Override
    public void initView() {
        setTopBarTitle(R.string.L2);
        setTopEndText(R.string.Y3, new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // 点击完成
                List<RoomAudioModel> inputList = new ArrayList<>();
                // The adapter's rows carry the isAdd flags toggled in the list, so these are what
                // get saved; if the adapter has no data, nothing is saved and the page stays open.
                List<RoomAudioModel> list = recyclerPresenter.adapter.getDataList();
                if (list == null) {
                    return;
                }
                for (RoomAudioModel model : list) {
                    if (model.isAdd) {
                        inputList.add(model);
                    }
                }
                // Clearing first makes the save a full replacement: deselecting every row leaves
                // the stored list empty.
                RoomDBL.clearBgm();
                RoomDBL.saveBgmList(inputList);
                // The empty intent only signals success; the selection itself travels through
                // RoomDBL.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        // 播放列表
        recyclerPresenter.useDefaultLayout();
        // Row taps go to onItemClick, which starts or stops that row's preview.
        recyclerPresenter.setAdapter(new RoomMusicAddAdapter(activity)).setOnItemClickListener(this::onItemClick);
        // 扫电脑的文件夹
        binding.vAddPc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the prompt runs the same local scan as the other button.
                PromptL.create(activity).setMessage(R.string.B3).setPositiveButton(R.string.m1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 重新尝试加载
                        initData();
                    }
                }).show();
            }
        });
        // 加载手机的本地音频库
        binding.vAddLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新尝试加载
                initData();
            }
        });

        loadingPresenter.setTopBarTitle(R.string.A3);
    }

    @Override
    public void initData() {
        // When this returns false, loading resumes later from onRequestPermissionsResult or
        // onResume once access is granted.
        if (!PermissionL.ensureMediaAudioPermission(activity, 0, S.getStringById(R.string.C0))) {
            // 还是没有权限
            return;
        }
        // 已经在加载了
        if (pagePresenter.loading) {
            return;
        }
        // 先停止播放
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // 重新扫描音频文件
        loadingPresenter.loadData();
    }

    @Override
    public Object loadData() {
        boolean isWait = false;
        // 再次加载时先等待一秒
        if (localAudioHelper != null) {
            isWait = true;
        }
        // A new helper is bound to the topmost activity on each scan, and the listener is attached
        // before the query starts so the result cannot be missed.
        localAudioHelper = new RoomLocalAudioH(ActivityL.getTopBaseActivity());
        // Reset so the loop below waits for this scan's result instead of returning the previous
        // list.
        audioList = null;
        localAudioHelper.setOnQueryAudioListener(this::onAudiosLoaded);
        localAudioHelper.loadLocalAudio();
        // The clock is read before the one-second sleep, so that second counts toward the
        // five-second limit: a repeat scan sleeps 1000 ms and then polls every 10 ms for at most
        // about 4000 ms more.
        long time = System.currentTimeMillis();
        if (isWait) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // 忽略中断，继续等待结果
            }
        }
        // 等待查询结果，最多5秒
        while (audioList == null && (System.currentTimeMillis() - time < 5000)) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
                // 忽略中断，继续等待结果
            }
        }
        // Null if no list arrived before the limit, and onLoadData passes that on to the recycler.
        return audioList;
    }

    @Override
    public BaseList<RoomAudioModel> getListModel() {
        return null;
    }

    @Override
    public void onLoadData(Object data) {
        // data is the BaseList returned by loadData, or null when the scan timed out.
        recyclerPresenter.setData((List) data);
    }

    @Override
    public void onDestroyPage() {
        super.onDestroyPage();
        // Stops any preview so audio does not continue after the page is gone.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /////////////////////////////
    // 点击事件
    /////////////////////////////
    public final void onItemClick(View view, Object data, int position) {
        // 用户点击播放
        playAudio(position, (RoomAudioModel) data);
    }

    /**
     * Called when the query finishes. Each row is pre-marked as added when RoomMusicL already
     * contains its url, so songs saved earlier show as selected. audioList is assigned last, so
     * loadData only stops waiting once the flags are set.
     */
    public final void onAudiosLoaded(BaseList<RoomAudioModel> list) {
        list.setOK();
        if (!list.isEmpty()) {
            for (RoomAudioModel model : list) {
                model.isAdd = RoomMusicL.containsUrl(model.url);
            }
        }
        audioList = list;
    }

    /**
     * 同一播放控制器控制音频文件的播放
     */
    public final void playAudio(int position, RoomAudioModel bean) {
        LogU.debugValue(className, "play position", position);
        // A tap on the playing row stops it; a tap on any other row starts it, and the player's
        // stop callback clears the row that was playing before.
        if (bean.isPlaying) {
            // 停止正在播放的事件
            bean.isPlaying = false;
            mediaPlayer.stop();
            recyclerPresenter.adapter.notifyItemChanged(position, "play");
        } else {
            // The listener is replaced on every start, so its callbacks refer to the row being
            // started.
            mediaPlayer.setPlayListener(new RoomMediaPlayerH.PlayListener() {
                @Override
                public void onPlayStop(int state) {
                    LogU.debugValue(className, "onPlayStop", state);
                    // state is used as an adapter row index; values outside the current data range
                    // are ignored.
                    if (state >= 0 && state < recyclerPresenter.adapter.getDataCount()) {
                        RoomAudioModel model = (RoomAudioModel) recyclerPresenter.adapter.getItem(state);
                        if (model != null) {
                            model.isPlaying = false;
                            // The row being stopped loses its resume offset and restarts from 0
                            // next time, while the row being started keeps its own playMS.
                            if (model != bean) {
                                model.playMS = 0;
                            }
                        }
                        recyclerPresenter.adapter.notifyItemChanged(state, "play");
                    }
                }

                @Override
                public void onPlayFinish(boolean INT, String url) {
                    LogU.debugValue(className, "onPlayFinish", url);
                    bean.isPlaying = false;
                    // A finished track restarts from the beginning next time.
                    bean.playMS = 0;
                    recyclerPresenter.adapter.notifyItemChanged(position, "play");
                }
            });
            // Playback starts at the row's saved offset with the row's position handed to the
            // player; the row is marked playing only if play succeeds.
            if (mediaPlayer.play(bean.url, bean.playMS, position)) {
                playingPosition = position;
                playingAudio = bean;
                bean.isPlaying = true;
                recyclerPresenter.adapter.notifyItemChanged(position, "play");
            }
        }
    }

    /////////////////////////////
    // 权限的部分
    /////////////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When every permission was granted, the scan restarts at once.
        if (PermissionL.allGranted(grantResults)) {
            LogU.debug(className, "onRequestPermissionsResult YES");
            initData();
        } else {
            // If the system will still show the request again, a dialog is shown whose button
            // closes the page; otherwise the page closes directly.
            if (PermissionL.shouldShowRationale(activity, permissions)) {
                // 不能拒绝，还会提示，必须要给权限
                LogU.debug(className, "onRequestPermissionsResult NO PROMPT");
                permissionDialog = DialogL.showPermissionDialog(activity, S.getStringById(R.string.x0), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, false);
                permissionDialog.show();
            } else {
                // 其他选择不再提示的情况
                LogU.debug(className, "onRequestPermissionsResult NO");
                finish();
            }
        }
    }

    /**
     * 权限弹窗显示时回到页面，如果已取得权限则关闭弹窗并重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        if (permissionDialog != null && permissionDialog.isShowing()) {
            // A true result is taken as access now granted, so the dialog is closed and the scan
            // runs again.
            if (PermissionL.requestMediaAudioPermission(activity, false, 0)) {
                permissionDialog.dismiss();
                initData();
            }
        }
    }
}
