/*
 * Shows a popup for choosing how much of one product to put in the local cart, and writes the
 * choice to the database through ORMLite DAOs. The constructor gets the DAOs and registers with
 * EventBus. It then inflates the layout, and `bindViews` fills it, loads any saved cart row for
 * the item and wires the listeners. Text watchers on the pack and loose fields recompute the tier
 * price shown in `priceText` and the total amount. The confirm button reads that shown price back
 * when `saveToCart` inserts, updates or deletes the row. `HttpBase.saleMode` "2" switches pricing
 * and entry to whole units of `item.unit`. Other modes price the combined total in `uom_default`.
 */
package com.melnelio.activity.homepage2.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.melnelio.R;
import com.melnelio.activity.homepage2.bean.IndexProductList.IndexProductItem;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Product;
import com.melnelio.model.RankPriceItem;
import com.melnelio.utils.AppUtils;
import com.melnelio.widget.ToasAlert;
import com.squareup.picasso.Picasso;

import butterknife.ButterKnife;
import butterknife.InjectView;
import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Popup state is shared by the anonymous listeners built in `bindViews`, so the fields below must
 * be set before any listener fires.
 */
public class AddNumCartPop extends PopupWindow {

	private Context context;
	/**
	 * Inflated root of the popup; every view lookup goes through it.
	 */
	View contentView;
	/**
	 * Product being edited; read by every price recomputation and by the save path.
	 */
	IndexProductItem item;
	/**
	 * Optional callback, called at the end of `saveToCart` unless a size check returned early.
	 */
	Refresh refreshListener;

	/**
	 * Its displayed text, such as "￥price/unit", is parsed back for the amount and for the price
	 * stored in the cart.
	 */
	TextView priceText;
	/**
	 * Count of whole units in `item.unit`; hidden when the item has no conversion factor outside
	 * sale mode 2.
	 */
	EditText packCountEdit;
	/**
	 * Count in `uom_default`; hidden in sale mode 2.
	 */
	EditText looseCountEdit;

	/**
	 * Stays null if the helper lookup in the constructor throws; `saveToCart` fetches `productDao`
	 * again before writing.
	 */
	Dao<Product, Integer> productDao;
	Dao<RankPriceItem, Integer> rankPriceDao;


	/**
	 * `item` must be set before `bindViews` runs, because that method reads it right away to fill
	 * the views and load the saved cart row.
	 */
	public AddNumCartPop(Activity context, IndexProductItem item) {
		super(context);
		this.context = context;
		this.item = item;
		try {
			productDao = DatabaseHelper.getInstance(this.context).getProductDao();
			rankPriceDao = DatabaseHelper.getInstance(this.context).getRankPriceItemDao();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		// Pairs with the unregister in `dismiss`, so each shown popup should end through `dismiss`
		// to release the bus reference.
		EventBus.getDefault().register(this);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, so the popup size comes from the `setWidth` and `setHeight`
		// calls below.
		contentView = inflater.inflate(R.layout.pop_add_num_cart, null);
		RecyclerView list = (RecyclerView) contentView.findViewById(R.id.product_price_list);
		bindViews(list);

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// 软键盘不会挡着popupwindow
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// 设置菜单显示的模式
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}


	/**
	 * Gives EventBus a subscriber method so that registering this class is accepted; the event is
	 * ignored.
	 */
	public void onEventMainThread(CartEvent event) {
	}

	/**
	 * Fills the views from `item` and prefills counts from any existing cart row. It then computes
	 * the first price and amount, and attaches the confirm, cancel, touch and text-change
	 * listeners.
	 */
	private void bindViews(RecyclerView list) {
		ImageView img = (ImageView) contentView.findViewById(R.id.product_img);
		TextView nameText = (TextView) contentView.findViewById(R.id.product_title_text);
		TextView styleText = (TextView) contentView.findViewById(R.id.product_style_text);
		TextView warehouseText = (TextView) contentView.findViewById(R.id.product_warehouse_text);
		TextView productPriceText = (TextView) contentView.findViewById(R.id.price);
		TextView stockText = (TextView) contentView.findViewById(R.id.product_stock_text);
		priceText = (TextView) contentView.findViewById(R.id.product_price_text);
		final TextView amountText = (TextView) contentView.findViewById(R.id.product_amount_text);

		// The launcher icon is shown until the image loads.
		Picasso.with(context).load("http://shop.example/scm/"+item.img_path).placeholder(R.mipmap.ic_launcher)
				.into(img);
		nameText.setText(item.sku_name);
		String style = "规格:"+item.styleno;
		styleText.setText(style);
		warehouseText.setText(TextUtils.isEmpty(item.wm_nm) ? "" : item.wm_nm);
		productPriceText.setText("￥" + item.price);
		// Mode 2 prices per `item.unit` using `unit_price`; other modes price per `uom_default`
		// using `price`.
		if ("2".equals(HttpBase.saleMode)) {
			priceText.setText("￥" + item.unit_price + "/" + item.unit);
		} else {
			priceText.setText("￥" + item.price+"/"+item.uom_default);
		}
		if ("2".equals(HttpBase.saleMode)) {
			// In mode 2, stock is divided by the conversion factor with scale 2, so it is shown in
			// `item.unit`.
			stockText.setText("剩余库存:"+HttpBase.divide(Double.parseDouble(item.qty), Double.parseDouble(factor()),2)+item.unit);
		} else {
			stockText.setText("剩余库存:" + item.qty + item.uom_default);
		}


		final TextView unitText = (TextView) contentView.findViewById(R.id.product_unit_text);
		packCountEdit = (EditText) contentView.findViewById(R.id.product_count_edit);
		looseCountEdit = (EditText) contentView.findViewById(R.id.product_loose_edit);

		final TextView looseText = (TextView) contentView.findViewById(R.id.product_loose_text);

		final Button confirmBtn = (Button) contentView.findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cart key is the item id followed by the warehouse code. The same product from
				// two warehouses therefore gets two rows; a null code adds nothing.
				String key = item.id+(item.wm_code == null ? "" : item.wm_code);
				saveToCart(key, item);
			}
		});

		// Outside mode 2, a factor of 0, 1, "1.0" or empty means there is no pack unit, so only
		// the loose field is offered. Mode 2 always takes the else branch.
		if (("0".equals(item.equation_factor) || "1".equals(item.equation_factor) || "1.0".equals(item.equation_factor) || TextUtils.isEmpty(item.equation_factor)) && !"2".equals(HttpBase.saleMode)) {
			packCountEdit.setVisibility(View.GONE);
			packCountEdit.setText("");
			unitText.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(item.uom_default)) {
				looseText.setText(item.uom_default);
			} else {
				looseText.setText("");
			}
			String styleStr = "规格:"+item.styleno;
			styleText.setText(styleStr);

			// Prefills the loose field with the saved total; with no saved row the field starts
			// empty.
			Product cartItem = findProduct(item.id+(item.wm_code == null ? "" : item.wm_code));
			if (cartItem != null) {
				if ("0.0".equals(cartItem.getNum())) {
					looseCountEdit.setText("0");
				} else {
					// A whole number stored as "12.0" is shown as "12".
					looseCountEdit.setText(cartItem.getNum().endsWith(".0") ? cartItem.getNum().replace(".0", "") : cartItem.getNum());
					if (!TextUtils.isEmpty(looseCountEdit.getText().toString())) {
						// Moves the cursor to the end of the prefilled text.
						looseCountEdit.setSelection(looseCountEdit.getText().toString().length());
					}
				}
			} else {
				looseCountEdit.setText("");
			}
		} else {
			if ("2".equals(HttpBase.saleMode)) {
				looseCountEdit.setVisibility(View.GONE);
				looseText.setVisibility(View.GONE);
			} else {
				looseCountEdit.setVisibility(View.VISIBLE);
				looseText.setVisibility(View.VISIBLE);
			}

			// Appends a conversion note such as "(1 unit = factor uom_default)" to the spec line.
			if (!"0".equals(item.equation_factor) && !"1".equals(item.equation_factor)) {
				String styleStr = "规格:"+item.styleno + "(1" + item.unit + "=" + item.equation_factor + item.uom_default+")";
				styleText.setText(styleStr);
			}
			packCountEdit.setVisibility(View.VISIBLE);
			unitText.setVisibility(View.VISIBLE);
			unitText.setText(item.unit);
			looseText.setText(item.uom_default);

			Product cartItem = findProduct(item.id+(item.wm_code == null ? "" : item.wm_code));

			if (cartItem != null) {
				// Splits the saved total back into whole packs and a remainder, using the factor
				// stored on the cart row, not the item's.
				int packCount = (int) HttpBase.integerQuotient(Double.parseDouble(cartItem.getNum()), Double.parseDouble(cartItem.getEquation_factor()));
				float looseCount = AppUtils.remainder(cartItem.getNum(), cartItem.getEquation_factor());
				packCountEdit.setText(packCount + "");
				if (!TextUtils.isEmpty(packCount + "")) {
					packCountEdit.setSelection((packCount + "").length());
				}
				// A zero remainder leaves the loose field empty instead of showing "0.0".
				if ("0.0".equals(looseCount+"")) {
					looseCountEdit.setText("");
				} else {
					looseCountEdit.setText((looseCount+"").endsWith(".0") ? (looseCount+"").replace(".0", "") : looseCount+"");
				}
			} else {
				packCountEdit.setText("");
				looseCountEdit.setText("");
			}
		}

		// Total in base units: packs times the factor, plus loose. Empty fields count as "0", but
		// any other non-numeric text throws when parsed.
		double num_amount = HttpBase.add(HttpBase.multiply(Double.parseDouble(TextUtils.isEmpty(packCountEdit.getText().toString().trim())?"0":packCountEdit.getText().toString()), Double.parseDouble(factor())), Double.parseDouble(TextUtils.isEmpty(looseCountEdit.getText().toString())?"0":looseCountEdit.getText().toString()));
		// With price tiers, mode 2 matches the pack count and other modes match the combined
		// total. If no tier matches, the list price is shown.
		if (item.rankPrice != null && item.rankPrice.size() > 0) {
			if ("2".equals(HttpBase.saleMode)) {
				String result = matchRankPrice(TextUtils.isEmpty(packCountEdit.getText().toString()) ? "0" : packCountEdit.getText().toString(), item.rankPrice);
				if (!TextUtils.isEmpty(result)) {
					priceText.setText("￥" + result + "/" + item.unit);
				} else {
					priceText.setText("￥" + item.unit_price + "/" + item.unit);
				}
			} else {
				String result = matchRankPrice(num_amount + "", item.rankPrice);
				if (!TextUtils.isEmpty(result)) {
					priceText.setText("￥" + result + "/" + item.uom_default);
				} else {
					priceText.setText("￥" + item.price + "/" + item.uom_default);
				}
			}
		}

		// Strips the currency sign and unit, so "￥12.50/kg" becomes "12.50".
		String pri = "";
		if (priceText.getText().toString().contains("￥")) {
			pri = priceText.getText().toString().substring(1);
			pri = pri.split("/")[0];
		} else {
			pri = priceText.getText().toString().split("/")[0];
		}

		// Mode 2 charges packs times price; other modes charge the base-unit total times price.
		if ("2".equals(HttpBase.saleMode)) {
			amountText.setText(formatAmount(TextUtils.isEmpty(packCountEdit.getText().toString()) ? "0" : packCountEdit.getText().toString(), pri));
		} else {
			amountText.setText(formatAmount(num_amount + "", pri));
		}

		View divider = contentView.findViewById(R.id.product_time_divider);
		// The horizontal tier strip and its divider appear only when the item has tiers.
		if (item.rankPrice != null && item.rankPrice.size() > 0) {
			list.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			list.setLayoutManager(layoutManager);
			QujianAdapter adapter = new QujianAdapter(context, item.rankPrice, item.unit);
			list.setAdapter(adapter);
		} else {
			list.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}

		View concelText = contentView.findViewById(R.id.cancel_text);
		concelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Repeats the initial price and amount computation on every pack edit, so both code paths
		// must stay in step.
		packCountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.i("TAG", "输入文本之前的状态");
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.i("TAG", "输入文字中的状态，count是输入字符数");
			}
			@Override
			public void afterTextChanged(Editable s) {
				Log.i("TAG", "输入文字后的状态");
				double num_amount = HttpBase.add(HttpBase.multiply(Double.parseDouble(TextUtils.isEmpty(packCountEdit.getText().toString().trim())?"0":packCountEdit.getText().toString()), Double.parseDouble(factor())), Double.parseDouble(TextUtils.isEmpty(looseCountEdit.getText().toString())?"0":looseCountEdit.getText().toString()));
				if (item.rankPrice != null && item.rankPrice.size() > 0) {
					if ("2".equals(HttpBase.saleMode)) {
						String result = matchRankPrice(TextUtils.isEmpty(packCountEdit.getText().toString()) ? "0" : packCountEdit.getText().toString(), item.rankPrice);
						if (!TextUtils.isEmpty(result)) {
							priceText.setText("￥" + result + "/" + item.unit);
						} else {
							priceText.setText("￥" + item.unit_price + "/" + item.unit);
						}
					} else {
						String result = matchRankPrice(num_amount + "", item.rankPrice);
						if (!TextUtils.isEmpty(result)) {
							priceText.setText("￥" + result + "/" + item.uom_default);
						} else {
							priceText.setText("￥" + item.price + "/" + item.uom_default);
						}
					}
				}

				String pri = "";
				if (priceText.getText().toString().contains("￥")) {
					pri = priceText.getText().toString().substring(1);
					pri = pri.split("/")[0];
				} else {
					pri = priceText.getText().toString().split("/")[0];
				}

				if ("2".equals(HttpBase.saleMode)) {
					amountText.setText(formatAmount(TextUtils.isEmpty(packCountEdit.getText().toString()) ? "0" : packCountEdit.getText().toString(), pri));
				} else {
					amountText.setText(formatAmount(num_amount + "", pri));
				}
			}

		});

		// Recomputes after loose edits. In mode 2 the tier match uses the loose field, and the
		// amount always uses the combined base-unit total.
		looseCountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.i("TAG", "输入文本之前的状态");
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.i("TAG", "输入文字中的状态，count是输入字符数");
			}
			@Override
			public void afterTextChanged(Editable s) {
				Log.i("TAG", "输入文字后的状态");
				double num_amount = HttpBase.add(HttpBase.multiply(Double.parseDouble(TextUtils.isEmpty(packCountEdit.getText().toString()) ? "0" : packCountEdit.getText().toString()), Double.parseDouble(factor())), Double.parseDouble(TextUtils.isEmpty(looseCountEdit.getText().toString())?"0":looseCountEdit.getText().toString()));
				if (item.rankPrice != null && item.rankPrice.size() > 0) {
					if ("2".equals(HttpBase.saleMode)) {
						String result = matchRankPrice(TextUtils.isEmpty(looseCountEdit.getText().toString()) ? "0" : looseCountEdit.getText().toString(), item.rankPrice);
						if (!TextUtils.isEmpty(result)) {
							priceText.setText("￥" + result + "/" + item.unit);
						} else {
							priceText.setText("￥" + item.unit_price + "/" + item.unit);
						}
					} else {
						String result = matchRankPrice(num_amount + "", item.rankPrice);
						if (!TextUtils.isEmpty(result)) {
							priceText.setText("￥" + result + "/" + item.uom_default);
						} else {
							priceText.setText("￥" + item.price + "/" + item.uom_default);
						}
					}
				}

				// Same currency and unit stripping as above, done in one expression.
				String pri = priceText.getText().toString().contains("￥") ? priceText.getText().toString().substring(1).split("/")[0] : priceText.getText().toString().split("/")[0];
				amountText.setText(formatAmount(num_amount + "", pri));
			}
		});


		// 设置弹出窗体整个布局的触摸事件，点击内容区域上方时关闭
		contentView.setOnTouchListener(new View.OnTouchListener() {
			// Dismisses on a release above `root_layout`'s top edge. Returning true consumes every
			// touch on the content view.
			public boolean onTouch(View v, MotionEvent event) {
				int top = contentView.findViewById(R.id.root_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});
	}

	/**
	 * Saves the entered counts under key `id`. It inserts a new row, replaces the stored total, or
	 * deletes the row when the total is zero. It then dismisses the popup and notifies the refresh
	 * listener.
	 */
	private void saveToCart(String id, IndexProductItem priceItem) {
		try {
			// Empty fields count as "0".
			String num = TextUtils.isEmpty(packCountEdit.getText().toString())?"0":packCountEdit.getText().toString();
			String looseNum = TextUtils.isEmpty(looseCountEdit.getText().toString())?"0":looseCountEdit.getText().toString();

			productDao = DatabaseHelper.getInstance(this.context).getProductDao();
			Product product = findProduct(id);
			if (product == null) {
				String equation_factor = priceItem.equation_factor;
				// An empty or "0" factor becomes "1" so the loose part is not divided by zero.
				equation_factor = TextUtils.isEmpty(equation_factor) || "0".equals(equation_factor) ? "1" : equation_factor;
				// Rejects values whose printed sum exceeds eight characters. For example,
				// "1234567.0" has nine and is refused, while "123456.0" passes. The popup then
				// stays open and no refresh fires.
				if ((HttpBase.add(HttpBase.divide(Double.parseDouble(looseNum), Double.parseDouble(equation_factor),2), Double.parseDouble(num)) + "").length() > 8) {
					ToasAlert.show("添加购物车失败，设置数量太大！");
					return;
				}
				insertToCart(num, looseNum, priceItem);
			} else {
				String equation_factor = priceItem.equation_factor;
				equation_factor = TextUtils.isEmpty(equation_factor) || "0".equals(equation_factor) ? "1" : equation_factor;
				// The new total replaces the stored quantity; it is not added to it.
				double total_num = HttpBase.add(HttpBase.multiply(Double.parseDouble(num), Double.parseDouble(equation_factor)), Double.parseDouble(looseNum));

				product.setNum(total_num + "");
				String currPrice = "";
				// The stored price is whatever `priceText` currently shows, so it follows the
				// latest tier match.
				String s = priceText.getText().toString();
				if (s.contains("￥")) {
					currPrice = s.substring(1).split("/")[0];
				} else {
					currPrice = s.split("/")[0];
				}
				product.setCurrPrice(currPrice);
				// A zero total removes the cart row and its tier rows.
				if (total_num == 0 || "0.0".equals(total_num) || "0".equals(total_num)) {
					productDao.deleteById(product.getId1());
					if (product.mRankPriceList != null && product.mRankPriceList.size() > 0) {
						rankPriceDao.delete(product.mRankPriceList);
					}
				} else {
					// 没有限制购买规则的判断购买数量大小
					if (!"0".equals(packCountEdit)) {
						if ((HttpBase.add(HttpBase.divide(Double.parseDouble(looseNum), Double.parseDouble(equation_factor),2), Double.parseDouble(num)) + "").length() > 8) {
							ToasAlert.show("添加购物车失败，设置数量太大！");
							return;
						}
					}
					productDao.update(product);
				}
			}
			// Reached after a write or a skipped insert. A caught `SQLException` skips this but
			// still runs the refresh below.
			dismiss();

		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		if (refreshListener != null) {
			refreshListener.onRefresh();
		}

	}

	/**
	 * Returns the first row matching both the key and the current account, or null when none
	 * exists or the query fails.
	 */
	public Product findProduct(String id) {
		Product product = null;
		try {
			List<Product> plist = productDao.queryBuilder().where().eq("id", id).and().eq("account", HttpBase.getAccount(context)).query();
			if (plist != null && plist.size() > 0) {
				product = plist.get(0);
			}
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return product;
	}

	/**
	 * 格式化总金额
	 */
	public String formatAmount(String num, String price) {
		// Both strings must parse as numbers; non-numeric input throws `NumberFormatException`.
		Double d = 0.00;
		Double n = Double.parseDouble(num);
		Double unitPrice = Double.parseDouble(price);
		d = HttpBase.multiply(n, unitPrice);

		// Always two decimals, so 7.5 becomes "￥7.50".
		return "￥" + new DecimalFormat("0.00").format(d);
	}

	/**
	 * 匹配区间单价
	 */
	public String matchRankPrice(String counts, List<RankPriceItem> list) {
		// Walks the tiers in list order, so they must be sorted by start quantity. Say the tiers
		// are 1–9 at 10, 10–49 at 9, and 50 with no end at 8. A count of 20 matches the second
		// tier and returns 9. A count of 60 reaches the open tier and returns 8. A count of 0
		// stops at the first tier because 1 > 0, and returns "".
		counts = TextUtils.isEmpty(counts) ? "0" : counts;
		String price = "";
		for (RankPriceItem item : list) {
			// 当前购买数量
			double count = Double.parseDouble(counts);
			// A tier with no end quantity covers everything above its start. It sets the price but
			// keeps scanning.
			if (TextUtils.isEmpty(item.end_qty)) {
				price = item.qty_price;
				continue;
			}
			// 区间开始数量
			double begin = Double.parseDouble(item.begin_qty);
			// 区间结束数量
			double end = Double.parseDouble(item.end_qty);

			if (begin <= count && count <= end) {
				price = item.qty_price;
				break;
			} else if (begin > count) {
				// The count lies below this tier's start and every later tier, so no tier price
				// applies.
				price = "";
				break;
			}
		}
		// An empty result tells callers to fall back to the list price.
		return price;
	}

	/**
	 * 数量刷新
	 *
	 */
	public interface Refresh {
		/**
		 * 刷新数量
		 */
		public void onRefresh();

	}

	/**
	 * 监听数量刷新事件
	 */
	public void setRefreshListener(Refresh listener) {
		// Replaces any earlier listener; only one is kept.
		this.refreshListener = listener;
	}


	/**
	 * Builds and stores a new cart row only when the combined total is non-zero. Tier rows are
	 * linked to the product after it is created.
	 */
	public void insertToCart(String num, String looseNum, IndexProductItem priceItem) {
		try {
			Product product = new Product();
			product.setId(priceItem.id + (priceItem.wm_code == null ? "" : priceItem.wm_code));
			product.wm_nm = priceItem.wm_nm == null ? "" : priceItem.wm_nm;
			// 实际购买数量
			String equation_factor = priceItem.equation_factor;
			// Unlike `saveToCart`, only an empty factor becomes "1" here, so a factor of "0" is
			// kept and the packs add nothing.
			equation_factor = TextUtils.isEmpty(equation_factor) ? "1" : equation_factor;
			double total_num = HttpBase.add(HttpBase.multiply(Double.parseDouble(num), Double.parseDouble(equation_factor)), Double.parseDouble(looseNum));

			if (total_num != 0 && !"0.0".equals(total_num)) {

				product.setNum(total_num+"");
				product.setRank(priceItem.styleno);
				product.setName(priceItem.sku_name);
				product.setSkuCode(priceItem.sku_code);
				product.setPath(priceItem.img_path);
				String currPrice = "";
				// Stores the unit price currently shown, parsed the same way as in `saveToCart`.
				String s = priceText.getText().toString();
				if (s.contains("￥")) {
					currPrice = s.substring(1).split("/")[0];
				} else {
					currPrice = s.split("/")[0];
				}
				product.setCurrPrice(currPrice);
				// Reads the popup's own item; `saveToCart` passes that same item as `priceItem`.
				product.setPrice(item.price);
				product.setUnit(priceItem.unit);
				product.setStyleno(priceItem.styleno);
				product.setEquation_factor(equation_factor+"");
				product.setUom_default(priceItem.uom_default);
				product.class_id = priceItem.class_id;
				product.wm_code = priceItem.wm_code == null ? "" : priceItem.wm_code;
				product.wm_nm = priceItem.wm_nm == null ? "" : priceItem.wm_nm;
				product.unit_price = priceItem.unit_price;
				// Missing stock is stored as "0".
				if (TextUtils.isEmpty(priceItem.qty)) {
					product.setStock("0");
				} else {
					product.setStock(priceItem.qty+"");
				}

				// Stores the current account, which `findProduct` uses to scope its lookups.
				product.setAccount(HttpBase.getAccount(context));


				if (priceItem.rankPrice != null && priceItem.rankPrice.size() > 0) {
					product.mRankPriceList = priceItem.rankPrice;
				}
				// The product is created first so each tier row can point back to the stored
				// product.
				productDao.create(product);
				if (product.mRankPriceList != null && product.mRankPriceList.size() > 0) {
					for (RankPriceItem rItem : product.mRankPriceList) {
						rItem.product = product;
						rankPriceDao.create(rItem);
					}
				}
			}
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分区间价格的adapter
	 *
	 *
	 */
	/** 换算系数, 为空时按 1 */
	private String factor() {
		// Example: an empty factor gives "1", so packs count one-for-one in base units.
		return TextUtils.isEmpty(item.equation_factor) ? "1" : item.equation_factor;
	}

	@Override
	public void dismiss() {
		EventBus.getDefault().unregister(this);
		super.dismiss();
	}

	/**
	 * Shows one tier per cell with its price and quantity range, labelled with the pack unit
	 * passed in.
	 */
	public class QujianAdapter extends RecyclerView.Adapter<QujianAdapter.MyViewHolder> {

		Context context;
		List<RankPriceItem> data;
		private String unit;

		public QujianAdapter(Context context, List<RankPriceItem> list, String unit) {
			this.context = context;
			this.data = list;
			this.unit = unit;
		}



		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qujian, parent, false));
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			RankPriceItem item = data.get(position);
			String price = "￥" + item.qty_price + "/" + unit;
			// Turns the "Kg"/"kg" and "G"/"g" unit suffixes into their Chinese kilogram and gram
			// labels.
			price = price.replace("/Kg", "/公斤").replace("/kg", "/公斤").replace("/G", "/克").replace("/g", "/克");
			holder.price.setText(price);
			// A tier with a start but no end shows as "start and above"; otherwise it shows
			// "begin~end".
			if (TextUtils.isEmpty(item.end_qty) && !TextUtils.isEmpty(item.begin_qty)) {
				holder.qujian.setText(item.begin_qty + "" + unit + "以上");
			} else {
				holder.qujian.setText("" + item.begin_qty + unit + "~" + item.end_qty + unit + "");
			}
		}

		@Override
		public int getItemCount() {
			return data.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Every cell uses the same layout.
			return 0;
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			@InjectView(R.id.price)
			TextView price;
			@InjectView(R.id.qujian)
			TextView qujian;

			public MyViewHolder(View itemView) {
				super(itemView);
				// Binds the annotated `price` and `qujian` text views from the item layout.
				ButterKnife.inject(this, itemView);
			}

		}
	}

}
