/*
 * Builds one list fragment per entry of a JSON tab array up front and serves them to a ViewPager
 * by position. Every fetch through getItem goes via getFragmentAt. That call records the fragment
 * in fragmentMap and hands it the shared ScrollTabHolder if one has been set. Because of this,
 * setScrollTabHolder only reaches fragments that are fetched after it is called.
 */
package com.melnelio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.melnelio.fragment.ScrollTabHolder;
import com.melnelio.fragment.ScrollTabHolderFragment;
import com.melnelio.fragment.Tab1ListFragment;

import org.json.JSONArray;
import org.json.JSONException;

public class SlidingPagerAdapter extends FragmentPagerAdapter {
	JSONArray tabs;
	protected ScrollTabHolderFragment[] fragments;
	private SparseArrayCompat<ScrollTabHolder> fragmentMap;
	private ScrollTabHolder tabHolder;

	public SlidingPagerAdapter(FragmentManager fm, JSONArray tabs) {
		super(fm);
		this.tabs = tabs;
		fragments = new ScrollTabHolderFragment[tabs.length()];
		fragmentMap = new SparseArrayCompat<ScrollTabHolder>();
		Fragment fragmentTab;
		for (int i = 0; i < tabs.length(); i++) {
			fragmentTab = null;
			try {
				// Each fragment receives its index and the tab entry's string form; if reading the
				// entry throws JSONException, that slot stays null.
				fragmentTab=Tab1ListFragment.newInstance(i,tabs.get(i).toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			fragments[i] = (ScrollTabHolderFragment) fragmentTab;
		}
	}

	@Override
	public Fragment getItem(int position) {
		return getFragmentAt(position);
	}

	public void setScrollTabHolder(ScrollTabHolder sth) {
		tabHolder = sth;
	}

	@Override
	public int getCount() {
		return tabs.length();
	}

	public int getTabCount() {
		return tabs.length();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String titleStr = "";
		try {
			titleStr = tabs.getJSONObject(position).optString("NAME");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return titleStr;
	}

	public SparseArrayCompat<ScrollTabHolder> getFragmentMap() {
		return fragmentMap;
	}

	/**
	 * Re-puts the fragment under its position on every call, so the map ends up holding each page
	 * that has been requested.
	 */
	public ScrollTabHolderFragment getFragmentAt(int position) {
		ScrollTabHolderFragment f = fragments[position];
		fragmentMap.put(position, f);

		if (tabHolder != null) {
			f.setScrollTabHolder(tabHolder);
		}
		return f;
	}
}
