/*
 * Lets a BaseActivity host take a photo or pick images (through an album screen or the system
 * photo picker), then optionally crop, compress and upload them, reporting the outcome through
 * ImageSelectResultListener on the UI thread. showMenu and jumpToPicker first store selectType in
 * the host's pagePresenter. The host then forwards its results to handleActivityResult and
 * handlePermissionResult, which ignore any call whose stored selectType is not this instance's.
 * Photo-picker results arrive through launchers registered in the constructor and are copied to
 * local temp files; they then join the album results in processSelected. From there, one image
 * goes to crop (10003) or preview (10005) and then deliverSingle, while several images go to
 * uploadAll. The fields captureFile, tempFile and compress carry state between these steps and are
 * read and written by both ThreadL worker threads and the UI thread, so each step depends on the
 * one before it having set them.
 */
package com.garsatro.common.image.select;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.OnListClickIntListener;
import com.garsatro.common.dialog.DialogL;
import com.garsatro.common.dialog.MenuListDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.logic.FileL;
import com.garsatro.common.logic.ImageL;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片选择处理器
 *
 * <p>该类负责整合图片"拍摄"与"从相册选择"两种来源，统一处理：
 * <ul>
 *   <li>权限结果处理（相机、相册）</li>
 *   <li>选择入口弹窗与跳转（拍摄/相册/系统图片选择器）</li>
 *   <li>系统返回结果的统一分发</li>
 *   <li>裁剪、压缩</li>
 *   <li>选择结果处理：上传（可选）+ 回调业务层</li>
 * </ul>
 *
 * <p>业务层集成方式：
 * <ol>
 *   <li>构造本类并设置监听器：{@link #setClickListener(DialogClickListener)}</li>
 *   <li>按需配置：{@link #setCropOptions(boolean, float)}、{@link #setDefaultCompress(boolean)}、{@link #setKeepGif(boolean)}</li>
 *   <li>触发选择：{@link #showMenu(int)} / {@link #showSingleMenu()}，或用 {@link #jumpToPicker(int, String[], int, boolean, boolean)} 查看图片</li>
 *   <li>在宿主 Activity 中转发系统回调：
 *       <ul>
 *         <li>{@link #handleActivityResult(int, int, Intent)}</li>
 *         <li>{@link #handlePermissionResult(int, String[], int[])}</li>
 *         <li>{@link #handleIntentResult(int, Intent)} / {@link #handleIntentResultAlt(int, Intent)}</li>
 *       </ul>
 *   </li>
 * </ol>
 *
 * <p>注意：本类通过 {@link BaseActivity#pagePresenter} 保存 selectType，用于多个 ImageSelectH 场景下区分回调归属。
 */
public class ImageSelectH {

    /**
     * 选择弹窗中的用户动作回调。
     *
     * <p>注意：该回调在进入拍摄/相册流程前触发，不等价于最终选择结果回调。</p>
     */
    public interface DialogClickListener {
        /**
         * 点击“相册”
         */
        void onAlbumClick();

        /**
         * 点击“拍摄”
         */
        void onCameraClick();
    }

    /**
     * 图片选择结果回调。
     *
     * <ul>
     *   <li>{@link #onSingleSelected}：裁剪完成且不上传时，返回原图 File 与裁剪后的 File</li>
     *   <li>{@link #onMultiSelected}：不上传时返回本地图片文件列表</li>
     *   <li>{@link #onUrlsSelected}：查看大图页面返回的图片列表</li>
     *   <li>{@link #onUploaded}：上传成功后回调（tag 为原图上传地址，可为空）</li>
     * </ul>
     *
     * <p>回调通过 {@code runOnUiThread} 在主线程执行。</p>
     */
    public interface ImageSelectResultListener {

        /**
         * Called only from the 10003 branch when uploadEnabled is false: file is captureFile, the
         * crop input, and tempFile is the crop output. The listener receives the files themselves,
         * and the next selection started by this instance deletes them.
         */
        void onSingleSelected(int selectType, File file, File tempFile);

        /**
         * 选择上传图片
         *
         * @param selectType 选中编号
         * @param fileList 图片文件
         */
        void onMultiSelected(int selectType, List<File> fileList);

        /**
         * Receives the "list" string-array-list extra of a 10004 result unchanged; if that extra
         * is missing, the list arrives as null.
         */
        void onUrlsSelected(int selectType, ArrayList<String> urlList);

        /**
         * tag is the original image's URL only when uploadCount > 0 in the crop flow, otherwise
         * null. isLast is always true for single images; in uploadAll it is true only on the call
         * for the last file, so if that file fails no call carries true.
         */
        void onUploaded(int selectType, String imageUrl, String tag, boolean isLast);

    }

    /**
     * 绑定的业务上下文 Activity。
     *
     * <p>用途：
     * <ul>
     *   <li>发起系统跳转（拍照/相册）</li>
     *   <li>展示/关闭 loading（用于压缩、上传）</li>
     *   <li>通过 {@link BaseActivity#pagePresenter} 保存 selectType</li>
     * </ul>
     */
    public final BaseActivity activity;

    /**
     * 选择结果回调接口。
     */
    public final ImageSelectResultListener resultListener;

    /**
     * 选择弹窗的交互回调。
     */
    public DialogClickListener clickListener;

    /**
     * 默认压缩开关（由 {@link #setDefaultCompress(boolean)} 设置）。
     */
    public boolean defaultCompress = false;

    /**
     * 由 {@link #setKeepGif(boolean)} 设置；选择图片时会作为本次流程的 {@link #compress} 使用，
     * 复制 Uri 到临时文件时也据此决定临时文件类型。
     */
    public boolean keepGif = false;

    /**
     * 本次选择流程中临时使用的压缩开关。
     * 拍照时重置为 false，选择图片时取 {@link #keepGif}。
     */
    public boolean compress = false;

    /**
     * 是否上传：
     * <ul>
     *   <li>true：选中后会在本类内部完成“压缩→上传”并回调 {@link ImageSelectResultListener#onUploaded}</li>
     *   <li>false：选中后直接回调 {@link ImageSelectResultListener#onSingleSelected}/{@link ImageSelectResultListener#onMultiSelected}</li>
     * </ul>
     */
    public final boolean uploadEnabled;

    /**
     * 本实例的选择类型编号：
     * <ul>
     *   <li>用于区分不同业务场景，同时作为上传类型。</li>
     *   <li>系统回调会回到宿主页面，因此会通过 pagePresenter 保存该值，从而在回调时路由到正确的 ImageSelectH 实例。</li>
     * </ul>
     */
    public final int selectType;

    /**
     * 裁剪后上传时，不为 0 则先压缩原图并以此类型上传，其地址作为 tag 回调。
     */
    public final int uploadCount;

    /**
     * 拍照写入的文件或选中图片复制出的临时文件。
     * 若启用裁剪（{@link #cropEnabled}），会以此为裁剪输入。
     */
    public File captureFile;

    /**
     * 裁剪输出文件（如果启用裁剪）。
     */
    public File tempFile;

    /**
     * 本次允许选择的最大张数。
     */
    public int maxCount;

    /**
     * PhotoPicker launchers：
     * <ul>
     *   <li>API 29 以上且设备支持 photo picker 时，通过 ActivityResultContracts 创建。</li>
     *   <li>第 1 个为单选，其余依次为最多 2~9 张的多选。</li>
     * </ul>
     */
    public List<ActivityResultLauncher<PickVisualMediaRequest>> launchers;

    /**
     * 是否启用裁剪。
     * <p>
     * 注意：裁剪仅在单张时生效。
     */
    public boolean cropEnabled;

    /**
     * 裁剪比例。
     */
    public float cropRatio;

    /**
     * 构造函数。
     *
     * @param activity 绑定的 BaseActivity
     * @param resultListener 选择结果回调
     * @param uploadEnabled 是否启用“选择后自动压缩+上传”的链路
     * @param selectType 选择类型编号（用于多实例回调归属与上传类型）
     * @param uploadCount 裁剪后上传原图时使用的上传类型（0 代表不上传原图）
     * @param authority 跳转拍照/相册时传入的 authority
     */
    public ImageSelectH(BaseActivity activity, ImageSelectResultListener resultListener,
                        boolean uploadEnabled, int selectType, int uploadCount, String authority) {
        this.activity = activity;
        this.resultListener = resultListener;
        this.uploadEnabled = uploadEnabled;
        this.selectType = selectType;
        this.uploadCount = uploadCount;
        this.authority = authority;
        // Launchers are registered here with registerForActivityResult, so the instance has to be
        // built before the host Activity reaches STARTED, for example in onCreate.
        initLaunchers();
    }

    /**
     * Passed unchanged to ImageL.openCameraWithPermission and ImageL.pickImageWithPermission. It
     * is assigned in the constructor even though it is declared below it.
     */
    public final String authority;

    /**
     * 宿主 Activity 需要转发 onActivityResult 的入口。
     *
     * <p>本方法做了两层过滤：
     * <ul>
     *   <li>selectType 过滤：只有最近一次保存的 selectType 属于本实例时才继续处理。</li>
     *   <li>RESULT_OK 过滤：仅处理成功结果。</li>
     * </ul>
     *
     * <p>处理分支：
     * <ul>
     *   <li>10001：拍照结果 → 进入裁剪或直接压缩/回调</li>
     *   <li>10002：相册选择结果 → 复制到临时文件后进入裁剪/预览/上传/回调</li>
     *   <li>10003：裁剪结果 → 压缩/上传/回调</li>
     *   <li>10004：查看大图返回 → 回调图片列表</li>
     *   <li>10005：单图预览返回 → 压缩/上传/回调</li>
     * </ul>
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 过滤不属于本实例的回调
        if (loadSelectType() != selectType) {
            // loadSelectType returns 0 when nothing has been saved, so an instance whose
            // selectType is 0 also accepts results that arrive before any saveSelectType call.
            return;
        }
        // Cancelled or failed results return here, leaving captureFile and tempFile as they were
        // until the next selection replaces them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // These codes must match the ones this class passes to the camera, album, crop and preview
        // screens; any other code falls through the switch with no effect.
        switch (requestCode) {
            case 10001:
                // 拍照完成：若启用裁剪，先把拍照输出文件作为裁剪输入
                compress = false;
                if (cropEnabled) {
                    try {
                        // Any earlier crop output is removed first, so a retried crop never leaves
                        // an old output file behind.
                        if (tempFile != null) {
                            tempFile.delete();
                            tempFile = null;
                        }
                        tempFile = ImageL.createTempImageFile(false);
                        if (captureFile == null || tempFile == null) {
                            // Without both an input and an output file the crop cannot start, so
                            // the user gets a toast and the flow ends here.
                            ToastU.showResource(R.string.E);
                            return;
                        }

                        long captureLen = captureFile.length();
                        // If the camera has already written bytes, the crop screen opens at once
                        // from the UI thread, and its result comes back as 10003.
                        if (captureLen > 0) {
                            ImageL.cropImage(activity, 10003, captureFile, tempFile, cropRatio);
                            return;
                        }

                        // 相机输出可能尚未写入完成：最多等待约 10 秒。
                        // 这里将长时间等待放到后台线程执行，避免阻塞主线程（导致 UI 卡顿/ANR）。
                        activity.showDefaultLoading();
                        // The worker polls up to 100 times at 100 ms, so it gives up after about
                        // 10 s. It hides the loading in both outcomes, because the crop screen or
                        // the toast follows.
                        ThreadL.execute(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < 100; i++) {
                                    // The loop exits as soon as bytes appear. An interrupt is only
                                    // logged, so the loop keeps polling until its 100 rounds are
                                    // used up.
                                    if (captureFile.length() > 0) break;
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        LogU.printError(e);
                                    }
                                }
                                activity.pagePresenter.hideLoading();
                                if (captureFile.length() > 0) {
                                    // Only this delayed path compresses the photo (quality 80)
                                    // before cropping; the immediate path above passes it to the
                                    // crop screen as it is.
                                    ImageU.compressImage(captureFile, 80, false);
                                    ImageL.cropImage(activity, 10003, captureFile, tempFile, cropRatio);
                                    return;
                                }
                                ToastU.showResource(R.string.E0);
                            }
                        });
                        return;
                    } catch (Exception e) {
                        LogU.printError(e);
                        ToastU.showResource(R.string.L0);
                    }
                    return;
                }

                // 不启用裁剪：直接交给 deliverSingle() 压缩/上传或回调。
                if (captureFile != null && captureFile.length() > 0) {
                    // On this path deliverSingle runs on the UI thread, so its compressImage call
                    // also runs there.
                    deliverSingle();
                    return;
                }
                // 当 length==0 时启动等待线程（相机输出可能延迟写入），在线程内二次校验。
                activity.showDefaultLoading();
                ThreadL.execute(new Runnable() {
                    @Override
                    public void run() {
                        // 与上面分支类似：把 100ms*100=10s（约上限）等待放到线程中，避免阻塞主线程。
                        for (int i = 0; i < 100; i++) {
                            // A null captureFile breaks the loop at once, and the check below then
                            // reports failure rather than polling for 10 s.
                            if (captureFile == null || captureFile.length() > 0) break;
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                LogU.printError(e);
                            }
                        }
                        if (captureFile == null || captureFile.length() <= 0) {
                            activity.pagePresenter.hideLoading();
                            ToastU.showResource(R.string.E0);
                            return;
                        }
                        // Here deliverSingle runs on the worker thread with the loading still
                        // shown; deliverSingle either replaces its message or hides it.
                        deliverSingle();
                    }
                });
                break;

            case 10002: {
                // 相册选择返回：取出路径列表后统一处理
                String dataUri = data == null ? null : data.getStringExtra("url");
                String[] dataUris = data == null ? null : data.getStringArrayExtra("urls");
                List<String> uriList = new ArrayList<>();
                if (S.isNotEmpty(dataUri)) {
                    uriList.add(dataUri);
                }else if (dataUris != null) {
                    for (String uri : dataUris) {
                        if (S.isNotEmpty(uri)) uriList.add(uri);
                    }
                }
                // fromLocal is false, so the album's source files are copied but never deleted.
                processSelected(uriList, false);
                break;
            }

            case 10003:
                // 裁剪完成
                if (captureFile != null && tempFile != null) {
                    if (uploadEnabled) {
                        activity.showLoadingMessage(S.getStringById(R.string.g));
                        ThreadL.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // 需要上传原图时先压缩原图
                                    if (uploadCount != 0 && !compressImage(captureFile, false)) {
                                        activity.pagePresenter.hideLoading();
                                        return;
                                    }

                                    if (!compressImage(tempFile, false)) {
                                        activity.pagePresenter.hideLoading();
                                        return;
                                    }

                                    activity.showLoadingMessage(S.getStringById(R.string.P0));
                                    // Example: uploadCount 3 and selectType 7 upload the original
                                    // as type 3, then the cropped file as type 7, then call
                                    // onUploaded(7, cropUrl, originalUrl, true). If the original's
                                    // upload returns an empty URL, the cropped file is not
                                    // uploaded and no callback runs.
                                    if (uploadCount > 0) {
                                        // 先上传原图，成功后再上传裁剪图，原图地址作为 tag 回调
                                        final String tag = HL.uploadImage(captureFile, uploadCount, true);
                                        if (S.isNotEmpty(tag)) {
                                            final String image = HL.uploadImage(tempFile, selectType, true);
                                            activity.dismissLoadingDialog();
                                            if (S.isNotEmpty(image)) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (resultListener != null) {
                                                            try {
                                                                resultListener.onUploaded(selectType, image, tag, true);
                                                            } catch (Exception e) {
                                                                LogU.printError(e);
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        } else {
                                            activity.pagePresenter.hideLoading();
                                        }
                                    } else {
                                        final String image = HL.uploadImage(tempFile, selectType, true);
                                        activity.pagePresenter.hideLoading();
                                        if (S.isNotEmpty(image)) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (resultListener != null) {
                                                        try {
                                                            resultListener.onUploaded(selectType, image, null, true);
                                                        } catch (Exception e) {
                                                            LogU.printError(e);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    // Both temp files are deleted after the upload attempts,
                                    // whether they succeeded or not; an empty upload URL gives no
                                    // callback and no error toast on this path.
                                    try {
                                        // 删除临时文件
                                        if (captureFile != null) {
                                            captureFile.delete();
                                            captureFile = null;
                                        }
                                        if (tempFile != null) {
                                            tempFile.delete();
                                            tempFile = null;
                                        }
                                    } catch (Exception e) {
                                        LogU.printError(e);
                                    }
                                } catch (Exception e) {
                                    // Any exception during compression or upload ends with the r0
                                    // toast, and the temp files stay in place.
                                    LogU.printError(e);
                                    ToastU.showResource(R.string.r0);
                                    LogU.error("ImageSelectH", S.getStringById(R.string.r0));
                                    activity.pagePresenter.hideLoading();
                                }
                            }
                        });
                        return;
                    }
                    // Without upload, the files go to the listener as they are. The fields still
                    // point to them, and the next camera or album selection in this instance
                    // deletes them, so the listener must finish with them before then.
                    activity.pagePresenter.hideLoading();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultListener != null) {
                                try {
                                    // captureFile and tempFile are read when this Runnable runs,
                                    // not when it is posted.
                                    resultListener.onSingleSelected(selectType, captureFile, tempFile);
                                } catch (Exception e) {
                                    LogU.printError(e);
                                }
                            }
                        }
                    });
                    return;
                }
                // Reached when either field is null at crop return; the log suffix 6 tells this
                // case apart from the others.
                ToastU.showResource(R.string.E);
                LogU.warn("ImageSelectH", S.getStringById(R.string.E) + " 6");
                break;

            case 10004:
                ArrayList<String> deleteImages = data.getStringArrayListExtra("list");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resultListener != null) {
                            try {
                                resultListener.onUrlsSelected(selectType, deleteImages);
                            } catch (Exception e) {
                                LogU.printError(e);
                            }
                        }
                    }
                });
                break;

            case 10005:
                // The preview screen was opened by processSelected on captureFile, so
                // deliverSingle compresses and uploads, or returns, that same copy.
                deliverSingle();
                break;
        }
    }

    /**
     * 以 RESULT_OK 转发到 {@link #handleActivityResult(int, int, Intent)}。
     */
    public void handleIntentResult(int requestCode, Intent intent) {
        // Used when a result arrives as a bare Intent; because the code is forced to RESULT_OK, a
        // cancel cannot be signalled this way.
        handleActivityResult(requestCode, Activity.RESULT_OK, intent);
    }

    /**
     * 以 RESULT_OK 转发到 {@link #handleActivityResult(int, int, Intent)}。
     */
    public void handleIntentResultAlt(int requestCode, Intent intent) {
        // Behaves exactly as handleIntentResult, for hosts that route a second result path.
        handleActivityResult(requestCode, Activity.RESULT_OK, intent);
    }

    /**
     * 处理选中的图片路径：复制到临时文件后，单张进入裁剪或预览，多张进入上传/回调。
     *
     * @param uriList 图片路径列表
     * @param fromLocal 为 true 时复制后删除源文件
     */
    public final void processSelected(List<String> uriList, boolean fromLocal) {
        // A null or empty list stops here, before any loading is shown; the log suffix 1 marks
        // this case.
        if (S.isEmpty(uriList)) {
            ToastU.showResource(R.string.E);
            LogU.warn("ImageSelectH", S.getStringById(R.string.E) + " 1");
            return;
        }
        // The loading appears on the caller's thread, and the copy, crop or upload work then runs
        // on a ThreadL worker.
        activity.showDefaultLoading();
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // compress keeps this value for the rest of the flow, including the later
                    // compression in deliverSingle, uploadAll and the 10003 branch.
                    compress = keepGif;
                    final String imagePath = uriList.get(0);
                    // In the single-image branches, the first path alone decides the flag given to
                    // createTempImageFile; the multi-image loop works it out again for each path.
                    boolean originalCompress = compress && ImageU.isTransparentImage(imagePath);
                    // 一张图：直接裁剪
                    if (uriList.size() == 1 && cropEnabled) {
                        if (captureFile != null) {
                            captureFile.delete();
                            captureFile = null;
                        }
                        if (tempFile != null) {
                            tempFile.delete();
                            tempFile = null;
                        }
                        if (S.isNotEmpty(imagePath)) {
                            try {
                                captureFile = ImageL.createTempImageFile(originalCompress);
                                // The source is opened with FileInputStream, so imagePath must be
                                // a plain file path, such as one returned by copyUriToTempFile,
                                // and not a content Uri.
                                if (!ImageU.copyStreamToFile(captureFile, new FileInputStream(imagePath))) {
                                    throw new IOException("copyStreamToFile returned false");
                                }
                                // fromLocal is true only for photo-picker copies, whose
                                // intermediate file is removed once the second copy exists.
                                if (fromLocal) {
                                    File dir = new File(imagePath);
                                    FileL.deleteDir(dir);
                                }
                            } catch (Exception e) {
                                // A failed copy leaves captureFile null, and the check below then
                                // stops the crop.
                                LogU.printError(e);
                                if (captureFile != null) {
                                    captureFile.delete();
                                    captureFile = null;
                                }
                            }
                        }
                        // The output file is created even when the copy failed, and it then stays
                        // in tempFile until the next selection deletes it.
                        tempFile = ImageL.createTempImageFile(originalCompress);
                        // Loading is hidden before the crop page opens. A failed copy above
                        // leaves captureFile null, which the check below rejects.
                        activity.pagePresenter.hideLoading();
                        if (captureFile == null || tempFile == null) {
                            ToastU.showResource(R.string.E);
                            LogU.warn("ImageSelectH", S.getStringById(R.string.E) + " 2");
                            return;
                        }
                        // The crop screen is started from this worker thread, and its result comes
                        // back to handleActivityResult as 10003.
                        ImageL.cropImage(activity, 10003, captureFile, tempFile, cropRatio);
                        return;
                    }
                    // A single image without cropping goes to the preview screen first; only the
                    // preview's result (10005) moves it on to deliverSingle.
                    if (uriList.size() == 1) {
                        if (captureFile != null) {
                            captureFile.delete();
                            captureFile = null;
                        }
                        if (S.isNotEmpty(imagePath)) {
                            try {
                                captureFile = ImageL.createTempImageFile(originalCompress);
                                if (!ImageU.copyStreamToFile(captureFile, new FileInputStream(imagePath))) {
                                    throw new IOException("copyStreamToFile returned false");
                                }
                                if (fromLocal) {
                                    FileL.deleteFile(imagePath);
                                }
                            } catch (Exception e) {
                                LogU.printError(e);
                                if (captureFile != null) {
                                    captureFile.delete();
                                    captureFile = null;
                                }
                            }
                        }
                        activity.pagePresenter.hideLoading();
                        if (captureFile != null) {
                            // The preview gets the copy as a file URL at position 0, with multi
                            // false and single true.
                            JumpImage.showImagesForResult(activity, 0,
                                    new String[]{ImageU.toFileUrl(captureFile.getPath())},
                                    10005, false, true);
                            return;
                        }
                        // Reached when the copy failed; the log suffix 3 marks this case.
                        ToastU.showResource(R.string.E);
                        LogU.warn("ImageSelectH", S.getStringById(R.string.E) + " 3");
                        return;
                    }

                    // 多张图：直接输出多张文件
                    List<File> fileList = new ArrayList<>();
                    for (String uri : uriList) {
                        try {
                            boolean shouldCompress = compress && ImageU.isTransparentImage(uri);
                            // This local tempFile hides the field of the same name, so the crop
                            // output field is not touched in the multi-image flow.
                            File tempFile = ImageL.createTempImageFile(shouldCompress);
                            // A file that fails to copy is only logged and skipped. Example: three
                            // paths with one failure give a two-file list, and uploadAll numbers
                            // those files 1 and 2.
                            if (!ImageU.copyStreamToFile(tempFile, new FileInputStream(uri))) {
                                throw new IOException("copyStreamToFile returned false");
                            }
                            fileList.add(tempFile);
                            // The source is deleted only after its copy has succeeded.
                            if (fromLocal) FileL.deleteFile(uri);
                        } catch (Exception e) {
                            LogU.printError(e);
                        }
                    }
                    if (!fileList.isEmpty()) {
                        // uploadAll runs on this worker thread with the loading still shown; it
                        // updates the message for each file and hides the loading at the end.
                        uploadAll(fileList);
                        return;
                    }
                    // Every copy failed; the log suffix 4 marks this case.
                    activity.pagePresenter.hideLoading();
                    ToastU.showResource(R.string.E);
                    LogU.warn("ImageSelectH", S.getStringById(R.string.E) + " 4");
                } catch (Exception e) {
                    // Any other exception in the worker ends with the L0 toast, and the loading is
                    // hidden.
                    LogU.printError(e);
                    ToastU.showResource(R.string.L0);
                    LogU.error("ImageSelectH", S.getStringById(R.string.L0) + " 5");
                    activity.pagePresenter.hideLoading();
                }
            }
        });
    }

    /**
     * 宿主 Activity 需要转发权限结果的入口。
     *
     * <ul>
     *   <li>11002（拍照）：同意则跳转拍照；拒绝且不再提示时弹出权限说明</li>
     *   <li>11005（相册）：同意则跳转相册；拒绝且不再提示时弹出权限说明</li>
     * </ul>
     *
     * <p>实现上会先检查 selectType 是否归属于本实例，以避免多个 ImageSelectH 共用一个 Activity 时误处理。</p>
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (loadSelectType() != selectType) return;
        // The camera launch reuses the captureFile that showMenu created before asking for
        // permission; no new file is made here.
        if (requestCode == 11002) {
            if (PermissionL.allGranted(grantResults)) {
                JumpImage.photograph(activity, !cropEnabled, 10001, Uri.fromFile(captureFile));
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                DialogL.showPermissionDialog(activity, S.getStringById(R.string.f0), null, true).show();
            }
            return;
        }
        if (requestCode == 11005) {
            if (PermissionL.allGranted(grantResults)) {
                // maxCount comes from the last showMenu call, so the album screen honours the same
                // limit that the dialog was opened with.
                JumpImage.selectAlbum(activity, maxCount, !cropEnabled, 10002);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                DialogL.showPermissionDialog(activity, S.getStringById(R.string.k0), null, true).show();
            }
        }
    }

    /**
     * 设置是否裁剪（比例为 1）。
     */
    public void setCropEnabled(boolean cropEnabled) {
        // Same as setCropOptions with a ratio of 1.
        setCropOptions(cropEnabled, 1);
    }

    /**
     * 设置是否裁剪及裁剪比例。
     */
    public void setCropOptions(boolean cropEnabled, float cropRatio) {
        // Both values are read when a result or menu action arrives, not when it is launched, so
        // changing them in between changes which branch runs.
        this.cropEnabled = cropEnabled;
        this.cropRatio = cropRatio;
    }

    /**
     * 设置选择弹窗的交互回调（用于不同场景在“开始选择”时做额外动作）。
     */
    public void setClickListener(DialogClickListener clickListener) {
        // The listener is called before the camera file is created or any picker is launched, and
        // it may be null.
        this.clickListener = clickListener;
    }

    /**
     * 设定默认压缩开关。
     */
    public void setDefaultCompress(boolean compress) {
        this.defaultCompress = compress;
    }

    /**
     * 设定 keepGif 开关（选择图片时作为本次的压缩开关使用）。
     */
    public void setKeepGif(boolean keepGif) {
        // keepGif is read at the start of processSelected and in copyUriToTempFile; changing it
        // between those two points changes the flags they use.
        this.keepGif = keepGif;
    }

    /**
     * Same as showSingleMenu: the menu opens with a limit of one image.
     */
    public void startSelect() {
        showSingleMenu();
    }

    /**
     * 显示“拍照/相册”弹窗，只允许选择 1 张。
     */
    public void showSingleMenu() {
        showMenu(1);
    }

    /**
     * 显示“拍照/相册”弹窗，并设置最多可选张数。
     *
     * <p>说明：
     * <ul>
     *   <li>该方法会先把当前 selectType 写入 pagePresenter（用于系统回调路由）。</li>
     *   <li>根据用户选择：
     *       <ul>
     *         <li>拍摄：创建临时文件并以其 Uri 作为拍照输出</li>
     *         <li>相册：有 photo picker launcher 时使用对应张数的 launcher，否则跳转到应用的相册选择</li>
     *       </ul>
     *   </li>
     * </ul>
     *
     * @param count 允许选择的最大数量
     */
    public void showMenu(int count) {
        // A count of 0 or below becomes 1.
        maxCount = Math.max(count, 1);
        // Saving before the dialog routes all later results to this instance, even if another
        // instance saved its type earlier.
        saveSelectType();
        new MenuListDialog(activity).setIntItems(Arrays.asList(
                R.string.o0,
                R.string.n0), new OnListClickIntListener() {
            @Override
            public void onIntItemClick(int calledId, int position, int stringRes) {
                // The branches compare string resource ids, so the item labels double as action
                // keys.
                if (stringRes == R.string.o0) { // 拍摄
                    try {
                        if (clickListener != null) {
                            clickListener.onCameraClick();
                        }
                        // Any earlier capture or crop input file is deleted before the new one is
                        // created.
                        if (captureFile != null) {
                            captureFile.delete();
                            captureFile = null;
                        }
                        captureFile = ImageL.createTempImageFile(false);
                        if (captureFile != null) {
                            // requestCode 10001 sends the photo back to handleActivityResult. The
                            // flag passed is the inverse of cropEnabled, the same as in the 11002
                            // permission branch.
                            ImageL.openCameraWithPermission(activity, 0, authority, !cropEnabled, 10001, Uri.fromFile(captureFile));
                        } else {
                            ToastU.showResource(R.string.L0);
                        }
                    } catch (Exception e) {
                        LogU.printError(e);
                    }
                } else if (stringRes == R.string.n0) { // 相册
                    if (clickListener != null) {
                        clickListener.onAlbumClick();
                    }
                    if (launchers != null) {
                        // The launcher index is count - 1, clamped between 0 and the last index.
                        // Example: 1 gives index 0 (single picker), 5 gives index 4 (up to 5
                        // images), and 20 gives index 8 (up to 9 images).
                        launchers.get(Math.min(Math.max(count, 1) - 1, launchers.size() - 1)).launch(new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                        return;
                    }
                    // Reached when no launchers exist. It passes count without clamping, while
                    // maxCount holds the clamped value.
                    ImageL.pickImageWithPermission(activity, 0, authority, count, !cropEnabled, 10002);
                }
            }
        }).show();
    }

    /**
     * 直接打开 JumpImage 的图片查看页（不显示本类的拍照/相册弹窗），返回结果由
     * {@link #handleActivityResult(int, int, Intent)} 处理。
     *
     * <p>该方法会先调用 {@link #saveSelectType()}，确保系统回调可归属到本实例。
     */
    public void jumpToPicker(int position, String[] urls, int requestCode, boolean multi, boolean single) {
        // With no activity, nothing is saved or opened.
        if (activity == null) return;
        saveSelectType();
        // Only results whose requestCode matches a case in handleActivityResult have any effect.
        JumpImage.showImagesForResult(activity, position, urls, requestCode, multi, single);
    }

    /**
     * 保存当前实例 selectType 到 pagePresenter：
     *
     * <p>宿主同一时刻可能并存多个 ImageSelectH，通过保存最近一次 selectType，
     * 可以在回调到来时把结果路由到最近发起动作的实例。
     */
    public final void saveSelectType() {
        if (activity != null) {
            // A single pagePresenter key is shared by every instance on the host, and the last
            // writer wins.
            activity.pagePresenter.putExtra("image_select_type", selectType);
        }
    }

    /**
     * 处理单张 captureFile：
     *
     * <ul>
     *   <li>uploadEnabled=true：压缩后上传，并在 UI 线程回调 {@link ImageSelectResultListener#onUploaded}，最后删除临时文件</li>
     *   <li>uploadEnabled=false：直接在 UI 线程回调 {@link ImageSelectResultListener#onMultiSelected}</li>
     * </ul>
     */
    public final void deliverSingle() {
        // Compression runs on the calling thread (the UI thread for 10005 and the immediate camera
        // path, a worker on the delayed camera path); only the upload itself moves to a ThreadL
        // worker.
        if (uploadEnabled) {
            // On failure, compressImage has already shown a toast and hidden the loading, and
            // captureFile is kept, not deleted.
            if (compressImage(captureFile, true)) {
                activity.showLoadingMessage(S.getStringById(R.string.P0));
                ThreadL.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String imageUrl = HL.uploadImage(captureFile, selectType, true);
                        // The loading is hidden before the result is checked, so an empty URL ends
                        // the flow with no toast from this method.
                        activity.pagePresenter.hideLoading();
                        if (S.isNotEmpty(imageUrl)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (resultListener != null) {
                                        try {
                                            resultListener.onUploaded(selectType, imageUrl, null, true);
                                        } catch (Exception e) {
                                            LogU.printError(e);
                                        }
                                    }
                                }
                            });
                        }
                        // captureFile is deleted after the upload attempt, whether it succeeded or
                        // not.
                        try {
                            // 删除临时文件
                            if (captureFile != null) {
                                captureFile.delete();
                                captureFile = null;
                            }
                        } catch (Exception e) {
                            LogU.printError(e);
                        }
                    }
                });
            }
            return;
        }
        // Without upload, no compression takes place. The single file goes out as a one-element
        // list through onMultiSelected, not onSingleSelected.
        activity.pagePresenter.hideLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    try {
                        // The list is built from captureFile when the Runnable runs, so it holds
                        // whatever the field refers to at that moment.
                        List<File> fileList = new ArrayList<>();
                        fileList.add(captureFile);
                        resultListener.onMultiSelected(selectType, fileList);
                    } catch (Exception e) {
                        LogU.printError(e);
                    }
                }
            }
        });
    }

    /**
     * 处理多张图片文件。
     *
     * <ul>
     *   <li>uploadEnabled=true：逐张压缩 + 逐张上传，isLast 标记是否为最后一张；</li>
     *   <li>uploadEnabled=false：直接回调 {@link ImageSelectResultListener#onMultiSelected(int, List)}。</li>
     * </ul>
     */
    public final void uploadAll(List<File> fileList) {
        // Each file is compressed (quality 80, compress flag) and uploaded one at a time on the
        // calling thread, so this branch must not run on the UI thread.
        if (uploadEnabled) {
            for (int n = 0; n < fileList.size(); n++) {
                File file = fileList.get(n);
                // number is 1-based and is used in the loading text, the toasts and the logs.
                final int number = n + 1;
                activity.showLoadingMessage(S.getStringById(R.string.g) + " " + (number) + "...");
                if (ImageU.compressImage(file, 80, compress)) {
                    activity.showLoadingMessage(S.getStringById(R.string.P0) + " " + (number) + "...");
                    final String imageUrl = HL.uploadImage(file, selectType, false);
                    if (S.isNotEmpty(imageUrl)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (resultListener != null) {
                                    try {
                                        // Example: three files that all succeed give isLast values
                                        // of false, false, true.
                                        resultListener.onUploaded(selectType, imageUrl, null, number == fileList.size());
                                    } catch (Exception e) {
                                        LogU.printError(e);
                                    }
                                }
                            }
                        });
                    } else {
                        // A failed upload only shows a toast with its number, and the loop moves
                        // on to the next file.
                        ToastU.showShort(S.getStringById(R.string.M0) + " " + number);
                        LogU.error("ImageSelectH", "UploadImage" + number + " Fail");
                    }
                    try {
                        // 删除临时文件
                        file.delete();
                    } catch (Exception e) {
                        LogU.printError(e);
                    }
                } else {
                    ToastU.showShort(S.getStringById(R.string.e) + " " + number);
                    LogU.methodError("ImageSelectH", "CompressImage", number + " Fail");
                }
            }
            // The loading is hidden once, after the whole loop.
            activity.pagePresenter.hideLoading();
            return;
        }
        // The listener receives the temp files themselves and is left to use or delete them.
        activity.pagePresenter.hideLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    try {
                        resultListener.onMultiSelected(selectType, fileList);
                    } catch (Exception e) {
                        LogU.printError(e);
                    }
                }
            }
        });
    }

    /**
     * 压缩图片并检查压缩后的大小（需大于 1KB 且小于 10MB）。
     *
     * <p>失败时提示并关闭 loading。
     *
     * @param file 待压缩的图片文件
     * @param brackets 为 true 时先显示压缩中的 loading 文案
     * @return 压缩成功且大小合适时返回 true
     */
    public boolean compressImage(File file, boolean brackets) {
        // brackets only controls whether the compressing message is shown first.
        if (brackets) activity.showLoadingMessage(S.getStringById(R.string.g));
        // The size before compression is kept only for the log line.
        long oldLength = file.length();
        if (ImageU.compressImage(file, 80, compress)) {
            LogU.methodInfo("ImageSelectH", "compressImage", FormatU.formatSize(oldLength) + " -> " + FormatU.formatSize(file.length()) + " " + file.getPath());
            // The accepted size is strictly greater than 1024 bytes and strictly less than 10 *
            // 1024 * 1024 = 10,485,760 bytes. Example: a 1024-byte result gives N0, and a result
            // of exactly 10,485,760 bytes gives O0.
            if (file.length() > 1024) {
                if (file.length() < 10 * 1024 * 1024) {
                    return true;
                } else {
                    // too big
                    ToastU.showResource(R.string.O0);
                    LogU.warn("ImageSelectH", "CompressImage too big");
                }
            } else {
                // bad compress
                ToastU.showResource(R.string.N0);
                LogU.warn("ImageSelectH", "CompressImage pool!");
            }
        } else {
            // compress fail
            ToastU.showResource(R.string.f);
            LogU.error("ImageSelectH", "CompressImage fail!");
        }
        // Every failure path ends here, so callers that get false do not need to hide the loading.
        activity.pagePresenter.hideLoading();
        return false;
    }

    /**
     * 初始化 Photo Picker launchers（API 29 以上且设备支持时使用系统图片选择器）。
     *
     * <p>该能力基于 AndroidX Activity Result API：
     * <ul>
     *   <li>单图：{@link ActivityResultContracts.PickVisualMedia}</li>
     *   <li>多图：{@link ActivityResultContracts.PickMultipleVisualMedia}</li>
     * </ul>
     *
     * <p>注意：
     * <ul>
     *   <li>注册需在 Activity 进入 STARTED 之前完成。</li>
     *   <li>launcher 回调里会把 Uri 复制为本地文件，并统一交给 {@link #processSelected(List, boolean)} 处理。</li>
     * </ul>
     */
    public final void initLaunchers() {
        // When the presenter disables the picker, launchers stays null and showMenu falls back to
        // the album screen.
        if (activity.pagePresenter.photoPickerDisabled) return;
        // Build.VERSION_CODES.Q is API 29, so the launchers exist only on API 30 and above.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable() && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            launchers = new ArrayList<>();

            // Index 0 is the single-image picker; its null result on cancel is ignored by
            // onPhotoPicked.
            launchers.add(activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    onPhotoPicked(uri);
                }
            }));

            // i runs from 2 to 9, filling indexes 1 to 8, so the launcher at index k accepts up to
            // k + 1 images.
            for (int i = 2; i < 10; i++) {
                launchers.add(activity.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(i), new ActivityResultCallback<List<Uri>>() {
                    @Override
                    public void onActivityResult(List<Uri> uris) {
                        onPhotosPicked(uris);
                    }
                }));
            }
        }
    }

    /**
     * PhotoPicker 单选回调：把 Uri 复制到临时文件后统一进入 {@link #processSelected(List, boolean)}。
     *
     * <p>复制后，后续压缩/上传逻辑只需处理本地文件路径。
     */
    public void onPhotoPicked(Uri uri) {
        // A null Uri (no image picked) returns before any loading is shown.
        if (uri == null) return;
        activity.showDefaultLoading();
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> uris = new ArrayList<>();
                String s = copyUriToTempFile(uri);
                if (S.isNotEmpty(s)) uris.add(s);
                // processSelected calls ImageL, JumpImage and ToastU from its own worker; it is
                // posted to the UI thread here only to hide the loading and show it again.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.pagePresenter.hideLoading();
                        // fromLocal is true, so processSelected deletes this intermediate copy
                        // once it has made its own copy.
                        processSelected(uris, true);
                    }
                });
            }
        });
    }

    /**
     * PhotoPicker 多选回调：逐个复制 Uri 到临时文件后统一分发。
     *
     * <p>注意：
     * <ul>
     *   <li>某些场景可能只成功复制了部分文件；此时仍会进入 {@link #processSelected(List, boolean)}，由其兜底提示。</li>
     *   <li>复制在后台线程执行。</li>
     * </ul>
     */
    public void onPhotosPicked(List<Uri> uris) {
        if (S.isEmpty(uris)) return;
        activity.showDefaultLoading();
        ThreadL.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> copiedUris = new ArrayList<>();
                for (Uri u : uris) {
                    String p = copyUriToTempFile(u);
                    if (S.isNotEmpty(p)) copiedUris.add(p);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading is dismissed only when nothing was copied. Example: two
                        // picked with one failing go on as a single image, which may then be
                        // cropped.
                        if (copiedUris.isEmpty()) activity.dismissLoadingDialog();
                        processSelected(copiedUris, true);
                    }
                });
            }
        });
    }

    /**
     * 将 Uri 指向的输入流复制到临时文件，并返回路径。
     *
     * <p>返回值：
     * <ul>
     *   <li>非空：表示已生成本地临时 File。</li>
     *   <li>null：表示复制失败（Uri 不可访问或读取异常）。</li>
     * </ul>
     */
    public final String copyUriToTempFile(Uri uri) {
        if (uri == null) return null;
        try {
            // getType returns a MIME type or null, and that value is passed to isTransparentImage
            // in place of a file path.
            String extension = activity.getContentResolver().getType(uri);
            boolean brackets = keepGif && ImageU.isTransparentImage(extension);
            File tempFile = ImageL.createTempImageFile(brackets);
            // try-with-resources closes the stream. A null stream or a false copy result falls
            // through to the null return below.
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    if (ImageU.copyStreamToFile(tempFile, in)) {
                        LogU.methodInfo("ImageSelectH", "copyUriToTempFile", extension + " " + tempFile.getAbsolutePath());
                        return tempFile.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            LogU.methodError("ImageSelectH", "copyUriToTempFile", e);
        }
        return null;
    }


    /**
     * 读取最近一次保存的 selectType。
     *
     * <p>{@link #handleActivityResult(int, int, Intent)} 与 {@link #handlePermissionResult(int, String[], int[])}
     * 仅当其与当前实例一致时才继续处理。
     */
    public final int loadSelectType() {
        if (activity != null) {
            // 0 is returned when nothing has been saved under the key.
            return (int) activity.pagePresenter.getExtra("image_select_type", 0);
        }
        return 0;
    }
}
