/*
 * Shows a full-screen, focusable popup listing either companies or product classes, each in its
 * own PullableListView, and reports the tapped item to a MyitemsOnClick callback after closing
 * itself. The constructor inflates the layout, picks which list to show, fills it and wires its
 * click handler. When both lists have items, the product-class block runs second and overrides the
 * visibility, so product classes are shown. A touch released below pop_layout closes the popup. On
 * Android N and later, showAsDropDown first resizes the popup to fill only the space below the
 * anchor.
 */
package com.melnelio.vp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.utils.AutoUtils;
import com.melnelio.vp.model.VpCompany;
import com.melnelio.vp.model.VpProductClass;

import java.util.List;

public class ClasssIdPopupwindow extends PopupWindow {

    Context context;

    public interface MyitemsOnClick {
        public void onProductClassClick(VpProductClass productClass);

        public void onCompanyClick(VpCompany vpCompany);
    }


    View contentView;
    List<VpProductClass> productClasses;
    List<VpCompany> companies;

    /**
     * 自定义PopupWindow
     *
     * @param context
     */
    public ClasssIdPopupwindow(final List<VpCompany> companies,
                               final List<VpProductClass> productClasses,
                               Context context, final MyitemsOnClick click) {
        super(context);
        this.context = context;
        this.productClasses = productClasses;
        this.companies = companies;


        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.my_popwindow_classid, null);
        AutoUtils.autoSize(contentView);

        final PullableListView listView = contentView.findViewById(R.id.pullableListView);
        final PullableListView listView2 = contentView.findViewById(R.id.pullableListView2);
        // Default handler that only closes the popup. It stays in place when companies is null or
        // empty, so a tap on that list then reports nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ClasssIdPopupwindow.this.dismiss();
            }
        });
        // If product classes are also present, the next block hides this list again, although it
        // still keeps this adapter and handler.
        if (companies != null && companies.size() > 0) {
            listView2.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            AdapterVpCompany adapter = new AdapterVpCompany(context, companies);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    ClasssIdPopupwindow.this.dismiss();
                    // The popup is dismissed before the callback runs. pos indexes the captured
                    // companies list directly because the adapter's getItem returns null.
                    click.onCompanyClick(companies.get(pos));
                }
            });
        }
        // Runs after the company block, so a non-empty product-class list always wins the
        // visibility swap.
        if (productClasses != null && productClasses.size() > 0) {
            listView2.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            AdapterClassid adapter = new AdapterClassid(context, productClasses);
            listView2.setAdapter(adapter);
            listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    ClasssIdPopupwindow.this.dismiss();
                    // Same order as the company handler: dismiss first, then pass the item looked
                    // up by position in the captured productClasses list.
                    click.onProductClassClick(productClasses.get(pos));
                }
            });
        }


        // 设置PopupWindow的View
        this.setContentView(contentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {

            // Compares the touch's y with the bottom edge of pop_layout as reported by getBottom.
            // For example, with a bottom of 600, a release at y=750 dismisses and a release at
            // y=400 does not. Returning true consumes every event, so touches never pass through
            // to views behind the popup.
            public boolean onTouch(View v, MotionEvent event) {
                View layout = contentView.findViewById(R.id.pop_layout);
                int height = layout.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        // The height must be set before super.showAsDropDown so the new size applies when the
        // popup appears. For example, with heightPixels 1920 and an anchor whose visible bottom is
        // 300, the height becomes 1620. Below N the height stays MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Binds product classes to rows. getItem returns null and getItemId returns 0, so callers must
     * look items up in the list themselves, as the click handlers do.
     */
    class AdapterClassid extends BaseAdapter {
        public int selectedPosition = -1; // 选中的位置

        Context context;
        List<VpProductClass> productClasses;

        /**
         * The raw List is stored in the typed field without a check, so the caller must pass
         * VpProductClass elements or getView fails on the cast.
         */
        public AdapterClassid(Context context, List productClasses) {
            this.context = context;
            this.productClasses = productClasses;
        }

        public int getCount() {
            // A null list yields zero rows, so getView is never called with it.
            return productClasses == null ? 0 : productClasses.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            final VpProductClass productClass = productClasses.get(position);
            ViewHolder holder;

            // Row views are inflated only when none is recycled. A recycled row reuses the
            // ViewHolder stored in its tag instead of calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();

                // 使用自定义的list_items作为Layout
                convertView = View.inflate(context, R.layout.list_items_popwindow, null);

                // 初始化组件
                holder.nameView = convertView.findViewById(R.id.agent_name);


                // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every call, including recycled rows, so a reused row never keeps the previous
            // item's name.
            holder.nameView.setText(productClass.name);
            return convertView;
        }

        public final class ViewHolder {
            public TextView nameView;

        }

    }

    /**
     * Mirrors AdapterClassid for companies. It shares the same row layout and holder pattern, but
     * shows the nm field.
     */
    class AdapterVpCompany extends BaseAdapter {
        public int selectedPosition = -1; // 选中的位置

        Context context;
        List<VpCompany> companies;

        /**
         * As with the other adapter, the raw list must contain VpCompany elements.
         */
        public AdapterVpCompany(Context context, List list) {
            this.context = context;
            this.companies = list;
        }

        public int getCount() {
            return companies == null ? 0 : companies.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            final VpCompany company = companies.get(position);
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();

                // 使用自定义的list_items作为Layout
                convertView = View.inflate(context, R.layout.list_items_popwindow, null);

                // 初始化组件
                holder.nameView = convertView.findViewById(R.id.agent_name);


                // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Written on every bind so recycled rows show the current company.
            holder.nameView.setText(company.nm);
            return convertView;
        }

        public final class ViewHolder {
            public TextView nameView;

        }

    }
}
