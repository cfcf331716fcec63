/*
 * Supplies a placeholder page that is built in code rather than from a layout: its view is one
 * TextView with a fixed label, and initData loads nothing.
 */
package com.melnelio.headquarters.product.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnelio.headquarters.BaseFragment;

public class ProductFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater) {
        TextView textView = new TextView(getContext());
        textView.setText("产品");
        return textView;
    }

    @Override
    public void initData() {

    }
}
