/*
 * A bottom cart popup that lists the current account's stored Product rows, shows their count and
 * total price, and offers clear, close and checkout actions. updateCartSummary re-queries the
 * database and redraws the summary. It runs once in the constructor and again whenever a CartEvent
 * arrives through EventBus. The popup registers with EventBus when it is built and unregisters in
 * dismiss, so each instance has to be dismissed to stop receiving events.
 */
package com.melnelio.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.melnelio.ConfirmActivity;
import com.melnelio.R;
import com.melnelio.adapter.CartAdapter;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Product;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

public class SelectPicPopupWindow extends PopupWindow {
	@Override
	public void dismiss() {
		EventBus.getDefault().unregister(this);
		super.dismiss();
	}


	Context context;
	View contentView;
	CartAdapter  cartAdapter;
	
	public SelectPicPopupWindow(Activity context) {
		super(context);
		this.context = context;
		EventBus.getDefault().register(this);//注册
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cart_layout, null);
		ListView cartListView = (ListView) contentView.findViewById(R.id.lv_cart);
		cartAdapter = new CartAdapter(context, cartListView);
		cartListView.setAdapter(cartAdapter);//设置商品列表
		// This runs before setContentView because it reads views straight from contentView, which
		// is already inflated.
		updateCartSummary();
		
		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.Anim_Fade);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);  
	    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
	}	
	
	/**
	 * Each call rebuilds the summary from the database, reattaches every click listener and
	 * recomputes the count and total.
	 */
	private void updateCartSummary(){

		final TextView countView = (TextView) contentView.findViewById(R.id.tv_amount);//计数
		final TextView totalView = (TextView) contentView.findViewById(R.id.tv_total);//金额
		TextView emptyView = (TextView) contentView.findViewById(R.id.tv_cart_empty);//空车
		Button checkoutButton = (Button) contentView.findViewById(R.id.btn_checkout);//结算
		
		contentView.findViewById(R.id.iv_cart_close).setOnClickListener(new View.OnClickListener() {//关闭
			@Override
			public void onClick(View v) {
				
				dismiss();
			}
		});
		
		contentView.findViewById(R.id.tv_empty_cart).setOnClickListener(new View.OnClickListener() {//清空
			@Override
			public void onClick(View v) {
				
				try {
					Dao<Product, Integer> productDao = DatabaseHelper.getInstance(context).getProductDao();
					// Deletes every Product row for the current account. The ordering has no
					// effect on which rows are removed.
					productDao.delete(productDao.queryBuilder().orderBy("id1", false).where().eq("account", HttpBase.getAccount(context)).query());//清空我的数据库 	
					cartAdapter.refreshData();
					// This popup is registered itself, so the posted cart_event comes back to
					// onEventMainThread and runs updateCartSummary again.
					CartEvent cartEvent = new CartEvent();//更新购物车
					cartEvent.type = "cart_event";
					EventBus.getDefault().post(cartEvent);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
		
		contentView.setOnTouchListener(new View.OnTouchListener() {  
            @Override  
            public boolean onTouch(View v, MotionEvent event) {  
                  
            	// A touch released above the top of the cart container, in the dimmed area, closes
            	// the popup. Returning true consumes every touch.
            	int height = contentView.findViewById(R.id.ll_cart_container).getTop();  
                int y=(int) event.getY();  
                if (event.getAction() == MotionEvent.ACTION_UP) {  
                    if (y<height) {  
                        dismiss();               
                    }  
                }                 
                return true;  
            }  
        }); 
		
        try {
        	Dao<Product, Integer> productDao = DatabaseHelper.getInstance(context).getProductDao();
			
			List<Product> products = productDao.queryBuilder().orderBy("id1", false).where().eq("account", HttpBase.getAccount(context)).query();//我的数据库
			
			if (products.size() > 0) {

				countView.setVisibility(View.VISIBLE);
				// The count is the number of rows, not the sum of their quantities.
				countView.setText("" + products.size());

				Double total = (double) 0;
				
				for (Product product : products) {
					// Each row adds num × price, and the no-price text counts as 0. For example, 2
					// × 9.5 plus 1 × 0.5 gives a total of 19.5. Only SQLException is caught here,
					// so a non-numeric num or price throws out of this method.
					Double num = Double.parseDouble(product.getNum());
					Double currPrive = product.getCurrPrice().equals("价格无") ? 0 : Double.parseDouble(product.getCurrPrice());
					total = HttpBase.add(total, HttpBase.multiply(num, currPrive));
				}

				totalView.setVisibility(View.VISIBLE);
				// Formats with two decimals, so 19.5 shows as ￥19.50.
				totalView.setText("￥" + new DecimalFormat("0.00").format(total));
				emptyView.setVisibility(View.INVISIBLE);
				checkoutButton.setVisibility(View.VISIBLE);
				checkoutButton.setOnClickListener(new View.OnClickListener() {//去结算

					@Override
					public void onClick(View v) {
						
						dismiss();
						context.startActivity(new Intent(context, ConfirmActivity.class));
					}
				});
			}else {

				// With no rows, the count, total and checkout button are hidden and only the
				// empty-cart text shows.
				countView.setVisibility(View.INVISIBLE);
				totalView.setVisibility(View.INVISIBLE);
				emptyView.setVisibility(View.VISIBLE);
				checkoutButton.setVisibility(View.INVISIBLE);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();		
		}
	}
	
	// Called on the main thread when a CartEvent is posted
    public void onEventMainThread(CartEvent event){
        // cart_event only redraws the summary. The other listed types reload the adapter's rows
        // first, and unknown types are ignored.
        switch (event.type) {
		case "cart_event":
			updateCartSummary();
			break;

		case "submit_event":	
		case "collection_event":
		case "detail_event":
		case "search_event":
		case "home_event":	
			cartAdapter.refreshData();
			updateCartSummary();
			break;				
		default:
			break;
		}
    }
}
