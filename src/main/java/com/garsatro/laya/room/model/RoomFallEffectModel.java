/*
 * Animates one bitmap sprite that falls down a view, or rises up it when the direction is 1. A
 * Builder collects the bitmap, the direction, the base speeds and the random flags. The public
 * constructor then places the sprite at a random start outside the view and draws its size, fall
 * speed and wind speed. Each drawObject call first moves the sprite and then draws it. The sprite
 * drifts sideways, bouncing off the side edges, and moves vertically by the fall speed. In loop
 * mode a sprite that leaves the view goes back to its entry edge with new speeds. Two static
 * helpers scale a bitmap and render a Drawable into a bitmap.
 */
package com.garsatro.laya.room.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseModel;

import java.util.Random;

/**
 * Fall Effect
 * Create the model with {@link Builder}, then call drawObject(Canvas) for every frame.
 */
public class RoomFallEffectModel extends BaseModel {
    /**
     * When true, a sprite that leaves the view is reset to its entry edge. When false, it keeps
     * moving out of sight and is never reset.
     */
    private boolean isLoop;
    /**
     * Current horizontal direction. randomWind chooses it, and moveX flips it at each side edge.
     */
    private boolean isLeft;
    /**
     * bitmap
     */
    private Bitmap bitmap;
    /**
     * View width
     */
    private int parentWidth;
    /**
     * View height
     */
    private int parentHeight;

    /**
     * Random
     */
    private Random random;

    /**
     * init the fall speed
     */
    public float initFallSpeed;
    /**
     * Present fall speed, set by randomFallSpeed()
     */
    public float fallSpeed;
    /**
     * Present Y not contain bitmap height
     */
    public float presentY;

    /**
     * The screen direction, 1: moves up from the bottom
     */
    private final int screenDirection;
    /**
     * These are copied from the builder. The constructor must assign each flag before the random
     * step that reads it.
     */
    private final boolean isSizeRandom;
    private final boolean isFallSpeedRandom;
    private final boolean isWindSpeedRandom;

    /**
     * Present X not contain bitmap width
     */
    public float presentX;
    /**
     * init wind speed
     */
    public float initWindSpeed;
    /**
     * Present wind speed
     */
    public float windSpeed;

    /**
     * Size of the bitmap actually drawn, which may be scaled. randomSize caches it, and the side
     * bounce and the reset position use it.
     */
    private float objectWidth;
    private float objectHeight;
    /**
     * Defaults in pixels per frame, used when a Builder never calls setFallSpeed or setWindSpeed.
     */
    private final static int defaultFallSpeed = 10;
    private final static int defaultWindSpeed = 5;
    /**
     * Kept so that randomSize can read the bitmap it scales from.
     */
    public Builder builder;

    public RoomFallEffectModel(Builder builder, int parentWidth, int parentHeight, boolean isLoop) {
        random = new Random();
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        screenDirection = Builder.getScreenDirection(builder);
        this.isLoop = isLoop;
        this.builder = builder;
        // X starts in [0, parentWidth). Random.nextInt throws if parentWidth is not positive.
        presentX = this.random.nextInt(parentWidth);
        // The sprite starts off screen. For direction 1 it starts below the screen: a screen
        // height of 1920 and a parentHeight of 800 give Y in 1920..2719. Otherwise it starts above
        // the top, here in -800..-1, so sprites enter at staggered times.
        if (screenDirection == 1) {
            presentY = random.nextInt(parentHeight) + ScreenL.getScreenHeight();
        } else {
            presentY = this.random.nextInt(parentHeight)-parentHeight;
        }
        // Each flag or base speed is set before the method that reads it. Swapping any pair would
        // make that method read the default false or 0.
        isSizeRandom = Builder.isSizeRandom(builder);
        randomSize();
        isFallSpeedRandom = Builder.isFallSpeedRandom(builder);
        initFallSpeed = Builder.getFallSpeed(builder);
        randomFallSpeed();
        isWindSpeedRandom = Builder.isWindSpeedRandom(builder);
        initWindSpeed = Builder.getWindSpeed(builder);
        randomWind();
    }

    /**
     * draw the bitmap and move the model
     * @param canvas draw the canvas
     */
    public void drawObject(Canvas canvas) {
        // Moving comes before drawing, so the first visible frame is already one step from the
        // start position.
        moveObject();
        // presentX and presentY are the bitmap's top-left corner, and no Paint is passed.
        canvas.drawBitmap(bitmap, presentX, presentY, null);
        return;
    }

    /**
     * Bounds are checked only after both moves. Direction 1 counts as gone once the whole bitmap
     * is above the top, that is Y below -objectHeight. Any other direction counts as gone once the
     * top passes parentHeight.
     */
    private void moveObject() {
        moveX();
        moveY();

        //when looping and the bitmap is out of bounds, reset it
        if (isLoop && ((screenDirection == 1 ? presentY < -objectHeight : presentY > parentHeight)
                || presentX < -bitmap.getWidth()
                || presentX > parentWidth+bitmap.getWidth())) {
            reset();
        }
    }

    /**
     * Shifts X by windSpeed and bounces: X is clamped to [0, parentWidth - objectWidth] and the
     * direction flips. With a width of 1080 and an object of 60, X at 1018 moving right at 5
     * becomes 1023. It is clamped to 1020 and now heads left.
     */
    private void moveX() {
        presentX += windSpeed * (isLeft ? -1 : 1);
        if (presentX < 0) {
            presentX = 0;
            isLeft = !isLeft;
        }
        if (presentX > parentWidth - objectWidth) {
            presentX = parentWidth - objectWidth;
            isLeft = !isLeft;
        }
    }

    /**
     * Direction 1 moves up by fallSpeed each frame; any other value moves down.
     */
    private void moveY() {
        if (screenDirection == 1) {
            presentY -= fallSpeed;
        } else {
            presentY += fallSpeed;
        }
    }

    /**
     * random fall speed
     */
    private void randomFallSpeed() {
        if (isFallSpeedRandom) {
            // nextInt(3) gives 0, 1 or 2, so the speed is 1.0, 1.1 or 1.2 times the base. A base
            // of 10 gives 10, 11 or 12.
            float random2 = random.nextInt(3) * 0.1f;
            fallSpeed = initFallSpeed+random2 * initFallSpeed;
        } else {
            fallSpeed = initFallSpeed;
        }
    }

    /**
     * random size
     */
    private void randomSize() {
        if (isSizeRandom) {

            // The scale is 0.5, 0.6 or 0.7 of the builder's bitmap, with sizes truncated to int. A
            // 100x80 bitmap at 0.6 becomes 60x48.
            float scale = (5+random.nextInt(3)) * 0.1f;
            float x = scale * Builder.getBitmap(builder).getWidth();
            float y = scale * Builder.getBitmap(builder).getHeight();
            bitmap = changeBitmapSize(Builder.getBitmap(builder),(int)x, (int)y);
        } else {
            bitmap = Builder.getBitmap(builder);
        }
        // The size is cached from the bitmap that is actually drawn, so the bounce and reset use
        // the scaled dimensions.
        objectWidth = bitmap.getWidth();
        objectHeight = bitmap.getHeight();
    }

    /**
     * random wind speed
     */
    private void randomWind() {
        if (isWindSpeedRandom) {
            // Random mode picks a direction and a multiplier from 1.0 to 2.4 in 0.1 steps, so a
            // base of 5 gives 5 to 12. Fixed mode always starts moving left at the base speed.
            isLeft = random.nextBoolean();
            float random2 = random.nextInt(15) * 0.1f;
            windSpeed = initWindSpeed+random2 * initWindSpeed;
        } else {
            isLeft = true;
            windSpeed = initWindSpeed;
        }
    }

    /**
     * move back to the entry edge and pick new speeds
     */
    private void reset() {
        // The object moves back to just outside its entry edge: below the bottom for direction 1,
        // otherwise above the top at minus its own height. X is kept. Both speeds are drawn again.
        presentY = screenDirection == 1 ? parentHeight : -objectHeight;
        randomFallSpeed();
        randomWind();
    }

    /**
     * enlarge or reduce the bitmap
     */
    public static Bitmap changeBitmapSize(Bitmap bm, int newWidth, int newHeight) {
        // Builds a Matrix scale from the target size over the source size and creates a filtered
        // copy. Going from 100x80 to 60x48 scales by 0.6 in each direction.
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Renders the drawable at its intrinsic size, which must be positive. A non-opaque
        // drawable gets ARGB_8888 to keep its alpha; an opaque one gets RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * create model
     */
    public static final class Builder {
        public Bitmap bitmap;
        public int screenDirection;
        public boolean sizeRandom;
        public float fallSpeed;
        public boolean fallSpeedRandom;
        public float windSpeed;
        public boolean windSpeedRandom;

        /**
         * Defaults are no random size, a fixed fall speed of 10 and a fixed wind speed of 5.
         */
        public Builder(Bitmap bitmap, int screenDirection) {
            this.bitmap = bitmap;
            this.screenDirection = screenDirection;
            this.sizeRandom = false;
            this.fallSpeed = RoomFallEffectModel.defaultFallSpeed;
            this.fallSpeedRandom = false;
            this.windSpeed = RoomFallEffectModel.defaultWindSpeed;
            this.windSpeedRandom = false;
        }

        /**
         * Rescales the builder's bitmap at once, so a second call scales the bitmap already
         * scaled. With isRandom set, each model then shrinks this size again by 0.5 to 0.7.
         */
        public Builder setSize(int width, int height, boolean isRandom) {
            this.bitmap = changeBitmapSize(bitmap, width, height);
            this.sizeRandom = isRandom;
            return this;
        }

        public Builder setFallSpeed(float speed, boolean isRandom) {
            this.fallSpeed = speed;
            this.fallSpeedRandom = isRandom;
            return this;
        }

        public Builder setWindSpeed(float speed, boolean isRandom) {
            this.windSpeed = speed;
            this.windSpeedRandom = isRandom;
            return this;
        }

        /**
         * Goes through the private constructor, which only copies the builder's settings. The
         * position, the view size and the current speeds are set only by the public constructor.
         */
        public RoomFallEffectModel build() {
            return new RoomFallEffectModel(this);
        }

        /**
         * Static accessors through which both constructors read the builder.
         */
        public static Bitmap getBitmap(Builder builder) {
            return builder.bitmap;
        }

        public static int getScreenDirection(Builder builder) {
            return builder.screenDirection;
        }

        public static boolean isSizeRandom(Builder builder) {
            return builder.sizeRandom;
        }

        public static float getFallSpeed(Builder builder) {
            return builder.fallSpeed;
        }

        public static boolean isFallSpeedRandom(Builder builder) {
            return builder.fallSpeedRandom;
        }

        public static float getWindSpeed(Builder builder) {
            return builder.windSpeed;
        }

        public static boolean isWindSpeedRandom(Builder builder) {
            return builder.windSpeedRandom;
        }

    }

    private RoomFallEffectModel(Builder builder) {
        this.builder = builder;
        this.bitmap = Builder.getBitmap(builder);
        this.screenDirection = Builder.getScreenDirection(builder);
        this.isSizeRandom = Builder.isSizeRandom(builder);
        this.initFallSpeed = Builder.getFallSpeed(builder);
        this.isFallSpeedRandom = Builder.isFallSpeedRandom(builder);
        this.initWindSpeed = Builder.getWindSpeed(builder);
        this.isWindSpeedRandom = Builder.isWindSpeedRandom(builder);

    }
}
