/*
 * Drives the product detail screen reached by tapping a row on the store home, checking its price
 * display, the quantity dialog that adds to the cart, and the favourite toggle against the test
 * server's data. Each test signs in afresh in setUp. open builds the home and then builds the
 * detail from the intent the home started. add walks the quantity dialog and then drains the main
 * looper, so cart updates land before the assertions read them.
 */
package com.melnelio.activity.homepage2;

import static com.melnelio.activity.homepage2.Store.home;
import static com.melnelio.activity.homepage2.Store.row;
import static com.melnelio.activity.homepage2.Store.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melnelio.R;
import com.melnelio.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailNewActivityTest {
    @Before
    public void setUp() throws Exception {
        Store.login();
    }

    /**
     * The home behind the last open call; a test reads its cart total after adding on the detail,
     * so open must run before that read.
     */
    MainActivity11 a;

    DetailNewActivity open(int row) throws Exception {
        a = home();
        row(a, row).performClick();
        DetailNewActivity d = Robolectric.buildActivity(DetailNewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The detail request is asynchronous; reading views before detailData is set would see the
        // unfilled layout.
        TestServer.await(() -> d.detailData != null);
        return d;
    }

    /** Adds to the cart through the detail's quantity dialog, typing `qty` into its input `input`. */
    static void add(DetailNewActivity d, int input, String qty) {
        // The first action view opens the quantity dialog, so the latest dialog is the one just
        // shown.
        d.firstActionView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(input)).setText(qty);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the cart count and price show the addition before
        // the caller asserts.
        Store.idle();
    }

    @Test
    public void detailShowsPriceTiersAddsPacksToTheCartAndTogglesTheFavourite() throws Exception {
        // Switches the test server to its https-only setting before any request, so the whole flow
        // runs under it.
        TestServer.httpsOnly();
        final DetailNewActivity d = open(1);
        assertEquals("板蓝根颗粒", text(d, R.id.detail_name));
        assertEquals("￥18.5/盒", text(d, R.id.detail_price));
        assertEquals(View.VISIBLE, d.extraView.getVisibility());
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.detail_tier_list)).getAdapter().getItemCount());

        // One pack on the primary input is 20 boxes, which reaches a lower tier: 20 × ￥17.5 =
        // ￥350.00 on the home's cart total.
        add(d, R.id.primary_input, "1");
        assertEquals("20", text(d, R.id.detail_cart_num));
        assertEquals("￥17.5/盒", text(d, R.id.detail_price));
        assertEquals("￥350.00", text(a, R.id.tv_cart_price));

        d.findViewById(R.id.detail_favorite).performClick();
        // The favourite request completes asynchronously; once the flag reads Y the server's
        // favorites table must hold exactly one entry.
        TestServer.await(() -> "Y".equals(d.favoriteFlag));
        assertEquals(1, Store.server.db.getAsJsonArray("favorites").size());
    }

    @Test
    public void aFactorOfZeroIsStoredAsOne() throws Exception {
        // Sets the product's equation_factor to 0 in the server data before the detail loads; the
        // saved cart line must then read 1.
        Store.server.find("products", "skuCode", "SKU001").addProperty("equation_factor", "0");
        add(open(1), R.id.secondary_input, "3");
        assertEquals("1", Store.cart().get(0).getEquation_factor());
    }
}
