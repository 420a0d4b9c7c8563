/*
 * Drives the room's chat list. A pager holds message ListViews (only one is created), and
 * listViews and adapters are parallel lists, so index i of one matches index i of the other.
 * addMessage puts new messages into the first adapter, then afterMessageAdded trims old items and
 * either scrolls to the newest or shows the new-message button. Touch and scroll listeners keep
 * autoScroll and atBottom in step with the user: dragging away from the bottom stops auto
 * scrolling, and reaching the bottom restarts it. postScrollUpdate runs every scroll on the UI
 * thread and throttles smooth scrolls through refreshing and pending. onLoad must run before the
 * other methods, which use the lists it creates.
 */
package com.garsatro.laya.room.presenter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.S;
import com.garsatro.common.adapter.BasePagerAdapter;
import com.garsatro.common.helper.ViewsShowH;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.vp.BaseVP;
import com.garsatro.laya.R;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.msg.RoomMsg;
import com.garsatro.laya.room.msg.RoomMsgAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomMsgListP extends RoomBaseP<RoomMsgListP>{
    public BaseVP pager;
    public List listViews;
    public List adapters;
    public View loadingView;
    public HorizontalMenuView menuView;
    public View tipView;
    /**
     * True while new messages should keep the list at its newest item. A drag away from the bottom
     * clears it; reaching the bottom or scrolling to the latest sets it again.
     */
    public boolean autoScroll = true;
    /**
     * Time of the last drag away from the bottom, written by the touch listener.
     */
    public long lastScrollTime;
    /**
     * Set by the scroll listener when the last item is visible; a drag there does not stop auto
     * scrolling.
     */
    public boolean atBottom;
    /**
     * True for 400 ms after a smooth scroll starts; a smooth scroll requested in that window is
     * recorded in pending instead.
     */
    public boolean refreshing;
    /**
     * Marks one queued catch-up smooth scroll. A jump or a touch on the list clears it.
     */
    public boolean pending;
    /**
     * Holds views whose visibility follows the keyboard: showKeyboardLayout registers and hides
     * them, and showMsgList shows them again.
     */
    public final ViewsShowH viewsShow = new ViewsShowH();

    public RoomMsgListP(RoomModelView mode) {
        super(mode);
    }

    @Override
    public void onLoad() {
        tipView = findView(R.id.va);
        tipView.setAlpha(0);
        menuView = findView(R.id.ea);

        pager = findView(R.id.de);
        listViews = new ArrayList<>();
        adapters = new ArrayList<>();

        ListView view = createMsgListView();
        final RoomMsgAdapter adapter = new RoomMsgAdapter(activity, modelView);
        view.setAdapter(adapter);
        listViews.add(view);
        adapters.add(adapter);

        // The pager adapter gets its own copy of the list views.
        ArrayList views = new ArrayList<>(listViews);
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(views);
        pager.setAdapter(pagerAdapter);
        // Changing page jumps the newly selected list to its newest item after 1 ms.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                scrollToLatest(1);
            }
        });

        // 收到新消息按钮
        loadingView = findView(R.id.Na);
        // Tapping the new-message button jumps straight to the newest item; scrollToLatest also
        // hides the button.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToLatest(0);
            }
        });
    }

    @Override
    public void onShow() {
        setMessageList(roomModel.msgList);
    }

    /**
     * Restores the normal layout after the keyboard. The scroll is posted, so it runs after these
     * visibility and height changes. The keyboard spacer is set to height 0 and hidden.
     */
    public void showMsgList() {
        modelView.post(new Runnable() {
            @Override
            public void run() {
                scrollToLatest(0);
            }
        });
        View msgs = findView(R.id.Ad);
        if (msgs != null) {
            msgs.setVisibility(View.VISIBLE);
        }
        View msgsKb = findView(R.id.ua);
        if (msgsKb != null) {
            msgsKb.getLayoutParams().height = 0;
            msgsKb.requestLayout();
            msgsKb.setVisibility(View.GONE);
        }
        viewsShow.setShown(true);
    }

    public void showKeyboardLayout(int keyboardHeight) {
        //显示键盘布局
        findView(R.id.Ad).setVisibility(View.GONE);
        // The spacer takes the keyboard height, so the list area sits above the keyboard; the
        // smooth scroll follows 250 ms later.
        View msgsKb = findView(R.id.ua);
        msgsKb.getLayoutParams().height = keyboardHeight;
        msgsKb.requestLayout();
        msgsKb.setVisibility(View.VISIBLE);

        delayPullScroll(250);

        //修改底部布局显示
        viewsShow.clear();
        viewsShow.addVisibilityView(findView(R.id.Ac));
        viewsShow.setShown(false);
    }

    public void scrollToLatestIfAuto() {
        if (autoScroll) {
            postScrollUpdate(false);
        }
    }

    public void scrollToLatest(int delay) {
        // An index past the adapters does nothing.
        int currentIndex = pager.getCurrentItem();
        if (currentIndex < adapters.size()) {
            RoomMsgAdapter adapter = (RoomMsgAdapter) adapters.get(currentIndex);
            // The button is always hidden, but scrolling happens only when the page holds more
            // than one item. In that case auto scroll is re-enabled and the list jumps, at once or
            // after delay ms. Exceptions are ignored.
            try {
                setLoadingVisible(false);
                if (adapter.getCount() > 1) {
                    autoScroll = true;

                    if (delay > 0) {
                        modelView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                postScrollUpdate(false);
                            }
                        }, delay);
                    } else {
                        postScrollUpdate(false);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void scrollToUser(long uid) {
        // 找到该用户最后一条消息，若其在可见范围内则交给 RoomPinchP 处理
        if (uid <= 0 || S.isEmpty(adapters) || S.isEmpty(listViews)) {
            return;
        }
        RoomMsgAdapter adapter = (RoomMsgAdapter) adapters.get(0);
        ListView listView = (ListView) listViews.get(0);
        // The search runs from the newest item backwards, so the user's last message wins. With
        // the user's messages at positions 3 and 7, position 7 is chosen.
        int targetPos = -1;
        for (int pos = adapter.getCount() - 1; pos >= 0; pos--) {
            Object o = adapter.getItem(pos);
            if (o instanceof RoomMsg) {
                UserBaseModel msgUser = ((RoomMsg) o).fromUser;
                if (msgUser != null && msgUser.uid == uid) {
                    targetPos = pos;
                    break;
                }
            }
        }
        if (targetPos < 0) {
            return;
        }

        // Converts an adapter position to a child index: with first visible position 5 and target
        // 7 the child is index 2, used only if the list has more than 2 children. Rows off screen
        // are ignored.
        int targetVisibleIndex = targetPos - listView.getFirstVisiblePosition();
        if (targetVisibleIndex >= 0 && targetVisibleIndex < listView.getChildCount()) {
            View targetItem = listView.getChildAt(targetVisibleIndex);
            View iconView = targetItem.findViewById(R.id.N0);
            if (iconView == null) {
                return;
            }
            View namePadView = targetItem.findViewById(R.id.W8);
            RoomPinchP.rotateViews(iconView, namePadView);
        }
    }

    public void playTipAnimation() {
        // onLoad starts the tip at alpha 0, so it is made visible before the animation plays.
        tipView.setAlpha(1);
        tipView.startAnimation(AnimationUtils.loadAnimation(modelView.activity, R.anim.d));
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void delayPullScroll(int delay) {
        if (delay > 0) {
            modelView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    postScrollUpdate(true);
                }
            }, delay);
        } else {
            postScrollUpdate(true);
        }
    }

    /**
     * 创建并初始化消息列表ListView
     *
     * @return The created ListView, configured and ready to use.
     */
    public final ListView createMsgListView() {
        // Each list gets listeners that write this presenter's shared scroll state, so every page
        // updates the same flags.
        ListView listView = (ListView) View.inflate(activity, R.layout.Z1, null);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // A down or move event away from the bottom stops auto scrolling and hides the
                // button. Any such event also drops a queued catch-up scroll. Returning false
                // leaves the list's own scrolling untouched.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    if (!atBottom) {
                        lastScrollTime = System.currentTimeMillis();
                        autoScroll = false;
                        setLoadingVisible(false);
                    }
                    pending = false;
                }
                return false;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Not process scroll state changes in this implementation.
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The last item is visible when first plus visible count equals total, for example
                // 15 + 5 == 20. An empty list (0 + 0 == 0) also counts as at the bottom.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    atBottom = true;
                    autoScroll = true;
                } else {
                    atBottom = false;
                }
            }
        });

        return listView;
    }

    /**
     * Calls removeMsgById with this uid on every adapter.
     */
    public void updateUserInfo(long uid) {
        for (Object o : adapters) {
            ((RoomMsgAdapter) o).removeMsgById(uid, true);
        }
    }

    /**
     * Hidden messages are dropped before formatting. The content is formatted in place on the
     * caller's object. The second addMsg argument is true when a page other than the first is
     * showing.
     */
    public void addMessage(RoomMsg message) {
        if (message.isHide) {
            return;
        }
        message.content = FormatU.format(message.content, false);
        ((RoomMsgAdapter) adapters.get(0)).addMsg(message, pager.getCurrentItem() != 0);

        afterMessageAdded(message);
    }

    /**
     * 处理消息添加后的操作
     * 根据当前消息数量和滚动状态决定是否更新UI
     */
    public final void afterMessageAdded(RoomMsg message) {
        // There are two branches. If the user has scrolled away, the message is from someone else
        // and the list has at most 500 items, the list refreshes without moving and the button
        // appears.
        int currentIndex = pager.getCurrentItem();
        if (currentIndex >= adapters.size()) {
            return;
        }

        RoomMsgAdapter messageAdapter = (RoomMsgAdapter) adapters.get(currentIndex);

        // Otherwise, when this is false, the message is the user's own or the list is over 500,
        // and the else branch jumps to the newest item.
        if (!autoScroll && message.fromUid != My.getUid() && messageAdapter.getCount() <= 500) {
            messageAdapter.notifyDataSetChanged();
            setLoadingVisible(true);
        } else {
            // Trimming starts above 300 items and removes the oldest down to 220, so 301 items
            // lose 81. The gap means trimming does not run on every message.
            if (messageAdapter.getCount() > 300) {
                while (messageAdapter.getCount() > 220) {
                    messageAdapter.removeMsgAt(0, false);
                }
            }

            messageAdapter.notifyDataSetChanged();
            if (autoScroll) {
                postScrollUpdate(true);
            } else {
                autoScroll = true;
                setLoadingVisible(false);
                postScrollUpdate(false);
            }
        }
    }

    public void refreshAdapters() {
        for (Object o : adapters) {
            ((RoomMsgAdapter) o).clearMsgs(true);
        }
    }

    /**
     * Each request runs on the UI thread. A smooth request starts one smooth scroll and blocks
     * others for 400 ms, and requests in that window collapse into pending. When the window ends,
     * one follow-up smooth scroll runs. Three messages within 400 ms therefore give one scroll now
     * and one after 400 ms. A jump clears pending and runs at once.
     */
    public final void postScrollUpdate(final boolean scroll) {
        modelView.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (scroll) {
                    if (pending) {
                        return;
                    } else if (refreshing) {
                        pending = true;
                        return;
                    }
                    refreshing = true;
                    scrollListTo(true);
                    modelView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshing = false;
                            if (pending) {
                                pending = false;
                                postScrollUpdate(true);
                            }
                        }
                    }, 400);
                } else {
                    pending = false;
                    scrollListTo(false);
                }
            }
        });
    }

    /**
     * Targets the last position of the current page: a smooth scroll when pulling, a direct
     * selection otherwise. An empty adapter gives -1; exceptions from the list are ignored.
     */
    public final void scrollListTo(boolean isPull) {
        int currentIndex = pager.getCurrentItem();
        if (currentIndex < adapters.size()) {
            ListView targetList = (ListView) listViews.get(currentIndex);
            RoomMsgAdapter messageAdapter = (RoomMsgAdapter) adapters.get(currentIndex);
            try {
                if (isPull) {
                    targetList.smoothScrollToPosition(messageAdapter.getCount() - 1);
                } else {
                    targetList.setSelection(messageAdapter.getCount() - 1);
                }
            }catch (Exception e) {}
        }
    }

    /**
     * 设置消息列表：移除非聊天消息后交给适配器，并滚动到最新消息
     */
    public void setMessageList(Object o) {
        // The list passed in is filtered in place, and a null argument becomes an empty list.
        List messageList = (List) o;

        // Create a new ArrayList if the provided list is null
        if (messageList == null) {
            messageList = new ArrayList();
        }

        try {
            if (!messageList.isEmpty()) {
                // Iterate through the message list in reverse order
                for (int i = messageList.size() - 1; i >= 0; i--) {
                    // The loop walks backwards, so removing index i does not shift items still to
                    // be visited. If it fails partway, the error is logged and the partly filtered
                    // list is still set.
                    RoomMsg message = (RoomMsg) messageList.get(i);

                    if (!message.isChatMessage()) {
                        LogU.logDebug(className, "msgList remove " + message.type);
                        messageList.remove(i);
                    }
                }
            }
        } catch (Exception e) {
            LogU.logError(e);
        }

        ((RoomMsgAdapter) adapters.get(0)).setMsgs(messageList);

        // The jump happens only when the list has more than one item.
        scrollToLatest(0);
    }

    /**
     * 通知所有消息列表的数据发生变化
     * 遍历适配器列表并调用每个适配器的notifyDataSetChanged方法
     */
    public void notifyAllDataChanged() {
        for (Object o : adapters) {
            ((RoomMsgAdapter) o).notifyDataSetChanged();
        }
    }
}
