/*
 * Base for pull-to-refresh lists of server records. A subclass passes its array class and supplies
 * load and row, and may override image and onItemClick. initList binds the list view and pull
 * listener. refresh runs first from initData and again on a pull or a filter change: it calls
 * load, parses the reply and swaps items before notifying the shared adapter. parse accepts only
 * replies whose optFlag is yes and turns res into a growable list with Gson.
 */
package com.melnelio.vp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;
import com.melnelio.R;
import com.melnelio.headquarters.BaseFragment;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * VP 列表页(货品/供应商/订单): 下拉刷新, 服务器返回 res 数组, 每行一个标题三行文字和图片
 */
public abstract class VpListFragment<T> extends BaseFragment {
    /**
     * Each successful refresh replaces the whole list rather than merging. The adapter and the
     * click listener read it by position.
     */
    List<T> items = new ArrayList<>();
    /**
     * The array class is kept for Gson, since T is erased at runtime.
     */
    private final Class<T[]> type;

    protected VpListFragment(Class<T[]> type) {
        this.type = type;
    }

    protected abstract void load(StringCallback cb);

    /** 标题与三行文字 */
    protected abstract String[] row(T item);

    /** 图片地址, null 不显示 */
    protected String image(T item) {
        return null;
    }

    protected void onItemClick(T item) {
    }

    View initList(View view, String title) {
        if (title != null) ((TextView) view.findViewById(R.id.title)).setText(title);
        PullableListView listView = (PullableListView) view.findViewById(R.id.rel_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                VpListFragment.this.onItemClick(items.get(position));
            }
        });
        PullToRefreshLayout refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshLayout);
        // Only the pull-down gesture is used, so the second pull callback below stays empty.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void a(PullToRefreshLayout layout) {
                // Passing the layout lets the reply callbacks call back on the gesture that
                // started this refresh.
                refresh(layout);
            }

            @Override
            public void b(PullToRefreshLayout layout) {
            }
        });
        return view;
    }

    @Override
    public void initData() {
        refresh(null);
    }

    public void refresh(final PullToRefreshLayout layout) {
        // The loading dialog is dismissed on both error and success.
        AppLoading.show(getActivity());
        load(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败");
                // layout is non-null only for a pull started by the listener; initData and filter
                // changes pass null.
                if (layout != null) layout.a(0);
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                if (layout != null) layout.a(0);
                List<T> list = parse(response, type);
                // When parsing fails, the old items stay on screen.
                if (list == null) return;
                items = list;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** optFlag 为 yes 时的 res 数组, 否则提示 optDesc 并返回 null */
    static <E> List<E> parse(String response, Class<E[]> type) {
        try {
            JSONObject json = new JSONObject(response);
            // Gson reads res into an array of the given type. Copying it into an ArrayList gives a
            // list that can grow, unlike Arrays.asList alone.
            if ("yes".equals(json.optString("optFlag"))) return new ArrayList<>(Arrays.asList(new Gson().fromJson(json.optString("res"), type)));
            // Any other flag shows the server's optDesc and returns null; a reply that is not JSON
            // goes to the catch with a generic toast.
            ToasAlert.show(json.optString("optDesc"));
        } catch (Exception e) {
            ToasAlert.show("数据错误");
        }
        return null;
    }

    final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since items carry no id the adapter uses.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so each text and the image visibility are set again below for
            // every position.
            if (convertView == null) convertView = View.inflate(getActivity(), R.layout.vp_md_item, null);
            T item = items.get(position);
            String[] texts = row(item);
            int[] ids = {R.id.textView1, R.id.namecontact_name, R.id.contact_name, R.id.phone_num};
            // row must return at least four strings, matched by index to these four views.
            for (int i = 0; i < ids.length; i++) ((TextView) convertView.findViewById(ids[i])).setText(texts[i]);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.head_image);
            String path = image(item);
            imageView.setVisibility(path == null ? View.GONE : View.VISIBLE);
            // The relative path from image is appended to a fixed server base; Picasso shows the
            // placeholder until the picture loads.
            if (path != null) Picasso.with(getActivity()).load("http://scm.shop.example/scm/" + path).placeholder(R.drawable.placeholder).into(imageView);
            return convertView;
        }
    };
}
