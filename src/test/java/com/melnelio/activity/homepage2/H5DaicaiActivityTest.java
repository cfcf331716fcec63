/*
 * Opens the purchasing web page from the store home, then checks that the page's JavaScript bridge
 * closes the page and makes the home rebuild its list. The URL assertion pins the account and
 * device parameters the page is loaded with.
 */
package com.melnelio.activity.homepage2;

import static com.melnelio.activity.homepage2.Store.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5DaicaiActivityTest {
    @Before
    public void setUp() throws Exception {
        Store.login();
    }

    @Test
    public void purchasingPageLoadsForTheAccountAndItsAddReloadsTheHome() throws Exception {
        final MainActivity11 a = home();
        a.findViewById(R.id.layout_to_webform).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        H5DaicaiActivity h = Robolectric.buildActivity(H5DaicaiActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(h.webView);
        assertEquals("http://scm.example/scm/product/goodsAdd.do?account=md01&deviceOS=AD", web.getLastLoadedUrl());

        // Keeps the current adapter, so the wait below can detect the home replacing it after the
        // reload.
        final TestSectionedAdapter before = a.sectionedAdapter;
        ((H5DaicaiActivity$JavaScriptinterface) web.getJavascriptInterface("goods")).clickAD();
        // The bridge object registered as goods is called directly, as page script would call it,
        // and must finish the web screen.
        assertTrue(h.isFinishing());
        TestServer.await(() -> a.sectionedAdapter != before);
        Store.idle();
        // After the reload the list is scrolled to its end, so the last visible position equals
        // the row count minus one.
        assertEquals(a.sectionedAdapter.getCount() - 1, a.pinnedListView.getLastVisiblePosition());
    }
}
