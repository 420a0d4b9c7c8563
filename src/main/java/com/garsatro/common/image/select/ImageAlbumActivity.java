/*
 * Shows the device's images in a grid, newest first, for the user to pick from, and returns the
 * choice through setResult. The intent's maxSelectNum chooses the mode. Above zero, taps toggle
 * numbered selections up to that limit and the count button returns them. At zero, a tap returns
 * one path at once, or, with isPreview, opens a viewer first and returns the path when the viewer
 * comes back with RESULT_OK. queryImages runs on a background thread via loadData, and
 * onDataLoaded hands the list to the adapter. Selection state lives in each SelectImageM's order
 * field, with selectedCount kept in step.
 */
package com.garsatro.common.image.select;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.databinding.ActivityImageAlbumBinding;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.util.ToastU;

import java.io.File;
import java.util.List;

public class ImageAlbumActivity extends BaseActivity<ActivityImageAlbumBinding> {
    /**
     * Null until loading finishes; the adapter holds the same list object, so order changes made
     * here show up after notifyDataSetChanged.
     */
    public List images;
    public ImageAlbumAdapter adapter;
    /**
     * Always equals the number of images whose order is above zero; orders run 1..selectedCount
     * with no gaps.
     */
    public int selectedCount;
    /**
     * 0, which is also the value when the extra is absent, means single-pick mode with no
     * selection numbers.
     */
    public int maxSelectNum;
    public boolean preview;

    /**
     * Remembered so that when the preview screen returns OK, its path can be sent back.
     */
    public SelectImageM previewImage;
    public AlphaAnimation fadeAnimation;

    @Override
    public boolean isIntentValid(Intent intent) {
        maxSelectNum = intent.getIntExtra("maxSelectNum", 0);
        preview = intent.getBooleanExtra("isPreview", false);
        return super.isIntentValid(intent);
    }

    @Override
    public void initData() {
        updateSelectNum();
        loadData();
    }

    @Override
    public void onDataLoaded(Object data) {
        images = (List) data;
        adapter.setImages(images);
        // The count button is shown only in multi-select mode.
        binding.tvSelectNum.setVisibility(maxSelectNum > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {
        setTopBarTitle(R.string.G0);
        adapter = new ImageAlbumAdapter(this, maxSelectNum > 0);
        binding.gvImage.setAdapter(adapter);
        binding.gvImage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The guard covers scroll callbacks that arrive before the data is loaded.
                if (S.isNotEmpty(images)) {
                    String time = TimeU.formatRelativeTime(((SelectImageM)images.get(firstVisibleItem)).tms);
                    LogU.debug(className, "firstVisibleItem " + firstVisibleItem + " time " + time);
                    binding.tvTime.setText(time);
                    binding.tvTime.clearAnimation();
                    // One animation is reused; clearing and restarting it resets the 2-second
                    // delay, so the time label stays fully visible while scrolling and fades out
                    // over 0.5 s about two seconds after the last scroll.
                    if (null == fadeAnimation) {
                        fadeAnimation = new AlphaAnimation(1.f, 0.f);
                        fadeAnimation.setDuration(500);
                        fadeAnimation.setFillAfter(true);
                        fadeAnimation.setInterpolator(new LinearInterpolator());
                        fadeAnimation.setStartOffset(2000);
                    }
                    binding.tvTime.setVisibility(View.VISIBLE);
                    binding.tvTime.startAnimation(fadeAnimation);
                }
            }
        });
        binding.gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectImageM imageM = adapter.getItem(position);
                if (null != imageM) {
                    if (maxSelectNum > 0) {
                        // Deselecting renumbers the later picks to keep the orders contiguous:
                        // with A=1, B=2 and C=3, deselecting B leaves A=1, C=2 and a count of 2.
                        if (imageM.order > 0) {//取消选择
                            for (SelectImageM imgM : (List<SelectImageM>) images) {
                                if (imgM.order > imageM.order) {
                                    imgM.order -= 1;
                                }
                            }
                            imageM.order = 0;
                            selectedCount--;
                            adapter.notifyDataSetChanged();
                            updateSelectNum();
                        } else if (selectedCount < maxSelectNum) {//选择
                            // A new pick takes the next number, so orders record the sequence of
                            // taps.
                            imageM.order = ++selectedCount;
                            adapter.notifyDataSetChanged();
                            updateSelectNum();
                        } else {//最多不能超过规定数量
                            ToastU.showResource(R.string.H0);
                        }
                    } else {
                        if (preview) {//预览图片
                            previewImage = imageM;
                            // Request code 10002 is the one onActivityResult checks for.
                            JumpImage.showImagesForResult(activity, 0, new String[]{ ImageU.toFileUrl(imageM.path) },
                                10002, false, true);
                        } else {//直接返回
                            Intent intent = new Intent();
                            intent.putExtra("url", imageM.path);
                            activity.setResult(RESULT_OK, intent);
                            activity.finish();
                        }
                    }
                }
            }
        });
        binding.tvSelectNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCount > 0) {
                    Intent intent = new Intent();
                    // A single selection is returned under "url" and several under "urls".
                    if (selectedCount == 1) {
                        for (SelectImageM image : (List<SelectImageM>) images) {
                            if (image.order > 0) {
                                intent.putExtra("url", image.path);
                                break;
                            }
                        }
                    } else {
                        String[] urls = new String[selectedCount];
                        for (SelectImageM image : (List<SelectImageM>) images) {
                            if (image.order > 0) {
                                // Writing each path to slot order-1 depends on orders being
                                // exactly 1..selectedCount, so the array comes out in tap order
                                // with no empty slots.
                                urls[image.order - 1] = image.path;
                            }
                        }
                        intent.putExtra("urls", urls);
                    }
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public Object loadDataInBackground() {
        return queryImages();
    }

    /** 后台扫描相册，结果回到主线程交给 onDataLoaded */
    public void loadData() {
        // The isFinishing check skips delivery if the activity is closing by the time the scan
        // ends.
        ThreadL.execute(() -> {
            Object data = loadDataInBackground();
            runOnUiThread(() -> {
                if (!isFinishing()) {
                    onDataLoaded(data);
                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled preview leaves the user on the grid to pick again.
        if (resultCode == RESULT_OK && requestCode == 10002) {//如果是预览页面回来
            if (null != previewImage) {
                Intent intent = new Intent();
                intent.putExtra("url", previewImage.path);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    public final BaseList queryImages() {
        // 扫描图片
        Cursor mCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED}, MediaStore.Images.Media.SIZE + ">5120",
                null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        BaseList imgList = new BaseList();
        if (null != mCursor) {
            while (mCursor.moveToNext()) {
                // 获取图片的路径
                SelectImageM imageM = new SelectImageM();
                imageM.path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Rows whose path is missing or whose file no longer exists on disk are skipped.
                if (null == imageM.path || !new File(imageM.path).exists()) {
                    continue;
                }
                // 获取该图片的最后修改时间
                try {
                    // DATE_MODIFIED is in seconds and is multiplied to get milliseconds, so 60
                    // becomes 60000.
                    imageM.tms = Long.parseLong(mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))) * 1000;
                } catch (NumberFormatException e) {
                    // An unparsable time falls back to the current time rather than dropping the
                    // image.
                    imageM.tms = System.currentTimeMillis();
                }
                imgList.add(imageM);
            }
            if (!mCursor.isClosed()) {
                mCursor.close();
            }
        }
        imgList.setOK();
        return imgList;
    }

    public final void updateSelectNum() {
        if (maxSelectNum > 0) {
            // The label shows the count against the limit, for example "（2/9）", and can be tapped
            // only once something is selected.
            binding.tvSelectNum.setText(S.getStringById(R.string.h) + "（" + selectedCount + "/" + maxSelectNum + "）");
            binding.tvSelectNum.setEnabled(selectedCount > 0);
        }
    }
}
