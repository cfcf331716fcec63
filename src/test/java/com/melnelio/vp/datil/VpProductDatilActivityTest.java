/*
 * Opens the partner product detail screen with the extras the index passes. It checks the shown
 * name, code, supplier, price, stock, spec, shelf state and back button. A factor of 20 adds
 * "1件=20盒" to the spec, while a factor of 1 shows the plain spec. A product marked isEnable "N"
 * shows as off shelf, and an unknown id leaves the name empty and raises a toast.
 */
package com.melnelio.vp.datil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class VpProductDatilActivityTest {
    ScmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("vp00");
    }

    /** Opened as the VP index opens it: productid and equation_factor. */
    static VpProductDatilActivity open(String id, String factor) throws Exception {
        VpProductDatilActivity a = Robolectric.buildActivity(VpProductDatilActivity.class, new Intent()
                .putExtra("productid", id).putExtra("equation_factor", factor)).setup().get();
        // Waits for either a filled name or any toast, so the unknown-product case returns too
        // instead of waiting for a name that never comes.
        TestServer.await(() -> a.nameText.getText().length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    static String text(VpProductDatilActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductWithItsPackingAndGoesBack() throws Exception {
        VpProductDatilActivity a = open("1", "20");
        assertEquals("货品详情", text(a, R.id.title));
        assertEquals("板蓝根颗粒", text(a, R.id.name_text));
        assertEquals("编码:SKU001", text(a, R.id.bianma));
        assertEquals("供应商:汉正医药", text(a, R.id.gys_text));
        // The price is printed with two decimals and the unit, so 18.5 shows as 18.50.
        assertEquals("￥18.50/盒", text(a, R.id.price_text));
        assertEquals("库存:500盒", text(a, R.id.kucun));
        // The factor 20 passed in is what the bracket shows: one case equals 20 boxes.
        assertEquals("规格:10g*20袋(1件=20盒)", text(a, R.id.guige));
        assertEquals("已上架", text(a, R.id.is_enable));
        a.findViewById(R.id.left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void factorOneShowsThePlainSpecAndOffShelf() throws Exception {
        // Written before the screen opens, so the loaded product already carries the change.
        server.find("products", "id", "5").addProperty("isEnable", "N");
        VpProductDatilActivity a = open("5", "1");
        assertEquals("规格:10只", text(a, R.id.guige));
        assertEquals("已下架", text(a, R.id.is_enable));
    }

    @Test
    public void unknownProductWarns() throws Exception {
        VpProductDatilActivity a = open("99", "1");
        assertEquals("没有查询到客户数据！", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.name_text));
    }
}
