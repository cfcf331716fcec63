/*
 * Caches one review row's text views: name, style number and price, assist and major quantities
 * with units, and a gift block with its own name and quantities.
 */
package com.melnelio.headquarters.order.activity;

import android.view.View;
import android.widget.TextView;

class ShenHeGoodsActivity$ShenHeAdapter$ViewHolder {
    TextView nameTv;
    TextView stylenoTv;
    TextView priceTv;
    TextView assistQtyTv;
    TextView assistUnitTv;
    TextView majorQtyTv;
    TextView majorUnitTv;
    View giftLayout;
    TextView giftNameTv;
    TextView productAssistQtyTv;
    TextView productAssistUnitTv;
    TextView productMajorQtyTv;
    TextView productMajorUnitTv;
}
