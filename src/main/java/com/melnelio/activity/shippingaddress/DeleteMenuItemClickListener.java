/*
 * Handles swipe-menu taps on the address list. Menu index 0 shows a loading indicator and sends a
 * delete request for the tapped row's address, which DeleteAddressCallback then handles.
 */
package com.melnelio.activity.shippingaddress;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.melnelio.http.HttpUtil;
import com.melnelio.widget.AppLoading;

class DeleteMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final ShippingAddressActicity activity;

    DeleteMenuItemClickListener(ShippingAddressActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                AppLoading.show(this.activity);
                // position indexes the activity's addressList, so that list must match the rows
                // the list view shows.
                HttpUtil.getInstance().deleteShopAddress(this.activity.addressList.get(position).id, new DeleteAddressCallback(this));
                break;
        }
        return false;
    }
}
