package com.garsatro.common.view.recyclerview;

/**
 * RecyclerViewUtil is the name some callers use for RvL; its static setup methods are inherited.
 */
public class RecyclerViewUtil extends RvL {
}
