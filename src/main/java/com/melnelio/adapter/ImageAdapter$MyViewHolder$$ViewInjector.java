/*
 * Binds the image1 view found in a source view to MyViewHolder.imageView through ButterKnife's
 * Finder; reset nulls the field again.
 */
package com.melnelio.adapter;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;

public class ImageAdapter$MyViewHolder$$ViewInjector {
  public static void inject(Finder finder, final com.melnelio.adapter.ImageAdapter.MyViewHolder target, Object source) {
    // findRequiredView throws rather than returning null when image1 is absent, so imageView is
    // set after inject.
    target.imageView = (SimpleDraweeView) finder.findRequiredView(source, R.id.image1, "field 'image1'");
  }

  public static void reset(com.melnelio.adapter.ImageAdapter.MyViewHolder target) {
    target.imageView = null;
  }
}
