/*
 * Loads SVGA animations into an SVGAImageView from app assets, a local file cache or the network.
 * It can also render ordinary views into dynamic images for the animation. Every public load
 * variant funnels into loadInternal, which checks its input, handles a repeat request for the same
 * url, records the requested url in the view's W tag and hands parsing to a Runnable run through
 * ThreadL. That Runnable picks a source, waits in a polling loop for the parser callback, and on
 * timeout retries by calling load again with a higher retry count. The view's U tag holds the url
 * whose drawable was last applied, and W holds the url last requested; stop clears both.
 */
package com.garsatro.common.effect.svga;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.ReturnBoolListener;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SVGA动画入口类
 * 线程的是使用{@link ThreadL}
 * 资源缓存策略使用的是{@link SvgaResourceL}
 */
public class SvgaL {
  private static final String TAG = "SvgaL";

  /**
   * 加载复杂动态Svga
   */
  public static void load(String processName, View placeHoldView, SVGAImageView svgaImageView, final String url,
                          boolean isOnlyControlSelf, final int loopTimes, final boolean isStartNow,
                          int cacheRetryCount, final SvgaListener eventListener, ReturnBoolListener whenSpinCancel,
                          SvgaBitmapLisnter bitmapLisnter,
                          SvgaDynamicListener dynamicListener) {
    // cacheRetryCount is the retry counter, so outside callers pass 0; the timeout path re-enters
    // here with the count plus one.
    loadInternal(processName, placeHoldView, svgaImageView, url, isOnlyControlSelf, loopTimes, isStartNow,
        cacheRetryCount, eventListener,
        whenSpinCancel, bitmapLisnter, dynamicListener);
  }

  /**
   * 调整entity里控件的大小
   *
   * @param view  自定义DynamicImage的parentView
   * @param oldW  原始宽度
   * @param oldH  原始高度
   * @param realW 目标宽度
   * @param realH 目标高度
   */
  public static void adapterDynamicItemWH(View view, int oldW, int oldH, int realW, int realH) {
    int newW, newH;
    // newW scales oldW by realW/oldH, and newH then keeps the realW:realH ratio for that width.
    // With oldW 100, oldH 50, realW 200 and realH 300, newW = 100*200/50 = 400 and newH =
    // 300*400/200 = 600. Integer division truncates, and an oldH or realW of 0 throws
    // ArithmeticException.
    newW = oldW * realW / oldH;
    newH = realH * newW / realW;

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if(layoutParams == null){
      LogU.d(TAG,"adapterDynamicItemWH ViewGroup.LayoutParams == null");
    } else {
      layoutParams.width = newW;
      layoutParams.height = newH;
    }
    // The layout runs even without LayoutParams, giving the view a non-zero size so getViewBitmap
    // captures it at newW by newH instead of re-measuring it.
    view.layout(0, 0, newW, newH);
  }

  /**
   * Returns an entity even when nothing was added: a null item or a failed capture leaves it
   * without images, and itemKey is passed through unchecked.
   */
  public static SVGADynamicEntity createDynamicEntity(View item, String itemKey) {
    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
    if (item != null) {
      Bitmap bitmap = getViewBitmap(item);
      if (bitmap != null) {
        dynamicEntity.setDynamicImage(bitmap, itemKey);
      }
    }
    return dynamicEntity;
  }

  public static SVGADynamicEntity createDynamicEntity(View firstItem, String firstItemKey, View secondItem, String secondItemKey) {
    return createDynamicEntity(firstItem, firstItemKey, secondItem, secondItemKey, null, null, null, null);
  }

  public static SVGADynamicEntity createDynamicEntity(View firstItem, String firstItemKey, View secondItem, String secondItemKey, View thirdItem, String thirdItemKey) {
    return createDynamicEntity(firstItem, firstItemKey, secondItem, secondItemKey, thirdItem, thirdItemKey, null, null);
  }

  /**
   * The second to fourth views are added only when the view is non-null and its key is non-empty;
   * pairs that fail this are skipped silently, so the shorter overloads can pass nulls.
   */
  public static SVGADynamicEntity createDynamicEntity(View firstItem, String firstItemKey, View secondItem, String secondItemKey, View thirdItem, String thirdItemKey, View fourItem, String fourItemKey) {
    //先创建第一个,不需要判断 firstItemKey 是否为 null
    SVGADynamicEntity dynamicEntity = createDynamicEntity(firstItem, firstItemKey);
    if (secondItem != null && S.isNotEmpty(secondItemKey)) {
      Bitmap bitmap = getViewBitmap(secondItem);
      if (bitmap != null) {
        dynamicEntity.setDynamicImage(bitmap, secondItemKey);
      }
    }
    if (thirdItem != null && S.isNotEmpty(thirdItemKey)) {
      Bitmap bitmap = getViewBitmap(thirdItem);
      if (bitmap != null) {
        dynamicEntity.setDynamicImage(bitmap, thirdItemKey);
      }
    }
    if (fourItem != null && S.isNotEmpty(fourItemKey)) {
      Bitmap bitmap = getViewBitmap(fourItem);
      if (bitmap != null) {
        dynamicEntity.setDynamicImage(bitmap, fourItemKey);
      }
    }
    return dynamicEntity;
  }

  public static Bitmap getViewBitmap(View item) {
    try {
      // A view that has not been laid out reports a size of 0, so it is first measured with
      // UNSPECIFIED specs (its natural size) and laid out at the origin.
      if (item.getWidth() == 0 || item.getHeight() == 0) {
        item.measure(View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
      }

      // The drawing cache is enabled only around the capture, and the bitmap is created from it
      // before caching is turned off again.
      item.setDrawingCacheEnabled(true);
      Bitmap itemBitmap = Bitmap.createBitmap(item.getDrawingCache());
      item.setDrawingCacheEnabled(false);

      return itemBitmap;
    } catch (Exception e) {
      // Any failure, including a null item or a null drawing cache, is logged and yields null,
      // which the createDynamicEntity methods skip.
      LogU.printException(e);
      return null;
    }
  }

  /**
   * 判断该链接是否属于SVGA
   */
  public static boolean isSvgaUrl(String url) {
    // Case-sensitive suffix test with no dot required: "a.svga" and "xsvga" match, "a.SVGA" does
    // not.
    return url != null && url.endsWith("svga");
  }

  /**
   * 加载简单动态svga
   */
  public static void loadSimple(String processName, View placeHoldView, SVGAImageView svgaImageView, String url,
                                int loopTimes, SvgaListener eventListener, ReturnBoolListener whenSpinCancel,
                                SvgaBitmapLisnter bitmapLisnter,
                                SvgaDynamicListener dynamicListener) {
    // Always controls only its own view, starts at once and begins at retry count 0. A loopTimes
    // of 0 becomes 1, so getLoops() is positive and the onFinished callback gets registered.
    loadInternal(processName, placeHoldView, svgaImageView, url, true, loopTimes == 0 ? 1 : loopTimes, true, 0,
        eventListener, whenSpinCancel, bitmapLisnter, dynamicListener);
  }

  /**
   * getBitmap is called inside the ThreadL task before parsing starts; its result, possibly null,
   * is what createEntity later receives.
   */
  public interface SvgaBitmapLisnter {
    Bitmap getBitmap();
  }

  /**
   * Called in onComplete; the returned entity supplies the dynamic images for the SVGADrawable.
   */
  public interface SvgaDynamicListener {
    SVGADynamicEntity createEntity(Bitmap bitmap);
  }

  public static void loadInternal(String processName, View placeHoldView, SVGAImageView svgaImageView, final String url,
                                  boolean isOnlyControlSelf, final int loopTimes, final boolean isStartNow,
                                  int cacheRetryCount, final SvgaListener eventListener, ReturnBoolListener whenSpinCancel,
                                  SvgaBitmapLisnter bitmapLisnter,
                                  SvgaDynamicListener dynamicListener) {
    // A non-empty processName replaces the class tag in every log line of this load.
    String tag = TAG;
    if (S.isNotEmpty(processName)) {
      tag = processName + " Svga";
    }
    try {
      // whenSpinCancel is also checked in onComplete and in the wait loop; true abandons the
      // request without any callback.
      if (whenSpinCancel != null && whenSpinCancel.check()) {
        LogU.infoValue(tag, "return by over url", url);
        return;
      }
      if (svgaImageView == null) {
        LogU.infoValue(tag, "return by svgaView is null, url", url);
        if (eventListener != null) {
          eventListener.onError();
        }
        return;
      }
      // An empty url counts as an error; with isOnlyControlSelf, the current animation is stopped
      // and both tags are cleared first.
      if (S.isEmpty(url)) {
        LogU.info(tag, "return by url is empty");
        if (isOnlyControlSelf) {
          stop(svgaImageView);
        }
        if (eventListener != null) {
          eventListener.onError();
        }
        return;
      }

      // stop, onFinished and a failed load reset U to an empty string.
      Object su = svgaImageView.getTag(R.id.U);
      //重复加载
      if (su != null) {
        if (su.equals(url)) {
          // The shortcut applies only when the view already loops endlessly (getLoops() <= 0) and
          // the caller asks for negative loopTimes. A stopped view then restarts with its current
          // drawable, and a running one is left alone. A same-url request with a finite count goes
          // on to reload.
          if (svgaImageView.getLoops() <= 0 && loopTimes < 0) {
            //停止状态
            if (!svgaImageView.isAnimating()) {
              svgaImageView.startAnimation();
              LogU.info(tag, "return by same startAnimation");
            } else {
              //播放状态
              LogU.info(tag, "return by same loop");
            }
            return;
          } else {
            //剩余次数状态，往下走
            LogU.infoValue(tag, "same url tag", su);
          }
        }
        // Every other case, including the same url with finite loops, first stops the old
        // animation when isOnlyControlSelf, which also clears both tags.
        if (isOnlyControlSelf) {
          LogU.info(tag, "stop url tag" + su);
          stop(svgaImageView);
        }
      }
      // onComplete compares against W, so a result for an older url, or one arriving after stop
      // cleared it, is dropped.
      svgaImageView.setTag(R.id.W, url);

      final String logTag = tag;
      ThreadL.execute(new Runnable() {
        // finished makes onComplete, onError, the timeout path and the exception handler
        // exclusive: whichever flips it first acts, and later ones do nothing. Each attempt has
        // its own flag, so a retry starts fresh.
        private final AtomicBoolean finished = new AtomicBoolean(false);
        // Set for assets or a cache file; it selects the 10-second timeout instead of 60 seconds
        // and allows more retries.
        private boolean localSource = false;

        @Override
        public void run() {
          try {
            Bitmap dynamicBitmap = null;
            if (bitmapLisnter != null) {
              dynamicBitmap = bitmapLisnter.getBitmap();
            }
            final Bitmap imageBitmap = dynamicBitmap;
            final SVGAParser parser;
            final SVGAParser.ParseCompletion completeCallback = new SVGAParser.ParseCompletion() {
              @Override
              public void onComplete(SVGAVideoEntity videoItem) {
                if (finished.compareAndSet(false, true)) {
                  if (whenSpinCancel != null && whenSpinCancel.check()) {
                    LogU.infoValue(logTag, "onComplete return by over url", url);
                    return;
                  }
                  try {
                    Object fo = svgaImageView.getTag(R.id.W);
                    //如果在异步加载过程中，没有切换链接
                    if (fo != null && fo.equals(url)) {
                      LogU.infoValue(logTag, "onComplete url", url);
                      //设置默认播放次数
                      if (loopTimes != 0) {
                        LogU.info(logTag, "onComplete setLoops " + loopTimes);
                        svgaImageView.setLoops(loopTimes);
                      }
                      //注册播放结束事件
                      if (svgaImageView.getLoops() > 0) {
                        svgaImageView.setCallback(new SVGACallback() {
                          @Override
                          public void onPause() {
                          }

                          @Override
                          public void onFinished() {
                            svgaImageView.setVisibility(View.GONE);
                            if (placeHoldView != null) {
                              placeHoldView.setVisibility(View.GONE);
                            }
                            try {
                              LogU.info(logTag, "onComplete onFinished");
                              // Clearing U lets a later load of the same url reload instead of
                              // taking the repeat shortcut.
                              svgaImageView.setTag(R.id.U, "");
                              //通知播放结束
                              if (eventListener != null) {
                                eventListener.onFinished();
                              }
                            } catch (Exception e) {
                              LogU.e(logTag, "onFinished", e);
                            }
                          }

                          @Override
                          public void onRepeat() {
                            LogU.info(logTag, "onComplete onRepeat");
                          }

                          @Override
                          public void onStep(int i, double v) {
                          }
                        });
                      }

                      svgaImageView.stopAnimation(false);
                      SVGADrawable drawable;
                      if (dynamicListener != null) {
                        SVGADynamicEntity dynamicEntity = dynamicListener.createEntity(imageBitmap);

                        drawable = new SVGADrawable(videoItem, dynamicEntity);
                      } else {
                        drawable = new SVGADrawable(videoItem);
                      }
                      // U is set even when isStartNow is false; in that case nothing is shown, and
                      // the drawable reaches the caller only through onVideoItem.
                      svgaImageView.setTag(R.id.U, url);
                      //判断是否需要立即播放动画
                      if (isStartNow) {
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                        svgaImageView.setVisibility(View.VISIBLE);
                        if (placeHoldView != null) {
                          placeHoldView.setVisibility(View.VISIBLE);
                        }
                        LogU.info(logTag, "onComplete startAnimation");
                      }
                      if (eventListener != null) {
                        LogU.info(logTag, "onComplete videoItem");
                        eventListener.onVideoItem(drawable, url);
                      }
                    } else {
                      // A newer request owns the view, so this result is discarded without
                      // notifying eventListener.
                      LogU.infoValue(logTag, "onComplete return by change url", url + " -> " + fo);
                    }
                  } catch (Exception e) {
                    LogU.e(logTag, "onComplete", e);

                    // Any failure while applying the result hides both views, clears the tags
                    // through stop and reports onError.
                    svgaImageView.setVisibility(View.GONE);
                    if (placeHoldView != null) {
                      placeHoldView.setVisibility(View.GONE);
                    }

                    stop(svgaImageView);
                    if (eventListener != null) {
                      eventListener.onError();
                    }
                  }
                }
              }

              @Override
              public void onError() {
                // Always logged, but stop and onError run only if nothing else has finished this
                // attempt.
                LogU.e(logTag, "onError", url);

                //防止重复回调
                if (finished.compareAndSet(false, true)) {
                  stop(svgaImageView);

                  if (eventListener != null) {
                    eventListener.onError();
                  }
                }
              }
            };

            //先从本地加载
            if (url.startsWith("svga/")) {
              // A url under svga/ is treated as an asset path and never touches the cache or the
              // network.
              localSource = true;
              LogU.info(logTag, "Load from assets");
              parser = new SVGAParser(svgaImageView.getContext());
              parser.decodeFromAssets(url, completeCallback, null);
            } else {
              //网络链接并缓存用
              InputStream is = null;

              //重试次数小于4时读取本地缓存文件
              if (cacheRetryCount < 4) {
                is = SvgaResourceL.openCachedStream(url);
              }

              //本地不存在，且为首次加载
              if (is == null && cacheRetryCount == 0) {
                // Only the first attempt downloads, synchronously on this task's thread, and then
                // reopens the cache; if the download leaves no file, decoding falls back to the
                // URL.
                LogU.info(logTag, "Load download from network");
                SvgaResourceL.download(url);
                is = SvgaResourceL.openCachedStream(url);
              }
              //读取缓存文件
              if (is != null) {
                localSource = true;
                LogU.info(logTag, "Load from cache file");
                parser = new SVGAParser(svgaImageView.getContext());
                parser.decodeFromInputStream(is, "http", completeCallback, true, null,
                    null);
              } else {
                // Reached when the cache has no file or the retry count is 4 or more; a network
                // source gets the longer timeout.
                LogU.info(logTag, "Load from network");
                parser = new SVGAParser(svgaImageView.getContext());
                parser.decodeFromURL(new URL(url), completeCallback, null);
              }
            }

            //10秒或60秒超时
            long overtimeMs = localSource ? 10000L : 60000L;

            // 轮询超时
            long startTime = System.currentTimeMillis();
            // Polls once a second until a callback sets finished, whenSpinCancel fires or
            // overtimeMs elapses; an interrupt is logged and the loop continues.
            while (!finished.get()) {
              if (whenSpinCancel != null && whenSpinCancel.check()) {
                break;
              }
              // 检查是否超过指定时间
              if (System.currentTimeMillis() - startTime < overtimeMs) {
                try {
                  Thread.sleep(1000);
                } catch (InterruptedException e) {
                  LogU.printException(e);
                }
              } else {
                break; // 超时
              }
            }

            //超时进行重试
            if (finished.compareAndSet(false, true)) {
              //本地资源超时，最多重试4次
              boolean isLowOvertime = (localSource && cacheRetryCount < 4);
              //网络加载超时，重试1次
              if (isLowOvertime || cacheRetryCount < 1) {
                // Winning the flag here means no callback came, because of a timeout or a cancel.
                // An asset that keeps timing out is tried with counts 0 to 4, five attempts,
                // before failing. A cached file is read at counts 0 to 3, and count 4 goes to the
                // network. A network load is retried once at count 1, which reads the cache but
                // does not download again. After a cancel, the retried load returns at its first
                // check.
                LogU.d(logTag, "overtime retry " + (cacheRetryCount + 1));
                load(processName, placeHoldView, svgaImageView, url, isOnlyControlSelf, loopTimes, isStartNow,
                    cacheRetryCount + 1,
                    eventListener, whenSpinCancel, bitmapLisnter, dynamicListener);
                return;
              }
              LogU.d(logTag, "return by retry overtime");

              // Retries are exhausted, so the caller hears onError; the view is not stopped here.
              if (eventListener != null) {
                eventListener.onError();
              }
            }
          } catch (Exception e) {
            // A throw while setting up parsing, such as a malformed url in new URL, ends this
            // attempt with onError unless a callback already finished it.
            LogU.e(logTag, "ThreadManager", e);

            //防止重复回调
            if (finished.compareAndSet(false, true)) {
              if (eventListener != null) {
                eventListener.onError();
              }
            }
          }
        }
      });
    } catch (Exception e) {
      LogU.e(tag, "load", e);
      try {
        // U is cleared so a later load of this url is not taken for a repeat.
        svgaImageView.setTag(R.id.U, "");
      } catch (Exception r) {
        LogU.d(tag, r);
      }
      if (eventListener != null) {
        eventListener.onError();
      }
    }
  }

  /**
   * 加载动画，不使用占位view
   */
  public static void loadWithoutPlaceholder(String processName, SVGAImageView svgaImageView, String url,
                                            boolean isOnlyControlSelf, final int loopTimes, final boolean isStartNow,
                                            final SvgaListener eventListener, ReturnBoolListener whenSpinCancel) {
    // No placeholder, bitmap or dynamic entity, starting at retry count 0.
    loadInternal(processName, null, svgaImageView, url, isOnlyControlSelf, loopTimes, isStartNow, 0, eventListener,
        whenSpinCancel, null, null);
  }

  /**
   * 停止播放
   */
  public static void stop(SVGAImageView svgaImageView) {
    // Passes false, so the view is not cleared after stopping.
    stop(svgaImageView, false);
  }

  /**
   * 停止播放,并决定是否清除界面
   */
  public static void stop(SVGAImageView svgaImageView, boolean clearsAfterStop) {
    if (svgaImageView == null) {
      return;
    }
    try {
      svgaImageView.stopAnimation(clearsAfterStop);
    } catch (Exception e) {
      LogU.e(TAG, "stop", e);
    }
    // The tags are reset even if stopAnimation threw, so a pending onComplete for the old url no
    // longer matches W, and the next load of that url is not treated as a repeat.
    svgaImageView.setTag(R.id.U, "");
    svgaImageView.setTag(R.id.W, "");
  }

  /**
   * onVideoItem gets the new drawable and the url as remark whether or not playback started;
   * onFinished fires only for a finite loop count; onError comes at most once per attempt.
   */
  public interface SvgaListener {
    void onVideoItem(SVGADrawable videoItem, String remark);

    void onFinished();

    void onError();
  }
}
