/*
 * Shows quantity-entry dialogs for cart items and writes the result to the local product table,
 * all through one shared singleton. Each show method stores the context and cart source tag in
 * fields, and the item-based ones also store the product JSON. Each then builds an AlertDialog
 * with one or two numeric inputs and wires its confirm button to an update method, which reads
 * those same fields when the button is clicked. The update methods combine the inputs through the
 * product's equation factor and pick a tiered price with getPriceForQty. They then create, update
 * or delete the row, post a CartEvent on EventBus and call the refresh callback.
 */
package com.melnelio.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.j256.ormlite.dao.Dao;
import com.melnelio.R;
import com.melnelio.activity.homepage2.bean.IndexProductList;
import com.melnelio.db.DatabaseHelper;
import com.melnelio.event.CartEvent;
import com.melnelio.http.HttpBase;
import com.melnelio.model.Product;
import com.melnelio.model.RankPriceItem;
import com.melnelio.utils.AppUtils;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-dialog state lives in instance fields rather than locals, so the context, inputs, dialog and
 * cart source in effect when a confirm button fires are those of the most recently shown dialog.
 */
public class AddDialog {

    /**
     * Created eagerly; every caller of getInstance shares this one object and its fields.
     */
    private static AddDialog instance = new AddDialog();
    Context context;
    EditText primaryInput;
    EditText secondaryInput;
    TextView unitText;
    TextView uomText;
    AlertDialog dialog;
    /**
     * Assigned by each update method and by the product-based show methods before findProduct
     * runs, since findProduct queries through it.
     */
    Dao<Product, Integer> productDao;
    /**
     * Called at the end of every update method, outside the try block, so it must be set through
     * setRefresh before any dialog is confirmed.
     */
    AddDialog$Refresh refresh;
    /**
     * Copied into CartEvent.type on each successful update so listeners can tell which screen
     * started the change.
     */
    String cartSource;
    /**
     * Product JSON of the item-based dialogs; updateCartWithItem reads its equation_factor at
     * click time, not when the dialog was built.
     */
    JSONObject productJson;

    public static AddDialog getInstance() {
        return instance;
    }

    /**
     * Returns the first row whose id matches and whose account equals the current HttpBase
     * account. Returns null when nothing matches or the query throws SQLException, so callers that
     * dereference the result need the row to exist. productDao must already be assigned.
     */
    public Product findProduct(String productId) {
        Product product = null;
        try {
            List<Product> list = productDao.queryBuilder().where().eq("id", productId)
                    .and().eq("account", HttpBase.getAccount(context)).query();
            if (list != null && list.size() > 0) {
                product = list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * Recomputes the zp_qty field of an existing row from the two inputs, using the row's own
     * equation factor; the row must exist, as its factor is read with no null check. zp_qty is set
     * on the in-memory object before the size check, but the row is written only if the check
     * passes.
     */
    final void updateCart(String quantity, String secondaryQuantity, String productId) {
        try {
            // Blank inputs count as zero so that Double.parseDouble below gets a number instead of
            // an empty string.
            if (TextUtils.isEmpty(quantity)) {
                quantity = "0";
            }
            if (TextUtils.isEmpty(secondaryQuantity)) {
                secondaryQuantity = "0";
            }
            productDao = DatabaseHelper.getInstance(context).getProductDao();
            Product product = findProduct(productId);
            String equationFactor = product.getEquation_factor();

            // total in base units: primary * factor + secondary
            product.zp_qty = "" + HttpBase.add(HttpBase.multiply(Double.parseDouble(quantity), Double.parseDouble(equationFactor)), Double.parseDouble(secondaryQuantity));

            // reject when the quantity in primary units gets longer than 8 characters
            if (!"0".equals(quantity) && (HttpBase.add(HttpBase.divide(Double.parseDouble(secondaryQuantity), Double.parseDouble(equationFactor), 2), Double.parseDouble(quantity)) + "").length() > 8) {
                // A rejected quantity returns before the dialog is dismissed, before any event is
                // posted and before refresh runs.
                ToasAlert.show("添加购物车失败，设置数量太大！");
                return;
            }
            // The row is written before the CartEvent is posted, so listeners that read the table
            // see the new zp_qty.
            productDao.update(product);
            CartEvent event = new CartEvent();
            event.type = cartSource;
            EventBus.getDefault().post(event);
            dialog.dismiss();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs even after a SQLException was caught and printed; only the early size-check return
        // skips it.
        refresh.refresh();
    }

    /**
     * Confirm handler for the item-based dialogs. With no row for the composite id, the inputs are
     * size-checked and a new row is created through addProductToCart. Otherwise the row's total
     * and price are recomputed and it is updated, or deleted when the total is zero. Unlike
     * updateCartWithRankPrices, the factor comes from productJson, not the stored row.
     */
    private void updateCartWithItem(String quantity, String secondaryQuantity, String productId, IndexProductList.IndexProductItem item) {
        try {
            if (TextUtils.isEmpty(quantity)) {
                quantity = "0";
            }
            if (TextUtils.isEmpty(secondaryQuantity)) {
                secondaryQuantity = "0";
            }
            // Assigned before findProduct and before addProductToCart, both of which read this
            // field.
            productDao = DatabaseHelper.getInstance(context).getProductDao();
            Product product = findProduct(productId);
            if (product == null) {
                String equationFactor = productJson.optString("equation_factor");
                // An empty or "0" factor becomes "1", which keeps it usable as the divisor in the
                // size check.
                if (TextUtils.isEmpty(equationFactor) || "0".equals(equationFactor)) {
                    equationFactor = "1";
                }
                // The new-row path size-checks even when quantity is "0"; the update paths below
                // skip the check for a zero primary quantity.
                if ((HttpBase.add(HttpBase.divide(Double.parseDouble(secondaryQuantity), Double.parseDouble(equationFactor), 2), Double.parseDouble(quantity)) + "").length() > 8) {
                    ToasAlert.show("添加购物车失败，设置数量太大！");
                    return;
                }
                // addProductToCart returns without writing when the total is zero and swallows its
                // own exceptions; the events below are posted either way.
                addProductToCart(quantity, secondaryQuantity, productJson, item);
            } else {
                String equationFactor = productJson.optString("equation_factor");
                if (TextUtils.isEmpty(equationFactor) || "0".equals(equationFactor)) {
                    equationFactor = "1";
                }

                double qty = HttpBase.add(HttpBase.multiply(Double.parseDouble(quantity), Double.parseDouble(equationFactor)), Double.parseDouble(secondaryQuantity));

                product.setNum(qty + "");

                // Repricing runs only when the item carries rank prices; otherwise the row keeps
                // its current price. Mode "2" matches the tiers against the primary quantity and
                // falls back to unit_price; other modes match the combined total and fall back to
                // the list price.
                if (item.rankPrice != null && item.rankPrice.size() > 0) {
                    if ("2".equals(HttpBase.priceMode)) {
                        String price = getPriceForQty(quantity + "", item.rankPrice);
                        if (!TextUtils.isEmpty(price)) {
                            product.setCurrPrice(price);
                        } else {
                            product.setCurrPrice(product.unit_price);
                        }
                    } else {
                        String price = getPriceForQty(qty + "", item.rankPrice);
                        if (!TextUtils.isEmpty(price)) {
                            product.setCurrPrice(price);
                        } else {
                            product.setCurrPrice(product.getPrice());
                        }
                    }
                }
                // A zero total deletes the row by getId1 and then its stored rank-price rows,
                // instead of saving a zero quantity.
                if (qty == 0 || qty == 0 || qty == 0) {
                    productDao.deleteById(product.getId1());
                    if (product.mRankPriceList != null && product.mRankPriceList.size() > 0) {
                        DatabaseHelper.getInstance(context).getRankPriceItemDao().delete(product.mRankPriceList);
                    }
                } else {
                    // Skipped when the primary quantity is "0", so a change made only in the
                    // secondary field is never refused here.
                    if (!"0".equals(quantity) && (HttpBase.add(HttpBase.divide(Double.parseDouble(secondaryQuantity), Double.parseDouble(equationFactor), 2), Double.parseDouble(quantity)) + "").length() > 8) {
                        ToasAlert.show("添加购物车失败，设置数量太大！");
                        return;
                    }
                    productDao.update(product);
                }

            }
            CartEvent event = new CartEvent();
            event.type = cartSource;
            EventBus.getDefault().post(event);
            // Besides the typed CartEvent, this path also posts the plain string "CartRefresh" for
            // subscribers of String events.
            EventBus.getDefault().post("CartRefresh");
            dialog.dismiss();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        refresh.refresh();
    }

    /**
     * Confirm handler for the product-based dialogs that carry tiers. It mirrors the update branch
     * of updateCartWithItem, but reads the factor and fallback prices from the stored row and the
     * tiers from rankPrices. The row must already exist, because findProduct's result is
     * dereferenced at once. The stored factor is used as is, without the empty-or-zero
     * substitution.
     */
    void updateCartWithRankPrices(String quantity, String secondaryQuantity, String productId, Collection<RankPriceItem> rankPrices) {
        try {
            if (TextUtils.isEmpty(quantity)) {
                quantity = "0";
            }
            if (TextUtils.isEmpty(secondaryQuantity)) {
                secondaryQuantity = "0";
            }
            productDao = DatabaseHelper.getInstance(context).getProductDao();
            Product product = findProduct(productId);

            String equationFactor = product.getEquation_factor();

            double qty = HttpBase.add(HttpBase.multiply(Double.parseDouble(quantity), Double.parseDouble(equationFactor)), Double.parseDouble(secondaryQuantity));

            // The tiers come from the argument, not from the row's mRankPriceList; with no tiers
            // the current price is left as stored.
            if (rankPrices != null && rankPrices.size() > 0) {
                if ("2".equals(HttpBase.priceMode)) {
                    String price = getPriceForQty(quantity + "", rankPrices);
                    if (!TextUtils.isEmpty(price)) {
                        product.setCurrPrice(price);
                    } else {
                        product.setCurrPrice(product.getUnit_price());
                    }
                } else {
                    String price = getPriceForQty(qty + "", rankPrices);
                    if (!TextUtils.isEmpty(price)) {
                        product.setCurrPrice(price);
                    } else {
                        product.setCurrPrice(product.getPrice());
                    }
                }
            }
            // num is set after pricing and before the zero check; a zero total still deletes the
            // row rather than saving this value.
            product.setNum(qty + "");
            if (qty == 0 || qty == 0 || qty == 0) {
                productDao.deleteById(product.getId1());
                if (product.mRankPriceList != null && product.mRankPriceList.size() > 0) {
                    DatabaseHelper.getInstance(context).getRankPriceItemDao().delete(product.mRankPriceList);
                }
            } else {
                if (!"0".equals(quantity) && (HttpBase.add(HttpBase.divide(Double.parseDouble(secondaryQuantity), Double.parseDouble(equationFactor), 2), Double.parseDouble(quantity)) + "").length() > 8) {
                    ToasAlert.show("添加购物车失败，设置数量太大！");
                    return;
                }
                productDao.update(product);
            }

            CartEvent event = new CartEvent();
            event.type = cartSource;
            EventBus.getDefault().post(event);
            dialog.dismiss();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        refresh.refresh();
    }

    /**
     * Walks the tiers in collection order and returns the matching qty_price, or an empty string
     * that callers treat as "use the fallback price". The early exit when a tier starts above the
     * quantity relies on ascending begin_qty order. With tiers 1-10 at 5.0, 11-50 at 4.5 and an
     * open tier at 4.0: quantity 30 skips the first tier, matches the second and returns 4.5.
     * Quantity 60 passes both bounded tiers and ends on 4.0. Quantity 0 stops at the first tier,
     * since 1 > 0, and returns "". An empty collection also returns "".
     */
    public String getPriceForQty(String quantity, Collection<RankPriceItem> rankPrices) {
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }
        String price = "";
        for (RankPriceItem rankPrice : rankPrices) {
            // Throws NumberFormatException for non-numeric text; blank text was already turned
            // into "0" above.
            double qty = Double.parseDouble(quantity);
            double begin;
            double end;
            // An open-ended tier sets the price but does not break. A later bounded tier that
            // contains the quantity still overrides it, and so does one that starts above the
            // quantity.
            if (TextUtils.isEmpty(rankPrice.end_qty)) {
                // open-ended tier
                price = rankPrice.qty_price;
            } else {
                begin = Double.parseDouble(rankPrice.begin_qty);
                end = Double.parseDouble(rankPrice.end_qty);
                if (begin <= qty && qty <= end) {
                    price = rankPrice.qty_price;
                    break;
                } else if (begin > qty) {
                    // A tier that starts above the quantity means no earlier bounded tier covered
                    // it, so any price picked up so far, including an open tier's, is cleared.
                    price = "";
                    break;
                }
            }
        }
        return price;
    }

    /**
     * Single-input dialog for an item that may not be in the cart yet. Only the secondary field is
     * shown, and confirm passes "0" as the primary quantity, so the number entered is the whole
     * total. The id is the numeric id followed by wm_code, e.g. 42 and "W1" give "42W1", the same
     * way addProductToCart builds the row id, so the lookup finds rows it created.
     */
    public void showQuantityDialog(Context context, String quantity, int id, JSONObject product, String cartSource, IndexProductList.IndexProductItem item) {
        this.context = context;
        this.productJson = product;
        final String productId = id + (item.wm_code == null ? "" : item.wm_code);
        // A product with no unit gets equation_factor "1" written into the passed JSON object
        // itself, which updateCartWithItem and addProductToCart later read through productJson.
        if (TextUtils.isEmpty(product.optString("unit"))) {
            try {
                product.put("equation_factor", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.cartSource = cartSource;
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("数量");
        View view = View.inflate(context, R.layout.dialog_quantity_2, null);
        ButterKnife.inject(context, view);
        builder.setView(view);

        secondaryInput = (EditText) view.findViewById(R.id.secondary_input);
        uomText = (TextView) view.findViewById(R.id.uom_text);
        uomText.setText(product.optString("uom_default"));

        // A "0" quantity is shown as an empty field; any other value is prefilled, and the cursor
        // is then moved to its end.
        if ("0".equals(quantity)) {
            secondaryInput.setText("");
        } else {
            secondaryInput.setText(quantity);
        }
        AppUtils.limitInput(secondaryInput);
        String text = secondaryInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            secondaryInput.setSelection(text.length());
        }
        AppUtils.showSoftInput(secondaryInput);

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // secondaryInput is read through the instance field at click time, so it is
                // whichever input the singleton last assigned.
                updateCartWithItem("0", secondaryInput.getText().toString(), productId, item);
            }
        });
        // Stored so the update method can dismiss this dialog after a successful write.
        dialog = builder.show();
    }

    /**
     * Single-input dialog for a row already in the local table; findProduct must return it, since
     * its uom_default is read with no null check. Unlike showQuantityDialog, productDao is
     * assigned here because the row is looked up before the dialog is built.
     */
    public void showProductDialog(Context context, String quantity, String productId, String cartSource) {
        this.context = context;
        try {
            // A SQLException is only printed, leaving productDao at whatever an earlier call
            // assigned for the findProduct call below.
            productDao = DatabaseHelper.getInstance(context).getProductDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Product product = findProduct(productId);
        this.cartSource = cartSource;
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("数量");
        View view = View.inflate(context, R.layout.dialog_quantity_2, null);
        ButterKnife.inject(context, view);
        builder.setView(view);

        secondaryInput = (EditText) view.findViewById(R.id.secondary_input);
        uomText = (TextView) view.findViewById(R.id.uom_text);
        uomText.setText(product.getUom_default());

        if ("0".equals(quantity)) {
            secondaryInput.setText("");
        } else {
            secondaryInput.setText(quantity);
        }
        AppUtils.limitInput(secondaryInput);
        String text = secondaryInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            secondaryInput.setSelection(text.length());
        }
        AppUtils.showSoftInput(secondaryInput);

        builder.setNegativeButton("取消", null);
        // The listener is built from this instance and productId, so it can reach the shared
        // fields set above.
        builder.setPositiveButton("确定", new AddDialogClosure6(this, productId));
        dialog = builder.show();
    }

    /**
     * Same dialog as showProductDialog, but the confirm listener is built with rankPrices as well
     * as the product id.
     */
    public void showProductDialogWithRankPrices(Context context, String quantity, String productId, String cartSource, Collection<RankPriceItem> rankPrices) {
        this.context = context;
        try {
            productDao = DatabaseHelper.getInstance(context).getProductDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Product product = findProduct(productId);
        this.cartSource = cartSource;
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("数量");
        View view = View.inflate(context, R.layout.dialog_quantity_2, null);
        ButterKnife.inject(context, view);
        builder.setView(view);

        secondaryInput = (EditText) view.findViewById(R.id.secondary_input);
        uomText = (TextView) view.findViewById(R.id.uom_text);
        uomText.setText(product.getUom_default());

        if ("0".equals(quantity)) {
            secondaryInput.setText("");
        } else {
            secondaryInput.setText(quantity);
        }
        AppUtils.limitInput(secondaryInput);
        String text = secondaryInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            secondaryInput.setSelection(text.length());
        }
        AppUtils.showSoftInput(secondaryInput);

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new AddDialogClosure4(this, productId, rankPrices));
        dialog = builder.show();
    }

    /**
     * Must be called before any dialog is confirmed, as every update method calls refresh with no
     * null check.
     */
    public void setRefresh(AddDialog$Refresh refresh) {
        this.refresh = refresh;
    }

    /**
     * Builds a new cart row from the product JSON and the item, then creates it and its rank-price
     * rows. Missing JSON keys get fixed defaults, and a zero total returns before anything is
     * written. JSONException from getInt on "id" or "qty" and SQLException are printed and
     * swallowed, so the caller cannot tell whether a row was created. productDao must be assigned
     * first.
     */
    public void addProductToCart(String quantity, String secondaryQuantity, JSONObject jsonObject, IndexProductList.IndexProductItem item) {
        try {
            Product product = new Product();

            // Numeric id followed by wm_code, matching the composite id the item-based dialogs
            // pass to findProduct.
            product.setId(jsonObject.getInt("id") + (item.wm_code == null ? "" : item.wm_code));
            product.wm_nm = item.wm_nm == null ? "" : item.wm_nm;

            String equationFactor = jsonObject.optString("equation_factor");
            if (TextUtils.isEmpty(equationFactor) || "0".equals(equationFactor)) {
                equationFactor = "1";
            }

            double qty = HttpBase.add(HttpBase.multiply(Double.parseDouble(quantity), Double.parseDouble(equationFactor)), Double.parseDouble(secondaryQuantity));

            // A zero total, such as blank primary and secondary inputs, returns without creating a
            // row.
            if (qty == 0 || qty == 0) {
                return;
            }
            product.setNum(qty + "");

            // Fallback prices come from the item, since no stored row exists yet; with no tiers
            // the current price is the item's list price, and the list price is stored either way.
            if (item.rankPrice != null && item.rankPrice.size() > 0) {
                if ("2".equals(HttpBase.priceMode)) {
                    String price = getPriceForQty(quantity + "", item.rankPrice);
                    if (!TextUtils.isEmpty(price)) {
                        product.setCurrPrice(price);
                    } else {
                        product.setCurrPrice(item.unit_price);
                    }
                } else {
                    String price = getPriceForQty(qty + "", item.rankPrice);
                    if (!TextUtils.isEmpty(price)) {
                        product.setCurrPrice(price);
                    } else {
                        product.setCurrPrice(item.price);
                    }
                }
            } else {
                product.setCurrPrice(item.price);
            }
            product.setPrice(item.price);

            if (jsonObject.has("styleno")) {
                product.setRank(jsonObject.optString("styleno"));
            } else {
                product.setRank("(1*500*20袋)");
            }

            if (jsonObject.has("sku_name")) {
                product.setName(jsonObject.optString("sku_name"));
            } else {
                product.setName("巴沙鱼片");
            }

            if (jsonObject.has("class_id")) {
                product.class_id = jsonObject.optString("class_id");
            } else {
                product.class_id = "";
            }

            if (!TextUtils.isEmpty(item.wm_code)) {
                product.wm_code = item.wm_code;
            } else {
                product.wm_code = "";
            }

            if (jsonObject.has("sku_code")) {
                product.setSkuCode(jsonObject.optString("sku_code") + "");
            } else {
                product.setSkuCode("123456");
            }

            if (jsonObject.has("img_path")) {
                product.setPath(jsonObject.optString("img_path"));
            } else {
                product.setPath("dddd");
            }
            if (jsonObject.has("uom_default")) {
                // The unit is set twice: here from uom_default and again at the "unit" step below,
                // so the stored unit ends up as the JSON's unit value or an empty string.
                product.setUnit(jsonObject.optString("uom_default") + "");
            } else {
                product.setUnit("");
            }
            if (jsonObject.has("styleno")) {
                product.setStyleno(jsonObject.optString("styleno") + "");
            } else {
                product.setStyleno("");
            }
            product.setEquation_factor(equationFactor);
            if (jsonObject.has("uom_default")) {
                product.setUom_default(jsonObject.optString("uom_default") + "");
            } else {
                product.setUom_default("");
            }

            if (jsonObject.has("qty")) {
                // getInt throws JSONException if "qty" is present but not numeric, which aborts
                // creation before the row is written.
                product.setStock(jsonObject.getInt("qty") + "");
            } else {
                product.setStock("0");
            }
            if (jsonObject.has("unit")) {
                product.setUnit("" + jsonObject.optString("unit"));
            } else {
                product.setUnit("");
            }
            // Stamped with the current account, which findProduct filters on, so later lookups
            // find this row.
            product.setAccount(HttpBase.getAccount(context));

            if (item.rankPrice != null && item.rankPrice.size() > 0) {
                product.mRankPriceList = item.rankPrice;
            }

            // The product row is created before its rank-price rows, each of which is linked back
            // through item1.product and then created.
            productDao.create(product);

            if (product.mRankPriceList != null && product.mRankPriceList.size() > 0) {
                for (RankPriceItem item1 : product.mRankPriceList) {
                    item1.product = product;
                    DatabaseHelper.getInstance(context).getRankPriceItemDao().create(item1);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Two-input dialog for an item: the primary quantity is labelled with the JSON unit, or 件 when
     * there is none, and the secondary quantity with uom_default. Confirm sends both texts to
     * updateCartWithItem under the composite id built as in showQuantityDialog.
     */
    public void showEditableQuantityDialog(boolean focusPrimary, Context context, String quantity, String secondaryQuantity, int id, JSONObject product, String cartSource, IndexProductList.IndexProductItem item) {
        this.context = context;
        this.productJson = product;
        final String productId = id + (item.wm_code == null ? "" : item.wm_code);
        if (TextUtils.isEmpty(product.optString("unit"))) {
            try {
                product.put("equation_factor", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        this.cartSource = cartSource;
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }

        if (TextUtils.isEmpty(secondaryQuantity)) {
            secondaryQuantity = "0";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("数量");
        View view = View.inflate(context, R.layout.dialog_quantity_input, null);
        ButterKnife.inject(context, view);
        builder.setView(view);

        primaryInput = (EditText) view.findViewById(R.id.primary_input);
        secondaryInput = (EditText) view.findViewById(R.id.secondary_input);
        String equationFactor = product.optString("equation_factor");
        unitText = (TextView) view.findViewById(R.id.unit_text);
        uomText = (TextView) view.findViewById(R.id.uom_text);

        // Mode "2" hides the secondary field and its label. Hiding does not clear the field, so
        // any prefilled secondary text is still passed on confirm. Other modes set both visible.
        if ("2".equals(HttpBase.priceMode)) {
            secondaryInput.setVisibility(View.GONE);
            uomText.setVisibility(View.GONE);
        } else {
            secondaryInput.setVisibility(View.VISIBLE);
            uomText.setVisibility(View.VISIBLE);
        }

        // Both fields are blank only when both quantities are "0"; otherwise each shows its own
        // value, so quantity "3" with secondary "0" displays "3" and "0".
        if ("0".equals(quantity) && "0".equals(secondaryQuantity)) {
            primaryInput.setText("");
        } else {
            primaryInput.setText(quantity);
        }
        if (TextUtils.isEmpty(product.optString("unit"))) {
            unitText.setText("件");
        } else {
            unitText.setText(product.optString("unit"));
        }
        uomText.setText(product.optString("uom_default"));

        if ("0".equals(quantity) && "0".equals(secondaryQuantity)) {
            secondaryInput.setText("");
        } else {
            secondaryInput.setText(secondaryQuantity);
        }

        // Each field gets the input limit, and its cursor is moved to the end of any prefilled
        // text.
        AppUtils.limitInput(primaryInput);
        String text = primaryInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            primaryInput.setSelection(text.length());
        }

        AppUtils.limitInput(secondaryInput);
        String text2 = secondaryInput.getText().toString();
        if (!TextUtils.isEmpty(text2)) {
            secondaryInput.setSelection(text2.length());
        }

        // focusPrimary chooses which field receives focus and the soft keyboard.
        if (focusPrimary) {
            AppUtils.showSoftInput(primaryInput);
            primaryInput.requestFocus();
        } else {
            AppUtils.showSoftInput(secondaryInput);
            secondaryInput.requestFocus();
        }

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both fields are read at click time through the shared instance fields, not
                // values captured when the dialog was built.
                updateCartWithItem(primaryInput.getText().toString(), secondaryInput.getText().toString(), productId, item);
            }
        });
        dialog = builder.show();
    }

    /**
     * Two-input dialog for a row already in the table, with labels taken from the stored row,
     * which must exist. This variant leaves the secondary field visible in every price mode, and
     * its confirm listener is built from this instance and the product id.
     */
    public void showDualQuantityDialog(boolean focusPrimary, Context context, String quantity, String secondaryQuantity, String productId, String cartSource) {
        this.context = context;
        try {
            productDao = DatabaseHelper.getInstance(context).getProductDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Product product = findProduct(productId);
        this.cartSource = cartSource;
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }

        if (TextUtils.isEmpty(secondaryQuantity)) {
            secondaryQuantity = "0";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("数量");
        View view = View.inflate(context, R.layout.dialog_quantity_input, null);
        ButterKnife.inject(context, view);
        builder.setView(view);

        primaryInput = (EditText) view.findViewById(R.id.primary_input);
        secondaryInput = (EditText) view.findViewById(R.id.secondary_input);
        String equationFactor = product.getEquation_factor();
        unitText = (TextView) view.findViewById(R.id.unit_text);
        uomText = (TextView) view.findViewById(R.id.uom_text);
        // Same prefill rule as the item dialog: both blank only when both quantities are "0".
        if ("0".equals(quantity) && "0".equals(secondaryQuantity)) {
            primaryInput.setText("");
        } else {
            primaryInput.setText(quantity);
        }
        if ("0".equals(quantity) && "0".equals(secondaryQuantity)) {
            secondaryInput.setText("");
        } else {
            secondaryInput.setText(secondaryQuantity);
        }
        if (TextUtils.isEmpty(product.getUnit())) {
            unitText.setText("件");
        } else {
            unitText.setText(product.getUnit());
        }
        uomText.setText(product.getUom_default());
        AppUtils.limitInput(primaryInput);
        String text = primaryInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            primaryInput.setSelection(text.length());
        }

        AppUtils.limitInput(secondaryInput);
        String text2 = secondaryInput.getText().toString();
        if (!TextUtils.isEmpty(text2)) {
            secondaryInput.setSelection(text2.length());
        }

        if (focusPrimary) {
            AppUtils.showSoftInput(primaryInput);
            primaryInput.requestFocus();
        } else {
            AppUtils.showSoftInput(secondaryInput);
            secondaryInput.requestFocus();
        }

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new AddDialogClosure5(this, productId));
        dialog = builder.show();
    }

    /**
     * Two-input dialog for a stored row whose confirm calls updateCartWithRankPrices with the
     * given tiers. In mode "2" the secondary field and label are hidden; in other modes they keep
     * the layout's own visibility, as nothing sets them visible here.
     */
    public void showDualQuantityDialogWithRankPrices(boolean focusPrimary, Context context, String quantity, String secondaryQuantity, String productId, String cartSource, Collection<RankPriceItem> rankPrices) {
        this.context = context;
        try {
            productDao = DatabaseHelper.getInstance(context).getProductDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Product product = findProduct(productId);
        this.cartSource = cartSource;
        if (TextUtils.isEmpty(quantity)) {
            quantity = "0";
        }

        if (TextUtils.isEmpty(secondaryQuantity)) {
            secondaryQuantity = "0";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("数量");
        View view = View.inflate(context, R.layout.dialog_quantity_input, null);
        ButterKnife.inject(context, view);
        builder.setView(view);

        primaryInput = (EditText) view.findViewById(R.id.primary_input);
        secondaryInput = (EditText) view.findViewById(R.id.secondary_input);
        String equationFactor = product.getEquation_factor();
        unitText = (TextView) view.findViewById(R.id.unit_text);
        uomText = (TextView) view.findViewById(R.id.uom_text);

        if ("2".equals(HttpBase.priceMode)) {
            uomText.setVisibility(View.GONE);
            secondaryInput.setVisibility(View.GONE);
        }

        if ("0".equals(quantity) && "0".equals(secondaryQuantity)) {
            primaryInput.setText("");
        } else {
            primaryInput.setText(quantity);
        }
        if ("0".equals(quantity) && "0".equals(secondaryQuantity)) {
            secondaryInput.setText("");
        } else {
            secondaryInput.setText(secondaryQuantity);
        }
        // With no stored unit the primary label falls back to 件.
        if (TextUtils.isEmpty(product.getUnit())) {
            unitText.setText("件");
        } else {
            unitText.setText(product.getUnit());
        }
        uomText.setText(product.getUom_default());

        AppUtils.limitInput(primaryInput);
        String text = primaryInput.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            primaryInput.setSelection(text.length());
        }

        AppUtils.limitInput(secondaryInput);
        String text2 = secondaryInput.getText().toString();
        if (!TextUtils.isEmpty(text2)) {
            secondaryInput.setSelection(text2.length());
        }

        if (focusPrimary) {
            AppUtils.showSoftInput(primaryInput);
            primaryInput.requestFocus();
        } else {
            AppUtils.showSoftInput(secondaryInput);
            secondaryInput.requestFocus();
        }

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // rankPrices is captured from the method argument, while both inputs are read
                // through the shared fields when the button is clicked.
                updateCartWithRankPrices(primaryInput.getText().toString(), secondaryInput.getText().toString(), productId, rankPrices);
            }
        });
        dialog = builder.show();
    }

}
