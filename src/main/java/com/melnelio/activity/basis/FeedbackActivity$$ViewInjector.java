/*
 * Binds a FeedbackActivity's view fields to views found by resource id and attaches click
 * listeners that forward to the activity's handler methods. inject uses the ButterKnife Finder to
 * look up each view in source, casts it to the field's type, and for seven of the views installs
 * an anonymous listener that calls the matching target method. reset clears the same fifteen
 * fields, so it belongs after inject, once the views are no longer needed.
 */
package com.melnelio.activity.basis;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedbackActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it; each findRequiredView call passes a
   * description naming the field and method, which the Finder uses when it reports a missing view.
   */
  public static void inject(final Finder finder, final FeedbackActivity target, Object source) {
    // Reused for each id that needs both a field and a listener, so the listener goes on the exact
    // object stored in the field.
    View view;
    view = finder.findRequiredView(source, 2131624102, "field 'backBt' and method 'back_bt'");
    target.backBt = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Passes the clicked view straight to the activity; no state is kept in the listener
          // itself.
          target.onBackClick(v);
        }
      });
    // Views with no handler are cast and assigned in one step, without going through view.
    target.textView = (TextView) finder.findRequiredView(source, 2131624103, "field 'textView'");
    target.topLayout = (RelativeLayout) finder.findRequiredView(source, 2131624101, "field 'topLayout'");
    target.contents_et = (EditText) finder.findRequiredView(source, 2131624166, "field 'contents_et'");
    // Image slots pair by number with the delete buttons bound below: image1 with add_iv_del1, and
    // so on up to 3.
    target.image1 = (SimpleDraweeView) finder.findRequiredView(source, 2131624167, "field 'image1'");
    target.image2 = (SimpleDraweeView) finder.findRequiredView(source, 2131624169, "field 'image2'");
    target.image3 = (SimpleDraweeView) finder.findRequiredView(source, 2131624171, "field 'image3'");
    view = finder.findRequiredView(source, 2131624173, "field 'image_add' and method 'image_add'");
    target.image_add = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onImageAddClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131624174, "field 'phoneEt' and method 'phone_et'");
    // phoneEt is stored as a TextView and made clickable, while phoneEtFl and phoneEtEt are bound
    // as separate views.
    target.phoneEt = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onPhoneClick(v);
        }
      });
    target.phoneEtFl = (TextView) finder.findRequiredView(source, 2131624175, "field 'phoneEtFl'");
    target.phoneEtEt = (EditText) finder.findRequiredView(source, 2131624176, "field 'phoneEtEt'");
    view = finder.findRequiredView(source, 2131624142, "field 'saveBtn' and method 'save_btn'");
    target.saveBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onSaveClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131624168, "field 'add_iv_del1' and method 'add_iv_del1'");
    target.add_iv_del1 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Each delete button calls its own handler, so onDeleteImage1Click through
          // onDeleteImage3Click must each exist on the activity.
          target.onDeleteImage1Click(v);
        }
      });
    view = finder.findRequiredView(source, 2131624170, "field 'add_iv_del2' and method 'add_iv_del2'");
    target.add_iv_del2 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onDeleteImage2Click(v);
        }
      });
    view = finder.findRequiredView(source, 2131624172, "field 'add_iv_del3' and method 'add_iv_del3'");
    target.add_iv_del3 = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onDeleteImage3Click(v);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, but leaves the click listeners on the views, which
   * still hold target.
   */
  public static void reset(FeedbackActivity target) {
    target.backBt = null;
    target.textView = null;
    target.topLayout = null;
    target.contents_et = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image_add = null;
    target.phoneEt = null;
    target.phoneEtFl = null;
    target.phoneEtEt = null;
    target.saveBtn = null;
    target.add_iv_del1 = null;
    target.add_iv_del2 = null;
    target.add_iv_del3 = null;
  }
}
