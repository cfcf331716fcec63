/*
 * Runs the partner home screen as the "vp00" login and checks its pages against the reset test
 * server's data. Bottom tabs and the "orderref" bus event pick the pager page. The index page
 * lists products and narrows them by class through a popup. The supplier, shop and order pages
 * list what the server holds, and their rows open product or order detail with the extras those
 * screens read. Shops reload on a pull-down gesture after a new shop is written straight into the
 * server's data, and the last test checks that the activity registers on the default EventBus and
 * leaves it on destroy.
 */
package com.melnelio.vp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.vp.datil.VpOrderDetailsFragmentActicity;
import com.melnelio.vp.datil.VpProductDatilActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class HomeVpActivityTest {
    ScmServer server;
    HomeVpActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("vp00");
        home = Robolectric.buildActivity(HomeVpActivity.class).setup().get();
    }

    /**
     * The page fragment must already have its view; page numbers follow the tab order checked in
     * tabsSwitchPages.
     */
    ListView list(int page) {
        return (ListView) home.fragments.get(page).getView().findViewById(R.id.rel_listview);
    }

    /** The rows of the list once it has more than `after`, each as "title|line|line|line|". */
    static List<String> rows(ListView list, int after) throws Exception {
        // Waiting for more than after rows lets a caller wait for a reload: passing the old size
        // returns only once the list has grown.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > after);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            StringBuilder s = new StringBuilder();
            // Every row layout must hold these four TextViews; for a product row they are name,
            // spec, price with stock, and supplier.
            for (int id : new int[]{R.id.textView1, R.id.namecontact_name, R.id.contact_name, R.id.phone_num}) {
                s.append(((TextView) v.findViewById(id)).getText()).append('|');
            }
            rows.add(s.toString());
        }
        return rows;
    }

    @Test
    public void tabsSwitchPages() {
        int[] tabs = {R.id.customerRb, R.id.shopBtn, R.id.orderRb, R.id.myBtn, R.id.homePageRb};
        // The home tab comes last and maps back to page 0, so each click moves the pager to a page
        // other than the current one.
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], home.viewPager.getCurrentItem());
        }
    }

    @Test
    public void orderrefOpensTheOrdersTabAlsoWhenItIsChecked() {
        // The orders tab is already checked when the event arrives, so the event itself must leave
        // the pager on page 3.
        home.orderRb.performClick();
        EventBus.getDefault().post("orderref");
        assertEquals(3, home.viewPager.getCurrentItem());
    }

    @Test
    public void settingsShowTheAccount() {
        View page = home.fragments.get(4).getView();
        assertEquals("王合伙", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals("所属公司:美尼利奥供应链", ((TextView) page.findViewById(R.id.panpay_name)).getText().toString());
        assertEquals("13800000003", ((TextView) page.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void indexListsTheCompanysProductsFiltersByClassAndOpensOne() throws Exception {
        ListView list = list(0);
        List<String> all = rows(list, 0);
        assertTrue(all.contains("板蓝根颗粒|规格:10g*20袋|￥18.5/盒  库存:500|供应商:汉正医药|"));

        // Opens the class popup; its list is pullableListView2, and its first entry is the
        // all-classes item.
        home.fragments.get(0).getView().findViewById(R.id.class_tv).performClick();
        TestServer.await(() -> shadowOf(home.getApplication()).getLatestPopupWindow() != null);
        ListView classes = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pullableListView2);
        assertEquals("全部分类", rows(classes).get(0));
        // Choosing a class reloads the products: the list must shrink below the unfiltered count,
        // and the class label must show the choice.
        shadowOf(classes).performItemClick(rows(classes).indexOf("防护用品"));
        TestServer.await(() -> list.getCount() < all.size());
        assertEquals("防护用品", ((TextView) home.findViewById(R.id.class_tv)).getText().toString());
        List<String> masks = rows(list, 0);
        assertTrue(masks.contains("一次性医用口罩|规格:10只|￥5/包  库存:800|供应商:楚天防护|"));
        assertFalse(masks.toString().contains("板蓝根颗粒"));

        shadowOf(list).performItemClick(masks.indexOf("一次性医用口罩|规格:10只|￥5/包  库存:800|供应商:楚天防护|"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(VpProductDatilActivity.class.getName(), detail.getComponent().getClassName());
        // Product 5 is opened with its id and an equation_factor of "1", both as string extras.
        assertEquals("5", detail.getStringExtra("productid"));
        assertEquals("1", detail.getStringExtra("equation_factor"));
    }

    /**
     * Overload for popup lists, whose item views are TextViews themselves; unlike the other
     * overload it does not wait for the adapter.
     */
    static List<String> rows(ListView popup) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < popup.getCount(); i++) rows.add(((TextView) popup.getAdapter().getView(i, null, popup)).getText().toString());
        return rows;
    }

    @Test
    public void suppliersAreThoseTheVpPromotedWithTheirProductCounts() throws Exception {
        List<String> rows = rows(list(1), 0);
        // A supplier row ends with its product count, 3 here, and the test expects one other
        // supplier from the data to be absent.
        assertTrue(rows.contains("汉正医药|联系人:钱经理  13800000021|地址:湖北省武汉市汉正街8号|所属公司:美尼利奥供应链  货品:3|"));
        assertTrue(rows.toString().contains("楚天防护|"));
        assertFalse(rows.toString().contains("湘江药业"));
    }

    @Test
    public void shopsReloadWhenPulledDown() throws Exception {
        ListView list = list(2);
        List<String> rows = rows(list, 0);
        assertTrue(rows.contains("光谷大药房|门店地址:光谷大道1号|门店店长:赵店长|联系电话:13800000004|"));
        JsonObject shop = new JsonObject();
        shop.addProperty("id", "S09");
        shop.addProperty("shopName", "新店");
        // The new shop gets companyId "1", and the test expects it among this login's shops once
        // the list reloads.
        shop.addProperty("companyId", "1");
        server.db.getAsJsonArray("shops").add(shop);

        View layout = home.fragments.get(2).getView().findViewById(R.id.pullToRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // Down at y 10, then move and up at y 400, all at x 50: a 390 px downward drag on the
        // pull-to-refresh layout.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        // Passing the old row count waits until the reload has returned more rows, then looks for
        // the new shop.
        assertTrue(rows(list, rows.size()).toString().contains("新店|"));
    }

    @Test
    public void ordersAreThoseOfTheCompanysShopsAndOpenTheirDetail() throws Exception {
        ListView list = list(3);
        List<String> rows = rows(list, 0);
        String cancelled = "D24060401  已取消|光谷大药房|收货:赵店长  13800000004  光谷大道1号|订单总额:￥125.00  2024-06-04 08:00:00|";
        assertTrue(rows.contains(cancelled));
        shadowOf(list).performItemClick(rows.indexOf(cancelled));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(VpOrderDetailsFragmentActicity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D24060401", detail.getStringExtra("orderCode"));
        // The order row passes its pay status along with the order code.
        assertEquals("0", detail.getStringExtra("payStatus"));
    }

    @Test
    public void destroyedHomeLeavesTheEventBus() {
        assertTrue(EventBus.getDefault().isRegistered(home));
        // A second activity is built and then destroyed; the one from setUp stays registered.
        ActivityController<HomeVpActivity> again = Robolectric.buildActivity(HomeVpActivity.class).setup();
        again.destroy();
        assertFalse(EventBus.getDefault().isRegistered(again.get()));
    }
}
