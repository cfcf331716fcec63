/*
 * Builds CustomerDatilActivity with no intent and no server, and checks that its radio tabs and
 * ViewPager stay in step both ways. It then clicks a row in the pager's first child list, which
 * starts OrderHeadDatilActivity; that screen, built on its own, shows 22 rows.
 */
package com.melnelio.headquarters.customer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.melnelio.R;
import com.melnelio.headquarters.order.activity.OrderHeadDatilActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerDatilActivityTest {

    @Test
    public void tabsSwitchThePagesAndARowOpensTheOrder() {
        CustomerDatilActivity activity = Robolectric.buildActivity(CustomerDatilActivity.class).setup().get();
        activity.findViewById(R.id.sycg_rb).performClick();
        // A tab click moves the pager, here to index 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(2);
        // Moving the pager checks the matching radio button, so the link also runs from pager to
        // tabs.
        assertEquals(true, activity.tabRadio2.isChecked());
        // getChildAt(0) is the first child view the pager holds.
        RecyclerView list = (RecyclerView) activity.viewPager.getChildAt(0).findViewById(R.id.mRecyclerView);
        list.getChildAt(0).performClick();
        assertEquals(OrderHeadDatilActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        OrderHeadDatilActivity order = Robolectric.buildActivity(OrderHeadDatilActivity.class).setup().get();
        assertEquals(22, ((RecyclerView) order.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
