/*
 * Shows the receipt images for one order. The activity reads an order code from the intent that
 * launched it, asks the server for that order's image groups, and fills a pull-to-refresh list
 * with one row per group. The response JSON must have an optFlag of "yes". Its res.groupImagesList
 * string is then turned by Gson into ReceiptImg objects, which feed the inner adapter. Each row
 * shows up to five images, each captioned according to its image_name, and tapping an image opens
 * the same URL in PicturePreviewActivity. All views come from ButterKnife injection in onCreate,
 * so loading and the back-button binding run only after that.
 */
package com.melnelio.activity.receipt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.activity.receipt.bean.ReceiptImg;
import com.melnelio.http.HttpUtil;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.melnelio.zoomimage.PicturePreviewActivity;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the injected header views and the list; it keeps no loaded data itself, since
 * the parsed groups live only inside the adapter built for each successful response.
 */
public class LogisticsReceiptReadActivity extends AppCompatActivity {


    /**
     * Back arrow; onCreate enlarges its touch area, and bindBackButton makes a tap finish the
     * activity.
     */
    @InjectView(R.id.backBt)
    ImageView backBt;

    @InjectView(R.id.textView)
    TextView textView;

    @InjectView(R.id.topLayout)
    RelativeLayout topLayout;


    /**
     * Receives a fresh LogisticsReceiptAdapter on each successful response; until one arrives it
     * has no adapter and shows no rows.
     */
    @InjectView(R.id.HDListView)
    PullableListView hdListView;


    /**
     * Fetches and shows the image groups for the order given in the "orderCode" extra. The extra
     * is passed on as is, so a launch without it sends a null code. The loading overlay is
     * dismissed on both error and response, so every finished request clears it.
     */
    public void loadReceiptList(){


        String orderCode = getIntent().getStringExtra("orderCode");

        AppLoading.show(this);
        HttpUtil.getInstance().queryReceiptImages(orderCode, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                // Network or server failure only shows a toast; the list keeps whatever it
                // displayed before.
                ToasAlert.show("连接服务器失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.b("tag", "返回订单列表 ->" + response);

                AppLoading.dismiss();

                // A body that is not valid JSON leaves json null, and the method then returns
                // quietly, with no toast and the list left unchanged.
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json == null) {
                    return;
                }
                String optFlag = json.optString("optFlag");
                // Only an exact, case-sensitive "yes" fills the list; any other value, or a
                // missing key, leaves the list as it was.
                if ("yes".equals(optFlag)) {

                    JSONObject resDict = json.optJSONObject("res");
                    // groupImagesList is read as a string that itself holds a JSON array, so Gson
                    // parses it in a second step rather than org.json walking it.
                    String groupImagesList = resDict.optString("groupImagesList");

                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the element type
                    // ArrayList<ReceiptImg> at runtime, which Gson needs to build ReceiptImg
                    // objects instead of generic maps.
                    List<ReceiptImg> imgList = gson.fromJson(groupImagesList, new TypeToken<ArrayList<ReceiptImg>>() {
                    }.getType());
                    // A new adapter replaces any earlier one, so a repeated load shows only the
                    // latest list rather than appending to it.
                    LogisticsReceiptAdapter adapter = new LogisticsReceiptAdapter(LogisticsReceiptReadActivity.this, imgList);
                    hdListView.setAdapter(adapter);

                }
            }
        });
    }

    /**
     * Makes the back arrow close this activity; it must run after injection, because backBt is
     * null until ButterKnife fills it.
     */
    public void bindBackButton(){

        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up the annotated ids in
        // it; injecting first would leave every field null.
        setContentView(R.layout.activity_hd_receipt_list);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);

        // Needs backBt already injected, so it has to follow the inject call.
        AppUtils.expandTouchArea(backBt,30,30,50,50);

        // Only starts the request; the list fills later, when the callback arrives, so
        // bindBackButton runs without waiting for the server.
        loadReceiptList();
        bindBackButton();
    }
    /**
     * Maps each ReceiptImg group to one list row; getCount reports one row per group, and getView
     * binds either a new or a recycled row to a group.
     */
    class LogisticsReceiptAdapter extends BaseAdapter{

        /**
         * Used both to inflate rows and to start the preview activity from a tapped image.
         */
        Context context;
        /**
         * The list exactly as Gson produced it; the adapter reads it by position and never changes
         * it.
         */
        List<ReceiptImg> images;
        public LogisticsReceiptAdapter(Context context,List<ReceiptImg> images){
            this.context = context;
            this.images = images;

        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Binds position's group to a row, reusing the passed view when the list supplies one. The
         * result depends only on that group's imageArr size and contents, so the same group always
         * renders the same way regardless of which row it lands in.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Final so the click listeners below can capture this row's group.
            final ReceiptImg img = images.get(position);


            // A row is inflated and its twelve views looked up only once; the holder is stored as
            // the view's tag so a recycled row skips findViewById.
            if (view == null) {

                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_hd_receipt_read, null);
                // Only freshly inflated rows pass through autoSize; recycled rows already went
                // through it when first created.
                AutoUtils.autoSize(view);
                holder.image1 = (SimpleDraweeView)view.findViewById(R.id.image1);
                holder.image2 = (SimpleDraweeView)view.findViewById(R.id.image2);
                holder.image3 = (SimpleDraweeView)view.findViewById(R.id.image3);
                holder.image4 = (SimpleDraweeView)view.findViewById(R.id.image4);
                holder.image5 = (SimpleDraweeView)view.findViewById(R.id.image5);
                holder.orderNoText = (TextView)view.findViewById(R.id.orderNo);
                holder.caption1 = (TextView)view.findViewById(R.id.caption1);
                holder.caption2 = (TextView)view.findViewById(R.id.caption2);
                holder.caption3 = (TextView)view.findViewById(R.id.caption3);
                holder.caption4 = (TextView)view.findViewById(R.id.caption4);
                holder.caption5 = (TextView)view.findViewById(R.id.caption5);
                holder.hiddenText = (TextView)view.findViewById(R.id.hiddenString);
                view.setTag(holder);

            } else{
                holder = (ViewHolder) view.getTag();
            }

            // Reset on every bind, so no recycled row ever shows this text.
            holder.hiddenText.setVisibility(View.GONE);
            holder.orderNoText.setText("运单编号:" + img.group_code);

            // The count selects one of six branches; for example, a size of 3 shows slots one to
            // three and hides four and five.
            int imageCount = img.imageArr.size();


            // One image slot and caption is shown per returned image, up to five
            if (imageCount == 1){

                // Every branch sets all ten slot views, not just the visible ones, because a
                // recycled row may come from a group with more images; a row that showed five
                // images and is reused for a one-image group must hide slots two to five.
                holder.image1.setVisibility(View.VISIBLE);
                holder.caption1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.GONE);
                holder.caption2.setVisibility(View.GONE);
                holder.image3.setVisibility(View.GONE);
                holder.caption3.setVisibility(View.GONE);
                holder.image4.setVisibility(View.GONE);
                holder.caption4.setVisibility(View.GONE);
                holder.image5.setVisibility(View.GONE);
                holder.caption5.setVisibility(View.GONE);

                Uri imgUri = Uri.parse("http://receipts.example/files" + img.imageArr.get(0).image_path);
                holder.image1.setImageURI(imgUri);
                // Only an image_name of exactly "1" gets the first caption; any other value, null
                // included, gets the second.
                if ("1".equals(img.imageArr.get(0).image_name))
                    holder.caption1.setText("回执单");
                else
                    holder.caption1.setText("货品照片");

            }
            else if (imageCount == 2){

                // Slots fill in the order the server sent imageArr, so index 0 always goes to slot
                // one and index 1 to slot two.
                holder.image1.setVisibility(View.VISIBLE);
                holder.caption1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.caption2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.GONE);
                holder.caption3.setVisibility(View.GONE);
                holder.image4.setVisibility(View.GONE);
                holder.caption4.setVisibility(View.GONE);
                holder.image5.setVisibility(View.GONE);
                holder.caption5.setVisibility(View.GONE);

                Uri imgUri1 = Uri.parse("http://receipts.example/files" + img.imageArr.get(0).image_path);
                holder.image1.setImageURI(imgUri1);
                Uri imgUri2 = Uri.parse("http://receipts.example/files" + img.imageArr.get(1).image_path);
                holder.image2.setImageURI(imgUri2);

                if ("1".equals(img.imageArr.get(0).image_name))
                    holder.caption1.setText("回执单");
                else
                    holder.caption1.setText("货品照片");

                if ("1".equals(img.imageArr.get(1).image_name))
                    holder.caption2.setText("回执单");
                else
                    holder.caption2.setText("货品照片");

            }
            else if (imageCount == 3){

                holder.image1.setVisibility(View.VISIBLE);
                holder.caption1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.caption2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                holder.caption3.setVisibility(View.VISIBLE);
                holder.image4.setVisibility(View.GONE);
                holder.caption4.setVisibility(View.GONE);
                holder.image5.setVisibility(View.GONE);
                holder.caption5.setVisibility(View.GONE);

                Uri imgUri1 = Uri.parse("http://receipts.example/files" + img.imageArr.get(0).image_path);
                holder.image1.setImageURI(imgUri1);
                Uri imgUri2 = Uri.parse("http://receipts.example/files" + img.imageArr.get(1).image_path);
                holder.image2.setImageURI(imgUri2);
                Uri imgUri3 = Uri.parse("http://receipts.example/files" + img.imageArr.get(2).image_path);
                holder.image3.setImageURI(imgUri3);

                if ("1".equals(img.imageArr.get(0).image_name))
                    holder.caption1.setText("回执单");
                else
                    holder.caption1.setText("货品照片");

                if ("1".equals(img.imageArr.get(1).image_name))
                    holder.caption2.setText("回执单");
                else
                    holder.caption2.setText("货品照片");

                if ("1".equals(img.imageArr.get(2).image_name))
                    holder.caption3.setText("回执单");
                else
                    holder.caption3.setText("货品照片");

            }
            else if (imageCount == 4){

                holder.image1.setVisibility(View.VISIBLE);
                holder.caption1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.caption2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                holder.caption3.setVisibility(View.VISIBLE);
                holder.image4.setVisibility(View.VISIBLE);
                holder.caption4.setVisibility(View.VISIBLE);
                holder.image5.setVisibility(View.GONE);
                holder.caption5.setVisibility(View.GONE);

                Uri imgUri1 = Uri.parse("http://receipts.example/files" + img.imageArr.get(0).image_path);
                holder.image1.setImageURI(imgUri1);
                Uri imgUri2 = Uri.parse("http://receipts.example/files" + img.imageArr.get(1).image_path);
                holder.image2.setImageURI(imgUri2);
                Uri imgUri3 = Uri.parse("http://receipts.example/files" + img.imageArr.get(2).image_path);
                holder.image3.setImageURI(imgUri3);
                Uri imgUri4 = Uri.parse("http://receipts.example/files" + img.imageArr.get(3).image_path);
                holder.image4.setImageURI(imgUri4);

                if ("1".equals(img.imageArr.get(0).image_name))
                    holder.caption1.setText("回执单");
                else
                    holder.caption1.setText("货品照片");

                if ("1".equals(img.imageArr.get(1).image_name))
                    holder.caption2.setText("回执单");
                else
                    holder.caption2.setText("货品照片");

                if ("1".equals(img.imageArr.get(2).image_name))
                    holder.caption3.setText("回执单");
                else
                    holder.caption3.setText("货品照片");

                if ("1".equals(img.imageArr.get(3).image_name))
                    holder.caption4.setText("回执单");
                else
                    holder.caption4.setText("货品照片");

            }
            else if (imageCount >= 5){

                // Counts above five still fill only the first five slots; with seven images,
                // indices 0 to 4 are shown and the last two are not displayed anywhere.
                holder.image1.setVisibility(View.VISIBLE);
                holder.caption1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.caption2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                holder.caption3.setVisibility(View.VISIBLE);
                holder.image4.setVisibility(View.VISIBLE);
                holder.caption4.setVisibility(View.VISIBLE);
                holder.image5.setVisibility(View.VISIBLE);
                holder.caption5.setVisibility(View.VISIBLE);

                Uri imgUri1 = Uri.parse("http://receipts.example/files" + img.imageArr.get(0).image_path);
                holder.image1.setImageURI(imgUri1);
                Uri imgUri2 = Uri.parse("http://receipts.example/files" + img.imageArr.get(1).image_path);
                holder.image2.setImageURI(imgUri2);
                Uri imgUri3 = Uri.parse("http://receipts.example/files" + img.imageArr.get(2).image_path);
                holder.image3.setImageURI(imgUri3);
                Uri imgUri4 = Uri.parse("http://receipts.example/files" + img.imageArr.get(3).image_path);
                holder.image4.setImageURI(imgUri4);
                Uri imgUri5 = Uri.parse("http://receipts.example/files" + img.imageArr.get(4).image_path);
                holder.image5.setImageURI(imgUri5);


                if ("1".equals(img.imageArr.get(0).image_name))
                    holder.caption1.setText("回执单");
                else
                    holder.caption1.setText("货品照片");

                if ("1".equals(img.imageArr.get(1).image_name))
                    holder.caption2.setText("回执单");
                else
                    holder.caption2.setText("货品照片");

                if ("1".equals(img.imageArr.get(2).image_name))
                    holder.caption3.setText("回执单");
                else
                    holder.caption3.setText("货品照片");

                if ("1".equals(img.imageArr.get(3).image_name))
                    holder.caption4.setText("回执单");
                else
                    holder.caption4.setText("货品照片");

                if ("1".equals(img.imageArr.get(4).image_name))
                    holder.caption5.setText("回执单");
                else
                    holder.caption5.setText("货品照片");

            }
            else{
                // Reached only for an empty imageArr, since a size is never negative; the row then
                // shows just the order number.
                holder.image1.setVisibility(View.GONE);
                holder.caption1.setVisibility(View.GONE);
                holder.image2.setVisibility(View.GONE);
                holder.caption2.setVisibility(View.GONE);
                holder.image3.setVisibility(View.GONE);
                holder.caption3.setVisibility(View.GONE);
                holder.image4.setVisibility(View.GONE);
                holder.caption4.setVisibility(View.GONE);
                holder.image5.setVisibility(View.GONE);
                holder.caption5.setVisibility(View.GONE);
            }

            // Listeners are set on every bind, not only on inflation, so a recycled view opens an
            // image of the group it now shows rather than its earlier one. Hidden slots get
            // listeners too, but a GONE view receives no taps, so only shown slots can open a
            // preview.
            holder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    // Repeats the base-plus-path rule used when loading, so the preview opens the
                    // same file the slot displays.
                    intent.putExtra("url","http://receipts.example/files" + img.imageArr.get(0).image_path);
                    intent.putExtra("indentify","getIdentify()");
                    context.startActivity(intent);
                }
            });
            // Slot two previews imageArr index 1; slots three to five follow with indices 2, 3 and
            // 4.
            holder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url","http://receipts.example/files" + img.imageArr.get(1).image_path);
                    intent.putExtra("indentify","getIdentify()");
                    context.startActivity(intent);
                }
            });
            holder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url","http://receipts.example/files" + img.imageArr.get(2).image_path);
                    intent.putExtra("indentify","getIdentify()");
                    context.startActivity(intent);
                }
            });
            holder.image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url","http://receipts.example/files" + img.imageArr.get(3).image_path);
                    intent.putExtra("indentify","getIdentify()");
                    context.startActivity(intent);
                }
            });
            holder.image5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    intent.putExtra("url","http://receipts.example/files" + img.imageArr.get(4).image_path);
                    intent.putExtra("indentify","getIdentify()");
                    context.startActivity(intent);
                }
            });





            // The same view object goes back whether it was inflated or recycled, now bound to
            // this position's group.
            return view;
        }


        /**
         * Caches one row's views so getView can rebind a recycled row without searching the view
         * tree again.
         */
        public final class ViewHolder {
            public TextView orderNoText;
            /**
             * The numbered fields pair up: imageN and captionN show imageArr element N-1 of the
             * bound group.
             */
            public SimpleDraweeView image1;
            public SimpleDraweeView image2;
            public SimpleDraweeView image3;
            public SimpleDraweeView image4;
            public SimpleDraweeView image5;
            public TextView caption1;
            public TextView caption2;
            public TextView caption3;
            public TextView caption4;
            public TextView caption5;
            public TextView hiddenText;
        }
    }
}
