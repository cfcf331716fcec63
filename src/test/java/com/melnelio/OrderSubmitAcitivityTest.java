package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.melnelio.activity.homepage2.MainActivity11;
import com.melnelio.activity.homepage2.MainActivity11Ywy;
import com.melnelio.activity.order.NewSearchOrderActivity;
import com.melnelio.headquarters.HomePageActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderSubmitAcitivityTest {
    public String posted;

    public void onEvent(String event) {
        posted = event;
    }

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
    }

    String next(int button) {
        OrderSubmitAcitivity a = Robolectric.buildActivity(OrderSubmitAcitivity.class).setup().get();
        a.findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aStoreGoesToItsHomeOrItsOrders() throws Exception {
        TestServer.login("md01");
        assertEquals(MainActivity11.class.getName(), next(R.id.btn_back_to_home));
        assertEquals(NewSearchOrderActivity.class.getName(), next(R.id.btn_to_all_orders));
    }

    @Test
    public void aSalesmanGoesToHisHomeOrItsOrdersTab() throws Exception {
        TestServer.login("zb01");
        assertEquals(MainActivity11Ywy.class.getName(), next(R.id.btn_back_to_home));
        EventBus.getDefault().register(this);
        assertEquals(HomePageActivity.class.getName(), next(R.id.btn_to_all_orders));
        EventBus.getDefault().unregister(this);
        assertEquals("orderref", posted);
    }
}
