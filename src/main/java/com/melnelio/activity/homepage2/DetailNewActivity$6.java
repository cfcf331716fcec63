/*
 * Click listener that passes a captured product id and image view to the activity's
 * toggleFavorite, so each listener acts on the product it was built with.
 */
package com.melnelio.activity.homepage2;

import android.view.View;
import android.widget.ImageView;

class DetailNewActivity$6 implements View.OnClickListener {
    final DetailNewActivity activity;
    final int productId;
    final ImageView imageView;

    DetailNewActivity$6(DetailNewActivity activity, int productId, ImageView view) {
        this.activity = activity;
        this.productId = productId;
        this.imageView = view;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite(productId, imageView);
    }
}
