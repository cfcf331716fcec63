/*
 * Creates one TabNewFragment per entry of a JSON tab array in the constructor and returns them by
 * index for a ViewPager. The page count comes from the array's length. Page titles are built from
 * each tab's "NAME" value and are styled before they are returned.
 */
package com.melnelio.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.melnelio.fragment.TabNewFragment;

import org.json.JSONArray;
import org.json.JSONException;

public class SlidingPagerAdapterNew extends FragmentPagerAdapter {
    JSONArray tabs;
    protected TabNewFragment[] fragments;

    public SlidingPagerAdapterNew(android.support.v4.app.FragmentManager fm, JSONArray tabs) {
        super(fm);
        this.tabs = tabs;
        fragments = new TabNewFragment[tabs.length()];
        Fragment fragmentTab = null;

        for (int i = 0; i < tabs.length(); i++) {
            fragmentTab = null;
            try {
                // Each fragment gets its position and the entry's string form; if reading the
                // entry fails, the slot is left null and getItem returns null for it.
                fragmentTab = TabNewFragment.newInstance(i,tabs.get(i).toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragments[i] = (TabNewFragment) fragmentTab;
        }


    }

    @Override
    public Fragment getItem(int position) {
        // The fragments created in the constructor are returned as they are, without being rebuilt
        // when the pager asks for a page.
        return fragments[position];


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
        // A leading space is added, and both spans start at index 1, so only the title text is
        // styled. For example, the title "AB" becomes " AB" with spans covering indexes 1 to 3. An
        // empty title gives a span of zero length.
        SpannableStringBuilder builder = new SpannableStringBuilder(" " +titleStr);

        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GREEN);

        builder.setSpan(redSpan, 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The title is drawn at 1.2 times the surrounding text size, in addition to the green
        // colour set above.
        RelativeSizeSpan reSpan = new RelativeSizeSpan(1.2f);

        builder.setSpan(reSpan, 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }
}
