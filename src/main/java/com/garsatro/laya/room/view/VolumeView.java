/*
 * Draws translucent circles that grow out from the centre and fade as they widen. rings holds each
 * circle's current radius, oldest first. start seeds one ring at innerRadius. Each onDraw draws
 * and advances every ring, drops the oldest once it reaches outerRadius, and adds a new one when
 * the newest has moved spacing out. While running, onDraw reschedules itself every 50 ms.
 */
package com.garsatro.laya.room.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garsatro.common.util.LogU;

import java.util.ArrayList;
import java.util.List;

public class VolumeView extends View {
  public Paint paint;
  public float outerRadius;
  public float spacing;
  public float innerRadius;
  public int speed;
  public boolean configured;
  public float strokeWidth;
  public boolean fixedMinR = true;
  public boolean running = false;

  public final List<Float> rings = new ArrayList<>();

  public VolumeView(Context context) {
    super(context);
  }

  public VolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public VolumeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void configure(int color, float strokeWidth, float innerRadius, float outerRadius, float spacing, int speed) {
    this.innerRadius = innerRadius;
    this.outerRadius = outerRadius;
    this.spacing = spacing;
    this.speed = speed;
    this.paint = new Paint();
    this.paint.setColor(color);
    this.paint.setAntiAlias(true);
    this.strokeWidth = strokeWidth;
    // A positive strokeWidth draws outlines; initView passes 0, so its rings are filled.
    if (this.strokeWidth > 0) {
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(strokeWidth);
    } else {
      this.paint.setStyle(Paint.Style.FILL);
    }
    this.configured = true;
  }

  public void initView(int minR, int maxR, int ringCount) {
    if (minR > 0 && maxR > 0) {
      // The sizes are halved with integer division: minR 60 and maxR 120 give inner 30, outer 60,
      // spacing (60-30)/3 = 10, and speed 1300.
      int minRadius = minR / 2;
      int maxRadius = maxR / 2;
      configure(0x66FFFFFF, 0, minRadius, maxRadius, (maxRadius - minRadius) / (float) ringCount, 1300);
    } else {
      LogU.error("VolumeView", "initView", "minR = " + minR + ", maxR = " + maxR);
    }
  }

  public void start() {
    // outerRadius stays 0 until initView configures the view with positive sizes, so an
    // unconfigured view never starts.
    if (outerRadius <= 0) {
      LogU.warn("VolumeView", "start maxR <= 0");
      return;
    }
    if (running) {
      return;
    }
    running = true;
    rings.add(this.innerRadius);
    invalidate();
  }

  public void stop() {
    if (!running) {
      return;
    }
    running = false;
    rings.clear();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Returning before postInvalidateDelayed ends the redraw loop once stop has run.
    if (!this.running) {
      return;
    }
    try {
      if (this.rings.isEmpty()) {
        this.rings.add(this.innerRadius);
      } else {
        for (int i = 0, s = this.rings.size(); i < s; i++) {
          float radius = this.rings.get(i);
          // Alpha falls from 255 at innerRadius to 0 at outerRadius, which replaces the 0x66 alpha
          // of the colour; with inner 30 and outer 60, a ring at 45 gets (1 - 15/30) * 255 = 127.
          paint.setAlpha((int) ((1f - (radius - this.innerRadius) / (this.outerRadius - this.innerRadius)) * 255));
          if (fixedMinR) {
            float width = radius - this.innerRadius;
            if (this.strokeWidth == 0) {
              paint.setStrokeWidth(width);
            }
            // The ring is drawn as a band starting at the inner radius
            canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, this.innerRadius + width / 2 - 1, paint);
          } else {
            canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius, paint);
          }
          if (radius <= this.outerRadius) {
            // Each frame adds (outer - inner) * 50 / speed; with 30 and 1300 that is about 1.15 px
            // per 50 ms frame, so a ring crosses in about 1.3 s. A ring past outerRadius stops
            // growing.
            this.rings.set(i, (radius + (this.outerRadius - this.innerRadius) * 50 / this.speed));
          }
        }
        // At most one ring, the oldest, is removed per frame.
        if (this.rings.get(0) >= this.outerRadius) {
          this.rings.remove(0);
        }
        // A new ring starts once the newest has moved spacing beyond innerRadius; with spacing 10
        // and steps of 1.15 px, that is about every nine frames.
        if (!this.rings.isEmpty() && this.rings.get(this.rings.size() - 1) >= this.innerRadius + this.spacing) {
          this.rings.add(this.innerRadius);
        }
      }
    } catch (Exception e) {
      LogU.logException(e);
    }
    // Reached after an exception too, so a failed frame does not stop the animation.
    postInvalidateDelayed(50);
  }

  public void setFixedMinR(boolean fixedMinR) {
    this.fixedMinR = fixedMinR;
  }
}
