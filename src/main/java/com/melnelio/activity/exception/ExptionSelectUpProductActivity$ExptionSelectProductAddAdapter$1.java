/*
 * Click handler for one image of a product row that opens the picture preview screen for that
 * image.
 */
package com.melnelio.activity.exception;

import android.content.Intent;
import android.view.View;

import com.melnelio.activity.exception.bean.ExceptionProduct;
import com.melnelio.zoomimage.PicturePreviewActivity;

class ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$1 implements View.OnClickListener {
    final ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter adapter;

    /**
     * The image entry bound when the row was built. Each clicked image keeps its own item.
     */
    final ExceptionProduct.ImageArrItem item;

    ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter$1(ExptionSelectUpProductActivity$ExptionSelectProductAddAdapter adapter, ExceptionProduct.ImageArrItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PicturePreviewActivity.class);
        // The relative image_path is appended directly after the fixed server base with no
        // separator. So a path of /img/a.jpg yields base plus /img/a.jpg, and a null path appends
        // the text null.
        intent.putExtra("url", "http://scm.example/scm" + item.image_path);
        intent.putExtra("indentify", "getIdentify()");
        adapter.context.startActivity(intent);
    }
}
