/*
 * Manages the shop's addresses: the default shop address appears as a list header and the other
 * shipping addresses appear as swipeable rows. onCreate inflates and injects the layout, adds and
 * binds the header, then calls loadAddresses. That call shows a loader, requests the list through
 * HttpUtil with LoadAddressesCallback, and installs the delete swipe menu. Posting refreshAction
 * on the default EventBus repeats the load. Tapping the header or a row opens
 * ShippingAddressReadActicity, with the shop JSON or the row's ShopAddress respectively.
 */
package com.melnelio.activity.shippingaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.melnelio.R;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.ShopAddress;
import com.melnelio.utils.AppUtils;
import com.melnelio.utils.AutoUtils;
import com.melnelio.widget.AppLoading;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 地址管理
 * 读取收货地址
 */
public class ShippingAddressActicity extends AppCompatActivity {
    /**
     * Posting this exact string on the default EventBus makes onEventMainThread reload the list;
     * any other string is ignored.
     */
    public static String refreshAction = "ShippingAddressActicityRefresh";
    // Bound by ShippingAddressActicity$$ViewInjector
    ImageView backButton;
    SwipeMenuListView listView;
    TextView addAddressButton;

    LinearLayout singleContactLayout;
    TextView singleNameText;
    TextView singlePhoneText;
    LinearLayout multiContactLayout;
    TextView firstNameText;
    TextView firstPhoneText;
    TextView secondNameText;
    TextView secondPhoneText;
    TextView thirdNameText;
    TextView thirdPhoneText;
    TextView addressText;
    RelativeLayout extraLayout;
    RelativeLayout thirdContactLayout;

    /**
     * Both fields are written by LoadAddressesCallback. shop stays null until a response with
     * optFlag "yes" carries a shop object.
     */
    ArrayList<ShopAddress> addressList;
    JSONObject shop;

    void onBackClick(View view) {
        finish();
    }

    /**
     * Opens the add screen. In this class the list is reloaded only in onCreate and on the refresh
     * event, not on return from that screen.
     */
    void onAddClick(View view) {
        Intent intent = new Intent(this, ShippingAddressAddActicity.class);
        startActivity(intent);
    }

    /**
     * Caches the header's views into the fields that LoadAddressesCallback fills. The callback
     * uses them without null checks, so onCreate calls this before starting the first load.
     */
    public void findByIdHead(View headView){
        singleContactLayout = (LinearLayout) headView.findViewById(R.id.layout_address_contact_single);
        singleNameText = (TextView)findViewById(R.id.tv_read_contact_name);
        singlePhoneText = (TextView)findViewById(R.id.tv_read_contact_phone);
        multiContactLayout = (LinearLayout) findViewById(R.id.layout_address_contact_multi);
        firstNameText = (TextView)findViewById(R.id.tv_multi_contact_name_first);
        firstPhoneText = (TextView)findViewById(R.id.tv_multi_contact_phone_first);
        extraLayout = (RelativeLayout) findViewById(R.id.layout_address_contact_extra);
        secondNameText = (TextView)findViewById(R.id.tv_multi_contact_name_second);
        secondPhoneText = (TextView)findViewById(R.id.tv_multi_contact_phone_second);
        thirdContactLayout = (RelativeLayout) findViewById(R.id.layout_address_contact_third);
        thirdNameText = (TextView)findViewById(R.id.tv_multi_contact_name_third);
        thirdPhoneText = (TextView)findViewById(R.id.tv_multi_contact_phone_third);
        addressText = (TextView)findViewById(R.id.tv_read_contact_address);
        headView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (shop == null) return; // 门店信息尚未返回
                Intent intent=new Intent(ShippingAddressActicity.this, ShippingAddressReadActicity.class);
                // The shop is passed as its JSON text, so the read screen receives a String extra
                // under "shop", not an object.
                intent.putExtra("shop", shop.toString());
                startActivity(intent);
            }
        });

    }


    /**
     * Each call starts a new request and sets the swipe menu creator and item listener again. The
     * loader shown here is dismissed by LoadAddressesCallback on both success and error.
     */
    public void loadAddresses()
    {
        AppLoading.show(ShippingAddressActicity.this);
        HttpUtil.getInstance().getShopAddressList(new LoadAddressesCallback(this));

        SwipeMenuCreator creator = new DeleteMenuCreator(this);

        listView.setMenuCreator(creator);

        // 删除item
        listView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.inject, which looks up the bound
        // fields in it.
        setContentView(R.layout.shipping_address_activity);
        AutoUtils.autoSize(this);
        ButterKnife.inject(this);
        AppUtils.expandTouchArea(backButton, 30, 30, 50, 50);


        // The header is inflated with no parent and scaled on its own, because autoSize(this) ran
        // before it existed.
        View headView = View.inflate(ShippingAddressActicity.this, R.layout.shipping_address_activity_listview_head, null);
        AutoUtils.autoSize(headView);
        // Registered before the first load and unregistered in onDestroy, so refresh events stop
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);  // Register

        // The header is added here, before the callback ever calls setAdapter; older ListView
        // versions reject addHeaderView after an adapter is set.
        listView.addHeaderView(headView);
        findByIdHead(headView);
        loadAddresses();
    }

    /**
     * With EventBus's onEventMainThread naming, posted Strings are delivered on the main thread,
     * where loadAddresses can touch views.
     */
    public void onEventMainThread(String action) {
        if(refreshAction.equals(action)) {
            loadAddresses();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // Unregister
    }

    /**
     * Binds ShopAddress rows for the list below the header. getItem always returns null and
     * getItemId always returns 0, so row data is reached only through the address captured in
     * getView.
     */
    static class ShippingAddressAdapter extends BaseAdapter {
        ShippingAddressActicity activity;
        List<ShopAddress> addresses;
        Context context;
        public boolean selected;

        public ShippingAddressAdapter(ShippingAddressActicity activity, Context context, List<ShopAddress> addresses) {

            this.selected = false;
            this.activity = activity;
            this.context = context;
            this.addresses = addresses;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which is how LoadAddressesCallback shows an empty
            // list.
            return this.addresses == null ? 0: this.addresses.size();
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
         * Because a header is present, ListView wraps this adapter and offsets positions. The
         * position here therefore indexes addresses directly, starting at 0 for the first row
         * under the header.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ShopAddress address = this.addresses.get(position);

            ViewHolder holder;
            // Rows are inflated and scaled once, and their views are looked up once and kept in a
            // ViewHolder tag. Recycled rows keep their old visibility, so each branch below sets
            // it again.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.shipping_address_activity_listview_item, null);
                AutoUtils.autoSize(view);

                holder.contactName = (TextView) view.findViewById(R.id.tv_read_contact_name);
                holder.contactPhone = (TextView) view.findViewById(R.id.tv_read_contact_phone);
                holder.addressText = (TextView) view.findViewById(R.id.tv_read_contact_address);
                holder.singleContactLayout = (LinearLayout) view.findViewById(R.id.layout_address_contact_single);
                holder.multiContactLayout = (LinearLayout) view.findViewById(R.id.layout_address_contact_multi);
                holder.firstNameText = (TextView) view.findViewById(R.id.tv_multi_contact_name_first);
                holder.firstPhoneText = (TextView)view.findViewById(R.id.tv_multi_contact_phone_first);
                holder.secondNameText = (TextView)view.findViewById(R.id.tv_multi_contact_name_second);
                holder.secondPhoneText = (TextView)view.findViewById(R.id.tv_multi_contact_phone_second);
                holder.thirdNameText = (TextView)view.findViewById(R.id.tv_multi_contact_name_third);
                holder.thirdPhoneText = (TextView)view.findViewById(R.id.tv_multi_contact_phone_third);
                holder.thirdContactLayout = (RelativeLayout) view.findViewById(R.id.layout_address_contact_third);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The branches mirror the header's, but names are not trimmed here. A contact_name2 of
            // " " counts as present and yields the two-row layout.
            if (TextUtils.isEmpty(address.contact_name2) && TextUtils.isEmpty(address.contact_name3)) {
                holder.contactName.setText(address.contact_name);
                holder.contactPhone.setText(address.contact_phone);
                holder.singleContactLayout.setVisibility(View.VISIBLE);
                holder.multiContactLayout.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(address.contact_name2) && TextUtils.isEmpty(address.contact_name3)) {
                holder.firstNameText.setText(address.contact_name);
                holder.firstPhoneText.setText(address.contact_phone);
                holder.secondNameText.setText(address.contact_name2);
                holder.secondPhoneText.setText(address.contact_phone2);
                holder.singleContactLayout.setVisibility(View.GONE);
                holder.multiContactLayout.setVisibility(View.VISIBLE);
                holder.thirdContactLayout.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(address.contact_name2) && !TextUtils.isEmpty(address.contact_name3)) {
                holder.firstNameText.setText(address.contact_name);
                holder.firstPhoneText.setText(address.contact_phone);
                holder.secondNameText.setText(address.contact_name3);
                holder.secondPhoneText.setText(address.contact_phone3);
                holder.singleContactLayout.setVisibility(View.GONE);
                holder.multiContactLayout.setVisibility(View.VISIBLE);
                holder.thirdContactLayout.setVisibility(View.GONE);
            } else {
                holder.firstNameText.setText(address.contact_name);
                holder.firstPhoneText.setText(address.contact_phone);
                holder.secondNameText.setText(address.contact_name2);
                holder.secondPhoneText.setText(address.contact_phone2);
                holder.thirdNameText.setText(address.contact_name3);
                holder.thirdPhoneText.setText(address.contact_phone3);
                holder.singleContactLayout.setVisibility(View.GONE);
                holder.multiContactLayout.setVisibility(View.VISIBLE);
                holder.thirdContactLayout.setVisibility(View.VISIBLE);
            }
            // The city is omitted when it is null or when province_id equals city_id; province_id
            // must not be null. Example: province "A", city "B", ids "10" and "20" give "A" + "B"
            // + contact_address.
            if (address.city== null || address.province_id.equals(address.city_id)) {
                holder.addressText.setText(address.province + address.contact_address);
            } else {
                holder.addressText.setText(address.province + (address.city==null?"":address.city) + address.contact_address);
            }
            // The listener is recreated on every bind, so a recycled view opens the address now
            // shown rather than the one it first displayed. putExtra requires ShopAddress to be
            // Serializable or Parcelable.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ShippingAddressReadActicity.class);
                    intent.putExtra("ADDRESS", address);
                    context.startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Holds the lookups for one row view, stored as that view's tag so recycled rows skip
         * findViewById.
         */
        public final class ViewHolder {
            public LinearLayout multiContactLayout;
            public TextView firstNameText;
            public TextView firstPhoneText;
            public TextView secondNameText;
            public TextView secondPhoneText;
            public TextView thirdNameText;
            public TextView thirdPhoneText;
            public RelativeLayout thirdContactLayout;
            public LinearLayout singleContactLayout;
            public TextView contactName;
            public TextView contactPhone;
            public TextView addressText;
        }
    }
}
