/*
 * Composes a new moment from text, @mentions and up to a set of images, then sends it in one
 * request. A mention is held in the text as an IdForegroundColorSpan carrying the user's uid. A
 * text watcher turns a typed '@' into the user picker and deletes whole mentions at once, and a
 * selection listener keeps the cursor out of them. The post button is enabled while there is text
 * or at least one image, and that same flag decides whether leaving asks for confirmation. On
 * submit, each span becomes a "start,length" entry paired with its uid, and success finishes the
 * screen and posts event 1004.
 */
package com.garsatro.laya.page.main.moment;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.event.EventL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.select.ImageEditH;
import com.garsatro.common.logic.ColorL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.et.SellectionEditText;
import com.garsatro.common.view.span.IdForegroundColorSpan;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityMomentCreateBinding;
import com.garsatro.laya.dialog.FollowUserDialog;
import com.garsatro.laya.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MomentCreateActivity extends BaseActivity<ActivityMomentCreateBinding> {
    /**
     * Created in initView; onResultOk, onRequestPermissionsResult, updatePostEnabled and
     * submitMoment all dereference it, so they depend on initView having run.
     */
    public ImageEditH imageEditor;

    @Override
    public void applyEnterAnim() {
        overridePendingTransition(com.garsatro.common.R.anim.d, 0);
    }

    @Override
    public void applyExitAnim() {
        overridePendingTransition(0, com.garsatro.common.R.anim.g);
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        imageEditor.forwardActivityResultDefault(requestCode, data);
    }

    @Override
    public void goBack(boolean animated) {
        // An enabled post button means there is text or an image, so the user confirms before that
        // draft is discarded.
        if (binding.vPost.isEnabled()) {
            PromptL.create(activity)
                    .setMessageRes(R.string.k0)
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTopBackVisible(true);
        binding.vPost.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                submitMoment();
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            // Set while the watcher itself deletes the typed '@'. That deletion calls
            // onTextChanged again with before == 1, and without this flag it could remove a
            // mention span at that spot.
            public boolean ignoreChange = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting a character of a mention removes the whole mention
                if (before == 1 && !ignoreChange) {
                    Spanned spanned = binding.etContent.getText();
                    // Spans found at the deletion point are removed over their full current range,
                    // walking backward through the array.
                    IdForegroundColorSpan[] spans = spanned.getSpans(start, start, IdForegroundColorSpan.class);
                    for (int i = spans.length - 1; i >= 0; i--) {
                        IdForegroundColorSpan es = spans[i];
                        int spanStart = spanned.getSpanStart(es);
                        int spanEnd = spanned.getSpanEnd(es);
                        binding.etContent.getText().delete(spanStart, spanEnd);
                    }
                }
                // A typed '@' opens the user picker instead of staying in the text
                if (count == 1 && before == 0 && !ignoreChange) {
                    // The '@' is removed and the picker opened instead; a chosen user is later
                    // inserted by insertMention at the selection end.
                    if (s.charAt(start) == '@') {
                        showFollowDialog();
                        ignoreChange = true;
                        binding.etContent.getText().delete(start, start + 1);
                        ignoreChange = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatePostEnabled();
            }
        });
        // The check is strict, so a cursor exactly at a mention's start or end is allowed. For
        // example, with a span over 0 to 4, a cursor at 2 jumps to 4. The re-fired callback then
        // sees selEnd equal to spanEnd and stops, so it does not loop.
        binding.etContent.setSelectionListener(new SellectionEditText.SelectionListener() {
            @Override
            public void onSelectionChanged2(int selStart, int selEnd) {
                Editable editable = binding.etContent.getText();
                if (editable == null) {
                    return;
                }
                int length = editable.length();
                IdForegroundColorSpan[] spans = editable.getSpans(0, length, IdForegroundColorSpan.class);
                if (spans == null) {
                    return;
                }
                // Keep the cursor from landing inside a mention
                for (IdForegroundColorSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    if (selEnd > spanStart && selEnd < spanEnd) {
                        binding.etContent.setSelection(Math.min(binding.etContent.length(), spanEnd));
                        return;
                    }
                }

            }
        }, true);
        // Grid width is the screen width minus 50 dp, and every change to the chosen images
        // re-evaluates the post button.
        imageEditor = new ImageEditH(activity, new ImageEditH.ImageEditResultListener() {
            @Override
            public void onPathsChanged(int totalCount, List<String> addUri) {
                updatePostEnabled();
            }
        }, binding.svBody, binding.vAlbum, ScreenL.getScreenWidth() - ScreenL.dpToPx(50.0F), 3, 9, 9, true, null, S.getStringById(R.string.z0));
        binding.vAt.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                showFollowDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imageEditor.forwardPermissionResult(requestCode, permissions, grantResults);
    }

    private void submitMoment() {
        Editable editable = binding.etContent.getText();
        List<String> atSubscriptList = null;
        List<Long> atUidList = null;
        if (editable != null) {
            int length = editable.length();
            IdForegroundColorSpan[] spans = editable.getSpans(0, length, IdForegroundColorSpan.class);
            if (spans != null) {
                // Both lists are filled in the same loop, so entry k of the offsets matches entry
                // k of the uids. If the editable is null, both stay null. For "hi @Ann there", the
                // span 3 to 7 gives "3,4" together with that user's uid.
                atSubscriptList = new ArrayList<>();
                atUidList = new ArrayList<>();
                for (IdForegroundColorSpan span : spans) {
                    int start = editable.getSpanStart(span);
                    int end = editable.getSpanEnd(span);
                    atSubscriptList.add(start + "," + (end - start));
                    atUidList.add(span.getId());
                }
            }
        }
        // The content is sent as plain text, with each mention still present as "@name" at the
        // offsets recorded above.
        String contentJoin = binding.etContent.getText().toString();
        List<String> imageList = imageEditor.getPaths();
        JSONArray jsonAtUidList = JsonU.toJsonArray(atUidList);
        JSONArray jsonAtSubscriptList = JsonU.toJsonArray(atSubscriptList);
        new ReqHDialog(activity) {

            @Override
            public Object loadData() {
                return HL.newRequest("api/square/moment/send")
                        .putString("content", contentJoin)
                        .putList("imageList", imageList)
                        .putJson("atUidList", jsonAtUidList)
                        .putJson("atSubscriptList", jsonAtSubscriptList)
                        .execute();
            }

            @Override
            public void loadOK(Object result) {
                MomentCreateActivity.this.finish();
                EventL.post(1004);
                ToastU.showResource(R.string.y4);
            }
        };
    }

    private void updatePostEnabled() {
        // Any character counts, whitespace included, as does any single selected image.
        binding.vPost.setEnabled(binding.etContent.length() > 0 || imageEditor.getPaths().size() > 0);
    }

    public final void insertMention(final UserModel model) {
        String joinName = "@" + model.name;
        // For name "Ann" and a cursor at 5, "@Ann " fills 5 to 10 and the span covers 5 to 9. The
        // five-character insert reaches the watcher with count 5, so it does not trigger the
        // one-character '@' check. If the name already ends in a space, no space is added and the
        // span leaves that last space out.
        if (!joinName.endsWith(" ")) {
            joinName += " ";
        }
        int offset = binding.etContent.getSelectionEnd();
        Editable editable = binding.etContent.getText();
        Spannable text = editable.insert(offset, joinName);
        IdForegroundColorSpan idSpan = new IdForegroundColorSpan(ColorL.primaryColor);
        idSpan.setId(model.uid);
        // The span covers the mention without its trailing space
        text.setSpan(idSpan, offset, joinName.length() + offset - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void showFollowDialog() {
        new FollowUserDialog(activity, false, null, null, true, new ResultListener<UserModel>() {
            @Override
            public void onResult(final UserModel model) {
                insertMention(model);
            }
        }).show();
    }
}
