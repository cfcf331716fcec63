/*
 * Renders one shipment batch as a row: a header, a status area, a nested list of shipped SKU lines
 * and up to five photo thumbnails, all filled from one JSON object passed to bindData. Both
 * constructors call initViews first, which looks up the child views that bindData later fills.
 * bindData reads the batch fields and picks the action button and status text from the exception
 * flag, batchState and the caller's status. It then gives the SKU array to ItemAdapter and sets
 * click handlers that open the detail, receipt, exception or picture-preview screens, or a
 * receipts popup. Photo paths come from the orderSepImgs string: entries are split on ';', and in
 * each entry, split on ',', field 0 is a type code and field 1 is a path joined to a fixed base
 * address. Several handlers cast the context to Activity or LogisticsActivity, so those clicks
 * need the view to be hosted by a LogisticsActivity.
 */
package com.melnelio.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils.ScaleType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.melnelio.LogisticsActivity;
import com.melnelio.LogisticsDetailActivity;
import com.melnelio.R;
import com.melnelio.activity.basis.QrshActicity;
import com.melnelio.activity.basis.QrshExceptionActicity;
import com.melnelio.model.LogisticsItem;
import com.melnelio.model.Sku;
import com.melnelio.utils.AutoUtils;
import com.melnelio.zoomimage.PicturePreviewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ItemLogisticsListView extends LinearLayout {
	LayoutInflater inflater;
	/**
	 * Kept for inflating, starting activities and the casts in the click handlers; it is the same
	 * context the constructors received.
	 */
	Context context;
	/**
	 * Replaced with a new instance on every bindData call.
	 */
	ItemAdapter adapter;
	NoScrollListView listView;
	TextView createTimeView;
	TextView actionButton;
	RelativeLayout detailLayout;
	TextView statusView;
	TextView logisticsNoView;
	LinearLayout receivedLayout;
	LogisticsListener listener;
	SimpleDraweeView image1;
	SimpleDraweeView image2;
	SimpleDraweeView image3;
	SimpleDraweeView image4;
	SimpleDraweeView image5;
	LinearLayout imageLayout1;
	LinearLayout imageLayout2;
	LinearLayout imageLayout3;
	LinearLayout imageLayout4;
	LinearLayout imageLayout5;
	TextView titleView;
	/**
	 * These three fields are overwritten by bindData and read by the click listeners when a click
	 * happens. A listener therefore uses the values from the most recent bind, not from the bind
	 * that created it.
	 */
	String groupCode = "";
	String orderCode = "";
	String exceptionFlag = "";

	/**
	 * Both constructors run initViews, so a view built in code and one inflated from XML get the
	 * same children.
	 */
	public ItemLogisticsListView(Context context) {
		super(context);
		initViews(context);
	}

	public ItemLogisticsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Inflating with this as the root attaches the layout's children to this view, which is
		// why findViewById on this finds them.
		inflater.inflate(R.layout.item_logistics_list, this);
		logisticsNoView = (TextView) findViewById(R.id.id_logistics_no);
		createTimeView = (TextView) findViewById(R.id.id_logistics_time);
		statusView = (TextView) findViewById(R.id.id_status);
		// Looked up as a Button but kept as a TextView, because only text, color, background and
		// click methods are used on it.
		actionButton = (Button) findViewById(R.id.id_action);
		listView = (NoScrollListView) findViewById(R.id.id_list);
		detailLayout = (RelativeLayout) findViewById(R.id.id_detail);
		receivedLayout = (LinearLayout) findViewById(R.id.id_logistics_received_info); //已签收提示语

		AutoUtils.autoSize(receivedLayout);
		image1 = (SimpleDraweeView) findViewById(R.id.id_logistics_image11);
		titleView = (TextView) findViewById(R.id.id_logistics_title);
		image2 = (SimpleDraweeView) findViewById(R.id.id_logistics_image2);
		image3 = (SimpleDraweeView) findViewById(R.id.id_logistics_image3);
		image4 = (SimpleDraweeView) findViewById(R.id.id_logistics_image4);
		image5 = (SimpleDraweeView) findViewById(R.id.id_logistics_image5);
		// The visibility switches in bindData work on these wrapper layouts, while the
		// SimpleDraweeView fields receive the image URIs. The wrapper ids follow a different
		// numbering from the image ids.
		imageLayout1 = (LinearLayout) findViewById(R.id.id_logistics_image1);
		imageLayout2 = (LinearLayout) findViewById(R.id.id_logistics_image12);
		imageLayout3 = (LinearLayout) findViewById(R.id.id_logistics_image13);
		imageLayout4 = (LinearLayout) findViewById(R.id.id_logistics_image14);
		imageLayout5 = (LinearLayout) findViewById(R.id.id_logistics_image15);

	}

	/**
	 * 设置窗体透明度
	 * */
	public void setWindowAlpha(float alpha) {

		// Changes the alpha of the whole hosting Activity window, not just this view. The image1
		// popup uses 0.5 to dim the screen and 1 to restore it when the popup is dismissed. The
		// context must be an Activity, or the cast throws. FLAG_DIM_BEHIND is added here and never
		// cleared here.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = alpha;

		((Activity) context).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(lp);
	}
	
	/**
	 * 跳转签收页面
	 * @param orderCode
	 * @param groupCode
	 */
	public void startQrshActivity(String orderCode,String groupCode){
		// Needs a LogisticsActivity context. The screen it opens receives orderCode and groupCode
		// as string extras.
		Intent intent = new Intent(((LogisticsActivity) context),
				QrshActicity.class);
		intent.putExtra("orderCode", orderCode);
		intent.putExtra("groupCode", groupCode);
		((LogisticsActivity) context).startActivity(intent);

	}
	

	/**
	 * The status argument comes from the caller, and batchState comes from the JSON. The required
	 * keys are read in order with getString and getJSONArray. If one is missing, the catch skips
	 * the rest of the try. Keys read before the missing one keep their new values, while later
	 * locals keep their defaults (batchState "2", an empty SKU list) and later fields keep their
	 * values from the previous bind.
	 */
	public void bindData(final JSONObject json, final String status) {
		// The green color shared by all three places that show the signed status.
		int textColor = Color.rgb(132, 195, 85);
		String batchState = "2";
		JSONArray jsonArray = new JSONArray();
		String logisticsNo = "";
		String createTime = "";

		try {
			batchState = json.getString("batchState");
			logisticsNo = json.getString("logisticsNo");
			createTime = json.getString("createTime");
			jsonArray = json.getJSONArray("batchSkus");
			groupCode = json.optString("groupCode");
			orderCode = json.optString("orderCode");
			exceptionFlag = json.optString("isExistErr");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		logisticsNoView.setText("运单号:" + logisticsNo);
		createTimeView.setText("发货时间:" + createTime);
		// && binds tighter than ||, so this reads as exceptionFlag "yes" and (batchState "3" or
		// status "3"). For example, flag "yes", batchState "2" and status "3" takes this branch,
		// while flag "no" with status "3" falls through to the next one.
		if("yes".equals(exceptionFlag) && "3".equals(batchState) || "yes".equals(exceptionFlag) && "3".equals(status)){
			actionButton.setText("查看异常");
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setBackgroundResource(R.drawable.shape_corner_btn_green);
			actionButton.setTextColor(Color.WHITE);
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(((LogisticsActivity) context),QrshExceptionActicity.class);
					intent.putExtra("orderCode", orderCode);
					intent.putExtra("groupCode", groupCode);
				    ((LogisticsActivity) context).startActivity(intent);
				}
			});
			statusView.setText("已签收");
			statusView.setTextColor(textColor);
			receivedLayout.setVisibility(VISIBLE);
		}else if ("3".equals(status)) {// 已签收
			// INVISIBLE still keeps the button's space in the layout, so the row height does not
			// change.
			actionButton.setVisibility(View.INVISIBLE);
			statusView.setText("已签收");
			statusView.setTextColor(textColor);
			receivedLayout.setVisibility(VISIBLE);
		} else {// 未签收
			receivedLayout.setVisibility(GONE);
			// Only batchState "2" and "3" change the button and status here. Any other value only
			// hides receivedLayout, so the button and status keep whatever the layout or an
			// earlier bind set.
			switch (batchState) {
			case "2":
				actionButton.setText("确认收货");
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setBackgroundResource(R.drawable.shape_corner_btn_green);
				actionButton.setTextColor(Color.WHITE);
				actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startQrshActivity(orderCode,groupCode);
					}
				});
				statusView.setText("配送中");
				statusView.setTextColor(Color.parseColor("#318eff"));
				break;
			case "3":
				actionButton.setVisibility(View.INVISIBLE);
				statusView.setText("已签收");
				statusView.setTextColor(textColor);
				receivedLayout.setVisibility(VISIBLE);
                break;

			default:
				
				break;
			}

		}
		// An empty batchSkus array, or one left at its default after a parse error, gives a list
		// with no rows.
		adapter = new ItemAdapter(jsonArray);
		listView.setAdapter(adapter);
		detailLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The whole batch JSON goes to the detail screen as a string extra named "object".
				// FLAG_ACTIVITY_NEW_TASK allows starting it from a context that may not be an
				// Activity.
				Intent intent = new Intent();
				intent.putExtra("object", json.toString());
				intent.setClass(context, LogisticsDetailActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

			}

		});

		// 将数据封装成实体类对象传入弹窗
		Gson gson = new Gson();
		// Gson maps the same JSON onto LogisticsItem once per bind, even if the popup is never
		// opened. Only the image1 popup uses the result.
		final LogisticsItem logisticsItem = gson.fromJson(json.toString(),
				LogisticsItem.class);
		image1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The string is read again at click time from the captured json. With photos
				// present, the first entry's path is previewed. With none, the receipts popup
				// opens at the bottom centre of the R.id.id_main view, the window dims to half
				// alpha, and the dismiss listener restores full alpha.
				String str = json.optString("orderSepImgs");
				if (!TextUtils.isEmpty(str)){
				String imageStr = "http://scm.example/scm"+str.split(";")[0].split(",")[1];
			    	Intent intent=new Intent(context,PicturePreviewActivity.class);
					intent.putExtra("url", imageStr);
					intent.putExtra("indentify", "getIdentify()");
					context.startActivity(intent);		
				}else{
				//弹出图片
				final LogisticsReceiptsPopupWindow window = new LogisticsReceiptsPopupWindow(
						context, logisticsItem);
				// 在指定的位置弹出带自定义view的popupWindow
				window.showAtLocation(
						(View) ((LogisticsActivity) context).findViewById(R.id.id_main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				ItemLogisticsListView.this.setWindowAlpha(0.5f);

				window.setOnDismissListener(new PopupWindow.OnDismissListener() {
					public void onDismiss() {
						ItemLogisticsListView.this.setWindowAlpha(1f);
					}
				});
			    }}
		});
		image2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = json.optString("orderSepImgs");
				String[] strs = str.split(";");
				// Uses entry index 1. image3, image4 and image5 below use indexes 2, 3 and 4, and
				// the switch further down only shows a slot's wrapper when that many entries
				// exist.
				String imageStr2 = "http://scm.example/scm"+strs[1].split(",")[1];
				Intent intent=new Intent(context,PicturePreviewActivity.class);
				intent.putExtra("url", imageStr2);
				intent.putExtra("indentify", "getIdentify()");
				context.startActivity(intent);
			}
		});
		image3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = json.optString("orderSepImgs");
				String[] strs = str.split(";");
				String imageStr3 = "http://scm.example/scm"+strs[2].split(",")[1];
				Intent intent=new Intent(context,PicturePreviewActivity.class);
				intent.putExtra("url", imageStr3);
				intent.putExtra("indentify", "getIdentify()");
				context.startActivity(intent);
			}
		});
		image4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = json.optString("orderSepImgs");
				String[] strs = str.split(";");
				String imageStr4 = "http://scm.example/scm"+strs[3].split(",")[1];
				Intent intent=new Intent(context,PicturePreviewActivity.class);
				intent.putExtra("url", imageStr4);
				intent.putExtra("indentify", "getIdentify()");
				context.startActivity(intent);
			}
		});
		image5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = json.optString("orderSepImgs");
				String[] strs = str.split(";");
				String imageStr5 = "http://scm.example/scm"+strs[4].split(",")[1];
				Intent intent=new Intent(context,PicturePreviewActivity.class);
				intent.putExtra("url", imageStr5);
				intent.putExtra("indentify", "getIdentify()");
				context.startActivity(intent);
			}
		});
		// Example: "2,/a.jpg;1,/b.jpg" splits into 2 entries. The first entry's type is "2", which
		// picks the first title. Slots 1 and 2 are shown with the paths "/a.jpg" and "/b.jpg"
		// joined to the base address.
		String str = json.optString("orderSepImgs");

			if (!TextUtils.isEmpty(str)) {
			String[] strs = str.split(";");
			// Only the first entry's type code decides the title. Any value other than "2" gives
			// the second title.
			if("2".equals(strs[0].split(",")[0])){
				titleView.setText("货品照片");
			}else{
				titleView.setText("回执单照片");
			}
			// Rounds image1's corners using a radius scaled by AutoUtils from 10. The other slots
			// keep whatever rounding the layout gives them.
			RoundingParams roundingParams1 = RoundingParams.fromCornersRadius(AutoUtils.scaleSize(10));
			image1.getHierarchy().setRoundingParams(roundingParams1);
				// Each case shows the first N wrappers, hides the rest and loads N images in
				// order. A count above 5 hits default, which changes neither visibility nor
				// images.
				switch (strs.length) {
			
				case 1:
					imageLayout1.setVisibility(VISIBLE);
					imageLayout2.setVisibility(View.GONE);
					imageLayout3.setVisibility(View.GONE);
					imageLayout4.setVisibility(View.GONE);
					imageLayout5.setVisibility(View.GONE);
					Uri uri = Uri.parse("http://scm.example/scm"+strs[0].split(",")[1]);
					image1.setImageURI(uri);
					break;
				case 2:
					imageLayout1.setVisibility(VISIBLE);
					imageLayout2.setVisibility(VISIBLE);
					imageLayout3.setVisibility(View.GONE);
					imageLayout4.setVisibility(View.GONE);
					imageLayout5.setVisibility(View.GONE);
					Uri uri1 = Uri.parse("http://scm.example/scm"+strs[0].split(",")[1]);
					image1.setImageURI(uri1);
					Uri uri21 = Uri.parse("http://scm.example/scm"+strs[1].split(",")[1]);
					image2.setImageURI(uri21);

					break;
				case 3:
					imageLayout1.setVisibility(VISIBLE);
					imageLayout2.setVisibility(VISIBLE);
					imageLayout3.setVisibility(VISIBLE);
					imageLayout4.setVisibility(View.GONE);
					imageLayout5.setVisibility(View.GONE);
					Uri uri2 = Uri.parse("http://scm.example/scm"+strs[0].split(",")[1]);
					image1.setImageURI(uri2);
					Uri uri22 = Uri.parse("http://scm.example/scm"+strs[1].split(",")[1]);
					image2.setImageURI(uri22);
					Uri uri23 = Uri.parse("http://scm.example/scm"+strs[2].split(",")[1]);
					image3.setImageURI(uri23);

					break;
				case 4:
					imageLayout1.setVisibility(VISIBLE);
					imageLayout2.setVisibility(VISIBLE);
					imageLayout3.setVisibility(VISIBLE);
					imageLayout4.setVisibility(VISIBLE);
					imageLayout5.setVisibility(View.GONE);
					Uri uri3 = Uri.parse("http://scm.example/scm"+strs[0].split(",")[1]);
					image1.setImageURI(uri3);
					Uri uri33 = Uri.parse("http://scm.example/scm"+strs[1].split(",")[1]);
					image2.setImageURI(uri33);
					Uri uri34 = Uri.parse("http://scm.example/scm"+strs[2].split(",")[1]);
					image3.setImageURI(uri34);
					Uri uri35 = Uri.parse("http://scm.example/scm"+strs[3].split(",")[1]);
					image4.setImageURI(uri35);
					break;

				case 5:
					imageLayout1.setVisibility(VISIBLE);
					imageLayout2.setVisibility(VISIBLE);
					imageLayout3.setVisibility(VISIBLE);
					imageLayout4.setVisibility(VISIBLE);
					imageLayout5.setVisibility(VISIBLE);
					Uri uri4 = Uri.parse("http://scm.example/scm"+strs[0].split(",")[1]);
					image1.setImageURI(uri4);
					Uri uri44 = Uri.parse("http://scm.example/scm"+strs[1].split(",")[1]);
					image2.setImageURI(uri44);
					Uri uri444 = Uri.parse("http://scm.example/scm"+strs[2].split(",")[1]);
					image3.setImageURI(uri444);
					Uri uri4444 = Uri.parse("http://scm.example/scm"+strs[3].split(",")[1]);
					image4.setImageURI(uri4444);
					Uri uri5 = Uri.parse("http://scm.example/scm"+strs[4].split(",")[1]);
					image5.setImageURI(uri5);
					break;

				default:
					
					break;
				}
		}else {
				// With no photos, only slot 1 stays visible and acts as an add icon: the hierarchy
				// built below shows the icon as its placeholder and progress image, stretched with
				// FIT_XY.
				titleView.setText("回执单照片");
				image1.setVisibility(View.VISIBLE);
				// 设置Uri
				Uri uri = Uri
						.parse("res://包名(实际可以是任何字符串甚至留空)/" + R.drawable.basis_add_icon);
				// A null URI clears any image loaded by an earlier bind, so the placeholder icon
				// is what shows.
				image1.setImageURI((Uri) null);
				imageLayout1.setVisibility(VISIBLE);
				imageLayout2.setVisibility(View.GONE);
				imageLayout3.setVisibility(View.GONE);
				imageLayout4.setVisibility(View.GONE);
				imageLayout5.setVisibility(View.GONE);

				GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(
						getResources()).setPlaceholderImage(
						getResources().getDrawable(R.drawable.basis_add_icon),
						ScaleType.FIT_XY)
						.setProgressBarImage(getResources().getDrawable(R.drawable.basis_add_icon),
								ScaleType.FIT_XY).build();
				image1.setHierarchy(hierarchy);
				// Rounding has to be set again after setHierarchy, because the new hierarchy
				// replaces the one that held the earlier rounding setting.
				RoundingParams roundingParams1 = RoundingParams.fromCornersRadius(AutoUtils.scaleSize(10));
				image1.getHierarchy().setRoundingParams(roundingParams1);
			}

		
	}


	/**
	 * Reads each row straight from the batchSkus JSONArray and inflates rows with the outer view's
	 * context.
	 */
	class ItemAdapter extends BaseAdapter {
		LayoutInflater inflater;
		JSONArray items;

		public ItemAdapter(JSONArray jsonArray) {
			inflater = LayoutInflater.from(context);
			items = jsonArray;
		}

		public Sku getSku(int position) {
			return null;

		}

		@Override
		public int getCount() {
			// The row count is the array length, so an empty array shows nothing.
			return items.length();
		}

		@Override
		public Object getItem(int position) {
			return getSku(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.item_frozen_list_sku, null);
				holder.styleText = (TextView) convertView
						.findViewById(R.id.id_style);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.id_frozen_sku_name);
				holder.quantityText = (TextView) convertView
						.findViewById(R.id.id_total);
				holder.conversionText = (TextView) convertView
						.findViewById(R.id.id_conversion);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {

				// getString throws if skuName or styleno is missing. The catch then stops filling
				// this row, so a recycled view keeps the texts of the row it showed before.
				JSONObject json = items.getJSONObject(position);
				holder.nameText.setText(json.getString("skuName"));
				holder.styleText.setText("规格"+json.getString("styleno"));
				// unit与assist_unit均为空时换算系数按1处理
				String unit = json.optString("unit");
				String assistUnit = json.optString("assist_unit");
				// When both unit names are empty, the factor is forced to "1" in the row's JSON
				// object itself. This sends the row to the plain quantity branch below.
				if (TextUtils.isEmpty(unit)&& TextUtils.isEmpty(assistUnit)) {
					try {
						json.put("equation_factor", "1");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// 获取换算关系
				String equation_factor = json.optString("equation_factor");
				// A split into packs and loose items happens only for a non-empty factor other
				// than "0" and "1". Both values are cast to int before dividing. Example: sendQty
				// 25 and factor 12 give packs 2 and loose 1; a factor of 12.5 is treated as 12.
				if(!"0".equals(equation_factor) && !"1".equals(equation_factor) && !TextUtils.isEmpty(equation_factor)){
						int packs = (int) json.optDouble("sendQty") / (int) json.optDouble("equation_factor");
						int loose = (int) json.optDouble("sendQty") % (int) json.optDouble("equation_factor");
						String wrapUnit = json.optString("unit");
						String pacUnit = json.optString("assist_unit");
						if (TextUtils.isEmpty(wrapUnit)&& TextUtils.isEmpty(pacUnit)) {
							pacUnit = "件";
						}
						// unit takes priority over assist_unit. The fixed fallback name applies
						// only when both are empty.
						if (!TextUtils.isEmpty(wrapUnit)) {
							pacUnit = wrapUnit;
						}
						holder.conversionText.setVisibility(View.VISIBLE);
						// Shows the factor as "1" plus the pack unit, "=", then the factor and
						// uom_default. For example, with factor 12 it reads 1, the pack unit, =12,
						// then uom_default.
						holder.conversionText.setText("1" + pacUnit
								+ "=" + equation_factor
								+ json.optString("uom_default"));
						String message;
						// Only the non-zero part is shown when exactly one of the two is zero.
						// Both non-zero, or both zero (sendQty 0), uses the combined form. For
						// example, 25 with factor 12 shows 2 of the pack unit followed by 1 of
						// uom_default.
						if( packs==0  && loose!=0){
							message= "发货数量:" + loose + json.optString("uom_default");
						}else if(packs!=0 && loose==0){
							message = "发货数量:" + packs + pacUnit ;
						}else{
							message = "发货数量:" + packs + pacUnit + loose
								+ json.optString("uom_default");
						}

						holder.quantityText.setText(message);
					
				}else{
					// This branch prints sendQty exactly as stored in the JSON, with no
					// conversion, and hides the conversion line.
					holder.quantityText.setText("发货数量:"+ json.optString("sendQty")
							+ json.optString("uom_default"));
					 holder.conversionText.setVisibility(View.GONE);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
		
			}
			return convertView;
		}

		/**
		 * Holds the four text views found once when a row is inflated. getView stores it as the
		 * row's tag, so a recycled row skips the lookups.
		 */
		class ViewHolder {
			TextView styleText;
			TextView nameText;
			TextView quantityText;
			TextView conversionText;

		}

	}

	public void setListener(LogisticsListener listener) {
		this.listener = listener;
	}

	public interface LogisticsListener {
	}
	

}
