/*
 * Shows a list of child orders: createView inflates the fragment's layout and runs ButterKnife
 * injection on it, and initData gives the pull-to-refresh list a layout manager and a
 * ChildOrderAdapter.
 */
package com.melnelio.activity.datail.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.order.adapter.ChildOrderAdapter;

public class ChildOrderFragment extends BaseFragment {

    PullableRecyclerView recyclerView;


    @Override
    public View createView(LayoutInflater inflater) {
        View rootview = inflater.inflate(R.layout.fragment_child_order, null);
        ButterKnife.inject(this, rootview);
        return rootview;
    }

    @Override
    public void initData() {


        // A LinearLayoutManager built with only a context lays items out vertically, one per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        //子订单适配器
        ChildOrderAdapter mChildAdapter = new ChildOrderAdapter(getActivity(), null);
        recyclerView.setAdapter(mChildAdapter);


    }
}
