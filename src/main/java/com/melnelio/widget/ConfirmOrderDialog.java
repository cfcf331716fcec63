/*
 * Dialog that lists merged orders for confirmation, with a total label and confirm and cancel
 * buttons, in a window 90% of the screen width. onCreate calls initView, which inflates the
 * layout, attaches the row adapter, sizes the list with fitListHeight, and gives each button its
 * own instance of the same click listener class. totalView is assigned only inside initView, so it
 * stays null until the dialog has been created.
 */
package com.melnelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.R;
import com.melnelio.model.ConfirmModel;
import com.melnelio.utils.AutoUtils;

import java.util.List;

public class ConfirmOrderDialog extends Dialog {
    /**
     * Set through setClickListener, and null until that call.
     */
    ConfirmOrderDialog$ClickListenerInterface listener;
    public TextView totalView;
    private Context context;
    List<ConfirmModel.MergeOrderItem> orders;

    /**
     * The list is kept by reference and read only when onCreate builds the view, so changes made
     * to it before the dialog is shown still appear.
     */
    public ConfirmOrderDialog(Context context, List<ConfirmModel.MergeOrderItem> orders) {
        super(context, R.style.confirm_dialog);
        this.context = context;
        this.orders = orders;
    }

    // 按所有子项的高度设置ListView高度，最多为 AutoUtils.displayHeight 的一半
    public static void fitListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter, the list's height is left unchanged.
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); ++i) {
                // Each row is built without a recycled view and measured unconstrained, so its
                // height is its natural wrapped size.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));    //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
                Log.w("HEIGHT" + i, String.valueOf(totalHeight));
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows, so n rows add n-1 divider heights; for example,
            // three 100 px rows with 2 px dividers give 304 px.
            int height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            // The height is capped at half of AutoUtils.displayHeight; for example, a 1920 px
            // display limits it to 960, and any further rows scroll inside the list.
            if (height > 0.5 * AutoUtils.displayHeight) {
                height = (int) (0.5 * AutoUtils.displayHeight);
            }
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    public void initView() {
        View root = LayoutInflater.from(this.context).inflate(R.layout.dialog_confirm_order, null);
        AutoUtils.autoSize(root);
        setContentView(root);
        Button bt_confirm = (Button) root.findViewById(R.id.bt_confirm);
        Button bt_cancel = (Button) root.findViewById(R.id.bt_cancel);
        this.totalView = (TextView) root.findViewById(R.id.total_tv);
        ListView lv = (ListView) root.findViewById(R.id.hb_listview);
        // The adapter has to be set before fitListHeight, which measures rows through it.
        lv.setAdapter(new ConfirmOrderDialog$HbAdapter(this, this.context, orders));

        fitListHeight(lv);

        bt_confirm.setOnClickListener(new ConfirmOrderDialog$clickListener(this));
        bt_cancel.setOnClickListener(new ConfirmOrderDialog$clickListener(this));
        // The window is resized after the content is set; a 1080 px wide screen gives a 972 px
        // wide dialog.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics d = this.context.getResources().getDisplayMetrics();
        p.width = ((int) (d.widthPixels * 0.9));
        dialogWindow.setAttributes(p);
    }

    public void setClickListener(ConfirmOrderDialog$ClickListenerInterface clickListener) {
        this.listener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
