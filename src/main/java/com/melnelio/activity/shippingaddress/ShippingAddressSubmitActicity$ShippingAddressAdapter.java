/*
 * Renders each ShopAddress as a list row showing one, two or three contacts, the address, and a
 * check mark when the row matches the activity's selectedPosition. Rows are reused: the first
 * inflation looks up every child view once and keeps them in a view holder stored as the view's
 * tag. Tapping a row hands the address and its position back to the calling screen with result
 * code 202 and closes the activity.
 */
package com.melnelio.activity.shippingaddress;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.model.ShopAddress;
import com.melnelio.utils.AutoUtils;

import java.util.List;

class ShippingAddressSubmitActicity$ShippingAddressAdapter extends BaseAdapter {
    /**
     * Owning screen: supplies selectedPosition for the check mark and receives setResult and
     * finish when a row is tapped.
     */
    final ShippingAddressSubmitActicity activity;
    public boolean selectionEnabled = false;

    Context context;
    /**
     * May be null; getCount then reports zero rows, so getView is never asked for an item.
     */
    List<ShopAddress> addresses;

    public ShippingAddressSubmitActicity$ShippingAddressAdapter(ShippingAddressSubmitActicity activity, Context context, List addresses) {
        this.activity = activity;
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShopAddress address = addresses.get(position);
        ShippingAddressSubmitActicity$ShippingAddressAdapter$ViewHolder holder;
        // Only a fresh view pays for inflation and the findViewById lookups; a recycled view
        // brings its holder back through the tag.
        if (convertView == null) {
            holder = new ShippingAddressSubmitActicity$ShippingAddressAdapter$ViewHolder(this);
            convertView = View.inflate(context, R.layout.activity_shipping_address_submit_item, null);
            AutoUtils.autoSize(convertView);
            holder.nameText = (TextView) convertView.findViewById(R.id.single_name_text);
            holder.phoneText = (TextView) convertView.findViewById(R.id.single_phone_text);
            holder.addressText = (TextView) convertView.findViewById(R.id.address_text);
            holder.singleContactLayout = (LinearLayout) convertView.findViewById(R.id.single_contact_layout);

            holder.multiContactLayout = (LinearLayout) convertView.findViewById(R.id.multi_contact_layout);
            holder.firstNameText = (TextView) convertView.findViewById(R.id.first_name_text);
            holder.firstPhoneText = (TextView) convertView.findViewById(R.id.first_phone_text);
            holder.secondNameText = (TextView) convertView.findViewById(R.id.second_name_text);
            holder.secondPhoneText = (TextView) convertView.findViewById(R.id.second_phone_text);
            holder.thirdNameText = (TextView) convertView.findViewById(R.id.third_name_text);
            holder.thirdPhoneText = (TextView) convertView.findViewById(R.id.third_phone_text);
            holder.thirdContactLayout = (RelativeLayout) convertView.findViewById(R.id.contact_row_three);

            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.checked_icon);
            convertView.setTag(holder);
        } else {
            holder = (ShippingAddressSubmitActicity$ShippingAddressAdapter$ViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled row keeps the visibility its previous
        // address left behind.
        if(activity.selectedPosition == position){
            holder.checkedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.checkedIcon.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty counts null and "" as empty, and names are not trimmed here. There are
        // four cases: no extra contacts gives the single layout; only name2 fills two rows; only
        // name3 is shown in the second row; both fill all three rows.
        if (TextUtils.isEmpty(address.contact_name2) && TextUtils.isEmpty(address.contact_name3)) {
            holder.nameText.setText(address.contact_name);
            holder.phoneText.setText(address.contact_phone);
            holder.singleContactLayout.setVisibility(View.VISIBLE);
            holder.multiContactLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(address.contact_name2) && TextUtils.isEmpty(address.contact_name3)) {
            holder.firstNameText.setText(address.contact_name);
            holder.firstPhoneText.setText(address.contact_phone);
            holder.secondNameText.setText(address.contact_name2);
            holder.secondPhoneText.setText(address.contact_phone2);


            holder.singleContactLayout.setVisibility(View.GONE);
            holder.multiContactLayout.setVisibility(View.VISIBLE);
            // Row three is hidden explicitly so a recycled view that last showed three contacts
            // does not keep its third row.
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
        // The city is left out when it is null or when province_id equals city_id. For example,
        // equal ids give province + contact_address with no city between them.
        if (address.city == null || address.province_id.equals(address.city_id)) {
            holder.addressText.setText(address.province + address.contact_address);
        } else {
            holder.addressText.setText(address.province + address.city + address.contact_address);
        }

        // The listener is replaced on every bind so it captures this row's address and position
        // rather than those of the view's earlier item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The row result uses the "ADDRESS" key, while the header in the activity uses
                // "shop". Both send result code 202, so the caller can tell them apart by key or
                // by position.
                intent.putExtra("ADDRESS", address);
                intent.putExtra("position", position);
                activity.setResult(202, intent);
                activity.finish();
            }
        });
        return convertView;
    }
}
