/*
 * Tests for QrshExceptionActicity on waybill G24060301, which already has an exception. The list
 * holds a header row with the status and explanation, followed by one SKU row whose detail popup
 * shows the selected types, the remark and the photos. A second test checks that a non-JSON reply
 * and an unreachable server each show their own toast. The file also provides the shared text
 * helper that other tests import.
 */
package com.melnelio.activity.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QrshExceptionActicityTest {
    @Before
    public void setUp() throws Exception {
        // SKU001 gets a decimal factor of 20.0, and with it the row shows the sent quantity as 1
        // whole piece.
        TestServer.reset().find("products", "skuCode", "SKU001").addProperty("equation_factor", "20.0"); // a factor in decimal form
        TestServer.login("md01");
    }

    @Test
    public void exceptionStatusAndSkuDetailWithTypesRemarkAndPhotos() throws Exception {
        QrshExceptionActicity act = Robolectric.buildActivity(QrshExceptionActicity.class,
                new Intent().putExtra("orderCode", "D24060301").putExtra("groupCode", "G24060301")).setup().get();
        // Two children are expected: the header at index 0 and the SKU row at index 1.
        TestServer.await(() -> act.recyclerView.getChildCount() == 2);
        View head = act.recyclerView.getChildAt(0), row = act.recyclerView.getChildAt(1);
        assertEquals(View.VISIBLE, head.findViewById(R.id.title_daipeisong).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.title_lingqu).getVisibility());
        assertEquals("已联系仓库处理", text(head, R.id.tv_err_explain));
        assertEquals("板蓝根颗粒", text(row, R.id.sp_name_tv));
        assertEquals("实发:1件", text(row, R.id.daishou_num_tv));

        row.findViewById(R.id.detial_tv).performClick();
        // The detail popup is found as the latest popup window on the application's shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(popup.findViewById(R.id.txt_goods123).isSelected());
        // Only the types stored for this exception are selected: txt_goods123 and txt_goods123_4
        // are on, while txt_goods123_1 is off.
        assertTrue(!popup.findViewById(R.id.txt_goods123_1).isSelected());
        assertTrue(popup.findViewById(R.id.txt_goods123_4).isSelected());
        assertEquals("外包装破损", text(popup, R.id.txt_remark3));
        // The popup's photo list holds one image.
        assertEquals(1, ((RecyclerView) popup.findViewById(R.id.popup_pull_out)).getAdapter().getItemCount());
    }

    /**
     * Returns the text of the view with the given id. The cast fails if that view is not a
     * TextView, and the call fails if no view has that id.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void replyThatIsNotJsonAndAnUnreachableServerAreShown() throws Exception {
        Intent waybill = new Intent().putExtra("orderCode", "D24060301").putExtra("groupCode", "G24060301");
        TestServer.notJson.add("queryOrderExceptions.do");
        Robolectric.buildActivity(QrshExceptionActicity.class, waybill).setup();
        // A non-JSON reply gives the query-failure toast, which differs from the connection toast
        // checked next.
        TestServer.toast("查询数据失败");
        TestServer.notJson.clear();
        TestServer.unreachable.add("queryOrderExceptions.do");
        // The same intent is reused, so only the failure mode changes between the two starts.
        Robolectric.buildActivity(QrshExceptionActicity.class, waybill).setup();
        TestServer.toast("连接服务器失败");
    }
}
