/*
 * Click handler that opens the quantity dialog for adding the shown product to the cart, prefilled
 * with what the cart already holds.
 */
package com.melnelio.activity.homepage2;

import android.view.View;

import com.melnelio.activity.homepage2.bean.IndexProductList.IndexProductItem;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Product;
import com.melnelio.utils.AppUtils;
import com.melnelio.widget.AddDialog;

//加入购物车: 输入数量
class DetailNewActivity$5$1 implements View.OnClickListener {
    final DetailNewActivity$5 callback;

    DetailNewActivity$5$1(DetailNewActivity$5 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DetailNewActivity activity = callback.activity;
        IndexProductItem item = activity.item;
        // The cart key is the product id followed by wm_code when present, e.g. id 12 with wm_code
        // "A" gives "12A"; without a cart entry the start count is "0".
        Product product = TestSectionedAdapter.findCartProduct(activity, item.id + (item.wm_code == null ? "" : item.wm_code));
        String num = product == null ? "0" : product.getNum();
        String factor = activity.detailData.optString("equation_factor");
        AddDialog dialog = AddDialog.getInstance();
        dialog.setRefresh(activity);
        // A factor of 1 or 0 edits one plain quantity; any other factor passes the count as two
        // parts computed by HttpBase.integerQuotient and AppUtils.remainder.
        if (Double.parseDouble(factor) == 1 || Double.parseDouble(factor) == 0) {
            dialog.showQuantityDialog(activity, num, Integer.parseInt(item.id), activity.detailData, "detail_event", item);
        } else {
            String packs = String.valueOf((int) HttpBase.integerQuotient(Double.parseDouble(num), Double.parseDouble(factor)));
            // Stripping a trailing ".0" shows a whole remainder as "3" instead of "3.0".
            String loose = String.valueOf(AppUtils.remainder(num, factor)).replaceAll("\\.0$", "");
            dialog.showEditableQuantityDialog(true, activity, packs, loose, Integer.parseInt(item.id), activity.detailData, "detail_event", item);
        }
    }
}
