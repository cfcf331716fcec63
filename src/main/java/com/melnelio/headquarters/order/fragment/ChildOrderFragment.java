/*
 * Shows one order list in a pull-to-refresh RecyclerView. createView inflates the layout and calls
 * ButterKnife injection, and initData gives mRecyclerView a vertical LinearLayoutManager and a
 * ChildOrderAdapter created with null data, so mRecyclerView must already be set when initData
 * runs.
 */
package com.melnelio.headquarters.order.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.R;
import com.melnelio.headquarters.order.adapter.ChildOrderAdapter;

public class ChildOrderFragment extends BaseFragment
{
	PullableRecyclerView mRecyclerView;
	
	
	public ChildOrderFragment()
	{
		
	}
	
	  @Override public View createView(LayoutInflater inflater)
	  {
		    // With a null root, the layout_ attributes on the layout's root element are not
		    // applied.
		    View view = inflater.inflate(R.layout.child_order_fragment, null);
		    ButterKnife.inject(this, view);
		    
		    return view;
	  }

	@Override public void initData()
	{

	    
	    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
	    mRecyclerView.setLayoutManager(linearLayoutManager);
	    ChildOrderAdapter adapter = new ChildOrderAdapter(getActivity(), null);
	    mRecyclerView.setAdapter(adapter);
	    
	}
	  
}
