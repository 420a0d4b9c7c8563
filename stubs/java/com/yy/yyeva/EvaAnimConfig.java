// Stand-in for the YYEVA MP4 effect renderer (not served by the registry): what was read from an
// effect video.
package com.yy.yyeva;

public class EvaAnimConfig {
    public int width;
    public int height;
    public int fps = 30;
    public int totalFrames;
    public long durationMs;
    public int videoMode;
    public boolean isNormalMp4;
}
