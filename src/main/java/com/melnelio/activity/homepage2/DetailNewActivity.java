/*
 * Product detail screen. onCreate reads the serialized IndexProductItem from the intent, wires the
 * back button and requests the product detail with a DetailNewActivity$5 callback. showDetail
 * fills the name, spec, stock, favorite icon, a one-image pager with its indicator dots and the
 * horizontal tier-price list from that JSON. refreshDetail shows the cart count and price from the
 * local cart entry, and refresh, which AddDialog gets through setRefresh, reruns it on detailData.
 * toggleFavorite posts through a lazily created Volley queue that onDestroy stops.
 */
package com.melnelio.activity.homepage2;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.melnelio.R;
import com.melnelio.activity.homepage2.bean.IndexProductList.IndexProductItem;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Product;
import com.melnelio.model.RankPriceItem;
import com.melnelio.widget.AddDialog$Refresh;
import com.melnelio.widget.AppLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情: 图片, 收藏, 阶梯价, 加入购物车
 */
public class DetailNewActivity extends AppCompatActivity implements AddDialog$Refresh {
    IndexProductItem item;
    /**
     * Read by refresh and by DetailNewActivity$5$1 for equation_factor and for the dialog.
     */
    JSONObject detailData;
    View extraView, firstActionView, secondActionView;
    TextView defaultUnitText;
    Dao<Product, Integer> productDao;
    int currentPointIndex;
    /**
     * Holds "Y" when the product is a favorite. showDetail sets it from is_collect, and
     * toggleFavorite sends the opposite flag.
     */
    String favoriteFlag = "N";
    /**
     * Stays null until the first toggleFavorite creates it, which is why onDestroy checks for
     * null.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_new);
        // Needed before the detail request, because item.id keys that request and every later cart
        // lookup.
        item = (IndexProductItem) getIntent().getSerializableExtra("item");
        extraView = findViewById(R.id.detail_tiers);
        firstActionView = findViewById(R.id.detail_add);
        secondActionView = findViewById(R.id.detail_to_cart);
        defaultUnitText = (TextView) findViewById(R.id.detail_unit);
        findViewById(R.id.detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HttpUtil.getInstance().getProductDetail(item.id, new DetailNewActivity$5(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers once the screen is gone.
        if (requestQueue != null) requestQueue.stop();
    }

    void showDetail(JSONObject res) {
        // With a non-empty unit and a factor other than "1", the spec gets a conversion suffix,
        // e.g. unit box, factor 12, uom_default pcs gives "(1box=12pcs)".
        String factor = res.optString("equation_factor");
        ((TextView) findViewById(R.id.detail_name)).setText(res.optString("sku_name"));
        ((TextView) findViewById(R.id.detail_style)).setText("规格:" + res.optString("styleno")
                + (res.optString("unit").isEmpty() || "1".equals(factor) ? "" : "(1" + res.optString("unit") + "=" + factor + res.optString("uom_default") + ")"));
        ((TextView) findViewById(R.id.detail_stock)).setText("库存:" + res.optString("qty") + res.optString("uom_default"));
        // Defaults to "N" when is_collect is absent, so the icon starts unselected.
        favoriteFlag = res.optString("is_collect", "N");
        ImageView favoriteView = (ImageView) findViewById(R.id.detail_favorite);
        favoriteView.setImageResource("Y".equals(favoriteFlag) ? R.mipmap.favorite_sel : R.mipmap.favorite_nor);
        favoriteView.setOnClickListener(new DetailNewActivity$6(this, res.optInt("id"), favoriteView));

        // Only img_path is added, so one dot is built; dot i is enabled only when i is 0.
        ArrayList<String> pages = new ArrayList<>();
        pages.add(res.optString("img_path"));
        LinearLayout points = (LinearLayout) findViewById(R.id.detail_points);
        for (int i = 0; i < pages.size(); i++) {
            View point = new View(this);
            point.setBackgroundColor(Color.GRAY);
            point.setEnabled(i == 0);
            points.addView(point, new LinearLayout.LayoutParams(16, 16));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.detail_pager);
        pager.setAdapter(new DetailNewActivity$MyAdapter(this, pages));
        // DetailNewActivity$7 gets the dot container and the page list.
        pager.addOnPageChangeListener(new DetailNewActivity$7(this, points, pages));

        RecyclerView tiers = (RecyclerView) findViewById(R.id.detail_tier_list);
        tiers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // rankPrice is read as text and parsed by Gson. An absent key falls back to "[]" and gives
        // an empty tier list.
        ArrayList<RankPriceItem> ranks = new Gson().fromJson(res.optString("rankPrice", "[]"), new TypeToken<ArrayList<RankPriceItem>>() {
        }.getType());
        tiers.setAdapter(new DetailNewActivity$QujianAdapter(this, this, ranks, res.optString("uom_default")));
    }

    /**
     * True only when rankPrice is a non-empty JSON array; a missing key or a value that is not an
     * array gives false.
     */
    boolean hasExtra(JSONObject res) {
        JSONArray ranks = res.optJSONArray("rankPrice");
        return ranks != null && ranks.length() > 0;
    }

    /** 购物车中的数量和当前单价 */
    void refreshDetail(JSONObject res) {
        // Uses the same key as the dialog. Without a cart entry the count shows "0" and the detail
        // price is used; otherwise the entry's count, with a trailing ".0" removed, and its
        // current price are shown.
        Product product = TestSectionedAdapter.findCartProduct(this, item.id + (item.wm_code == null ? "" : item.wm_code));
        ((TextView) findViewById(R.id.detail_cart_num)).setText(product == null ? "0" : product.getNum().replaceAll("\\.0$", ""));
        ((TextView) findViewById(R.id.detail_price)).setText("￥" + (product == null ? res.optString("price") : product.getCurrPrice()) + "/" + res.optString("uom_default"));
    }

    @Override
    public void refresh() {
        // Reuses the stored detailData so the count and price follow changes made in the dialog.
        refreshDetail(detailData);
    }

    /**
     * Shows the loading overlay, then queues a POST. DetailNewActivity$8 gets the response
     * together with the icon view, and DetailNewActivity$9 gets errors.
     */
    void toggleFavorite(final int productId, ImageView view) {
        AppLoading.show(this);
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new StringRequest(Request.Method.POST, "https://scm.shop.example/scm/appProduct/collectProduct.do?",
                new DetailNewActivity$8(this, view), new DetailNewActivity$9(this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> content = new HashMap<>();
                content.put("account", HttpBase.account);
                content.put("productId", String.valueOf(productId));
                // getParams is called when the request is built for sending, so it reads
                // favoriteFlag at that moment and sends its opposite.
                content.put("flag", "Y".equals(favoriteFlag) ? "N" : "Y");
                Map<String, String> params = new HashMap<>();
                // The business fields travel as one JSON string under content, beside version,
                // login_token and deviceOS.
                params.put("content", new JSONObject(content).toString());
                params.put("version", "1");
                params.put("login_token", HttpBase.loginToken);
                // For example "android-9".
                params.put("deviceOS", "android-" + Build.VERSION.RELEASE);
                return params;
            }
        });
    }
}
