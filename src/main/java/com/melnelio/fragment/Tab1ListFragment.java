/*
 * Builds the tab fragment with its position and tab JSON in the argument bundle under "position"
 * and "tab". Android keeps these when it recreates the fragment.
 */
package com.melnelio.fragment;

import android.os.Bundle;

/**
 * SlidingPagerAdapter 的标签页：position 与该标签的 JSON
 */
public class Tab1ListFragment extends ScrollTabHolderFragment {

    public static Tab1ListFragment newInstance(int position, String tab) {
        Tab1ListFragment fragment = new Tab1ListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }
}
