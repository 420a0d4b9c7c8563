/*
 * Shows a room's chat messages as list rows. The adapter holds a list of RoomMsg objects, and a
 * message's type field picks both the row layout inflated in getView and the bind method that
 * fills it. A ViewHolder stored as the row's tag caches the child views, so recycled rows skip the
 * lookups. The rows that show a sender share bindUserInfo for avatar, frame, name, role icon and
 * badges. Taps route to JumpL, the user dialog or the image viewer, and a long press on the
 * content opens a copy, quote, translate and recall menu. setMsgs must run before addMsg,
 * removeMsgAt, removeMsgById, removeMsg or clearMsgs, which use the list without a null check.
 */
package com.garsatro.laya.room.msg;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.MenuListDialog;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ImageL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.Utils;
import com.garsatro.common.view.image.ImageNumberView;
import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.logic.RoomPopL;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUpdateModel;
import com.garsatro.laya.room.model.RoomUserModel;
import com.garsatro.laya.room.page.RoomActivity;
import com.garsatro.laya.room.view.RoomMsgListView;

import java.util.ArrayList;
import java.util.List;

public class RoomMsgAdapter extends BaseAdapter {
    /**
     * Every value getItemViewType returns, which is the message type, has to lie between 0 and 99,
     * because BaseAdapter needs view types below getViewTypeCount. The handled types lie between 1
     * and 12.
     */
    public static final int MSG_TYPE_COUNT = 100;
    public final RoomActivity activity;
    public final RoomModelView modelView;
    /**
     * Raw list of RoomMsg elements, stored by reference through setMsgs, so the caller and the
     * adapter share one list. It is null until setMsgs is called, and while null getCount reports
     * 0.
     */
    public List msgs;

    /**
     * Per-row cache of child views. Which fields get filled depends on the view type chosen in
     * getView, and the rest stay null. Each bind method may only touch the fields its own layout
     * sets, and the shared click code in getView checks popView and contentView for null first.
     */
    public static class ViewHolder {
        public ViewGroup badgeContainer;
        public TextView nameView;
        public ImageSvgaView headFrame;
        public ImageView avatar;
        public ImageView roleIcon;
        public TextView contentView;
        public ImageView msgImage;
        public View popView;
        public TextView titleView;
        public TextView subView;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public TextView levelText;
        public ImageView iconImage;
        public ImageNumberView numberView;
        public View noticeView;
        public View welcomeButton;
    }

    public static Bitmap[] numberBitmaps = null;

    /**
     * Decodes the ten drawables on the first call and returns that same array on every later call.
     * The synchronized lock stops two threads from decoding at once, and every type 1 row's number
     * view shares this one array.
     */
    public static synchronized Bitmap[] getNumberBitmaps() {
        if (numberBitmaps == null) {
            numberBitmaps = ImageU.decodeResources(new int[]{
                    R.drawable.h0,
                    R.drawable.i0,
                    R.drawable.j0,
                    R.drawable.k0,
                    R.drawable.l0,
                    R.drawable.m0,
                    R.drawable.n0,
                    R.drawable.o0,
                    R.drawable.p0,
                    R.drawable.q0
            });
        }
        return numberBitmaps;
    }

    /**
     * The message list stays null here. getCount and getItem cope with that, but the add and
     * remove methods need setMsgs first.
     */
    public RoomMsgAdapter(RoomActivity a, RoomModelView mv) {
        activity = a;
        modelView = mv;
    }

    @Override
    public int getViewTypeCount() {
        return MSG_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        if (msgs != null) return msgs.size();
        return 0;
    }

    public void addMsg(RoomMsg msg, boolean reload) {
        // Appends to the end of the list. Passing false leaves the refresh to a later notify call.
        msgs.add(msg);
        if (reload) notifyDataSetChanged();
    }

    public void removeMsgAt(int pos, boolean reload) {
        // Throws IndexOutOfBoundsException when pos is outside the list, since List.remove(int) is
        // called directly.
        msgs.remove(pos);
        if (reload) notifyDataSetChanged();
    }

    public void removeMsgById(long id, boolean reload) {
        // Only the first message with a matching msgId is removed. The loop returns right after
        // removal because going on with a for-each over a list it just changed would, for lists
        // such as ArrayList, throw ConcurrentModificationException.
        for (Object obj : msgs) {
            RoomMsg msg = (RoomMsg) obj;
            if (msg.msgId == id) {
                removeMsg(msg, reload);
                return;
            }
        }
    }

    @Override
    public Object getItem(int p) {
        if (msgs != null) return msgs.get(p);
        return null;
    }

    @Override
    public long getItemId(int p) {
        // The position doubles as the id, so ids shift whenever an earlier message is removed.
        // They don't identify a message across changes.
        return p;
    }

    @Override
    public int getItemViewType(int pos) {
        // Positions past the end, and a null list, fall back to type 0.
        if (msgs != null && msgs.size() > pos) {
            RoomMsg msg = (RoomMsg) msgs.get(pos);
            return msg.type;
        }
        return 0;
    }

    @Override
    public View getView(int p, View v, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when ListView hands in no recycled view. Recycling is per
        // view type, so a recycled view already has the layout and holder that match this
        // position's type.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            holder = new ViewHolder();
            // Types 4, 5, 12 and 10 clear this flag, as does any unknown type. Only types 1, 2, 3,
            // 8 and 9 get the avatar, head frame, name, role icon and badge views looked up after
            // the switch.
            boolean useHolder = true;
            switch (getItemViewType(p)) {
                case 4:
                    v = inflater.inflate(R.layout.r1, parent, false);
                    holder.nameView = (TextView) v.findViewById(R.id.D5);
                    holder.contentView = (TextView) v.findViewById(R.id.r4);
                    useHolder = false;
                    break;
                case 5:
                    v = inflater.inflate(R.layout.m1, parent, false);
                    holder.nameView = (TextView) v.findViewById(R.id.D5);
                    holder.contentView = (TextView) v.findViewById(R.id.r4);
                    holder.welcomeButton = (View) v.findViewById(R.id.Yd);
                    useHolder = false;
                    break;
                case 1:
                    v = inflater.inflate(R.layout.o1, parent, false);
                    holder.popView = (View) v.findViewById(R.id.g8);
                    holder.contentView = (TextView) v.findViewById(R.id.r4);
                    holder.levelText = (TextView) v.findViewById(R.id.x6);
                    holder.msgImage = (ImageView) v.findViewById(R.id.Z0);
                    holder.numberView = (ImageNumberView) v.findViewById(R.id.Ra);
                    // The number view is set up once, at inflation: a 10dp digit width and the
                    // shared bitmaps from getNumberBitmaps. Rebinding then only has to set the
                    // count.
                    holder.numberView.setDigitWidth(ScreenL.dpToPx(10));
                    holder.numberView.setBmps(getNumberBitmaps());
                    holder.iconImage = (ImageView) v.findViewById(R.id.B0);
                    break;
                case 2:
                    v = inflater.inflate(R.layout.j1, parent, false);
                    holder.popView = (View) v.findViewById(R.id.g8);
                    holder.contentView = (TextView) v.findViewById(R.id.r4);
                    holder.msgImage = (ImageView) v.findViewById(R.id.Z0);
                    break;
                case 12:
                    v = inflater.inflate(R.layout.q1, parent, false);
                    holder.contentView = (TextView) v.findViewById(R.id.r4);
                    // The notice view is found and shown only if the user is the owner when the
                    // row is inflated. For other users noticeView stays null and bindSystemContent
                    // skips its click handler.
                    if (modelView.isOwner) {
                        holder.noticeView = (View) v.findViewById(R.id.t8);
                        holder.noticeView.setVisibility(View.VISIBLE);
                    }
                    useHolder = false;
                    break;
                case 9:
                    v = inflater.inflate(R.layout.n1, parent, false);
                    holder.msgImage = (ImageView) v.findViewById(R.id.Z0);
                    break;
                case 8:
                    v = inflater.inflate(R.layout.p1, parent, false);
                    holder.msgImage = (ImageView) v.findViewById(R.id.Z0);
                    break;
                case 3:
                    v = inflater.inflate(R.layout.k1, parent, false);
                    holder.contentView = (TextView) v.findViewById(R.id.r4);
                    holder.titleView = (TextView) v.findViewById(R.id.N6);
                    holder.subView = (TextView) v.findViewById(R.id.a6);
                    holder.leftIcon = (ImageView) v.findViewById(R.id.u1);
                    holder.rightIcon = (ImageView) v.findViewById(R.id.t1);
                    break;
                case 10:
                    v = inflater.inflate(R.layout.l1, parent, false);
                    holder.nameView = (TextView) v.findViewById(R.id.D5);
                    holder.contentView = (TextView) v.findViewById(R.id.r4);
                    useHolder = false;
                    break;
                default:
                    useHolder = false;
                    break;
            }
            if (useHolder) {
                holder.avatar = (ImageView) v.findViewById(R.id.N0);
                holder.headFrame = (ImageSvgaView) v.findViewById(R.id.W8);
                holder.nameView = (TextView) v.findViewById(R.id.D5);
                holder.roleIcon = (ImageView) v.findViewById(R.id.P1);
                holder.badgeContainer = (ViewGroup) v.findViewById(R.id.O9);
            }
            // The holder is stored as the tag so the else branch can fetch it when the row is
            // recycled.
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Data is bound only while the parent RoomMsgListView reports isMeasured() as false.
        // Otherwise the row is returned with whatever content it already had. The cast assumes
        // this adapter is attached only to a RoomMsgListView.
        if (!((RoomMsgListView) parent).isMeasured()) {
            final RoomMsg msg = (RoomMsg) msgs.get(p);
            // This second switch on the message's own type picks the bind method. It lines up with
            // the layout switch above because getItemViewType returns the same type field.
            switch (msg.type) {
                case 1:
                    bindGiftContent(holder, msg);
                    break;
                case 2:
                    bindPopImageMsg(holder, msg);
                    break;
                case 3:
                    bindImageContent(holder, msg);
                    break;
                case 4:
                    bindTextContent(holder, msg);
                    break;
                case 5:
                    bindWelcomeMsg(holder, msg);
                    break;
                case 8:
                    bindMsgImage(holder, msg);
                    break;
                case 9:
                    bindExpressionContent(holder, msg);
                    break;
                case 10:
                    bindUserHeader(holder, msg);
                    break;
                case 12:
                    bindSystemContent(holder, msg);
                    break;
                default:
                    break;
            }
            // Listeners are set or cleared on every bind because rows are recycled. Without the
            // null branch, a row reused for a message with no jump target would keep the previous
            // message's jump.
            View v2 = holder.popView;
            if (v2 != null) {
                if (msg.jump != null) {
                    v2.setOnClickListener(new LimitClickListener() {
                        @Override
                        public void onLimitedClick(View v) {
                            JumpL.roomTo(RoomMsgAdapter.this.activity, msg.jump, true);
                        }
                    });
                } else {
                    v2.setOnClickListener(null);
                }
            }
            TextView contentView = holder.contentView;
            if (contentView != null) {
                if (msg.jump != null) {
                    contentView.setOnClickListener(new LimitClickListener() {
                        @Override
                        public void onLimitedClick(View v) {
                            JumpL.roomTo(RoomMsgAdapter.this.activity, msg.jump, true);
                        }
                    });
                } else {
                    contentView.setOnClickListener(null);
                }
                // The long-press menu goes on every row that has a content view, whether or not
                // the message has a jump target. It captures msg, so it is replaced on each bind
                // along with the other listeners.
                holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Copy is always offered. Only type 3 messages add quote, recall under the
                        // permission check below, and translate while no translation has been
                        // stored.
                        List<Integer> items = new ArrayList<>();
                        items.add(Integer.valueOf(R.string.h));
                        if (msg.type == 3) {
                            items.add(Integer.valueOf(R.string.K0));
                            if (msg.translated == null) {
                                items.add(Integer.valueOf(R.string.h5));
                            }
                            if (RoomMsgAdapter.this.modelView.isOwner || RoomMsgAdapter.this.modelView.isRoomAdmin || My.isOfficial() || msg.fromUid == My.getUid()) {
                                items.add(Integer.valueOf(R.string.l1));
                            }
                        }
                        // The dialog reports the chosen item's string resource id, and
                        // onMenuAction dispatches on that id rather than on the position. Because
                        // of this, the menu's varying length does not shift the actions.
                        new MenuListDialog(RoomMsgAdapter.this.activity).setIntItems(items, (position, index, resId) -> {
                            onMenuAction(msg, position, index, resId);
                        }).show();
                        return true;
                    }

                    private void onMenuAction(final RoomMsg menuMsg, int position, int index, int resId) {
                        if (resId == R.string.h) {
                            Utils.copyToClipboard(menuMsg.content, true);
                        } else if (resId == R.string.K0) {
                            RoomMsgAdapter.this.modelView.chatPresenter.showQuote(menuMsg);
                        } else if (resId == R.string.h5) {
                            // Translation runs through ReqHDialog: loadData produces the result
                            // and loadOK receives it. Storing the result in translated makes
                            // bindImageContent show it in the title view and drops the translate
                            // entry from later menus. The whole list is then refreshed and
                            // scrolled with scrollToLatest(0).
                            new ReqHDialog(RoomMsgAdapter.this.activity) {
                                @Override
                                public Object loadData() {
                                    return HL.translate(menuMsg.content);
                                }

                                @Override
                                public void loadOK(Object data) {
                                    menuMsg.translated = (String) data;
                                    RoomMsgAdapter.this.modelView.msgListPresenter.notifyAllDataChanged();
                                    RoomMsgAdapter.this.modelView.msgListPresenter.scrollToLatest(0);
                                }
                            };
                        } else if (resId == R.string.l1) {
                            // Recall sends the room id plus the message's msgId as recallId. On
                            // success, the list presenter's updateUserInfo is called with that
                            // same msgId.
                            new ReqHDialog(RoomMsgAdapter.this.activity) {
                                @Override
                                public Object loadData() {
                                    return HL.newRequest("api/room/chat/recall").addRoomId(RoomMsgAdapter.this.modelView.roomId).addParam("recallId", menuMsg.msgId).request();
                                }

                                @Override
                                public void loadOK(Object data) {
                                    RoomMsgAdapter.this.modelView.msgListPresenter.updateUserInfo(menuMsg.msgId);
                                }
                            };
                        }
                    }
                });
            }
        }
        return v;
    }

    public void removeMsg(RoomMsg msg, boolean reload) {
        // Removes the first element equal to msg through List.remove(Object). A message that isn't
        // in the list leaves the list unchanged, but the refresh still happens when reload is
        // true.
        msgs.remove(msg);
        if (reload) notifyDataSetChanged();
    }

    public void clearMsgs(boolean reload) {
        // Empties the shared list in place, so the caller's list is emptied too.
        msgs.clear();
        if (reload) notifyDataSetChanged();
    }

    public final void bindPopImageMsg(ViewHolder holder, RoomMsg msg) {
        // The sender header is bound first, then the bubble. msgImage is shown only when the
        // message has an icon and set to GONE otherwise, so a recycled row doesn't keep the
        // previous message's icon.
        bindUserInfo(holder, msg.fromUser);
        String popUrl = msg.fromUser.style.popUrl;
        // With no pop image URL, the bubble uses the fixed color -5575. Otherwise white is passed.
        RoomPopL.setPop(activity, modelView, holder.popView, holder.contentView, msg.content, true, popUrl, S.isEmpty(popUrl) ? -5575 : Color.WHITE, msg.contentColor, null);
        if (S.isNotEmpty(msg.icon)) {
            ImageU.loadImage(holder.msgImage, msg.icon);
            holder.msgImage.setVisibility(View.VISIBLE);
            return;
        }
        holder.msgImage.setVisibility(View.GONE);
    }

    public final void bindImageContent(ViewHolder holder, RoomMsg msg) {
        bindUserInfo(holder, msg.fromUser);
        // Here contentView is both the bubble and the text target, unlike types 1 and 2, which
        // pass popView. targetUser is passed instead of null.
        RoomPopL.setPop(activity, modelView, holder.contentView, holder.contentView, msg.content, true, msg.fromUser.style.popUrl, Color.WHITE, msg.contentColor, msg.targetUser);
        // The translation, quote and pinch icons are each set visible or GONE on every bind, for
        // the same recycling reason as the click listeners.
        if (S.isNotEmpty(msg.translated)) {
            holder.titleView.setText(msg.translated);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        if (S.isNotEmpty(msg.quoteContent)) {
            if (S.isNotEmpty(msg.quoteUserName)) {
                // A quote with a user name reads as "name: quoted text", and without one only the
                // quoted text shows. Tapping it opens the full quoted content in a prompt.
                holder.subView.setText(msg.quoteUserName + ": " + msg.quoteContent);
            } else {
                holder.subView.setText(msg.quoteContent);
            }
            holder.subView.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    PromptL.showTitleMessage(RoomMsgAdapter.this.activity, R.string.g, msg.quoteContent);
                }
            });
            holder.subView.setVisibility(View.VISIBLE);
        } else {
            holder.subView.setVisibility(View.GONE);
        }
        // For pinch messages, both side icons are shown and loaded with the same drawable.
        // Otherwise both are hidden.
        if (msg.isPinch) {
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.rightIcon.setVisibility(View.VISIBLE);
            ImageU.loadResourceFitCenterIfNeeded(holder.leftIcon, R.drawable.r0, 1);
            ImageU.loadResourceFitCenterIfNeeded(holder.rightIcon, R.drawable.r0, 1);
            return;
        }
        holder.leftIcon.setVisibility(View.GONE);
        holder.rightIcon.setVisibility(View.GONE);
    }

    public final void bindUserHeader(ViewHolder holder, RoomMsg msg) {
        // Type 10 rows show the sender's name and the plain content text. Tapping the name opens
        // the user dialog, and a long press passes the sender's uid and name to
        // chatPresenter.insertAt.
        holder.nameView.setText(msg.fromUser.name);
        NameColorL.applyNameColor(holder.nameView, msg.fromUser);
        holder.nameView.requestLayout();
        holder.nameView.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                RoomMsgAdapter.this.modelView.showUserDialog(msg.fromUser);
            }
        });
        holder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RoomMsgAdapter.this.modelView.chatPresenter.insertAt(msg.fromUser.uid, msg.fromUser.name);
                return true;
            }
        });
        holder.contentView.setText(msg.content);
    }

    public final void applyImageSize(View v, String url, int width, int height, float rate2, int pad) {
        // Sizes the view by the first rule that applies. Explicit width and height are converted
        // from dp and used as given. Failing that, a positive aspect ratio gives a width of 150dp,
        // or width dp when width is positive, and a height of that width times the ratio. Failing
        // that, the size parsed from the URL is clamped between the bounds below. If parsing
        // fails, the view gets the largest box. pad dp is then added on each side.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Bounds: width from 50dp to 150dp, and height twice those, from 100dp to 300dp.
        int minW = ScreenL.dpToPx(50.0f);
        int maxW = ScreenL.dpToPx(150.0f);
        int minH = (int) (((float) minW) * 2.0f);
        int maxH = (int) (((float) maxW) * 2.0f);
        if (width > 0 && height > 0) {
            params.width = ScreenL.dpToPx((float) width);
            params.height = ScreenL.dpToPx((float) height);
        } else if (rate2 > 0.0f) {
            if (width > 0) {
                maxW = ScreenL.dpToPx((float) width);
            }
            params.width = maxW;
            params.height = (int) (((float) params.width) * rate2);
        } else {
            int[] whs = ImageL.parseImageSize(url);
            if (whs != null) {
                int w = whs[0];
                int h = whs[1];
                // Images less than twice as tall as wide are fitted by height first. One shorter
                // than minH is stretched to minH, with width scaled and capped at maxW. One wider
                // than maxW is shrunk to maxW, with height scaled and floored at minH. Example,
                // with 150dp giving 300 and 100dp giving 200: a 400 by 300 image becomes 300 wide
                // and 300*300/400 = 225 high, and 225 stays since it is above 200.
                if (((float) h) / ((float) w) < 2.0f) {
                    if (h < minH) {
                        params.height = minH;
                        params.width = (params.height * w) / h;
                        if (params.width > maxW) {
                            params.width = maxW;
                        }
                    } else if (w > maxW) {
                        params.width = maxW;
                        params.height = (params.width * h) / w;
                        if (params.height < minH) {
                            params.height = minH;
                        }
                    } else {
                        params.width = w;
                        params.height = h;
                    }
                } else if (w < minW) {
                    params.width = minW;
                    params.height = (params.width * h) / w;
                    if (params.height > maxH) {
                        params.height = maxH;
                    }
                } else if (h > maxH) {
                    params.height = maxH;
                    params.width = (params.height * w) / h;
                    if (params.width < minW) {
                        params.width = minW;
                    }
                } else {
                    params.width = w;
                    params.height = h;
                }
            } else {
                // With no parsable size, the view gets the largest box, 150dp by 300dp.
                params.width = maxW;
                params.height = maxH;
            }
        }
        // The padding goes on both sides, so pad 12 adds 24dp to both width and height.
        if (pad > 0) {
            params.width += ScreenL.dpToPx((float) (pad * 2));
            params.height += ScreenL.dpToPx((float) (pad * 2));
        }
        v.setLayoutParams(params);
    }

    public final void bindSystemContent(ViewHolder holder, RoomMsg msg) {
        // noticeView is non-null only in rows inflated for the owner, so other users get only the
        // text. Tapping opens an edit page prefilled with the room's current notice, and the
        // submitted text comes back through updateNotice.
        if (holder.noticeView != null) {
            holder.noticeView.setOnClickListener(new LimitClickListener() {

                @Override
                public void onLimitedClick(View v) {
                    JumpPage.openEditPage(RoomMsgAdapter.this.activity, 13002, S.getStringById(R.string.t0), S.getStringById(R.string.Y3), 0, 120, RoomMsgAdapter.this.modelView.roomModel.notice, null, true, true, input -> updateNotice((String) input));
                }

                // Builds an update that carries only the notice field and returns updateRoomInfo's
                // result to the edit page callback.
                private Object updateNotice(String descInput) {
                    RoomUpdateModel update = new RoomUpdateModel();
                    update.notice = descInput;
                    return RoomL.updateRoomInfo(RoomMsgAdapter.this.modelView.roomId, update);
                }
            });
        }
        // The text colors come from contentColor and contentColor2, with the fallbacks described
        // on setStyledText.
        setStyledText(holder.contentView, msg.content, msg.contentColor, msg.contentColor2);
    }

    public final void bindTextContent(ViewHolder holder, RoomMsg msg) {
        // The name is shown only when the message has a sender with a non-empty name. Unlike the
        // other sender rows, no long-press handler is set on the name here.
        if (msg.fromUser != null && S.isNotEmpty(msg.fromUser.name)) {
            holder.nameView.setText(msg.fromUser.name);
            NameColorL.applyNameColor(holder.nameView, msg.fromUser);
            holder.nameView.requestLayout();
            holder.nameView.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    RoomMsgAdapter.this.modelView.showUserDialog(msg.fromUser);
                }
            });
            holder.nameView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setVisibility(View.GONE);
        }
        setStyledText(holder.contentView, msg.content, msg.contentColor, msg.contentColor2);
    }

    public void setMsgs(List data) {
        // Replaces the list by reference and refreshes at once. Later add and remove calls change
        // this same list object.
        msgs = data;
        notifyDataSetChanged();
    }

    public final void bindUserInfo(ViewHolder holder, RoomUserModel user) {
        // Used by types 1, 2, 3, 8 and 9, whose holders have the avatar, head frame, role icon and
        // badge views set. It relies on those fields being non-null.
        ImageU.loadPlaceholderIfNeeded(holder.avatar, user.head);
        // Avatar gestures are bound only when the model view has a pinch presenter.
        if (modelView.pinchPresenter != null) {
            modelView.pinchPresenter.bindUserGestures(holder.avatar, user);
        }
        holder.headFrame.loadIfChanged(user.style.headFrame, ImageView.ScaleType.FIT_CENTER);
        holder.nameView.setText(user.name);
        NameColorL.applyNameColor(holder.nameView, user);
        holder.nameView.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                RoomMsgAdapter.this.modelView.showUserDialog(user);
            }
        });
        holder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RoomMsgAdapter.this.modelView.chatPresenter.insertAt(user.uid, user.name);
                return true;
            }
        });
        // The role icon and badges come from the user's room role, super flag, fans club level and
        // icon list.
        UserL.setVipIcon(holder.roleIcon, user.roomRole, user.isSuper);
        UserL.bindBadges(holder.badgeContainer, user.fansClubLevelModel, user.iconList);
    }

    public final void bindGiftContent(ViewHolder holder, RoomMsg msg) {
        bindUserInfo(holder, msg.fromUser);
        int popColor = Color.WHITE;
        // contentColor2 colors the level text, with 0 meaning white. The bubble color is white
        // when the sender's style has a pop URL and -5575 when it is empty, as in bindPopImageMsg.
        int textColor = msg.contentColor2 == 0 ? Color.WHITE : msg.contentColor2;
        holder.levelText.setTextColor(textColor);
        if (S.isEmpty(msg.fromUser.style.popUrl)) {
            popColor = -5575;
        }
        RoomPopL.setPop(activity, modelView, holder.popView, holder.contentView, msg.content, true, msg.fromUser.style.popUrl, popColor, msg.contentColor, null);
        // Gift and extra icons are loaded at a fixed 24dp height; 35dp is the width used when the
        // image size is unknown.
        int iconHeight = ScreenL.dpToPx(24.0f);
        int fallbackWidth = ScreenL.dpToPx(35.0f);
        // The gift icon and the optional extra icon use the same size settings, and the extra icon
        // view is hidden when the message has no icon.
        ViewL.loadIconFixedHeight(msg.gift.icon, holder.msgImage, iconHeight, false, false, fallbackWidth);
        // The count is drawn by the number view, using the bitmaps set at inflation.
        holder.numberView.setNumber(msg.count);
        if (S.isNotEmpty(msg.icon)) {
            ViewL.loadIconFixedHeight(msg.icon, holder.iconImage, iconHeight, false, false, fallbackWidth);
            holder.iconImage.setVisibility(View.VISIBLE);
            return;
        }
        holder.iconImage.setVisibility(View.GONE);
    }

    public final void bindMsgImage(ViewHolder holder, RoomMsg msg) {
        bindUserInfo(holder, msg.fromUser);
        // Skips reloading when the view already carries this URL as its load tag and has a
        // drawable. Rebinding the same message, for example on notifyAllDataChanged, then neither
        // reloads nor resizes the image. The click listener from the earlier bind stays in place.
        if (msg.imageUrl.equals(ImageU.getLoadTag(holder.msgImage)) && holder.msgImage.getDrawable() != null) {
            LogU.log("RoomMsgAdapter", "setMsgImage same", msg.imageUrl);
            return;
        }
        // The tag is set before sizing and loading so the next bind can recognise the URL. Corners
        // are rounded with an 8dp radius.
        ImageU.setLoadTag(holder.msgImage, msg.imageUrl);
        applyImageSize(holder.msgImage, msg.imageUrl, msg.imageWidth, msg.imageHeight, msg.aspectRatio, 0);
        ImageU.loadPlaceholderRounded(holder.msgImage, msg.imageUrl, ScreenL.dpToPx(8.0f));
        holder.msgImage.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpImage.showImage(RoomMsgAdapter.this.activity, msg.imageUrl);
            }
        });
    }

    public final void bindExpressionContent(ViewHolder holder, RoomMsg msg) {
        bindUserInfo(holder, msg.fromUser);
        // Same reuse check as in bindMsgImage.
        if (msg.imageUrl.equals(ImageU.getLoadTag(holder.msgImage)) && holder.msgImage.getDrawable() != null) {
            LogU.log("RoomMsgAdapter", "setMsgExpression same", msg.imageUrl);
            return;
        }
        ImageU.setLoadTag(holder.msgImage, msg.imageUrl);
        // Expressions get a 12dp pad, which adds 24dp to each dimension around the sized image,
        // and they load without rounding.
        applyImageSize(holder.msgImage, msg.imageUrl, msg.imageWidth, msg.imageHeight, msg.aspectRatio, 12);
        ImageU.loadPlain(holder.msgImage, msg.imageUrl);
        holder.msgImage.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpImage.showImage(RoomMsgAdapter.this.activity, msg.imageUrl);
            }
        });
    }

    /**
     * An empty text clears the view and leaves its color unchanged. A color of 0 means unset and
     * falls back to white, and color2 falls back to color.
     */
    public final void setStyledText(TextView view, String text, int color, int color2) {
        if (S.isEmpty(text)) {
            view.setText("");
            return;
        }
        if (color == 0) {
            color = Color.WHITE;
        }
        if (color2 == 0) {
            color2 = color;
        }
        // Text with a '#' goes to ViewL.setHighlight with color2 and '#' as the marker, after the
        // base color is set. Other text is set plain in color. Example: a red color with color2 of
        // 0 gives red for both.
        if (text.contains("#")) {
            view.setTextColor(color);
            ViewL.setHighlight(view, text, color2, "#");
            return;
        }
        view.setTextColor(color);
        view.setText(text);
    }

    public final void bindWelcomeMsg(ViewHolder holder, RoomMsg msg) {
        // Name handling matches bindUserHeader: a tap opens the user dialog, and a long press
        // passes the uid and name to insertAt.
        holder.nameView.setText(msg.fromUser.name);
        NameColorL.applyNameColor(holder.nameView, msg.fromUser);
        holder.nameView.requestLayout();
        holder.nameView.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                RoomMsgAdapter.this.modelView.showUserDialog(msg.fromUser);
            }
        });
        holder.nameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RoomMsgAdapter.this.modelView.chatPresenter.insertAt(msg.fromUser.uid, msg.fromUser.name);
                return true;
            }
        });
        holder.contentView.setText(msg.content);
        // The welcome button appears only in mode 11, once per message, and never for the user's
        // own entry.
        // the button's label shows and hides with it
        View welcomeLabel = ((View) holder.welcomeButton.getParent()).findViewById(R.id.v_welcome_label);
        if (modelView.isMode11 && !msg.welcomeSent && !msg.fromUser.isMe()) {
            holder.welcomeButton.setVisibility(View.VISIBLE);
            welcomeLabel.setVisibility(View.VISIBLE);
            holder.welcomeButton.setEnabled(true);
            holder.welcomeButton.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    // welcomeSent is set and the list refreshed before the request is issued from
                    // ThreadH's runInBackground. This hides the button at once, and later binds of
                    // this message keep it hidden even in a recycled row. The request carries the
                    // room id and the sender's uid as atUid.
                    msg.welcomeSent = true;
                    RoomMsgAdapter.this.modelView.msgListPresenter.notifyAllDataChanged();
                    new ThreadH() {
                        @Override
                        public void runInBackground() {
                            HL.newRequest("api/room/chat/welcome")
                                    .addParam("roomId", RoomMsgAdapter.this.modelView.roomId)
                                    .addParam("atUid", msg.fromUid)
                                    .request();
                        }
                    };
                }
            });
            return;
        }
        // INVISIBLE, rather than GONE, keeps the button's space, so the row keeps the same layout
        // whether or not the button shows. Disabling it also blocks clicks on a recycled row.
        holder.welcomeButton.setVisibility(View.INVISIBLE);
        welcomeLabel.setVisibility(View.INVISIBLE);
        holder.welcomeButton.setEnabled(false);
    }

}
