/*
 * Shows a two-pane product catalogue: a category list on the left and a sectioned, pinned-header
 * product list on the right that stay in step, plus a cart bar and four quick-search tags.
 * onCreate binds the views, copies intent extras into HttpBase's static fields, then calls
 * loadIndexData, which fetches the catalogue asynchronously and builds both adapters from one
 * list, and refreshCartBar, which reads the cart from the local Product table. The shared flag
 * scrollSyncEnabled lets a category tap scroll the product list without the scroll listener
 * overriding it. EventBus string events re-run the cart or catalogue refresh.
 */
package com.melnelio.activity.homepage2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnelio.ConfirmActivity;
import com.melnelio.R;
import com.melnelio.SearchActivity;
import com.melnelio.activity.homepage2.bean.IndexProductList;
import com.melnelio.activity.homepage2.widget.CartSelectPicPopupWindow;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.http.HttpBase;
import com.melnelio.http.HttpUtil;
import com.melnelio.model.Product;
import com.melnelio.utils.SPUtils;
import com.melnelio.widget.AppLoading;
import com.melnelio.widget.ToasAlert;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity11Ywy extends AppCompatActivity {
    RelativeLayout titleLayout;
    ListView categoryListView;
    PinnedHeaderListView pinnedListView;
    TestSectionedAdapter sectionedAdapter;

    MyAdapter categoryAdapter;
    TextView cartCountView;
    LinearLayout cartLayout;
    LinearLayout headerLayout;
    LinearLayout searchLayout;
    LinearLayout imageToggleLayout;
    TextView tagView1, tagView2, tagView3, tagView4;

    /**
     * Shrinks the view from its current measured height to zero, then hides it with GONE on the
     * final frame so it stops taking layout space. Height at time t is initialHeight -
     * initialHeight*t; for 300px, t = 0.5 gives 150px.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame sets GONE instead of a zero height, so later layout passes skip
                // the view entirely.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Grows the view from zero to its natural wrap-content height. It measures first to learn the
     * target, then forces height 0 and makes the view visible so the first frame starts closed.
     */
    public static void expand(final View v) {
        v.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame restores WRAP_CONTENT rather than the pixel target, so the view
                // can still resize to later content changes; earlier frames use targetHeight*t,
                // e.g. 240px at t = 0.25 gives 60px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    /**
     * 获取商品数
     */
    public int countProductsInClass(String type) {
        int counts = 0;
        List<Product> counts1 = null;
        try {
            counts1 = DatabaseHelper.getInstance(this).getProductDao()
                    .queryBuilder().orderBy("id1", false).where()
                    .eq("account", HttpBase.getAccount(getApplicationContext())).and().eq("class_id", type).query();
            if (null != counts1) {
                counts = counts1.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return counts;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Plays a pop-in on the image: scaleX and scaleY both go from 0.6 to 1.0 together over 800ms,
     * accelerating. AnimatorSet.play().with() starts the two at the same time.
     */
    public void animateImageScale(ImageView imageView) {
        ObjectAnimator anim1 = new ObjectAnimator();
        anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.6f, 1.0f);
        ObjectAnimator anim2 = new ObjectAnimator();
        anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.6f, 1.0f);
        anim1.setInterpolator(new AccelerateInterpolator());
        anim2.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(anim1).with(anim2);
        set.setDuration(800);
        set.start();
    }

    /**
     * Latest parsed catalogue, replaced on every successful load. The category adapter and the
     * sectioned adapter are built from this same list, so category row i matches section i.
     */
    List<IndexProductList> indexProducts;

    /**
     * Fetches the catalogue, shows a loading overlay until a reply or error arrives, and rebuilds
     * both adapters. When first is true, it also highlights the last category and scrolls the
     * product list to the start of that last section.
     */
    public void loadIndexData(final boolean first) {
        AppLoading.show(MainActivity11Ywy.this);
        HttpUtil.getInstance().requestIndexProducts(new StringCallback() {
            public void handleResponse(String response, int i) {
                Logger.b("TAG", response);
                AppLoading.dismiss();
                Logger.a(response);
                JSONObject jsonObject = null;
                // A reply that is not valid JSON shows the connection-failure toast and stops,
                // leaving the existing adapters in place.
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToasAlert.show("连接服务器失败，请稍后再试！");
                    return;
                }
                // Only optFlag "yes" counts as success. "res" is read as a JSON string and parsed
                // by Gson into the list type captured by the anonymous TypeToken; any other flag
                // shows optDesc as a toast.
                if ("yes".equals(jsonObject.optString("optFlag"))) {
                    Gson mGson = new Gson();
                    java.lang.reflect.Type type = new TypeToken<ArrayList<IndexProductList>>() {
                    }.getType();
                    indexProducts = mGson.fromJson(jsonObject.optString("res"), type);
                    categoryAdapter = new MyAdapter(MainActivity11Ywy.this, indexProducts);
                    categoryListView.setAdapter(categoryAdapter);
                    sectionedAdapter = new TestSectionedAdapter(MainActivity11Ywy.this, indexProducts);
                    pinnedListView.setAdapter(sectionedAdapter);

                    categoryListView = (ListView) findViewById(R.id.category_lv);
                    if (first) {
                        // Each section takes its item count plus one header row, so the first row
                        // of the last section is the sum over all earlier sections. With section
                        // sizes 3, 5, 2 this is (3+1)+(5+1) = 10.
                        categoryAdapter.selectedPosition = categoryAdapter.getCount() - 1;
                        categoryAdapter.notifyDataSetChanged();
                        int selection = 0;
                        for (int i1 = 0; i1 < categoryAdapter.getCount() - 1; i1++) {
                            selection += sectionedAdapter.getSectionSize(i1) + 1;
                        }
                        pinnedListView.setSelection(selection);
                    }
                    // A new listener replaces the previous one on each load. It maps the product
                    // list's first visible row to its section and moves the category highlight to
                    // match.
                    pinnedListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        int lastFirstVisibleItem = 0;
                        int section = 0;

                        int last = 0;

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // After a category tap sets scrollSyncEnabled to false, the first
                            // scroll callback is skipped and only turns the flag back on. This
                            // keeps the programmatic jump from overwriting the highlight the tap
                            // just set.
                            if (scrollSyncEnabled) {
                                section = sectionedAdapter.getSectionForPosition(pinnedListView.getFirstVisiblePosition());
                                // The highlight changes only when the section actually changes, so
                                // scrolling inside one section does not re-bind the category list.
                                if (section != categoryAdapter.selectedPosition) {
                                    categoryAdapter.selectedPosition = section;
                                    categoryAdapter.notifyDataSetChanged();

                                    // The category list scrolls only when the newly highlighted
                                    // row is outside its visible range, above or below. Otherwise
                                    // it stays where the user left it.
                                    if (categoryAdapter.selectedPosition > categoryListView.getLastVisiblePosition()) {
                                        categoryListView.setSelection(section);
                                    }
                                    if (categoryAdapter.selectedPosition < categoryListView.getFirstVisiblePosition()) {
                                        categoryListView.setSelection(section);
                                    }
                                }
                            } else {
                                scrollSyncEnabled = true;
                            }

                        }

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            switch (scrollState) {
                                // Acts only when scrolling settles, and only when the product
                                // list's final row is on screen.
                                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                    if (pinnedListView.getLastVisiblePosition() == pinnedListView.getCount() - 1) {
                                        categoryListView.setSelection(130);
                                    }

                                    if (pinnedListView.getFirstVisiblePosition() == 0) {
                                        // TODO: 滚动到顶边的事件
                                    }

                                    break;

                            }
                        }
                    });
                } else {
                    ToasAlert.show(jsonObject.optString("optDesc"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ToasAlert.show("连接服务器失败，请稍后再试！");
                AppLoading.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // The callback library delivers the body here, and all parsing is done in
                // handleResponse.
                handleResponse(response, id);
            }
        });
    }

    /**
     * Rebuilds the cart bar from the local Product table for the current account: the total price,
     * item count, submit button and cart icon. The bar has two states, filled and empty, and each
     * one sets every control again. Only SQLException is caught here.
     */
    public void refreshCartBar() {
        final TextView tvPrice = (TextView) findViewById(R.id.tv_cart_price);

        final Button submitButton = (Button) findViewById(R.id.cart_ok_button);
        final ImageView ivCart = (ImageView) findViewById(R.id.iv_cart);
        FrameLayout layout_cart = (FrameLayout) findViewById(R.id.layout_cart);
        List<Product> counts1 = null;
        try {
            counts1 = DatabaseHelper.getInstance(this).getProductDao()
                    .queryBuilder().orderBy("id1", false).where()
                    .eq("account", HttpBase.getAccount(getApplicationContext())).query();
            // A filled cart shows the price, an enabled orange submit button that opens
            // ConfirmActivity, the active cart icon with its pop-in animation, and the number of
            // cart rows.
            if (counts1.size() > 0) {//购物车有值
                tvPrice.setVisibility(View.VISIBLE);
                Double priceTotal = 0.0;
                for (Product product : counts1) {
                    // The total is num × price for each row, summed with HttpBase's add and
                    // multiply. A price equal to the "价格无" marker counts as 0. With rows (2, 3.5)
                    // and (1, 价格无), the total is 7.0 and the bar shows ￥7.00.
                    Double sum = Double.parseDouble(product.getNum());
                    Double price = 0.0;
                    if (!product.getCurrPrice().equals("价格无")) {
                        price = Double.parseDouble(product.getCurrPrice());
                    }
                    priceTotal = HttpBase.add(priceTotal, HttpBase.multiply(sum, price));
                }
                //计算完价格之后
                DecimalFormat df = new DecimalFormat("0.00");
                String total_price = df.format(priceTotal);
                tvPrice.setText("￥" + total_price);
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setBackgroundColor(getResources().getColor(R.color.main_orange_color));
                submitButton.setText("提交订单");
                submitButton.setEnabled(true);
                submitButton.setTextColor(Color.parseColor("#FFFFFFFF"));
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity11Ywy.this, ConfirmActivity.class));
                    }
                });
                //购物车有值
                ivCart.setImageResource(R.mipmap.icon_cart_active);
                layout_cart.setBackgroundResource(R.drawable.bg_cart_active);
                animateImageScale(ivCart);
                cartCountView.setVisibility(View.VISIBLE);//显示数量
                // This shows the number of distinct cart rows, not the sum of the quantities.
                cartCountView.setText("" + counts1.size());
                cartLayout.setEnabled(true);
                // The click listener keeps the list read during this refresh. Each call to
                // refreshCartBar replaces the listener, so the popup check uses the latest cart
                // state.
                final List<Product> finalCounts = counts1;
                cartLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the cart popup at the bottom centre of the screen, using the
                        // product list as the anchor. The window is dimmed to 0.5 while it is open
                        // and restored to 1 when it is dismissed.
                        if (finalCounts != null && finalCounts.size() != 0) {
                            //购物车有数据之后
                            setWindowAlpha((float) 0.5);
                            CartSelectPicPopupWindow menuWindow = new CartSelectPicPopupWindow(MainActivity11Ywy.this);
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                            int[] location = new int[2];

                            v.getLocationOnScreen(location);
                            menuWindow.showAtLocation(pinnedListView,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                    0,
                                    0);
                            menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setWindowAlpha((float) 1);
                                }
                            });

                            /** 设置背景透明度 */
                            setWindowAlpha((float) 0.5);
                        }
                    }
                });
            } else {//购物车没值
                // An empty cart hides the count, makes the price INVISIBLE so the bar keeps its
                // layout, greys out and disables the submit button, and disables the cart area so
                // it cannot open the popup.
                cartCountView.setVisibility(View.GONE);//隐藏数量
                tvPrice.setVisibility(View.INVISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setBackgroundColor(Color.parseColor("#253C59"));
                submitButton.setTextColor(Color.parseColor("#979797"));
                submitButton.setText("添加购物车");
                submitButton.setEnabled(false);
                cartLayout.setEnabled(false);
                ivCart.setImageResource(R.mipmap.icon_cart);
                layout_cart.setBackgroundResource(R.drawable.bg_cart_deactive);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }


    }

    TextView customerText;

    /**
     * Seeds the four quick-search tag texts under key1 to key4 in shared preferences. onCreate
     * calls it only when key1 is empty.
     */
    public void saveDefaultValues() {
        SPUtils.put(this, "key1", "大米");
        SPUtils.put(this, "key2", "油");
        SPUtils.put(this, "key3", "鸡肉");
        SPUtils.put(this, "key4", "鱼");
    }

    public String getSavedKey1() {
        // Each getter returns the stored tag text, or "" when that key has never been stored.
        return (String) SPUtils.get(this, "key1", "");
    }

    public String getSavedKey2() {
        return (String) SPUtils.get(this, "key2", "");
    }

    public String getSavedKey3() {
        return (String) SPUtils.get(this, "key3", "");
    }

    public String getSavedKey4() {
        return (String) SPUtils.get(this, "key4", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below. EventBus registration here
        // is paired with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main11_ywy);
        EventBus.getDefault().register(this);
        cartCountView = (TextView) findViewById(R.id.tv_cart_counts);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        headerLayout = (LinearLayout) findViewById(R.id.ll_header);


        imageToggleLayout = (LinearLayout) findViewById(R.id.ll_image_toggle);


        LinearLayout layout_to_webform = (LinearLayout) findViewById(R.id
                .layout_to_webform);
        layout_to_webform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11Ywy.this, H5DaicaiActivity
                        .class);
                startActivity(intent);
            }
        });//进入代采页面
        layout_to_webform.setVisibility(View.GONE);
        final TextView tvImageToggle = (TextView) findViewById(R.id.tv_image_toggle);
        final ImageView ivImageToggle = (ImageView) findViewById(R.id.iv_image_toggle);
        tagView1 = (TextView) findViewById(R.id.tag1);
        tagView2 = (TextView) findViewById(R.id.tag2);
        tagView3 = (TextView) findViewById(R.id.tag3);
        tagView4 = (TextView) findViewById(R.id.tag4);
        // Only key1 is checked, so the defaults are written when key1 is missing or empty, and
        // then all four keys are written together.
        if (TextUtils.isEmpty(getSavedKey1())) {
            saveDefaultValues();
        }
        //判断是否有值
        final String key1 = getSavedKey1();
        final String key2 = getSavedKey2();
        final String key3 = getSavedKey3();
        final String key4 = getSavedKey4();
        tagView1.setText(key1);
        tagView2.setText(key2);
        tagView3.setText(key3);
        tagView4.setText(key4);
        tagView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11Ywy.this, SearchActivity.class);
                intent.putExtra("serach_key", key1);
                startActivity(intent);
            }
        });
        tagView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11Ywy.this, SearchActivity.class);
                intent.putExtra("serach_key", key2);
                startActivity(intent);
            }
        });
        tagView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11Ywy.this, SearchActivity.class);
                intent.putExtra("serach_key", key3);
                startActivity(intent);
            }
        });
        tagView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11Ywy.this, SearchActivity.class);
                intent.putExtra("serach_key", key4);
                startActivity(intent);
            }
        });
        // The image/no-image mode is stored under "ishasimage" and defaults to showing images. The
        // label and icon are set to match before any list data arrives.
        boolean isHasImage = (boolean) SPUtils.get(this, "ishasimage", true);
        //根据sp里面的key值来设置
        if (isHasImage) {//有图模式
            tvImageToggle.setText("有图");
            ivImageToggle.setImageResource(R.mipmap.icon_goods_list_2);
        } else {
            tvImageToggle.setText("无图");
            ivImageToggle.setImageResource(R.mipmap.icon_goods_list_1);
        }
        imageToggleLayout.setOnClickListener(new View.OnClickListener() {//有图无图的切换
            @Override
            public void onClick(View v) {
                // The label text is the current state: the tap flips it, saves the new mode, and
                // redraws the product list. sectionedAdapter is null until the first successful
                // load, which is why it is checked first.
                if ("无图".equals(tvImageToggle.getText().toString())) {//如果text显示无图，那么就切换为显示有图
                    SPUtils.put(MainActivity11Ywy.this, "ishasimage", true);
                    tvImageToggle.setText("有图");
                    ivImageToggle.setImageResource(R.mipmap.icon_goods_list_2);
                } else {//如果text显示有图，那么就切换为显示无图
                    SPUtils.put(MainActivity11Ywy.this, "ishasimage", false);
                    tvImageToggle.setText("无图");
                    ivImageToggle.setImageResource(R.mipmap.icon_goods_list_1);
                }
                if (sectionedAdapter != null)
                    sectionedAdapter.notifyDataSetChanged();
            }
        });

        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11Ywy.this, SearchActivity.class);
                startActivity(intent);
            }
        });


        customerText = (TextView) findViewById(R.id.tv_customer_id);
        TextView tv_shop = (TextView) findViewById(R.id.tv_shop);
        tv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // HttpBase.customerName is shown as it is at creation time; the label is not updated
        // later.
        customerText.setText("客户:" + HttpBase.customerName);
        Intent intent = getIntent();
        String wm_code = intent.getStringExtra("wm_code");
        String shopId = intent.getStringExtra("shopId");
        String intentcompanyId = intent.getStringExtra("company_id");
        String shop_name = intent.getStringExtra("shop_name");
        // Intent extras override HttpBase's static wmCode, shopId and companyId only when they are
        // non-empty. A missing extra keeps whatever value was set earlier.
        if (!TextUtils.isEmpty(wm_code)) {
            HttpBase.wmCode = wm_code;
        }
        if (!TextUtils.isEmpty(shopId)) {
            HttpBase.shopId = shopId;
        }
        if (!TextUtils.isEmpty(intentcompanyId)) {
            HttpBase.companyId = intentcompanyId;
        }
        listAnimator = headerLayout.animate();
        // pinnedListView and categoryListView must be assigned before loadIndexData runs, because
        // its reply callback fills both of them and adds listeners to them.
        pinnedListView = (PinnedHeaderListView) findViewById(R.id.lv_right);
        cartLayout = (LinearLayout) findViewById(R.id.ll_cart);
        //返回按钮的监听
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity11Ywy.this.finish();
            }
        });
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        TextView tvAccountKey = ((TextView) ((LinearLayout) inflater.inflate(R.layout
                .expandable_list_item_category, null)).findViewById(R.id.category_title));

        tvAccountKey.setText("HEADER 1");
        TextView tvAccountKey1 = ((TextView) ((LinearLayout) inflater.inflate(R.layout
                .expandable_list_item_category, null)).findViewById(R.id.category_title));
        tvAccountKey1.setText("HEADER 2");
        TextView tvAccountKey2 = ((TextView) ((LinearLayout) inflater.inflate(R.layout
                .expandable_list_item_category, null)).findViewById(R.id.category_title));
        tvAccountKey2.setText("FOOTER");
        categoryListView = (ListView) findViewById(R.id.category_lv);

        categoryListView.setFocusable(false);
        // The catalogue loads asynchronously, while the cart bar is filled at once from the local
        // database. Both adapters stay null until the first successful reply.
        loadIndexData(false);
        refreshCartBar();
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turning off scroll sync makes the first scroll callback after setSelection skip
                // its highlight update. The tapped category then stays highlighted even if the
                // jump lands a row inside a neighbouring section.
                scrollSyncEnabled = false;
                categoryAdapter.selectedPosition = position;
                categoryAdapter.notifyDataSetChanged();

                int selection = 0;
                // The target row is the sum of section size plus one header row over all sections
                // before the tapped one. Tapping category 2 with sizes 3, 5, 2 scrolls to row 10.
                for (int i = 0; i < position; i++) {
                    selection += sectionedAdapter.getSectionSize(i) + 1;
                }
                pinnedListView.setSelection(selection);
            }
        });

    }

    /**
     * Shared between the category tap handler, which clears it, and the product list scroll
     * listener, which skips one sync and then sets it back.
     */
    boolean scrollSyncEnabled = true;
    private float windowAlpha = 0f;
    boolean initialized = true;
    private ViewPropertyAnimator listAnimator;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * EventBus calls methods named onEventMainThread on the main thread, so UI updates are allowed
     * here. "CartRefresh" rebuilds the cart bar and redraws both lists. "IndexRefresh" reloads the
     * catalogue with first set to true, which jumps to the last category.
     */
    public void onEventMainThread(String event) {
        if ("CartRefresh".equals(event)) {//刷新购物车状态的event
            refreshCartBar();
            categoryAdapter.notifyDataSetChanged();
            sectionedAdapter.notifyDataSetChanged();
        } else if ("IndexRefresh".equals(event)) {
            loadIndexData(true);
        }
    }
}
