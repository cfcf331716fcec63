/*
 * Fetches the receipt images for one order, grouped by waybill, and shows each group as a list row
 * with up to five thumbnails; tapping a thumbnail opens a full-screen preview. loadReceipts sends
 * orderCode to the server and parses the JSON reply with org.json and Gson. It then hands the
 * resulting list to the inner adapter, or switches to the hint view when the list is empty. The
 * adapter builds rows through a ViewHolder and sets the visibility, image URI and label of each of
 * the five photo slots from the group's image array. The fragment subscribes to EventBus when its
 * view is created, reloads whenever the string "receiptsrefresh" is posted, and unsubscribes in
 * onDestroy.
 */
package com.melnelio.headquarters.order.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.activity.receipt.bean.ReceiptImg;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.melnelio.zoomimage.PicturePreviewActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesmanReceiptOrderFragment extends BaseFragment {
    /**
     * Order whose receipts are requested; it is read on every loadReceipts call, so the host must
     * assign it before initData runs.
     */
    public String orderCode;
    @InjectView(R.id.hd_listView)
    PullableListView hdListView;
    /**
     * Hint layout shown in place of the list when the server returns no image groups.
     */
    @InjectView(R.id.tishi)
    LinearLayout tishi;

    @SuppressLint("InflateParams")
    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_hd_salesman_order_detail_receipt, null);
        // Views must be injected before loadReceipts touches hdListView or tishi.
        ButterKnife.inject(this, view);
        // createView can run again for the same fragment instance when its view is rebuilt, and
        // EventBus throws if one subscriber registers twice, hence the isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        // First load of the list; later reloads come from onEventMainThread.
        loadReceipts();
    }

    /**
     * Resets the screen to "list visible, hint hidden", shows a loading dialog and requests the
     * order's receipt groups. The callback either fills the list, shows the hint, or toasts an
     * error; every callback path dismisses the dialog before anything else.
     */
    public void loadReceipts() {
        // With the hint registered as the list's empty view, a list whose adapter has zero rows
        // also shows the hint.
        hdListView.setEmptyView(tishi);
        hdListView.setVisibility(View.VISIBLE);
        tishi.setVisibility(View.GONE);
        AppLoading.show(getActivity());
        // Both callbacks are delivered on the main thread, so they can touch the views directly.
        HttpUtil.getInstance().getReceiptList(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure leaves the previous adapter and visibility in place and only
                // shows a connection-failure toast.
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.d("tag", "返回订单列表 ->" + response);
                AppLoading.dismiss();
                JSONObject json = null;
                try {
                    // A body that is not a JSON object is treated like a connection failure and
                    // nothing on screen changes besides the toast.
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }
                // Only the literal flag "yes" counts as success; any other value, or a missing
                // flag (optString gives an empty string), falls through to the server's message in
                // optDesc.
                if ("yes".equals(json.optString("optFlag"))) {
                    JSONObject res = json.optJSONObject("res");
                    // The image groups arrive as a JSON string nested in "res"; Gson turns it into
                    // an ArrayList of ReceiptImg, one entry per waybill with its own image array.
                    List<ReceiptImg> receiptImgs = new Gson().fromJson(res.optString("groupImagesList"), new TypeToken<ArrayList<ReceiptImg>>() {
                    }.getType());
                    // A null result (for example an empty string, for which Gson returns null) and
                    // an empty array are both handled as "no receipts".
                    if (receiptImgs != null && receiptImgs.size() > 0) {
                        hdListView.setAdapter(new LogisticsReceiptAdapter(getActivity(), receiptImgs));
                    } else {
                        // The list is hidden and the hint shown explicitly. An adapter over a null
                        // list is still installed, so rows from an earlier load are cleared;
                        // getCount reports 0 for it.
                        hdListView.setVisibility(View.GONE);
                        tishi.setVisibility(View.VISIBLE);
                        hdListView.setAdapter(new LogisticsReceiptAdapter(getActivity(), null));
                    }
                } else {
                    // Failure case: the server's description is shown as a toast and the list
                    // keeps whatever it displayed before.
                    ToasAlert.show(json.optString("optDesc"));
                }
            }
        });
    }

    /**
     * 回单列表适配器
     */
    class LogisticsReceiptAdapter extends BaseAdapter {
        /**
         * Used both to inflate rows and to start the preview activity.
         */
        Context context;
        /**
         * May be null; only getCount checks for that, and getView is only asked for positions
         * below that count.
         */
        List<ReceiptImg> receiptImgs;

        /**
         * The raw List parameter is stored unchecked; callers pass either the Gson result or null.
         */
        public LogisticsReceiptAdapter(Context context, List list) {
            this.context = context;
            this.receiptImgs = list;
        }

        @Override
        public int getCount() {
            // Null list maps to zero rows, which lets the empty-state branch reuse this adapter.
            return receiptImgs == null ? 0 : receiptImgs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // position is always below getCount, so the list is non-null here.
            final ReceiptImg img = receiptImgs.get(position);
            // Standard view recycling: a new row is inflated and its child views are looked up
            // once, then cached in the tag; a recycled row reuses the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_logistics_receipt, null);
                // Scales the freshly inflated row for the screen size before its children are
                // looked up.
                AutoUtils.autoSize(convertView);
                holder.photo1 = (SimpleDraweeView) convertView.findViewById(R.id.photo_1);
                holder.photo2 = (SimpleDraweeView) convertView.findViewById(R.id.photo_2);
                holder.photo3 = (SimpleDraweeView) convertView.findViewById(R.id.photo_3);
                holder.photo4 = (SimpleDraweeView) convertView.findViewById(R.id.photo_4);
                holder.photo5 = (SimpleDraweeView) convertView.findViewById(R.id.photo_5);
                holder.label1 = (TextView) convertView.findViewById(R.id.txt_photo_1_label);
                holder.label2 = (TextView) convertView.findViewById(R.id.txt_photo_2_label);
                holder.label3 = (TextView) convertView.findViewById(R.id.txt_photo_3_label);
                holder.label4 = (TextView) convertView.findViewById(R.id.txt_photo_4_label);
                holder.label5 = (TextView) convertView.findViewById(R.id.txt_photo_5_label);
                holder.orderNoText = (TextView) convertView.findViewById(R.id.order_no_tv);
                holder.receiptTag = (TextView) convertView.findViewById(R.id.not_receipt_tag);
                holder.receiptLayout = (LinearLayout) convertView.findViewById(R.id.receipt_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Every row shows its waybill code, taken from the group's group_code.
            holder.orderNoText.setText("运单编号:" + img.group_code);
            // Both outcomes of hasRec give the same state: the tag is hidden and the photo layout
            // shown.
            if ("yes".equals(img.hasRec)) {
                holder.receiptTag.setVisibility(View.GONE);
                holder.receiptLayout.setVisibility(View.VISIBLE);
            } else {
                holder.receiptTag.setVisibility(View.GONE);
                holder.receiptLayout.setVisibility(View.VISIBLE);
            }
            // When the group has no images, none of the slot visibilities, images, labels or click
            // listeners below are touched for this row.
            if (img.imageArr != null && img.imageArr.size() > 0) {
                int num = img.imageArr.size();
                // Each branch shows exactly the first num slots and hides the rest, so a recycled
                // row never keeps extra slots from a longer group. Example: num 3 shows photos 1
                // to 3 with their labels and hides 4 and 5.
                if (num == 1) {
                    holder.photo1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.photo2.setVisibility(View.GONE);
                    holder.label2.setVisibility(View.GONE);
                    holder.photo3.setVisibility(View.GONE);
                    holder.label3.setVisibility(View.GONE);
                    holder.photo4.setVisibility(View.GONE);
                    holder.label4.setVisibility(View.GONE);
                    holder.photo5.setVisibility(View.GONE);
                    holder.label5.setVisibility(View.GONE);

                    // Each image path from the server is relative and is appended to a fixed
                    // server prefix to form the URI that the Drawee view loads.
                    Uri uri = Uri.parse("http://scm.example/scm" + img.imageArr.get(0).image_path);
                    holder.photo1.setImageURI(uri);
                    // The label is chosen per image: image_name "1" marks a receipt slip, and any
                    // other value, including null, is labelled as a goods photo.
                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    } else {
                        holder.label1.setText("货品照片");
                    }

                } else if (num == 2) {
                    holder.photo1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.photo2.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.photo3.setVisibility(View.GONE);
                    holder.label3.setVisibility(View.GONE);
                    holder.photo4.setVisibility(View.GONE);
                    holder.label4.setVisibility(View.GONE);
                    holder.photo5.setVisibility(View.GONE);
                    holder.label5.setVisibility(View.GONE);

                    Uri uri1 = Uri.parse("http://scm.example/scm" + img.imageArr.get(0).image_path);
                    holder.photo1.setImageURI(uri1);

                    Uri uri2 = Uri.parse("http://scm.example/scm" + img.imageArr.get(1).image_path);
                    holder.photo2.setImageURI(uri2);

                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    } else {
                        holder.label1.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(1).image_name)){
                        holder.label2.setText("回执单");
                    } else {
                        holder.label2.setText("货品照片");
                    }

                } else if (num == 3) {
                    holder.photo1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.photo2.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.photo3.setVisibility(View.VISIBLE);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.photo4.setVisibility(View.GONE);
                    holder.label4.setVisibility(View.GONE);
                    holder.photo5.setVisibility(View.GONE);
                    holder.label5.setVisibility(View.GONE);

                    Uri uri1 = Uri.parse("http://scm.example/scm" + img.imageArr.get(0).image_path);
                    holder.photo1.setImageURI(uri1);

                    Uri uri2 = Uri.parse("http://scm.example/scm" + img.imageArr.get(1).image_path);
                    holder.photo2.setImageURI(uri2);

                    Uri uri3 = Uri.parse("http://scm.example/scm" + img.imageArr.get(2).image_path);
                    holder.photo3.setImageURI(uri3);

                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    } else {
                        holder.label1.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(1).image_name)){
                        holder.label2.setText("回执单");
                    } else {
                        holder.label2.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(2).image_name)){
                        holder.label3.setText("回执单");
                    } else {
                        holder.label3.setText("货品照片");
                    }
                } else if (num == 4) {
                    holder.photo1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.photo2.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.photo3.setVisibility(View.VISIBLE);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.photo4.setVisibility(View.VISIBLE);
                    holder.label4.setVisibility(View.VISIBLE);
                    holder.photo5.setVisibility(View.GONE);
                    holder.label5.setVisibility(View.GONE);

                    Uri uri1 = Uri.parse("http://scm.example/scm" + img.imageArr.get(0).image_path);
                    holder.photo1.setImageURI(uri1);

                    Uri uri2 = Uri.parse("http://scm.example/scm" + img.imageArr.get(1).image_path);
                    holder.photo2.setImageURI(uri2);

                    Uri uri3 = Uri.parse("http://scm.example/scm" + img.imageArr.get(2).image_path);
                    holder.photo3.setImageURI(uri3);

                    Uri uri4 = Uri.parse("http://scm.example/scm" + img.imageArr.get(3).image_path);
                    holder.photo4.setImageURI(uri4);

                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    } else {
                        holder.label1.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(1).image_name)){
                        holder.label2.setText("回执单");
                    } else {
                        holder.label2.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(2).image_name)){
                        holder.label3.setText("回执单");
                    } else {
                        holder.label3.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(3).image_name)){
                        holder.label4.setText("回执单");
                    } else {
                        holder.label4.setText("货品照片");
                    }
                } else if (num >= 5) {
                    holder.photo1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);
                    holder.photo2.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.photo3.setVisibility(View.VISIBLE);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.photo4.setVisibility(View.VISIBLE);
                    holder.label4.setVisibility(View.VISIBLE);
                    holder.photo5.setVisibility(View.VISIBLE);
                    holder.label5.setVisibility(View.VISIBLE);

                    Uri uri1 = Uri.parse("http://scm.example/scm" + img.imageArr.get(0).image_path);
                    holder.photo1.setImageURI(uri1);

                    Uri uri2 = Uri.parse("http://scm.example/scm" + img.imageArr.get(1).image_path);
                    holder.photo2.setImageURI(uri2);

                    Uri uri3 = Uri.parse("http://scm.example/scm" + img.imageArr.get(2).image_path);
                    holder.photo3.setImageURI(uri3);

                    Uri uri4 = Uri.parse("http://scm.example/scm" + img.imageArr.get(3).image_path);
                    holder.photo4.setImageURI(uri4);

                    Uri uri5 = Uri.parse("http://scm.example/scm" + img.imageArr.get(4).image_path);
                    holder.photo5.setImageURI(uri5);

                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    } else {
                        holder.label1.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(1).image_name)){
                        holder.label2.setText("回执单");
                    } else {
                        holder.label2.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(2).image_name)){
                        holder.label3.setText("回执单");
                    } else {
                        holder.label3.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(3).image_name)){
                        holder.label4.setText("回执单");
                    } else {
                        holder.label4.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(4).image_name)){
                        holder.label5.setText("回执单");
                    } else {
                        holder.label5.setText("货品照片");
                    }
                } else {
                    // Reached only for a count below 1, which the size check above already rules
                    // out.
                    holder.photo1.setVisibility(View.VISIBLE);
                    holder.photo2.setVisibility(View.VISIBLE);
                    holder.photo3.setVisibility(View.VISIBLE);
                    holder.photo4.setVisibility(View.VISIBLE);
                    holder.photo5.setVisibility(View.VISIBLE);
                }

                //预览
                holder.photo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The five listeners are attached regardless of num, but a hidden (GONE)
                        // view receives no clicks. So slot k can only be tapped when the group has
                        // more than k images, and the index read here exists at that moment.
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        // The preview gets the same full URL that was used for the thumbnail,
                        // built the same way from the prefix and the relative path.
                        intent.putExtra("url", "http://scm.example/scm" + img.imageArr.get(0).image_path);
                        // A fixed string is passed under this key; the preview activity decides
                        // what it means.
                        intent.putExtra("indentify", "getIdentify()");
                        context.startActivity(intent);
                    }
                });
                //预览
                holder.photo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("url", "http://scm.example/scm" + img.imageArr.get(1).image_path);
                        intent.putExtra("indentify", "getIdentify()");
                        context.startActivity(intent);
                    }
                });
                //预览
                holder.photo3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("url", "http://scm.example/scm" + img.imageArr.get(2).image_path);
                        intent.putExtra("indentify", "getIdentify()");
                        context.startActivity(intent);
                    }
                });
                //预览
                holder.photo4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("url", "http://scm.example/scm" + img.imageArr.get(3).image_path);
                        intent.putExtra("indentify", "getIdentify()");
                        context.startActivity(intent);
                    }
                });
                //预览
                holder.photo5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("url", "http://scm.example/scm" + img.imageArr.get(4).image_path);
                        intent.putExtra("indentify", "getIdentify()");
                        context.startActivity(intent);
                    }
                });
            }
            // The row is returned whether or not its image slots were refreshed above.
            return convertView;
        }

        /**
         * Caches the row's child views so getView skips findViewById on recycled rows; one
         * instance lives in each row's tag.
         */
        public final class ViewHolder {
            public SimpleDraweeView photo1, photo2, photo3, photo4, photo5;
            public TextView label1, label2, label3, label4, label5;
            public TextView orderNoText, receiptTag;
            public LinearLayout receiptLayout;
        }
    }

    /**
     * EventBus calls methods with this name on the main thread for every posted String, so this
     * receives all string events, not only the ones meant for this screen.
     */
    public void onEventMainThread(String tag) {
        // Only this tag triggers a reload, which re-runs the full request and replaces the
        // adapter.
        if ("receiptsrefresh".equals(tag)) {
            loadReceipts();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in createView; without it EventBus would keep a reference to
        // the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
