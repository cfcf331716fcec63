/*
 * Loads the shop list from the server into a pull-down list; pulling up is turned off. loadShops
 * runs once from initData with no layout, and again on each pull with the pull layout, which both
 * response handlers call back into. A reply that parses as JSON with optFlag "yes" has its res
 * string turned into VpShop objects by Gson, and a new Adapter is set on the list. Any other reply
 * shows a toast instead.
 */
package com.melnelio.vp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.http.HttpUtil;
import com.melnelio.vp.model.VpShop;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VpMdFragment extends BaseFragment {

    public PullableListView listView;

    public static VpMdFragment newInstance() {
        return new VpMdFragment();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.vp_md_fragment, null);
        ButterKnife.inject(this, view);
        PullToRefreshLayout refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);
        refreshLayout.setPullUpEnable(false);
        // Only the first callback reloads, and it passes the layout on so the handlers can call
        // back into it. The second callback is left empty.
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void a(PullToRefreshLayout layout) {
                loadShops(layout);
            }

            @Override
            public void b(PullToRefreshLayout layout) {
            }
        });
        return view;
    }

    @Override
    public void initData() {
        // The first load passes null, so both handlers skip the layout call.
        loadShops(null);
    }

    public void loadShops(final PullToRefreshLayout layout) {
        // The loading dialog needs an activity, so it is skipped while the fragment is detached.
        // Dismiss is still called on both outcomes.
        if (getActivity() != null) {
            AppLoading.show(getActivity());
        }
        HttpUtil.getInstance().getShopList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // On a network or server failure the list keeps whatever adapter it already had.
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
                if (layout != null) {
                    layout.a(0);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                parseShops(response, id);

            }

            private void parseShops(String response, int id) {
                if (layout != null) {
                    layout.a(0);
                }
                AppLoading.dismiss();
                Logger.b("", "返回订单列表 ->" + response);
                AppLoading.dismiss();

                JSONObject jsonObject = null;
                List<VpShop> shopList;
                // A body that is not valid JSON leaves jsonObject null. That falls through to the
                // no-data toast below instead of throwing.
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject != null && "yes".equals(jsonObject.optString("optFlag"))) {
                    String shopsJson = jsonObject.optString("res");
                    // The anonymous TypeToken subclass keeps the generic ArrayList<VpShop> type at
                    // runtime, so Gson builds VpShop elements.
                    shopList = new Gson().fromJson(shopsJson, new TypeToken<ArrayList<VpShop>>() {
                    }.getType());

                    // A new adapter replaces the old one on every load, so each refresh redraws
                    // the whole list from the fresh result.
                    Adapter adapter = new Adapter(getActivity(), shopList);
                    listView.setAdapter(adapter);

                    try {
                        Logger.b("", "返回订单列表 ->" + response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Logger.b("", "返回订单列表 ->" + response);

                } else {
                    ToasAlert.show("没有查询到客户数据！");
                }

            }
        });
    }

    class Adapter extends BaseAdapter {
        Context context;
        List<VpShop> shops;

        public Adapter(Context ctx, List shops) {
            this.context = ctx;
            this.shops = shops;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never called for it.
            return shops == null ? 0 : shops.size();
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
            ViewHolder holder;
            VpShop shop = shops.get(position);
            // A new row inflates the item layout and keeps its looked-up views in a ViewHolder
            // tag. A recycled row reuses that tag and skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.vp_md_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
                holder.addressView = (TextView) convertView.findViewById(R.id.namecontact_name);
                holder.imageView = (ImageView) convertView.findViewById(R.id.head_image);
                holder.managerView = (TextView) convertView.findViewById(R.id.contact_name);
                holder.phoneView = (TextView) convertView.findViewById(R.id.phone_num);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every text is set on each call because a recycled row still shows the previous
            // shop's values.
            holder.nameView.setText(shop.nm);
            holder.addressView.setText("门店地址:" + shop.address);
            holder.managerView.setText("门店店长:" + shop.contact_name);
            holder.phoneView.setText("联系电话:" + shop.contact_phone);

            return convertView;
        }

        public final class ViewHolder {
            public TextView nameView;
            public TextView addressView;
            public TextView managerView;
            public TextView phoneView;
            public ImageView imageView;

        }
    }
}
