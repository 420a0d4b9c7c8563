// Stand-in for the YYEVA MP4 effect renderer (not served by the registry): how the video fits its
// view.
package com.yy.yyeva.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
