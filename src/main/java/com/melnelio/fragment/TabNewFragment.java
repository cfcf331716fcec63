/*
 * Follows the same factory as Tab1ListFragment but on a plain Fragment. The position and tab JSON
 * go into the arguments under "position" and "tab", which survive the fragment's recreation.
 */
package com.melnelio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * SlidingPagerAdapterNew 的标签页：position 与该标签的 JSON
 */
public class TabNewFragment extends Fragment {

    public static TabNewFragment newInstance(int position, String tab) {
        TabNewFragment fragment = new TabNewFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }
}
