/*
 * List adapter for the confirm-order dialog that renders each merged order item as a row showing a
 * name/cs label, the creation time and the total quantity. Rows are inflated from
 * dialog_order_item and scaled with AutoUtils.autoSize. Each row keeps a view holder in its tag,
 * so a recycled row reuses its looked-up TextViews instead of calling findViewById again.
 */
package com.melnelio.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.model.ConfirmModel;
import com.melnelio.utils.AutoUtils;

import java.util.List;

class ConfirmOrderDialog$HbAdapter extends BaseAdapter {

	final ConfirmOrderDialog dialog;

	Context context;

	List<ConfirmModel.MergeOrderItem> items;

	public ConfirmOrderDialog$HbAdapter(ConfirmOrderDialog dialog,
			Context context, List items) {

		this.dialog = dialog;
		this.context = context;
		this.items = items;
	}

	// 返回长度
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return (this.items == null) ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	// 当前项的id
	@Override
	public long getItemId(int position) {
		return 0;
	}

	// position为当前项的位置
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		ConfirmOrderDialog$HbAdapter$ViewHolder holder;
		// position must be below getCount, because the item is read before any view is prepared.
		ConfirmModel.MergeOrderItem orderItem = this.items.get(position);
		if (convertView == null) {
			// 当listView开始第一次加载时，convertView为null
			holder = new ConfirmOrderDialog$HbAdapter$ViewHolder(this);
			convertView = View.inflate(this.context,
					R.layout.dialog_order_item, null);
			AutoUtils.autoSize(convertView);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.item_name));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.item_time));
			holder.countView = ((TextView) convertView
					.findViewById(R.id.item_count));
			convertView.setTag(holder);
		} else {
			holder = (ConfirmOrderDialog$HbAdapter$ViewHolder) convertView
					.getTag();
		}

		// A row without a name hides the label and also clears its text, so a recycled row never
		// keeps a previous item's name.
		if (TextUtils.isEmpty(orderItem.wm_name)) {
			holder.nameView.setVisibility(View.GONE);
			holder.nameView.setText("");
		} else {
			holder.nameView.setText(orderItem.wm_name + "/"
					+ orderItem.wm_cs);
			holder.nameView.setVisibility(View.VISIBLE);
		}

		// Each space becomes a line break, so a value with one space between date and time shows
		// them on two lines.
		String date = orderItem.createTime.replace(" ", "\n");
		holder.timeView.setText(date);
		// Appending an empty string turns the quantity into text, so setText shows it rather than
		// treating it as a resource id.
		holder.countView.setText(orderItem.sumQty + "");
		return convertView;
	}
}
