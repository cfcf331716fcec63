/*
 * Binds the image1 view in a source view to ImageErrorAdapter's MyViewHolder.imageView through
 * ButterKnife's Finder, and reset clears it.
 */
package com.melnelio.adapter;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melnelio.R;

public class ImageErrorAdapter$MyViewHolder$$ViewInjector {
  public static void inject(Finder finder, final com.melnelio.adapter.ImageErrorAdapter.MyViewHolder target, Object source) {
    // The message string names the field in the error raised when image1 cannot be found.
    target.imageView = (SimpleDraweeView) finder.findRequiredView(source, R.id.image1, "field 'image1'");
  }

  public static void reset(com.melnelio.adapter.ImageErrorAdapter.MyViewHolder target) {
    target.imageView = null;
  }
}
