/*
 * Tests the product search screen after Store.login. One search runs at start from the serach_key
 * extra, and another from keyEdit plus the search_go button. The first test goes on from the
 * result list to adding a product through a quantity popup, then opens the cart popup to check its
 * count and total, and checks that closing the cart unregisters it from EventBus.
 */
package com.melnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.melnelio.activity.homepage2.Store;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Before
    public void setUp() throws Exception {
        Store.login();
    }

    @Test
    public void searchFindsTheStoresProductsAddsThemToTheCartAndSaysWhenNoneMatch() throws Exception {
        // The search results must still include and show this product.
        Store.server.find("products", "skuCode", "SKU005").addProperty("equation_factor", ""); // a product without a factor
        final SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("serach_key", "口罩")).setup().get();
        // The reply arrives on a background thread and its callback on the main looper, so the
        // adapter appears only after waiting.
        TestServer.await(() -> s.listView.getAdapter() != null);
        assertEquals(2, s.listView.getAdapter().getCount());
        assertEquals("一次性医用口罩", Store.text(s.listView.getAdapter().getView(1, null, s.listView), R.id.goods_name));
        assertEquals(View.GONE, s.emptyView.getVisibility());
        Store.idle();
        s.listView.getChildAt(1).findViewById(R.id.goods_add).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Store.type(pop, R.id.product_loose_edit, "3");
        pop.findViewById(R.id.confirm_btn).performClick();
        // The badge counts distinct products, not units: 3 units of one product still show 1.
        assertEquals("1", Store.text(s, R.id.search_cart_count));
        s.findViewById(R.id.search_cart).performClick();
        PopupWindow cart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The total covers the three units entered above.
        assertEquals("￥15.00", Store.text(cart.getContentView(), R.id.tv_total));
        cart.dismiss();
        // Closing the cart must unregister it, or the closed popup would keep receiving events.
        assertFalse(EventBus.getDefault().isRegistered(cart));

        s.keyEdit.setText("阿司匹林");
        s.findViewById(R.id.search_go).performClick();
        TestServer.await(() -> s.emptyView.getVisibility() == View.VISIBLE);
        // A search with no match still leaves one adapter entry while the empty view is visible.
        assertEquals(1, s.listView.getAdapter().getCount());
    }

    @Test
    public void emptySearchAsksForAKeyword() {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Blank-only input counts as empty: the toast comes at once, with no wait, and no adapter
        // is ever set.
        s.keyEdit.setText("  ");
        s.findViewById(R.id.search_go).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, s.listView.getAdapter());
    }
}
