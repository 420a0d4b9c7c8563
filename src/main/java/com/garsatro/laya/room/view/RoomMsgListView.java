/*
 * ListView that tracks whether a measure pass has happened since its last layout.
 */
package com.garsatro.laya.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class RoomMsgListView extends ListView {
  public boolean measured;

  public RoomMsgListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RoomMsgListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    // A layout pass measures before it lays out, so measured is true between the two steps and
    // false after layout until the next measure.
    measured = false;
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    measured = true;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public boolean isMeasured() {
    return measured;
  }
}
