/*
 * Covers the store home: its category and sectioned product lists, the picture toggle, the search
 * tags, the entry buttons, the add-to-cart popup with its price tiers, and the error shown when
 * the index reply is not JSON. setUp signs in as md01 with an empty cart before each test.
 * Store.home builds the home and waits for its product list to load.
 */
package com.melnelio.activity.homepage2;

import static com.melnelio.activity.homepage2.Store.cart;
import static com.melnelio.activity.homepage2.Store.home;
import static com.melnelio.activity.homepage2.Store.row;
import static com.melnelio.activity.homepage2.Store.text;
import static com.melnelio.activity.homepage2.Store.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melnelio.R;
import com.melnelio.SearchActivity;
import com.melnelio.TestServer;
import com.melnelio.activity.homepage2.bean.IndexProductList;
import com.melnelio.model.Product;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivity11Test {
    @Before
    public void setUp() throws Exception {
        Store.login();
    }

    @Test
    public void storeHomeListsItsWarehouseByCategoryWithPictureToggleAndSearchTags() throws Exception {
        MainActivity11 a = home();
        assertEquals(View.GONE, a.findViewById(R.id.tv_shop).getVisibility());
        assertEquals(3, a.categoryAdapter.getCount());
        // Seven rows across three categories. Section headers sit among the products, so position
        // 5 is a header whose NAME is checked and position 1 is a product row.
        assertEquals(7, a.sectionedAdapter.getCount());
        assertEquals("防护用品", ((IndexProductList) a.sectionedAdapter.getItem(5)).NAME);
        assertEquals("板蓝根颗粒", text(row(a, 1), R.id.goods_name));
        assertEquals("￥18.5/盒", text(row(a, 1), R.id.goods_price));

        // Tapping the second category marks it selected and scrolls the product list to that
        // category's header, which is expected at position 3.
        shadowOf(a.categoryListView).performItemClick(1);
        Store.idle();
        assertEquals(1, a.categoryAdapter.selectedPosition);
        assertEquals(3, a.pinnedListView.getFirstVisiblePosition());

        a.findViewById(R.id.ll_image_toggle).performClick();
        assertEquals("无图", text(a, R.id.tv_image_toggle));
        // Row 6 is built again with a null convertView, so it shows the image visibility the
        // toggle just set.
        assertEquals(View.GONE, a.sectionedAdapter.getView(6, null, a.pinnedListView).findViewById(R.id.goods_img).getVisibility());

        a.findViewById(R.id.tag2).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The extra key is spelled serach_key, and the test expects exactly that spelling.
        assertEquals("油", search.getStringExtra("serach_key"));
    }

    @Test
    public void storeHomeEntriesOpenTheirScreens() throws Exception {
        MainActivity11 a = home();
        // ENTRIES pairs a view id with the activity class its click starts. Each click is checked
        // against the next started intent, so adding an entry needs no change here.
        for (Object[] entry : MainActivity11.ENTRIES) {
            a.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void packsAndLooseQuantityTakeTheirPriceTierIntoTheCart() throws Exception {
        MainActivity11 a = home();
        row(a, 1).findViewById(R.id.goods_add).performClick();
        // The add button opens a popup window, not a dialog, so the popup is fetched as the
        // application's latest one.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("规格:10g*20袋(1件=20盒)", text(pop, R.id.product_style_text));
        // The spec line says one pack holds 20 boxes, so typing 1 gives a unit price of ￥17.5 and
        // an amount of 20 × 17.5 = ￥350.00.
        type(pop, R.id.product_count_edit, "1");
        assertEquals("￥17.5/盒", text(pop, R.id.product_price_text));
        assertEquals("￥350.00", text(pop, R.id.product_amount_text));
        // Adding 85 loose boxes gives 20 + 85 = 105, which falls in the ￥16 tier.
        type(pop, R.id.product_loose_edit, "85");
        assertEquals("￥16/盒", text(pop, R.id.product_price_text));
        pop.findViewById(R.id.confirm_btn).performClick();

        // The cart is read from the local database. Its line keeps 105 as num, the chosen tier
        // price and all three tiers. The home then shows 105 × 16 = ￥1680.00, one line in total,
        // and one line on the first category's badge.
        Product p = cart().get(0);
        assertEquals("105.0", p.getNum());
        assertEquals("16", p.getCurrPrice());
        assertEquals(3, p.mRankPriceList.size());
        assertEquals("￥1680.00", text(a, R.id.tv_cart_price));
        assertEquals("1", text(a, R.id.tv_cart_counts));
        assertEquals("1", text(a.categoryAdapter.getView(0, null, a.categoryListView), R.id.category_count));
        assertEquals("已选105盒", text(row(a, 1), R.id.goods_num));
    }

    @Test
    public void indexReplyThatIsNotJsonIsShown() throws Exception {
        // Makes the index request get a non-JSON reply; the home must then show the
        // connection-failure toast that TestServer.toast checks for.
        TestServer.notJson.add("requestIndexProducts.do");
        Robolectric.buildActivity(MainActivity11.class).setup();
        TestServer.toast("连接服务器失败，请稍后再试！");
    }
}
