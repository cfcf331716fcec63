/*
 * Shows the current account's shopping cart as a full-width popup. The constructor inflates the
 * layout, binds a CartAdapter to its list and calls refreshCartInfo. That method wires the close,
 * clear, outside-tap and checkout handlers, then recomputes the item count and price total from
 * the Product rows stored for the account. The window registers with the default EventBus when it
 * is built and unregisters in dismiss, so CartEvent posts refresh the list or summary only while
 * it is open.
 */
package com.melnelio.activity.homepage2.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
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
import com.melnelio.model.RankPriceItem;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

public class CartSelectPicPopupWindow extends PopupWindow {
	@Override
	public void dismiss() {
		// Pairs with the register call in the constructor; every close path in this class goes
		// through this method, so events stop arriving once the window closes.
		EventBus.getDefault().unregister(this);
		super.dismiss();
	}


	View contentView;

	Context context;
	CartAdapter cartAdapter;
	/**
	 * Used only by the clear handler, to delete the rank price rows that belong to each removed
	 * product.
	 */
	Dao<RankPriceItem, Integer> rankPriceDao;

	@SuppressWarnings("deprecation")
	public CartSelectPicPopupWindow(final Activity context) {
		super(context);
		this.context = context;
		try {
			rankPriceDao = DatabaseHelper.getInstance(context).getRankPriceItemDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		EventBus.getDefault().register(this);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_cart, null);
		ListView listView = (ListView) contentView.findViewById(R.id.listview);
		cartAdapter = new CartAdapter(context, listView);
		listView.setAdapter(cartAdapter);
		
		// The first fill passes false so the cart icon does not pulse when the window opens.
		refreshCartInfo(false);

		// 设置CartSelectPicPopupWindow的View
		this.setContentView(contentView);
		// 设置CartSelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置CartSelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置CartSelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置CartSelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		// 实例化一个ColorDrawable颜色为全透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置CartSelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
		// Lets the popup take the soft keyboard, with the window resized around it instead of
		// being covered.
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Each call sets the click listeners again, replacing the earlier ones, and re-reads the
	 * database, so event handlers can call it repeatedly.
	 */
	private void refreshCartInfo(boolean playAnima) {
		final TextView numTextView = (TextView) contentView.findViewById(R.id.count_tv);
		final TextView totalTextView = (TextView) contentView.findViewById(R.id.product_price);
		Button button = (Button) contentView.findViewById(R.id.save_product);
		ImageView imageView = (ImageView) contentView.findViewById(R.id.shopping_cart);
		
		contentView.findViewById(R.id.cart).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		contentView.findViewById(R.id.clear).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Dao<Product, Integer> dao = DatabaseHelper
									.getInstance(context).getProductDao();
							List<Product> list = dao.queryBuilder().orderBy("id1", false)
									.where()
									.eq("account",
											HttpBase.getAccount(context))
									.query();
							// Product rows are deleted first, then each product's rank price list,
							// which is skipped when it is null or empty.
							dao.delete(list);
							if(list!=null && list.size()>0){
								for(Product product : list){
									if(product.mRankPriceList!=null && product.mRankPriceList.size()>0){
										rankPriceDao.delete(product.mRankPriceList);
									}
								}
							}
							// The adapter is refreshed and the string "CartRefresh" is posted for
							// other subscribers before the window closes and unregisters.
							cartAdapter.refreshData();
							EventBus.getDefault().post("CartRefresh");
							dismiss();
						} catch (SQLException e) {
							e.printStackTrace();
						}
					}
				});

		// a tap above the popup layout closes the window
		contentView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

				// The top of pop_layout and the event y are both in contentView coordinates. If
				// pop_layout starts at 400 px, a release at y=250 closes the window and one at
				// y=500 does not; returning true consumes every touch on the root.
				int height = contentView.findViewById(R.id.pop_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		
		
		try {
			Dao<Product, Integer> dao = DatabaseHelper
					.getInstance(context).getProductDao();
			List<Product> list = dao.queryBuilder().orderBy("id1", false)
					.where()
					.eq("account",
							HttpBase.getAccount(context))
					.query();
			// The badge counts product rows, not the sum of their quantities.
			if (list.size() > 0) {
				numTextView.setVisibility(View.VISIBLE);
				numTextView.setText(list.size() + "");
				Double totalDouble = 0.0;
				for (Product product : list) {
					Double num = Double.parseDouble(product.getNum());
					Double price = 0.0;
					// A price of "价格无" counts as 0, so that product adds nothing to the total.
					if (!product.getCurrPrice().equals("价格无")) {
						price = Double.parseDouble(product.getCurrPrice());
					}
					// When calcMode is "2", the quantity is first converted with the product's
					// equation factor before it is multiplied by the price.
					if ("2".equals(HttpBase.calcMode)) {
						num = HttpBase.convertQuantity(
								Double.parseDouble(product.getNum()),
								Double.parseDouble(product
										.getEquation_factor()));
					}
					// Example: num 2 at price 3.5 plus num 1 priced "价格无" gives 7.0 + 0, which is
					// shown as "￥7.00" by the "0.00" pattern.
					totalDouble = HttpBase.add(
							totalDouble,
							HttpBase.multiply(num,
									price));
				}
				totalTextView.setVisibility(View.VISIBLE);
				java.text.DecimalFormat myformat = new java.text.DecimalFormat(
						"0.00");
				totalTextView.setText("￥" + myformat.format(totalDouble));
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes the popup before opening the confirmation screen.
						dismiss();
						context.startActivity(new Intent(context, ConfirmActivity.class));
					}
				});
			} else {
				// With an empty cart, the count, total and checkout button are hidden; INVISIBLE
				// keeps their layout space.
				numTextView.setVisibility(View.INVISIBLE);
				totalTextView.setVisibility(View.INVISIBLE);
				button.setVisibility(View.INVISIBLE);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// The pulse runs only when the caller asks for it and the layout has the cart icon.
		if (imageView != null && playAnima) {
			playScaleAnimation(imageView);
		}
	}
	
	/**
	 * Scales the view from 0.6 to full size on both axes together over 800 ms, with an accelerate
	 * interpolator.
	 */
	public void playScaleAnimation(ImageView view) {
		ObjectAnimator objectAnimatorScaleX = new ObjectAnimator();
		objectAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[] {0.6f, 1f });
		ObjectAnimator objectAnimatorScaleY = new ObjectAnimator();
		objectAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[] { 0.6f, 1f });
		objectAnimatorScaleX.setInterpolator(new AccelerateInterpolator());
		objectAnimatorScaleY.setInterpolator(new AccelerateInterpolator());
		AnimatorSet animSet=new AnimatorSet();
		animSet.play(objectAnimatorScaleX).with(objectAnimatorScaleY);
		animSet.setDuration(800);
		animSet.start();
	}
	
	   /**
	    * EventBus delivers this on the main thread. Five event types reload the list and then the
	    * summary, "cart_event" updates only the summary, and any other type is ignored.
	    */
	   public void onEventMainThread(CartEvent addCartEvent) {
			switch (addCartEvent.type) {
			case "home_event":
			case "search_event":
			case "detail_event":
			case "submit_event":
			case "collection_event":
				cartAdapter.refreshData();
				refreshCartInfo(true);
				break;
			case "cart_event":
				refreshCartInfo(true);
				break;
			default:
				break;
			}
		}

}
