/*
 * Loads the device's mp3 music from MediaStore for the room music picker. loadLocalAudio posts to
 * the UI thread, where a LoaderManager loader with id 0 runs a CursorLoader over external audio
 * whose MIME type matches the one mapped from the "mp3" extension, newest first. onLoadFinished
 * keeps only rows flagged as music whose file path ends in ".mp3" and that last at least 3000 ms.
 * It copies them into RoomAudioModel objects, destroys the loader and hands the whole list to
 * queryListener in one call. Set the listener before calling loadLocalAudio, since it is read only
 * when the load finishes.
 */
package com.garsatro.laya.room.music;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.garsatro.common.S;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.room.model.RoomAudioModel;

/**
 * @description 加载本机音频文件
 */
public class RoomLocalAudioH {

    /**
     * Owner of the LoaderManager and context for the CursorLoader; when null, loadLocalAudio
     * returns without querying.
     */
    public BaseActivity activity;
    // 用于加载MediaStore的音频文件
    public final String[] audioColumns = {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.IS_MUSIC,
            MediaStore.Audio.Media.DATA
    };

    /**
     * Receives one list per finished query, possibly empty, from the loader's finish callback on
     * the main thread.
     */
    public interface OnQueryAudioListener {

        void onAudioQueried(BaseList<RoomAudioModel> mQueryData);
    }

    /**
     * Read only when a query finishes; if it is still null then, the loaded list is dropped.
     */
    public RoomLocalAudioH.OnQueryAudioListener queryListener;

    public RoomLocalAudioH(BaseActivity activity) {
        this.activity = activity;
    }

    public void loadLocalAudio() {
        if (activity == null) {
            return;
        }
        // LoaderManager calls must be made on the main thread, so the query is posted there and
        // this method returns before any result exists.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Kept final so onLoadFinished can destroy loader 0 through the same manager.
                final LoaderManager loaderManager = LoaderManager.getInstance(activity);
                loaderManager.initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {

                    @Override
                    public Loader onCreateLoader(int arg0, Bundle arg1) {
                        MimeTypeMap map = MimeTypeMap.getSingleton();
                        final String mp3Mime = map.getMimeTypeFromExtension("mp3");
                        // The query matches the MIME type the platform maps to the "mp3"
                        // extension, so other audio formats are excluded in the query itself,
                        // before the path check below.
                        final String[] selectionArg = {mp3Mime};
                        // Newest additions come first, so the delivered list is ordered by
                        // date_added descending.
                        return new CursorLoader(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioColumns, "mime_type=? ", selectionArg, "date_added DESC");
                    }

                    @Override
                    public void onLoadFinished(Loader arg0, Cursor cursor) {
                        // Created outside the try so rows copied before an exception are still
                        // delivered.
                        BaseList<RoomAudioModel> list = new BaseList<>();
                        try {
                            // 初始化数据
                            if (cursor != null && cursor.getCount() > 0) {
                                while (cursor.moveToNext()) {
                                    // Rows with IS_MUSIC equal to 0 are skipped entirely, so none
                                    // of their other columns are read.
                                    if (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC)) != 0) {

                                        // 判断是否为音乐
                                        RoomAudioModel bean = new RoomAudioModel();
                                        bean.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                                        LogU.debugValue("RoomLocalAudioH", "url", bean.url);
                                        // The suffix check is case-sensitive: a path ending in
                                        // ".MP3" is skipped even though its MIME type matched.
                                        if (S.isEmpty(bean.url) || !bean.url.endsWith(".mp3")) {
                                            continue;
                                        }
                                        bean.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                                        // For example, a 2500 ms clip is skipped while a 3000 ms
                                        // clip is kept.
                                        if (bean.duration < 3000L) {
                                            // 过短的文件不算法加载
                                            continue;
                                        }
                                        // The remaining columns are read only for rows that passed
                                        // all three filters.
                                        bean.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                                        bean.album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                                        bean.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                                        bean.setAnchor(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                                        bean.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                                        bean.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                                        list.add(bean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failing column lookup or read ends the loop; the list keeps
                            // whatever was added before it.
                            LogU.logException(e);
                        }
                        // Destroying loader 0 means a later loadLocalAudio call runs a fresh query
                        // under the same id instead of reusing this finished loader, and this
                        // callback receives no further cursors.
                        loaderManager.destroyLoader(0);
                        if (queryListener != null) {
                            queryListener.onAudioQueried(list);
                        }
                    }

                    // Nothing to release here, since rows are copied into models instead of
                    // holding on to the cursor.
                    @Override
                    public void onLoaderReset(Loader arg0) {

                    }
                });
            }
        });
    }

    /**
     * Must be called before loadLocalAudio for the result to reach the caller.
     */
    public void setOnQueryAudioListener(RoomLocalAudioH.OnQueryAudioListener listener) {
        queryListener = listener;
    }
}
