/*
 * Binds the room chat panel layout: a FrameLayout root holding a text input, quote text and close
 * views, emoji views, a send text view, and several containers and plain views. The inflate
 * overloads end in bind, which looks up fourteen children in a fixed order and reuses the root as
 * a fifteenth field, vChatBody. Construction only happens once every lookup has succeeded, so each
 * public field refers to a view that existed when the binding was made.
 */
package com.garsatro.laya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;

import unnamed.BindingErrors;

public final class MViewRoomChatPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final LinearLayout vChat;

  /**
   * vChatBoard and vChatHide are typed as plain View, so any view class under their ids is
   * accepted.
   */
  @NonNull
  public final View vChatBoard;

  /**
   * Not looked up: this is the root view itself, so vChatBody and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout vChatBody;

  @NonNull
  public final LinearLayout vChatBottom;

  @NonNull
  public final View vChatHide;

  @NonNull
  public final LinearLayout vChatInput;

  @NonNull
  public final LinearLayout vEmoji;

  @NonNull
  public final LinearLayout vEmojiPoint;

  @NonNull
  public final ImageView vEmojiSwitch;

  @NonNull
  public final LinearLayout vQuote;

  @NonNull
  public final ImageView vQuoteClose;

  @NonNull
  public final TextView vSend;

  @NonNull
  public final BaseVP vpEmoji;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private MViewRoomChatPanelBinding(@NonNull FrameLayout rootView, @NonNull EditText etChat,
      @NonNull TextView tvQuote, @NonNull LinearLayout vChat, @NonNull View vChatBoard,
      @NonNull FrameLayout vChatBody, @NonNull LinearLayout vChatBottom, @NonNull View vChatHide,
      @NonNull LinearLayout vChatInput, @NonNull LinearLayout vEmoji,
      @NonNull LinearLayout vEmojiPoint, @NonNull ImageView vEmojiSwitch,
      @NonNull LinearLayout vQuote, @NonNull ImageView vQuoteClose, @NonNull TextView vSend,
      @NonNull BaseVP vpEmoji) {
    this.rootView = rootView;
    this.etChat = etChat;
    this.tvQuote = tvQuote;
    this.vChat = vChat;
    this.vChatBoard = vChatBoard;
    this.vChatBody = vChatBody;
    this.vChatBottom = vChatBottom;
    this.vChatHide = vChatHide;
    this.vChatInput = vChatInput;
    this.vEmoji = vEmoji;
    this.vEmojiPoint = vEmojiPoint;
    this.vEmojiSwitch = vEmojiSwitch;
    this.vQuote = vQuote;
    this.vQuoteClose = vQuoteClose;
    this.vSend = vSend;
    this.vpEmoji = vpEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewRoomChatPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewRoomChatPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when attachToParent is true; a null parent with
    // true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.U1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewRoomChatPanelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error report below.
    int id;
    missingId: {
      id = R.id.l;
      // The lookup result is cast to EditText on assignment, so a different view class under this
      // id throws ClassCastException rather than taking the missing-view break.
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.a6;
      TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.S7;
      LinearLayout vChat = ViewBindings.findChildViewById(rootView, id);
      if (vChat == null) {
        break missingId;
      }

      id = R.id.T7;
      View vChatBoard = ViewBindings.findChildViewById(rootView, id);
      if (vChatBoard == null) {
        break missingId;
      }

      // Assigned between lookups without touching id, so a later failure still reports the id that
      // was actually missing. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout vChatBody = (FrameLayout) rootView;

      id = R.id.V7;
      LinearLayout vChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (vChatBottom == null) {
        break missingId;
      }

      id = R.id.W7;
      View vChatHide = ViewBindings.findChildViewById(rootView, id);
      if (vChatHide == null) {
        break missingId;
      }

      id = R.id.X7;
      LinearLayout vChatInput = ViewBindings.findChildViewById(rootView, id);
      if (vChatInput == null) {
        break missingId;
      }

      id = R.id.u8;
      LinearLayout vEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vEmoji == null) {
        break missingId;
      }

      id = R.id.v8;
      LinearLayout vEmojiPoint = ViewBindings.findChildViewById(rootView, id);
      if (vEmojiPoint == null) {
        break missingId;
      }

      id = R.id.w8;
      ImageView vEmojiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vEmojiSwitch == null) {
        break missingId;
      }

      id = R.id.Jb;
      LinearLayout vQuote = ViewBindings.findChildViewById(rootView, id);
      if (vQuote == null) {
        break missingId;
      }

      id = R.id.Kb;
      ImageView vQuoteClose = ViewBindings.findChildViewById(rootView, id);
      if (vQuoteClose == null) {
        break missingId;
      }

      id = R.id.Lc;
      TextView vSend = ViewBindings.findChildViewById(rootView, id);
      if (vSend == null) {
        break missingId;
      }

      // vpEmoji is the last id checked, and it is bound as the BaseVP type from the common view
      // package.
      id = R.id.be;
      BaseVP vpEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vpEmoji == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast again and is the same
      // object already held as vChatBody.
      return new MViewRoomChatPanelBinding((FrameLayout) rootView, etChat, tvQuote, vChat, vChatBoard,
          vChatBody, vChatBottom, vChatHide, vChatInput, vEmoji, vEmojiPoint, vEmojiSwitch, vQuote,
          vQuoteClose, vSend, vpEmoji);
    }
    // id names the first missing view. If etChat, tvQuote and vChat exist but vChatBoard does not,
    // id is R.id.T7 when the break happens, and the cast for vChatBody is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
