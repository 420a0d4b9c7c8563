/*
 * Transparent SurfaceView, kept on top, that draws a shared list of particle models on a
 * background thread at up to about 50 frames a second. addParticles appends models while holding
 * the list's lock. The draw loop starts when the surface is created; on each frame it clears the
 * canvas and calls drawObject on every particle under the same lock. stopDrawing ends the loop and
 * empties the list, and touches are never consumed.
 */
package com.garsatro.laya.room.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.Nullable;

import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.room.model.RoomFallEffectModel;

import java.util.ArrayList;
import java.util.List;

public class RoomFallEffectView extends SurfaceView implements SurfaceHolder.Callback {
  /**
   * Guarded by synchronizing on the list itself; both the caller thread and the draw thread lock
   * it.
   */
  public List<RoomFallEffectModel> particles;
  /**
   * volatile so the draw thread sees the false written by stopDrawing.
   */
  public volatile boolean running;

  public RoomFallEffectView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initHolder();
  }

  /**
   * Each particle is a new model built from model.builder with the same parent size and loop
   * flag.
   */
  public void addParticles(RoomFallEffectModel model, int particleCount, boolean isLoop, int parentWidth, int parentHeight) {
    synchronized (particles) {
      for (int i = 0; i < particleCount; i++) {
        particles.add(new RoomFallEffectModel(model.builder, parentWidth, parentHeight, isLoop));
      }
    }
  }

  public final void initHolder() {
    particles = new ArrayList<>();
    getHolder().addCallback(this);
    // On top with a translucent format, so the surface draws over the window and shows through
    // where nothing is drawn.
    setZOrderOnTop(true);
    getHolder().setFormat(PixelFormat.TRANSLUCENT);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // surfaceDestroyed does nothing, so the loop ends only through stopDrawing or when lockCanvas
    // returns null.
    startDrawing();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {}

  public void startDrawing() {
    // 设置绘制线程
    running = true;
    ThreadL.execute(new Runnable() {
      @Override
      public void run() {
        while (running) {
          long drawStartTime = System.currentTimeMillis();
          Canvas canvas = getHolder().lockCanvas();
          // A null canvas means the surface cannot be drawn on, so the loop ends instead of
          // retrying.
          if (canvas == null) {
            break;
          }

          // CLEAR wipes the previous frame to full transparency before particles are redrawn.
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
          synchronized (getParticles()) {
            if (!getParticles().isEmpty()) {
              for (int i = 0; i < getParticles().size(); i++) {
                getParticles().get(i).drawObject(canvas);
              }
            }
          }
          getHolder().unlockCanvasAndPost(canvas);
          long drawEndTime = System.currentTimeMillis();
          // 保持50帧
          long drawCost = drawEndTime - drawStartTime;
          // Frames are paced to 20 ms: a 7 ms draw sleeps 13 ms, and a 25 ms draw does not sleep
          // at all.
          if (drawCost < 20) {
            try {
              Thread.sleep(20 - drawCost);
            } catch (InterruptedException e) {
              LogU.logException(e);
            }
          }
        }
      }
    });
  }

  private List<RoomFallEffectModel> getParticles() {
    return particles;
  }

  public void stopDrawing() {
    running = false;
    if (particles != null) {
      // Clearing under the lock makes it wait until any frame being drawn has finished iterating.
      synchronized (particles) {
        particles.clear();
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false lets touches pass to the views underneath.
    return false;
  }
}
