/*
 * Click handler that opens the product-add screen for one exception product, passing the product
 * and the activity's order details.
 */
package com.melnelio.activity.exception;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnelio.activity.exception.bean.ExceptionProduct;

class ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$2 implements View.OnClickListener {
    final ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter adapter;

    final ExceptionProduct product;

    ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$2(ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter adapter, ExceptionProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,ExptionProductAddActivity.class);
        Bundle bundle = new Bundle();
        // The product travels as a Serializable under mExceptionProduct, so ExceptionProduct and
        // its nested fields must stay serializable.
        bundle.putSerializable("mExceptionProduct", product);
        intent.putExtras(bundle);
        // Order code and price type are read from the activity at click time, not when the row was
        // built, so later changes are seen.
        intent.putExtra("orderCode",adapter.activity.orderCode);
        intent.putExtra("price_type",adapter.activity.priceType);
        // A non-empty fetchedGroupCode wins. When it is null or empty, the activity's groupCode is
        // sent instead, so group_code is put in every case.
        if(!TextUtils.isEmpty(adapter.activity.fetchedGroupCode)){
            intent.putExtra("group_code",adapter.activity.fetchedGroupCode);
        }else{
            intent.putExtra("group_code",adapter.activity.groupCode);
        }

        adapter.context.startActivity(intent);
    }
}
