/*
 * Seat overlay that shows a speaking indicator in one of two forms: animated rings from a
 * VolumeView, or an SVGA image from ImageSvgaView when imageUrl is set. Both children fill the
 * frame and start hidden. startVolume and stopVolume flip the speaking flag and show or stop the
 * matching child. setImageUrl switches modes and carries the current speaking state across, so a
 * change during speech keeps the indicator visible.
 */
package com.garsatro.laya.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.Utils;
import com.garsatro.common.view.image.ImageSvgaView;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;

public class SeatVolumeView extends FrameLayout {
  public ImageSvgaView svgaView;
  public VolumeView volumeView;
  public boolean speaking;
  public String imageUrl;

  public SeatVolumeView(Context context, AttributeSet attrs) throws MalformedURLException, NoSuchAlgorithmException {
    super(context, attrs);
    initViews(context);
  }

  public SeatVolumeView(Context context, AttributeSet attrs, int defStyleAttr) throws MalformedURLException, NoSuchAlgorithmException {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  public final void initViews(Context context) throws MalformedURLException, NoSuchAlgorithmException {
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    {
      volumeView = new VolumeView(context);
      volumeView.setVisibility(GONE);
      addView(volumeView, layoutParams);
    }
    {
      svgaView = new ImageSvgaView(context);
      svgaView.setVisibility(GONE);
      addView(svgaView, layoutParams);
    }
  }

  public void setVolumeRange(int minR, int maxR) {
    // Three rings between the two sizes; fixedMinR is turned off, so each ring is drawn at its own
    // radius rather than as a band from the inner edge.
    volumeView.initView(minR, maxR, 3);
    volumeView.setFixedMinR(false);
  }

  public void startVolume() {
    // The early return makes repeated start calls no-ops; stopVolume guards the same way.
    if (speaking) {
      return;
    }
    speaking = true;
    if (S.isEmpty(imageUrl)) {
      volumeView.setVisibility(VISIBLE);
      volumeView.start();
    } else {
      svgaView.setVisibility(VISIBLE);
    }
  }

  public void stopVolume() {
    if (!speaking) {
      return;
    }
    speaking = false;
    if (S.isEmpty(imageUrl)) {
      // The ring view stays visible but stop empties its rings and onDraw returns early, so
      // nothing is drawn.
      volumeView.stop();
    } else {
      svgaView.setVisibility(GONE);
    }
  }

  /**
   * Synchronized; a URL that Utils.isSameText reports as unchanged skips reloading the image.
   */
  public synchronized void checkAndLoadImage(String url) {
    if (Utils.isSameText(imageUrl, url)) {
      LogU.debug("SeatVolumeView", "checkAndLoadImageUrl same");
      return;
    }
    setImageUrl(url);
  }

  public void setImageUrl(String url) {
    this.imageUrl = url;
    if (S.isEmpty(url)) {
      showVolume();
    } else {
      showImage();
    }
  }

  public final void showVolume() {
    volumeView.setVisibility(VISIBLE);
    svgaView.setVisibility(GONE);
    svgaView.clear();
    // Restarts the rings if the seat is already speaking, so switching from image to rings keeps
    // the animation going.
    if (speaking) {
      volumeView.start();
    }
  }

  public final void showImage() {
    volumeView.setVisibility(GONE);
    volumeView.stop();
    svgaView.checkAndLoad(imageUrl, ImageView.ScaleType.FIT_CENTER);
    // The image is loaded even when silent but shown only while speaking.
    svgaView.setVisibility(speaking ? VISIBLE : GONE);
  }

  public void stop() {
    stopVolume();
  }
}
