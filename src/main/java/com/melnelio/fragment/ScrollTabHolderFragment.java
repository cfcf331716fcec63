/*
 * Base for tab fragments that are themselves a ScrollTabHolder and also keep another holder passed
 * in through setScrollTabHolder.
 */
package com.melnelio.fragment;

import android.support.v4.app.Fragment;

/**
 * 持有 ScrollTabHolder 的标签页
 */
public abstract class ScrollTabHolderFragment extends Fragment implements ScrollTabHolder {
    protected ScrollTabHolder mScrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }
}
