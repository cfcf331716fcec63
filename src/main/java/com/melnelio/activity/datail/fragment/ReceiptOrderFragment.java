/*
 * Fetches the receipt groups of one order from the server and lists them, one row per group.
 * loadReceipts sends orderCode through HttpUtil, parses the JSON reply and fills the list through
 * LogisticsReceiptAdapter, or shows tipLayout when there is nothing to show. loadReceipts uses the
 * views injected in createView, so it must run after createView. Each row shows up to five images
 * with labels, an upload button that opens the add-image screen, and image previews on tap. A
 * String event "receiptsrefresh" posted on the default EventBus runs the load again.
 */
package com.melnelio.activity.datail.fragment;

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
import com.melnelio.activity.receipt.LogisticsReceiptAddImgActivity;
import com.melnelio.activity.receipt.bean.ReceiptImg;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.R;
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

/**
 * Holds orderCode and the two injected views; the fragment stays registered on the default
 * EventBus from createView until onDestroy.
 */
public class ReceiptOrderFragment extends BaseFragment {


    /**
     * Set by whoever creates the fragment, before loading starts; it is sent as-is to getReceipts
     * and is also passed on to the upload screen from every row.
     */
    public String orderCode;//订单号

    /**
     * Shows one row per receipt group; it is made visible before each request and hidden again on
     * failure or an empty result.
     */
    @InjectView(R.id.hd_list_view)
    PullableListView listView;
    /**
     * Shown in place of the list whenever the load fails, returns no groups or cannot be parsed
     * into a list.
     */
    @InjectView(R.id.tishi)
    LinearLayout tipLayout;


    /**
     * Inflates the layout with no parent and injects the two views before returning, so listView
     * and tipLayout are not null once loadReceipts runs. The registered check keeps a second
     * createView on the same instance from registering again, which greenrobot EventBus rejects
     * with an exception.
     */
    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_receipt_order,null);
        ButterKnife.inject(this,view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    /**
     * Starts the first load; later loads come only from the refresh event.
     */
    @Override
    public void initData() {
        loadReceipts();
    }


    /*
    * 订单回执
    * */
    public void loadReceipts() {

        // Resets both views before every request so a refresh after an earlier failure shows the
        // list again; setEmptyView also lets the ListView show tipLayout by itself when its
        // adapter holds no rows.
        listView.setEmptyView(tipLayout);
        listView.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.GONE);

        // Each callback path below dismisses this loading indicator before it shows any toast,
        // including the early return on bad JSON.
        AppLoading.show(getActivity());
        // The callback runs on the main thread in the okhttp utils library, so it can touch the
        // views directly.
        HttpUtil.getInstance().getReceipts(this.orderCode, new StringCallback() {

            // Network failure: the toast reads "failed to connect to server" and the list is left
            // as the reset above made it.
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            // Checks run in this order: the body must parse as JSON, optFlag must equal "yes",
            // then groupList must give a list. Each failing step shows the tip instead of the
            // list, apart from the JSON step, which only toasts.
            private void handleResponse(String response, int id) {

                Logger.b("tag", "返回订单列表 ->" + response);
                AppLoading.dismiss();
                JSONObject jsonObject = null;
                // A body that is not JSON, such as an HTML error page, toasts the same connection
                // message and stops here without touching the views.
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败");
                    return;
                }

                // Any optFlag other than "yes", a missing one included, counts as failure; optDesc
                // is then shown as the toast text, which is empty when absent.
                if ("yes".equals(jsonObject.optString("optFlag"))) {
                    JSONObject res = jsonObject.optJSONObject("res");
                    String groupList = res.optString("groupList");
                    // groupList is read as a string and parsed again by Gson into ReceiptImg
                    // objects. A missing groupList gives an empty string, which Gson turns into
                    // null, so that case reaches the null branch below.
                    List<ReceiptImg> receiptImgList = new Gson().fromJson(groupList,new TypeToken<ArrayList<ReceiptImg>>(){}.getType());
                    //填充订单列表
                    if (receiptImgList != null) {
                        // A non-empty list gets a fresh adapter; the earlier reset already made
                        // the list visible and hid the tip.
                        if (receiptImgList.size() > 0) {
                            LogisticsReceiptAdapter adapter = new LogisticsReceiptAdapter(getActivity(),receiptImgList);
                            listView.setAdapter(adapter);
                        }else {
                            // An empty list still gets an adapter so rows from an earlier load are
                            // replaced; the tip is shown and the list hidden.
                            listView.setVisibility(View.GONE);
                            tipLayout.setVisibility(View.VISIBLE);
                            LogisticsReceiptAdapter adapter = new LogisticsReceiptAdapter(getActivity(),receiptImgList);
                            listView.setAdapter(adapter);
                        }
                    }else {
                        // No parsed list: the old adapter, if any, stays attached but the list is
                        // hidden behind the tip.
                        listView.setVisibility(View.GONE);
                        tipLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToasAlert.show(jsonObject.optString("optDesc"));
                    listView.setVisibility(View.GONE);
                    tipLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Binds ReceiptImg groups to rows. Each row shows the group code, either an upload button or
     * the receipt area depending on hasRec, and up to five image slots filled from imageArr in
     * order.
     */
    private class LogisticsReceiptAdapter extends BaseAdapter {

        /**
         * Used to inflate rows and to start the upload and preview activities.
         */
        Context context ;
        /**
         * The same list object handed over from the parsed response; the adapter reads it by
         * position and never changes it.
         */
        List<ReceiptImg>  images;

        public LogisticsReceiptAdapter(Context context ,List<ReceiptImg> images){
            this.context = context ;
            this.images = images ;
        }

        /**
         * One row per group; getView reads images by position directly and does not go through
         * getItem or getItemId.
         */
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when the ListView offers one, so every view in the row is set again
         * on each bind and listeners are replaced to point at the current group.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final ReceiptImg img = images.get(position) ;
            // A new row is inflated once and its child views are looked up a single time into a
            // ViewHolder; AutoUtils.autoSize gets the row before those lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.activity_backreceipt_item, null);
                AutoUtils.autoSize(convertView);


                holder.imageView1 = (SimpleDraweeView) convertView.findViewById(R.id.imageView1);
                holder.imageView2 = (SimpleDraweeView) convertView.findViewById(R.id.imageView2);
                holder.imageView3 = (SimpleDraweeView) convertView.findViewById(R.id.imageView3);
                holder.imageView4 = (SimpleDraweeView) convertView.findViewById(R.id.imageView4);
                holder.imageView5 = (SimpleDraweeView) convertView.findViewById(R.id.imageView5);


                holder.label1 = (TextView) convertView.findViewById(R.id.label1);
                holder.label2 = (TextView) convertView.findViewById(R.id.label2);
                holder.label3 = (TextView) convertView.findViewById(R.id.label3);
                holder.label4 = (TextView) convertView.findViewById(R.id.label4);
                holder.label5 = (TextView) convertView.findViewById(R.id.label5);

                holder.orderCodeView = (TextView) convertView.findViewById(R.id.text_order_code);
                holder.uploadButton = (TextView) convertView.findViewById(R.id.text_upload);
                holder.receiptLayout = (LinearLayout) convertView.findViewById(R.id.linear_backreceipt_show);

                // The holder rides on the row as its tag, so a recycled row goes straight to the
                // else branch without any findViewById calls.
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Prefixes the group code with the label "waybill number:".
            holder.orderCodeView.setText("运单编号:"+img.group_code);
            /**判断是否已经上传过回执单*/
            if ("yes".equals(img.hasRec)){
                // hasRec equal to "yes" hides the upload button and shows the receipt area; any
                // other value, null included, does the opposite.
                holder.uploadButton.setVisibility(View.GONE);
                holder.receiptLayout.setVisibility(View.VISIBLE);
            }else {
                holder.uploadButton.setVisibility(View.VISIBLE);
                holder.receiptLayout.setVisibility(View.GONE);
            }
            /**上传回执单点击事件*/
            holder.uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries the fragment's orderCode plus this row's group_code. img
                    // is the final local for this position, so a recycled row opens the upload
                    // screen for the group it now shows.
                    Intent intent = new Intent(context, LogisticsReceiptAddImgActivity.class);
                    intent.putExtra("orderCode",orderCode);
                    intent.putExtra("group_code",img.group_code);
                    context.startActivity(intent);
                }
            });

            /**显示回执单*/
            if (img.imageArr != null&&img.imageArr.size() > 0){
                // The number of images picks how many of the five slots are shown: slots 1 to
                // count are visible and the rest are gone. For example, count 3 shows imageView1
                // to imageView3 with their labels and hides slots 4 and 5.
                int count = img.imageArr.size();
                if (count==1){
                    holder.imageView1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);

                    holder.imageView2.setVisibility(View.GONE);
                    holder.label2.setVisibility(View.GONE);

                    holder.imageView3.setVisibility(View.GONE);
                    holder.label3.setVisibility(View.GONE);

                    holder.imageView4.setVisibility(View.GONE);
                    holder.label4.setVisibility(View.GONE);

                    holder.imageView5.setVisibility(View.GONE);
                    holder.label5.setVisibility(View.GONE);

                    // Each image URL is the fixed prefix joined directly to image_path, so
                    // image_path is expected to begin with its own separator. An image_name of "1"
                    // labels the slot "receipt slip"; any other value labels it "goods photo".
                    Uri uri1 = Uri.parse("http://images.example/scm"+img.imageArr.get(0).image_path);
                    holder.imageView1.setImageURI(uri1);
                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    }else {
                        holder.label1.setText("货品照片");
                    }

                } else if (count==2){
                    // Two images: indexes 0 and 1 fill slots 1 and 2 with the same URL and label
                    // rule as above, and slots 3 to 5 are hidden.
                    holder.imageView1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);

                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);

                    holder.imageView3.setVisibility(View.GONE);
                    holder.label3.setVisibility(View.GONE);

                    holder.imageView4.setVisibility(View.GONE);
                    holder.label4.setVisibility(View.GONE);

                    holder.imageView5.setVisibility(View.GONE);
                    holder.label5.setVisibility(View.GONE);

                    Uri uri1 = Uri.parse("http://images.example/scm"+img.imageArr.get(0).image_path);
                    Uri uri2 = Uri.parse("http://images.example/scm"+img.imageArr.get(1).image_path);

                    holder.imageView1.setImageURI(uri1);
                    holder.imageView2.setImageURI(uri2);

                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    }else {
                        holder.label1.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(1).image_name)){
                        holder.label2.setText("回执单");
                    }else {
                        holder.label2.setText("货品照片");
                    }
                } else if (count==3){
                    // Three images: indexes 0 to 2 fill slots 1 to 3, and slots 4 and 5 are
                    // hidden.
                    holder.imageView1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);

                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);

                    holder.imageView3.setVisibility(View.VISIBLE);
                    holder.label3.setVisibility(View.VISIBLE);

                    holder.imageView4.setVisibility(View.GONE);
                    holder.label4.setVisibility(View.GONE);

                    holder.imageView5.setVisibility(View.GONE);
                    holder.label5.setVisibility(View.GONE);

                    Uri uri1 = Uri.parse("http://images.example/scm"+img.imageArr.get(0).image_path);
                    Uri uri2 = Uri.parse("http://images.example/scm"+img.imageArr.get(1).image_path);
                    Uri uri3 = Uri.parse("http://images.example/scm"+img.imageArr.get(2).image_path);

                    holder.imageView1.setImageURI(uri1);
                    holder.imageView2.setImageURI(uri2);
                    holder.imageView3.setImageURI(uri3);

                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    }else {
                        holder.label1.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(1).image_name)){
                        holder.label2.setText("回执单");
                    }else {
                        holder.label2.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(2).image_name)){
                        holder.label3.setText("回执单");
                    }else {
                        holder.label3.setText("货品照片");
                    }

                } else if (count==4){
                    // Four images: indexes 0 to 3 fill slots 1 to 4, and only slot 5 is hidden.
                    holder.imageView1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);

                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);

                    holder.imageView3.setVisibility(View.VISIBLE);
                    holder.label3.setVisibility(View.VISIBLE);

                    holder.imageView4.setVisibility(View.VISIBLE);
                    holder.label4.setVisibility(View.VISIBLE);

                    holder.imageView5.setVisibility(View.GONE);
                    holder.label5.setVisibility(View.GONE);

                    Uri uri1 = Uri.parse("http://images.example/scm"+img.imageArr.get(0).image_path);
                    Uri uri2 = Uri.parse("http://images.example/scm"+img.imageArr.get(1).image_path);
                    Uri uri3 = Uri.parse("http://images.example/scm"+img.imageArr.get(2).image_path);
                    Uri uri4 = Uri.parse("http://images.example/scm"+img.imageArr.get(3).image_path);

                    holder.imageView1.setImageURI(uri1);
                    holder.imageView2.setImageURI(uri2);
                    holder.imageView3.setImageURI(uri3);
                    holder.imageView4.setImageURI(uri4);

                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    }else {
                        holder.label1.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(1).image_name)){
                        holder.label2.setText("回执单");
                    }else {
                        holder.label2.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(2).image_name)){
                        holder.label3.setText("回执单");
                    }else {
                        holder.label3.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(3).image_name)){
                        holder.label4.setText("回执单");
                    }else {
                        holder.label4.setText("货品照片");
                    }

                } else if (count>=5){
                    // Five or more images show all five slots from indexes 0 to 4. For example,
                    // seven images display only the first five, and indexes 5 and 6 are never
                    // shown.
                    holder.imageView1.setVisibility(View.VISIBLE);
                    holder.label1.setVisibility(View.VISIBLE);

                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.label2.setVisibility(View.VISIBLE);

                    holder.imageView3.setVisibility(View.VISIBLE);
                    holder.label3.setVisibility(View.VISIBLE);

                    holder.imageView4.setVisibility(View.VISIBLE);
                    holder.label4.setVisibility(View.VISIBLE);

                    holder.imageView5.setVisibility(View.VISIBLE);
                    holder.label5.setVisibility(View.VISIBLE);
                    Uri uri1 = Uri.parse("http://images.example/scm"+img.imageArr.get(0).image_path);
                    Uri uri2 = Uri.parse("http://images.example/scm"+img.imageArr.get(1).image_path);
                    Uri uri3 = Uri.parse("http://images.example/scm"+img.imageArr.get(2).image_path);
                    Uri uri4 = Uri.parse("http://images.example/scm"+img.imageArr.get(3).image_path);
                    Uri uri5 = Uri.parse("http://images.example/scm"+img.imageArr.get(4).image_path);

                    holder.imageView1.setImageURI(uri1);
                    holder.imageView2.setImageURI(uri2);
                    holder.imageView3.setImageURI(uri3);
                    holder.imageView4.setImageURI(uri4);
                    holder.imageView5.setImageURI(uri5);

                    if ("1".equals(img.imageArr.get(0).image_name)){
                        holder.label1.setText("回执单");
                    }else {
                        holder.label1.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(1).image_name)){
                        holder.label2.setText("回执单");
                    }else {
                        holder.label2.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(2).image_name)){
                        holder.label3.setText("回执单");
                    }else {
                        holder.label3.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(3).image_name)){
                        holder.label4.setText("回执单");
                    }else {
                        holder.label4.setText("货品照片");
                    }
                    if ("1".equals(img.imageArr.get(4).image_name)){
                        holder.label5.setText("回执单");
                    }else {
                        holder.label5.setText("货品照片");
                    }

                }else {
                    holder.imageView1.setVisibility(View.VISIBLE);
                    holder.imageView2.setVisibility(View.VISIBLE);
                    holder.imageView3.setVisibility(View.VISIBLE);
                    holder.imageView4.setVisibility(View.VISIBLE);
                    holder.imageView5.setVisibility(View.VISIBLE);
                }



                // Click listeners go on all five slots whatever the count; only visible slots can
                // be tapped, and the visibility set above matches each slot to an existing index.
                // Each slot always opens the image at its own fixed index.
                holder.imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        // The preview gets the same prefix plus image_path URL that the slot
                        // displays, and the "indentify" extra is the literal text shown, not a
                        // method result.
                        intent.putExtra("url","http://images.example/scm"+img.imageArr.get(0).image_path);
                        intent.putExtra("indentify","getIdentify()");
                        context.startActivity(intent);
                    }
                });
                holder.imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("url","http://images.example/scm"+img.imageArr.get(1).image_path);
                        intent.putExtra("indentify","getIdentify()");
                        context.startActivity(intent);
                    }
                });
                holder.imageView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("url","http://images.example/scm"+img.imageArr.get(2).image_path);
                        intent.putExtra("indentify","getIdentify()");
                        context.startActivity(intent);
                    }
                });
                holder.imageView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("url","http://images.example/scm"+img.imageArr.get(3).image_path);
                        intent.putExtra("indentify","getIdentify()");
                        context.startActivity(intent);
                    }
                });
                holder.imageView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PicturePreviewActivity.class);
                        intent.putExtra("url","http://images.example/scm"+img.imageArr.get(4).image_path);
                        intent.putExtra("indentify","getIdentify()");
                        context.startActivity(intent);
                    }
                });



            }


            return  convertView ;
        }

        /**
         * Caches the five image views, their five labels, the group code text, the upload button
         * and the receipt area for one row.
         */
        public final class ViewHolder{
            public SimpleDraweeView imageView1,imageView2,imageView3,imageView4,imageView5;
            public TextView label1,label2,label3,label4,label5,orderCodeView,uploadButton;
            public LinearLayout receiptLayout;
        }

    }

    /**
     * greenrobot EventBus delivers every posted String to this method on the main thread; only the
     * exact text "receiptsrefresh" reloads, and all other strings are ignored.
     */
    public void onEventMainThread(String event) {
        if ("receiptsrefresh".equals(event)) {
            loadReceipts();
        }
    }


    /**
     * Unregisters from the bus that createView registered on, so refresh events stop reaching a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
