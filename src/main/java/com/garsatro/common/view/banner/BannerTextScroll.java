/*
 * Declares an empty public class with no fields or methods.
 */
package com.garsatro.common.view.banner;

public class BannerTextScroll {}
