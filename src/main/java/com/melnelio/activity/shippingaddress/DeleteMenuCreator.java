/*
 * Builds the swipe menu for the address list from a single item, configured with
 * R.color.delete_bg, AutoUtils.scaleSize(150), the caption 删除, the value 14 and Color.WHITE;
 * loadAddresses installs this creator on the list.
 */
package com.melnelio.activity.shippingaddress;

import android.graphics.Color;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.melnelio.R;
import com.melnelio.utils.AutoUtils;

class DeleteMenuCreator implements SwipeMenuCreator {
    final ShippingAddressActicity activity;

    DeleteMenuCreator(ShippingAddressActicity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getApplicationContext());

        deleteItem.c(R.color.delete_bg);
        deleteItem.d(AutoUtils.scaleSize(150));
        deleteItem.a("删除");

        deleteItem.a(14);

        deleteItem.b(Color.WHITE);

        // The menu receives only this one item.
        menu.a(deleteItem);
    }
}
