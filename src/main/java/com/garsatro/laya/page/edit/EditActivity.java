/*
 * A reusable text-editing page opened by route. It reads its settings (title, top-right label,
 * line and length limits, whether empty text or line breaks are allowed, starting content and
 * hint) from the launching intent in isIntentValid, and initView then applies them to the input
 * field. On submit the text is cleaned and returned as the result extra under KeyC.CONTENT. When
 * JumpPage.listener is set, the text is first handed to it inside a loading-dialog request, and
 * the page returns its result and closes only from that request's loadOK. Otherwise it returns and
 * closes at once.
 */
package com.garsatro.laya.page.edit;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.InputU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityEditBinding;

@Route(path = "/PAGE/EDIT")
public class EditActivity extends BaseActivity<ActivityEditBinding> {
    public String title, topRight, content, hint;
    public int maxLines;
    public int maxLength;
    public boolean allowEmpty;// 是否允许为空
    public boolean allowEnter;// 是否允许输入换行


    @Override
    public boolean isIntentValid(Intent intent) {
        title = intent.getStringExtra("title");
        topRight = intent.getStringExtra("topRight");
        // Missing limit extras default to 0, and initView treats 0 as no limit. The flag extras
        // use the keys "isCanEmpty" and "isCanEnter", not the field names.
        maxLines = intent.getIntExtra("maxLines", 0);
        maxLength = intent.getIntExtra("maxLength", 0);
        allowEmpty = intent.getBooleanExtra("isCanEmpty", false);
        allowEnter = intent.getBooleanExtra("isCanEnter", false);
        content = intent.getStringExtra("content");
        hint = intent.getStringExtra("hint");
        return super.isIntentValid(intent);
    }

    @Override
    public void initData() {
        InputU.showKeyboard(binding.etContent);
    }

    public final void submit() {
        // This local shadows the content field. The second argument is true exactly when line
        // breaks are not allowed.
        String content = FormatU.cleanText(binding.etContent.getText().toString(), !allowEnter);
        // The empty check runs on the cleaned text, so input that cleaning empties is rejected
        // too.
        if (!allowEmpty && S.isEmpty(content)) {
            ToastU.show(R.string.edit_content_empty);
            return;
        }
        if (JumpPage.listener != null) {
            // setResult and finish run only inside loadOK, so the page stays open unless the
            // listener request reaches that point.
            new ReqHDialog(activity, R.string.edit_saving) {
                @Override
                public Object loadData() {
                    return JumpPage.listener.requestValue(content);
                }

                @Override
                public void loadOK(Object data) {
                    Intent intent = new Intent();
                    intent.putExtra(KeyC.CONTENT, content);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            };
        } else {
            Intent intent = new Intent();
            intent.putExtra(KeyC.CONTENT, content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initView() {
        setTopBarTitle(title);

        // A null label means no top-end button is added. An empty label falls back to the default
        // edit_done text.
        if (topRight != null) {
            setTopEndText(S.isNotEmpty(topRight) ? topRight : R.string.edit_done, new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    submit();
                }
            });
        }

        if (maxLines > 0) {
            binding.etContent.setMaxLines(maxLines);
            // Consumes Enter key events so the key cannot add a line. A null event is passed
            // through.
            binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true; // 拦截掉换行动作
                    }
                    return false;
                }
            });
        }

        if (maxLength > 0) {
            // Long starting text is cut before display; for example, with maxLength 10 a
            // 15-character string keeps its first 10 characters.
            if (S.isNotEmpty(content) && content.length() > maxLength) {
                content = content.substring(0, maxLength);
            }
            // This is only the initial counter text. The watcher below is added before setText at
            // the end of this method, so setting the starting content fires afterTextChanged and
            // shows its real length.
            binding.tvCount.setText("0/" + maxLength);
            binding.tvCount.setVisibility(View.VISIBLE);
            binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            if (!allowEnter) {
                // Replaces the listener set in the maxLines branch with one that behaves the same
                // way, so Enter stays blocked either way.
                binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            return true; // 拦截掉换行动作
                        }
                        return false;
                    }
                });
            }
            binding.etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    binding.tvCount.setText(s.length() + "/" + maxLength);
                }
            });
        }

        if (S.isNotEmpty(hint))  binding.etContent.setHint(hint);
        if (S.isNotEmpty(content)) {
            binding.etContent.setText(content);
            // Places the cursor after the last character of the starting text.
            binding.etContent.setSelection(content.length());
        }
    }
}
