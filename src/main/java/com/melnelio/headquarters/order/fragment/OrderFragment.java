/*
 * Shows four order-list pages in a ViewPager under a sliding tab strip, and opens the order search
 * screen from the title bar's right image. createView inflates and injects the layout, sets the
 * title and scales the title bar; initData then builds the pages, adapter and tab binding.
 */
package com.melnelio.headquarters.order.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.melnelio.headquarters.BaseFragment;
import com.melnelio.headquarters.R;
import com.melnelio.headquarters.order.activity.SearchNameOrderActivity;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.MyPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment
{
	MyPagerSlidingTabStrip tabs;
	ViewPager viewPager;	
	
	public OrderFragment()
	{
		
	}
	
	  @Override public View createView(LayoutInflater inflater)
	  {
		    View view = inflater.inflate(R.layout.order_fragment, null);
		    ButterKnife.inject(this, view);
		 initViews(view);
		 titleText.setText("订单");
		 AutoUtils.autoSize(titleBar);
		    
		    return view;
	  }
	  
	  
	  

	@Override public void initData()
	{
		
		ArrayList<Fragment> fragments=new ArrayList<Fragment>();
		
		ChildOrderFragment fragmentOne=new ChildOrderFragment();  //全部
		ChildOrderFragment fragmentTwo=new ChildOrderFragment();  //待发货
		ChildOrderFragment fragmentThree=new ChildOrderFragment();   //配送中
		ChildOrderFragment fragmentFour=new ChildOrderFragment();    //已完成
		
		fragments.add(fragmentOne);
		fragments.add(fragmentTwo);
		fragments.add(fragmentThree);
		fragments.add(fragmentFour);
		
		// The child fragment manager is used because the pages are nested inside this fragment.
		OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager(),fragments);
		
		viewPager.setAdapter(adapter);
		// The strip reads its tab labels from the adapter, so the adapter must be set on the pager
		// first.
		tabs.setViewPager(viewPager);
		
	
		
		rightImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//点击了搜索的按钮
				Intent intent=new Intent(getActivity(),SearchNameOrderActivity.class);
				getActivity().startActivity(intent);
				// Passing 0 for both animations shows the search screen with no transition.
				getActivity().overridePendingTransition(0, 0);
			}
		});
	}
	  
	@Override public void onDestroyView()
	{
		super.onDestroyView();
		// Clears the injected views so they are not kept after the view is destroyed.
		ButterKnife.reset(this);
	}

	  
	  public class OrderPagerAdapter extends FragmentPagerAdapter
	  {
		  /**
		   * Titles match pages by index; adding a page without a title makes getPageTitle throw
		   * ArrayIndexOutOfBoundsException.
		   */
		  private final String[] titles = {"全部", "待发货", "配送中", "已完成" };
		  private List<Fragment> fragments;
		  
		  public OrderPagerAdapter(FragmentManager fm,List fragments)
		  {
			  super(fm);
			  this.fragments=fragments;
		  }
		  
		  
		  
		  @Override
			public Fragment getItem(int position)
			{
				
				return fragments.get(position);
			}

			@Override
			public int getCount()
			{
				return fragments.size();
			}
			
			
			 @Override 
			 public CharSequence getPageTitle(int position)
			 {
				    return titles[position];
			 }
	  }
	  
}
