/*
 * Drives the room's chat input panel: typing, @-mentions, an emoji panel, quoting a message and
 * posting text to "api/room/chat/speak". The panel has three states (HIDE, INPUT, EXPRESSION) kept
 * in panelType, and handlePanelSwitch moves the chat body up by the keyboard height or by a 211dp
 * emoji panel through animatePanel. The keyboard height lives in the static
 * KeyboardH.defaultMargin, which the KeyboardH listener created in onLoad keeps updated. onLoad
 * binds all views and must run before any other method touches binding. The mention
 * (atUid/atName), the quote (quoteMsg) and lastSendTime are shared between the UI callbacks and
 * sendMessage.
 */
package com.garsatro.laya.room.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.util.EmulatorU;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.InputU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.NetU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.keyboard.KeyboardH;
import com.garsatro.common.view.keyboard.KeyboardPanelType;
import com.garsatro.common.view.keyboard.KeyboardStateI;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MViewRoomChatPanelBinding;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.emoji.RoomEmojiH;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.msg.RoomMsg;

@SuppressLint("SetTextI18n")
public class RoomChatP extends RoomBaseP<RoomChatP> {


    public MViewRoomChatPanelBinding binding;


    /**
     * Set to true by showInput, and onKeyboardShown only adjusts the panel when it is true, so a
     * keyboard raised by some other input is ignored.
     */
    public boolean fromChat = false;

    public KeyboardH keyboard;

    /**
     * The panel currently shown, or HIDE. handlePanelSwitch updates it only after it actually
     * starts an animation.
     */
    public KeyboardPanelType panelType = KeyboardPanelType.HIDE;


    /**
     * User id of the pending mention, or 0 for none. It is sent as "atUid" and reset to 0 after a
     * send or when the mention text is deleted.
     */
    public long atUid;
    /**
     * The mention exactly as it appears in the input, "@" plus the name. Sending strips this text
     * from the content, because the mention travels as atUid instead.
     */
    public String atName;

    public boolean chatBodyShown;
    public boolean emojiShown;

    public RoomEmojiH emojiHelper;

    /**
     * Time in milliseconds of the last accepted send. isSending and sendMessage both refuse
     * another send within 1000 ms of it.
     */
    public long lastSendTime;

    /**
     * The message being quoted, or null. It is cleared by the close button, or after a successful
     * send if it is still the same message.
     */
    public RoomMsg quoteMsg;


    public RoomChatP(RoomModelView modelView) {
        super(modelView);
    }

    public void insertAt(long userId, String userName) {
        atUid = userId;
        atName = "@" + userName;
        ViewL.setColorSpan(binding.etChat,
                atName + " ",
                0, atName.length(),
                -26832);
        binding.etChat.setSelection(binding.etChat.length());
        showInput(true, false);
    }

    public final String buildQuoteText(RoomMsg msg) {
        if (null != msg.targetUser && S.isNotEmpty(msg.targetUser.name)) {
            return "@" + msg.targetUser.name + " " + msg.content;
        } else {
            return msg.content;
        }
    }


    /**
     * Does nothing when type equals the current panel. While the keyboard height is still unknown
     * (defaultMargin 0), a HIDE/INPUT switch is skipped without updating panelType. The later
     * onKeyboardShown then calls this again with a real height. Negative values move views up. For
     * example, with an 800px keyboard, HIDE to INPUT animates from 0 to -800, and EXPRESSION to
     * INPUT from -211dp to -800.
     */
    public final void handlePanelSwitch(KeyboardPanelType type) {
        LogU.debug(className, "handleAnimator : " + "lastPanelType = " + panelType
                + ", panelType = " + type);
        if (panelType == type) {
            return;
        }
        if (KeyboardH.defaultMargin != 0
                || type == KeyboardPanelType.EXPRESSION
                || panelType == KeyboardPanelType.EXPRESSION) {
            float start = 0;
            float end = 0;
            int heightExpression = ScreenL.dpToPx(211);
            int inputHeight = ScreenL.dpToPx(56);

            switch (type) {
                case HIDE:
                    // The board is removed at once when hiding, so only the translation animation
                    // brings the content back down.
                    binding.vChatBoard.setVisibility(View.GONE);
                    if (panelType == KeyboardPanelType.EXPRESSION) {
                        // 表情关闭
                        start = -heightExpression;
                        end = 0;
                    } else if (panelType == KeyboardPanelType.INPUT) {
                        // 键盘关闭
                        start = -KeyboardH.defaultMargin;
                        end = 0;
                    }
                    break;
                case INPUT:
                    if (panelType == KeyboardPanelType.HIDE) {
                        // 从全部隐藏切换到键盘
                        start = 0;
                        end = -KeyboardH.defaultMargin;
                    } else if (panelType == KeyboardPanelType.EXPRESSION) {
                        // 表情 -> 键盘
                        start = -heightExpression;
                        end = -KeyboardH.defaultMargin;
                    }
                    binding.vChatBoard.setVisibility(View.VISIBLE);

                    if (null != modelView.msgListPresenter) {
                        // Reserves keyboard height plus input height minus the 56dp base input
                        // height. A 56dp input therefore reserves exactly the keyboard height.
                        modelView.msgListPresenter.showKeyboardLayout(binding.vChatInput.getHeight() + KeyboardH.defaultMargin - inputHeight);
                    }

                    break;
                case EXPRESSION:
                    if (panelType == KeyboardPanelType.HIDE) {
                        // 从全部隐藏切换到表情
                        start = 0;
                        end = -heightExpression;
                    } else if (panelType == KeyboardPanelType.INPUT) {
                        // 键盘 -> 表情
                        start = -KeyboardH.defaultMargin;
                        end = -heightExpression;
                    }

                    if (null != modelView.msgListPresenter) {
                        modelView.msgListPresenter.showKeyboardLayout(heightExpression + binding.vChatInput.getHeight() - inputHeight);
                    }

                    break;
            }

            animatePanel(type, panelType, start, end);
            panelType = type;
        }
    }

    /**
     * The panelType parameter is the previous panel, not the field. The content (X7) and bottom
     * (W7) views move together. vChatBoard is also moved, by the same end-start delta, only when
     * entering EXPRESSION from INPUT. At the end it is reset to 0 and hidden.
     */
    public void animatePanel(KeyboardPanelType type, KeyboardPanelType panelType, float start, float end) {
        View content = binding.vChatBody.findViewById(R.id.X7);
        ObjectAnimator animator = ObjectAnimator.ofFloat(content, "translationY",
                start,
                end);


        View bottom = binding.vChatBody.findViewById(R.id.W7);
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottom, "translationY", start, end);

        ObjectAnimator boardAnimator = null;
        if (type == KeyboardPanelType.EXPRESSION && panelType != KeyboardPanelType.HIDE) {
            boardAnimator =
                    ObjectAnimator.ofFloat(binding.vChatBoard, "translationY", binding.vChatBoard.getTranslationY(),
                            binding.vChatBoard.getTranslationY() + end - start);
        }

        AnimatorSet set = new AnimatorSet();

        set.setDuration(250);
        set.setInterpolator(new DecelerateInterpolator());
        if (null != boardAnimator) {
            set.play(animator).with(bottomAnimator).with(boardAnimator);
        } else {
            set.play(animator).with(bottomAnimator);
        }
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (type == KeyboardPanelType.EXPRESSION && panelType != KeyboardPanelType.HIDE) {
                    binding.vChatBoard.setTranslationY(0);
                }

                // After switching to HIDE or EXPRESSION the board placeholder is gone. After INPUT
                // it stays visible to fill the space where the keyboard is.
                if (type == KeyboardPanelType.HIDE || type == KeyboardPanelType.EXPRESSION) {
                    binding.vChatBoard.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }


    /**
     * The HIDE animation starts first. The body, emoji panel and icon are only reset, and the
     * message list restored, if the chat body was open.
     */
    public void hidePanels() {
        handlePanelSwitch(KeyboardPanelType.HIDE);

        if (chatBodyShown) {
            chatBodyShown = false;
            binding.vChatBody.setVisibility(View.GONE);
            emojiShown = false;
            binding.vEmoji.setVisibility(View.GONE);
            updateEmojiIcon();
            if (null != modelView.msgListPresenter) {
                modelView.msgListPresenter.showMsgList();
            }
        }
    }


    public boolean isPanelShown() {
        return chatBodyShown || emojiShown;
    }


    /**
     * Only String items are handled. An item equal to string resource k acts as a delete key: it
     * removes two chars before the cursor when emojiHelper.isValidChar accepts the char just
     * before it, otherwise one. With the cursor at 0 it removes nothing. Any other item is
     * inserted at the cursor.
     */
    public final void insertEmoji(Object item) {
        if (item instanceof String) {
            String emojiItem = (String) item;
            if (S.isNotEmpty(emojiItem)) {
                int index = binding.etChat.getSelectionStart();
                if (emojiItem.equals(S.getStringById(R.string.k))) {
                    if (index > 0) {
                        if (index > 1 && emojiHelper.isValidChar(binding.etChat.getText().charAt(index - 1))) {
                            binding.etChat.getText().delete(index - 2, index);
                        } else {
                            binding.etChat.getText().delete(index - 1, index);
                        }
                    }
                } else {
                    binding.etChat.getText().insert(index, emojiItem);
                }
            }
        }
    }

    /**
     * The bar shows "sender: quote text" when the sender has a name, then opens the keyboard so
     * the reply can be typed.
     */
    public void showQuote(RoomMsg msg) {
        quoteMsg = msg;
        if (null != msg.fromUser && S.isNotEmpty(msg.fromUser.name)) {
            binding.tvQuote.setText(msg.fromUser.name + ": " + buildQuoteText(msg));
        } else {
            binding.tvQuote.setText(buildQuoteText(msg));
        }
        binding.vQuote.setVisibility(View.VISIBLE);
        showInput(true, false);
    }

    public boolean isSending() {
        return System.currentTimeMillis() - lastSendTime < 1000;
    }

    /**
     * The mention and quote are copied into finals before the fields are reset below, so the
     * request built in loadData still carries the values the user saw when pressing send.
     */
    public final void sendMessage(final String content) {
        if (System.currentTimeMillis() - lastSendTime < 1000) {
            return;
        }
        lastSendTime = System.currentTimeMillis();

        final long currentAtUid = atUid;
        final RoomMsg quote = quoteMsg;
        new ReqH(activity) {

            @Override
            public Object loadData() {
                HR request = HL.newRequest("api/room/chat/speak")
                        .setRoomId(modelView.roomId)
                        .setContent(content)
                        .putLong("atUid", currentAtUid);
                if (null != quote) {
                    request.putLong("quoteMsgId", quote.msgId);
                    request.putObject("quoteContent", buildQuoteText(quote));

                    if (null != quote.fromUser) {
                        request.putObject("quoteUserName", quote.fromUser.name);
                    }
                }
                return request.executeModel();
            }

            @Override
            public void loadOK(Object model) {
                // Only clears the bar if the user has not picked a different quote while the
                // request was running. A failed send keeps the quote.
                if (quoteMsg == quote) {
                    quoteMsg = null;
                    binding.vQuote.setVisibility(View.GONE);
                }
            }
        };

        // The input and mention are cleared and the panels hidden right away, whatever the outcome
        // of the request.
        binding.etChat.setText("");
        atUid = 0;
        atName = "";
        if (InputU.isKeyboardShown(binding.etChat)) {
            InputU.hideKeyboard(binding.etChat);
        }
        hidePanels();
    }

    /**
     * Runs after 100 ms when delay is true, otherwise on the next post. It opens the chat body
     * with either the emoji panel or the keyboard, then scrolls the message list to the newest
     * message.
     */
    public void showInput(final boolean delay, final boolean showEmoji) {
        modelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fromChat = true;

                chatBodyShown = true;
                binding.vChatBody.setVisibility(View.VISIBLE);
                if (showEmoji) {
                    emojiHelper.init();

                    emojiShown = true;
                    binding.vEmoji.setVisibility(View.VISIBLE);
                    handlePanelSwitch(KeyboardPanelType.EXPRESSION);
                    updateEmojiIcon();
                } else {
                    InputU.showKeyboard(binding.etChat);

                    handlePanelSwitch(KeyboardPanelType.INPUT);
                }

                if (null != modelView.msgListPresenter) {
                    modelView.msgListPresenter.scrollToLatest(300);
                }
            }
        }, delay ? 100 : 0);
    }

    public final void updateEmojiIcon() {
        binding.vEmojiSwitch.setImageResource(emojiShown ? R.drawable.d : R.drawable.c);
    }

    @Override
    public void onPrepare() {
        if (null != keyboard) {
            keyboard.dismissKeyboard();
        }
    }

    @Override
    public void onLoad() {
        View vChatHide = findView(R.id.W9);
        // The opening trigger (W9) is made INVISIBLE rather than GONE, keeping its space, for the
        // owner in mode 21. Everyone else gets a click that opens the keyboard.
        if (!modelView.isMode21 || !modelView.isOwner) {
            vChatHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInput(false, false);
                }
            });
        } else {
            vChatHide.setVisibility(View.INVISIBLE);
        }

        binding = MViewRoomChatPanelBinding.bind(findView(R.id.U7));

        // Caps typed text at 300 characters.
        binding.etChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        binding.etChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send action or an Enter key routes through the send button, so the same
                // throttle, network and empty-text checks apply.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //发消息
                    binding.vSend.callOnClick();
                    return true;
                }
                return false;
            }
        });

        binding.etChat.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // When the text is exactly the mention, one backspace clears it and the mention
                // together. For example, "@Ann " first loses its space to become "@Ann", and the
                // next backspace empties the input and resets atUid. Returning false below lets
                // the key still reach the EditText.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // 删除
                    if (S.isNotEmpty(atName) &&
                            atName.equals(binding.etChat.getText().toString())) {
                        // 只剩 @ 昵称时一并清除
                        binding.etChat.setText("");
                        atUid = 0;
                        atName = "";
                    }
                }

                if (EmulatorU.isEmulator()) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        binding.vSend.callOnClick();
                    }
                }
                return false;
            }
        });

        // Tapping the input while emoji are shown switches back to the keyboard.
        binding.etChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiShown) {
                    emojiShown = false;
                    binding.vEmoji.setVisibility(View.GONE);
                    updateEmojiIcon();
                }

                handlePanelSwitch(KeyboardPanelType.INPUT);
                InputU.showKeyboard(binding.etChat);
            }
        });

        binding.vEmojiSwitch.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {

                // emojiHelper.init runs before the panel can appear, here and in showInput.
                emojiHelper.init();

                emojiShown = !emojiShown;
                if (emojiShown) {
                    // The board is made visible before the keyboard is hidden. Since emojiShown is
                    // already true, onKeyboardHidden will not collapse the panel while the
                    // keyboard slides away.
                    if (InputU.isKeyboardShown(binding.etChat)) {
                        binding.vChatBoard.setVisibility(View.VISIBLE);
                        InputU.hideKeyboard(binding.etChat);
                    }

                    binding.vEmoji.setVisibility(View.VISIBLE);

                    handlePanelSwitch(KeyboardPanelType.EXPRESSION);
                } else {
                    binding.vEmoji.setVisibility(View.GONE);

                    handlePanelSwitch(KeyboardPanelType.INPUT);
                    InputU.showKeyboard(binding.etChat);
                }

                updateEmojiIcon();
            }
        });

        emojiHelper = new RoomEmojiH(modelView, content -> {
            insertEmoji(content);
        });

        binding.vChatHide.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (InputU.isKeyboardShown(binding.etChat)) {
                    InputU.hideKeyboard(binding.etChat);
                }
                hidePanels();
            }
        });

        // An empty click listener makes the chat area clickable, so taps on it are consumed
        // instead of reaching views beneath.
        binding.vChatBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 聊天区域
            }
        });

        binding.vSend.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (RoomChatP.this.isSending() || !NetU.isNetworkAvailable()) {
                    return;
                }
                String content = binding.etChat.getText().toString().trim();
                if (S.isEmpty(FormatU.removeBlank(content, true))) {
                    ToastU.showResource(R.string.f);
                    return;
                }
                // The mention text is removed because atUid carries it. For example, "@Ann hello"
                // is sent as " hello".
                if (S.isNotEmpty(atName)) {
                    content = content.replace(atName, "");
                }
                sendMessage(content);
            }
        });

        binding.vQuote.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (null != quoteMsg) {
                    PromptL.showTitleMessage(activity, R.string.g,
                            buildQuoteText(quoteMsg));
                }
            }
        });
        binding.vQuoteClose.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                quoteMsg = null;
                binding.vQuote.setVisibility(View.GONE);
            }
        });

        // Pre-sizes the keyboard placeholder to the last known keyboard height, which is 0 before
        // the keyboard has ever been measured.
        binding.vChatBoard.getLayoutParams().height = KeyboardH.defaultMargin;
        binding.vChatBoard.requestLayout();

        // Posted so the KeyboardH listener is created after onLoad finishes and the view has been
        // queued for layout.
        binding.vChatBoard.post(new Runnable() {
            @Override
            public void run() {
                keyboard = new KeyboardH(activity);
                keyboard.setStateListener(new KeyboardStateI() {
                    @Override
                    public void onHeightChanged(int beforeHeight, int h) {
                        // Stores the new height globally, resizes the placeholder and slides the
                        // input bar from the old offset to the new one over 100 ms.
                        KeyboardH.defaultMargin = h;
                        binding.vChatBoard.getLayoutParams().height = KeyboardH.defaultMargin;
                        binding.vChatBoard.requestLayout();

                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(binding.vChatInput,
                                "translationY", -beforeHeight, -h);
                        AnimatorSet set = new AnimatorSet();
                        set.setDuration(100);
                        set.setInterpolator(new DecelerateInterpolator());
                        set.play(objectAnimator);
                        set.start();
                    }

                    @Override
                    public void onKeyboardShown(int h) {
                        if (!fromChat) {
                            LogU.debug(className, "isFromChat");
                        } else if (KeyboardH.defaultMargin == 0) {
                            KeyboardH.defaultMargin = h;
                            binding.vChatBoard.getLayoutParams().height = KeyboardH.defaultMargin;
                            binding.vChatBoard.requestLayout();

                            handlePanelSwitch(KeyboardPanelType.INPUT);
                        } else if (KeyboardH.defaultMargin != h) {
                            KeyboardH.defaultMargin = h;
                            binding.vChatBoard.getLayoutParams().height = KeyboardH.defaultMargin;
                            binding.vChatBoard.requestLayout();
                        }
                    }

                    @Override
                    public void onKeyboardHidden() {
                        // If the keyboard closes while the emoji panel is not shown, the whole
                        // chat panel collapses.
                        if (!emojiShown) {
                            // 没有显示表情
                            hidePanels();
                        }
                    }
                });
            }
        });
    }
}
