/*
 * Tests the company and class picker popups on the partner index page as the "vp00" login. setUp
 * gives product 4 a different owner before the home screen loads, so the index starts with 5
 * products. Picking the one listed company leaves 4, and picking the all-companies entry brings
 * back 5. A touch below the popup's list closes it and leaves the class label unchanged. pick()
 * returns only a popup that the filter click newly opened.
 */
package com.melnelio.vp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import scmserver.ScmServer;

/** The company / product-class picker (ClasssIdPopupwindow) of the VP index tab. */
@RunWith(RobolectricTestRunner.class)
public class VpIndexPickerTest {
    ScmServer server;
    HomeVpActivity home;
    ListView products;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("vp00");
        // Must run before the activity is built, because the index loads its products during
        // setUp.
        server.find("products", "id", "4").addProperty("owner", "OW2");
        home = Robolectric.buildActivity(HomeVpActivity.class).setup().get();
        products = (ListView) home.fragments.get(0).getView().findViewById(R.id.rel_listview);
        TestServer.await(() -> products.getCount() == 5);
    }

    PopupWindow pick(int filter) throws Exception {
        // Remembers the popup shown so far; without waiting for a different one, a second pick
        // would return the first popup, which is already dismissed.
        PopupWindow old = shadowOf(home.getApplication()).getLatestPopupWindow();
        home.findViewById(filter).performClick();
        TestServer.await(() -> shadowOf(home.getApplication()).getLatestPopupWindow() != old);
        return shadowOf(home.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void companyPickerFiltersByOwnerAndAllShowsEverything() throws Exception {
        PopupWindow popup = pick(R.id.company_tv);
        ListView companies = (ListView) popup.getContentView().findViewById(R.id.pullableListView);
        // The company picker hides the class list but keeps its space, since it is INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, popup.getContentView().findViewById(R.id.pullableListView2).getVisibility());
        String[] names = new String[companies.getCount()];
        for (int i = 0; i < names.length; i++) names[i] = ((TextView) companies.getAdapter().getView(i, null, companies)).getText().toString();
        assertEquals("[全部公司, 美尼利奥供应链]", Arrays.toString(names));
        // Row 1 is the single company after the all-companies entry; choosing it closes the popup
        // and sets the company label.
        shadowOf(companies).performItemClick(1);
        assertFalse(popup.isShowing());
        assertEquals("美尼利奥供应链", ((TextView) home.findViewById(R.id.company_tv)).getText().toString());
        TestServer.await(() -> products.getCount() == 4);

        popup = pick(R.id.company_tv);
        shadowOf((ListView) popup.getContentView().findViewById(R.id.pullableListView)).performItemClick(0);
        TestServer.await(() -> products.getCount() == 5);
    }

    @Test
    public void touchBelowTheListClosesThePickerWithoutChoosing() throws Exception {
        String before = ((TextView) home.findViewById(R.id.class_tv)).getText().toString();
        PopupWindow popup = pick(R.id.class_tv);
        View content = popup.getContentView();
        // Sends an ACTION_UP 10 px below the bottom of pop_layout, at x 10, to the popup's content
        // view.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, content.findViewById(R.id.pop_layout).getBottom() + 10, 0));
        assertFalse(popup.isShowing());
        assertEquals(before, ((TextView) home.findViewById(R.id.class_tv)).getText().toString());
    }
}
