/*
 * Robolectric tests for the cart popup on the MainActivity11 home screen, using the Store helpers
 * to log in and open it. Goods are added through each row's quantity popup. The cart popup then
 * lists the items and the total, edits a quantity through a dialog, opens ConfirmActivity and
 * clears the cart. Other tests check the total in pack pricing mode (HttpBase.calcMode "2"), that
 * closed popups are unregistered from EventBus, and that a database upgrade empties the rank price
 * table.
 */
package com.melnelio.activity.homepage2;

import static com.melnelio.activity.homepage2.Store.cart;
import static com.melnelio.activity.homepage2.Store.home;
import static com.melnelio.activity.homepage2.Store.row;
import static com.melnelio.activity.homepage2.Store.text;
import static com.melnelio.activity.homepage2.Store.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melnelio.ConfirmActivity;
import com.melnelio.R;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.http.HttpBase;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CartSelectPicPopupWindowTest {
    @Before
    public void setUp() throws Exception {
        Store.login();
    }

    /**
     * Returns the content of the latest popup window on the application's shadow, which after each
     * click is the one just opened.
     */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Opens the quantity popup for the home row at position, types qty into the chosen field
     * (whole count or loose count) and confirms it.
     */
    static void add(MainActivity11 a, int position, int edit, String qty) {
        row(a, position).findViewById(R.id.goods_add).performClick();
        type(popup(), edit, qty);
        popup().findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void cartPopupListsTotalsEditsGoesToConfirmAndClears() throws Exception {
        MainActivity11 a = home();
        add(a, 1, R.id.product_count_edit, "1");
        add(a, 6, R.id.product_loose_edit, "3");
        // One whole unit of row 1 and three loose units of row 6 give a cart total of 365.00,
        // shown on the home bar.
        assertEquals("￥365.00", text(a, R.id.tv_cart_price));

        a.findViewById(R.id.ll_cart).performClick();
        View pop = popup();
        ListView list = (ListView) pop.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("￥365.00", text(pop, R.id.product_price));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("1件0盒", text(row, R.id.cart_num));
        row.findViewById(R.id.cart_num).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.primary_input)).setText("5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Store.idle runs the pending work before the cart item and the totals are read.
        Store.idle();
        assertEquals("16", cart().get(1).getCurrPrice());
        // Setting the quantity to 5 makes that item's current price 16, and the popup and the home
        // bar both show the new total of 1615.00.
        assertEquals("￥1615.00", text(pop, R.id.product_price));
        assertEquals("￥1615.00", text(a, R.id.tv_cart_price));

        pop.findViewById(R.id.save_product).performClick();
        // Saving from the popup starts ConfirmActivity.
        assertEquals(ConfirmActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.ll_cart).performClick();
        popup().findViewById(R.id.clear).performClick();
        assertEquals(0, cart().size());
        // After clearing, the cart is empty and the cart button shows its add label again.
        assertEquals("添加购物车", text(a, R.id.cart_ok_button));
    }

    @Test
    public void popupTotalCountsPacksWhenTheCompanyPricesByPack() throws Exception {
        MainActivity11 a = home();
        add(a, 1, R.id.product_count_edit, "5");
        // Confirming the quantity popup closes it and leaves it unregistered from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())); // the closed count popup
        add(a, 6, R.id.product_loose_edit, "3");
        // The pricing mode is changed only after the items are added, so the cart popup computes
        // its total of 95.00 in pack mode when it opens.
        HttpBase.calcMode = "2";
        a.findViewById(R.id.ll_cart).performClick();
        assertEquals("￥95.00", text(popup(), R.id.product_price));
        PopupWindow cartWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        cartWindow.dismiss();
        // Dismissing the cart popup also unregisters it from EventBus.
        assertFalse(EventBus.getDefault().isRegistered(cartWindow));
    }

    @Test
    public void upgradeEmptiesTheCartWithItsPriceTiers() throws Exception {
        add(home(), 1, R.id.product_count_edit, "1");
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // Adding one item has stored rank price rows, so the table is not empty before the
        // upgrade.
        assertTrue(db.getRankPriceItemDao().countOf() > 0);
        db.onUpgrade(db.getWritableDatabase(), db.getConnectionSource(), 1, 2);
        // Upgrading the database from version 1 to 2 empties the rank price table.
        assertEquals(0, db.getRankPriceItemDao().countOf());
    }
}
