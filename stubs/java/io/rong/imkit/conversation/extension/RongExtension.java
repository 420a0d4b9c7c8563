// Stand-in for the IM kit (not served by the registry): the input bar of the conversation page: a
// text field, one button per plugin and a send button. It is built in code (no layout resources).
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import java.util.List;

public class RongExtension extends LinearLayout {

    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText input;
    private final LinearLayout pluginBar;
    private final Button sendButton;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        pluginBar = new LinearLayout(context);
        pluginBar.setOrientation(HORIZONTAL);
        addView(pluginBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        input = new EditText(context);
        input.setId(View.generateViewId());
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("Send");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputEditText() {
        return input;
    }

    public Button getSendButton() {
        return sendButton;
    }

    /**
     * The send button hands the trimmed text on and clears the field; blank text is not sent.
     */
    public void setOnSendListener(final OnSendListener listener) {
        sendButton.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) {
                return;
            }
            input.setText("");
            if (listener != null) {
                listener.onSend(text);
            }
        });
    }

    public void setPlugins(final Fragment fragment, List<IPluginModule> plugins) {
        pluginBar.removeAllViews();
        if (plugins == null) {
            return;
        }
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            Button button = new Button(getContext());
            button.setText(plugin.obtainTitle(getContext()));
            button.setOnClickListener(v -> plugin.onClick(fragment, RongExtension.this, index));
            pluginBar.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
