package com.melnelio.fragment;

/**
 * 跟随标签页滚动的持有者（SlidingPagerAdapter 交给各标签页）
 */
public interface ScrollTabHolder {
}
