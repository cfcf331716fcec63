/*
 * Searches the store's products by loading the full product index from the server and filtering it
 * on the device. The matches are shown as one titled section in a TestSectionedAdapter. A cart
 * badge is kept in step with the local product table: refreshCart counts the current account's
 * rows at start-up and on every cart event or "CartRefresh" string that EventBus delivers. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so events reach it
 * only while it exists.
 */
package com.melnelio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnelio.activity.homepage2.TestSectionedAdapter;
import com.melnelio.activity.homepage2.bean.IndexProductList;
import com.melnelio.activity.homepage2.bean.IndexProductList.IndexProductItem;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.SelectPicPopupWindow;
import com.melnelio.widget.ToasAlert;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品搜索: 按名称、拼音、规格或编码在本门店的商品中查找
 */
public class SearchActivity extends AppCompatActivity {
    EditText keyEdit;
    ListView listView;
    TextView emptyView;
    TextView cartCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // This registration is paired with the unregister in onDestroy; the two onEventMainThread
        // methods below are the handlers EventBus calls on this object.
        EventBus.getDefault().register(this);
        keyEdit = (EditText) findViewById(R.id.search_key);
        listView = (ListView) findViewById(R.id.search_list);
        emptyView = (TextView) findViewById(R.id.search_empty);
        cartCountView = (TextView) findViewById(R.id.search_cart_count);
        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keyEdit.getText().toString().trim());
            }
        });
        findViewById(R.id.search_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is visible only when refreshCart counted at least one cart row, so the
                // cart popup opens only for a non-empty cart.
                if (cartCountView.getVisibility() == View.VISIBLE) {
                    new SelectPicPopupWindow(SearchActivity.this).showAtLocation(listView, Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // A key passed in under the extra "serach_key" fills the box and is searched at once; with
        // no key the screen waits for the search button.
        String key = getIntent().getStringExtra("serach_key");
        if (!TextUtils.isEmpty(key)) {
            keyEdit.setText(key);
            search(key);
        }
        // Runs even without a search so the badge shows the current count on entry; no adapter
        // exists yet, so only the badge changes.
        refreshCart();
    }

    /**
     * Blank keys are refused with a toast before any request; the search button trims its text
     * first, so a key of only spaces counts as blank.
     */
    void search(final String key) {
        if (TextUtils.isEmpty(key)) {
            ToasAlert.show("请输入搜索内容");
            return;
        }
        AppLoading.show(this);
        HttpUtil.getInstance().requestIndexProducts(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppLoading.dismiss();
                ToasAlert.show("连接服务器失败，请稍后再试！");
            }

            @Override
            public void onResponse(String response, int id) {
                AppLoading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any optFlag other than "yes" shows the server's optDesc and leaves the
                    // previous results in place.
                    if (!"yes".equals(jsonObject.optString("optFlag"))) {
                        ToasAlert.show(jsonObject.optString("optDesc"));
                        return;
                    }
                    // The res field holds every category with its products; all filtering is done
                    // below, on the device.
                    List<IndexProductList> categories = new Gson().fromJson(jsonObject.optString("res"),
                            new TypeToken<ArrayList<IndexProductList>>() {
                            }.getType());
                    IndexProductList result = new IndexProductList();
                    result.NAME = "搜索结果";
                    result.list = new ArrayList<>();
                    for (IndexProductList category : categories) {
                        for (IndexProductItem item : category.list) {
                            // A product matches when the key appears, ignoring case, anywhere in
                            // its name, pinyin, style number or SKU code joined with "|". For
                            // example, key "ab" matches a pinyin of "xAbc". A key can span two
                            // fields only if it contains "|" itself.
                            if ((item.sku_name + "|" + item.pinyin_text + "|" + item.styleno + "|" + item.sku_code).toLowerCase().contains(key.toLowerCase())) {
                                result.list.add(item);
                            }
                        }
                    }
                    // All matches go into one section titled by result.NAME, which the pinned
                    // header shows; each search replaces any earlier adapter.
                    listView.setAdapter(new TestSectionedAdapter(SearchActivity.this, Collections.singletonList(result)));
                    // The empty message shows only when nothing matched.
                    emptyView.setVisibility(result.list.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, leaving the old list
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts the product rows stored for the current account and shows that number on the badge,
     * hiding it at zero. It then redraws the result list so each row's chosen quantity follows the
     * cart.
     */
    void refreshCart() {
        try {
            long count = DatabaseHelper.getInstance(this).getProductDao().queryBuilder().where()
                    .eq("account", HttpBase.getAccount(this)).countOf();
            cartCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            cartCountView.setText(String.valueOf(count));
        } catch (SQLException e) {
            // On a database error the badge keeps its previous text and visibility.
            e.printStackTrace();
        }
        // Before the first successful search the list has no adapter, so there is nothing to
        // redraw.
        if (listView.getAdapter() != null) {
            ((TestSectionedAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Handles the plain string posted by the list's add-to-cart popup; any other string is
     * ignored.
     */
    public void onEventMainThread(String event) {
        if ("CartRefresh".equals(event)) {
            refreshCart();
        }
    }

    /**
     * Any CartEvent, whatever its content, triggers a recount.
     */
    public void onEventMainThread(CartEvent event) {
        refreshCart();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
