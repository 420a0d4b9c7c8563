// Stand-in for the SVGA animation renderer (not served by the registry): what was read from an SVGA
// file: its view box, frame rate and frame count.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final double width;
    private final double height;
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.width = width;
        this.height = height;
        this.fps = fps <= 0 ? 20 : fps;
        this.frames = Math.max(1, frames);
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    /** One loop's length in ms. */
    public long getDurationMs() {
        return frames * 1000L / fps;
    }
}
