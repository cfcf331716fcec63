/*
 * Supplies pages to a ViewPager from a fragment list passed in at construction, with tab titles
 * taken from a four-entry array at the same position. getItem and getCount read straight from that
 * list, so its order sets the page order and its size sets the page count.
 */
package com.melnelio.headquarters.order.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class SalesmanOrderDetailsFragmentActicity$OrderDetailsAdapter extends FragmentPagerAdapter
{
    final com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity activity;
    /**
     * Indexed by page position, so position 0 gets the first title; a list of more than four
     * fragments would make getPageTitle throw for positions 4 and up.
     */
    private final String[]  titles     = {"详情", "物流", "回单", "异常"};

    public SalesmanOrderDetailsFragmentActicity$OrderDetailsAdapter(final com.melnelio.headquarters.order.activity.SalesmanOrderDetailsFragmentActicity activity, FragmentManager fm, List fragments)
    {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    private List<Fragment> fragments;

    @Override
    public Fragment getItem(final int position)
    {
        return fragments.get(position);
    }

    @Override
    public  void destroyItem(ViewGroup container, int position, Object object){
        // Pages stay attached instead of being detached.
    }
    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }


}
