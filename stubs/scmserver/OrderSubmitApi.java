// Stand-in for the app's SCM server (cannot be had): submitting the cart as orders (one per warehouse) into the "orders"
// list that OrderApi reads (lines {skuCode, qty, price, gifts [{skuCode, qty}]}), the offer to merge a shop's waiting orders
// of the same warehouse, and the merge.
package scmserver;

import static scmserver.OrderApi.str;
import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderSubmitApi {
    private static final String[] RECEIVER = {"receiveName:receiveName", "receivePhone:receivePhone", "receive_name2:receiveName2",
            "receive_phone2:receivePhone2", "receive_name3:receiveName3", "receive_phone3:receivePhone3", "receiveAddress:receiveAddress",
            "shopProvinceCode:shopProvinceCode", "shopProvinceName:shopProvinceName", "shopCityCode:shopCityCode",
            "shopCityName:shopCityName", "note:note", "createBy:createBy"};
    private final ScmServer s;

    OrderSubmitApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appOrder/submitOrderAndMerge2.do", this::submit);
        s.on("/scm/appOrder/mergeOrders.do", this::merge);
    }

    private JsonObject submit(Req q) {
        JsonObject shop = s.find("shops", "id", q.str("shopId"));
        JsonArray skus = q.content.has("skus") ? q.content.getAsJsonArray("skus") : new JsonArray();
        if (shop == null) return fail("门店不存在");
        if (skus.size() == 0) return fail("请先选择商品");
        JsonObject company = s.find("companies", "id", str(shop, "companyId"));
        boolean audit = company != null && "true".equals(str(company, "isAudit"));
        Map<String, JsonObject> byWm = new LinkedHashMap<>();
        for (JsonElement e : skus) {
            JsonObject line = e.getAsJsonObject(), p = s.find("products", "skuCode", str(line, "skuCode"));
            if (p == null) return fail("商品不存在");
            String wm = str(line, "wmCode") == null || str(line, "wmCode").isEmpty() ? q.str("wmCode") : str(line, "wmCode");
            JsonObject o = byWm.computeIfAbsent(wm, k -> order(q, shop, k, audit));
            double qty = Double.parseDouble(str(line, "qty")), units = "2".equals(str(line, "type"))
                    ? qty / Double.parseDouble(str(p, "equation_factor")) : qty;
            o.addProperty("price_type", "2".equals(str(line, "type")) ? "1" : "2");
            JsonObject sku = new JsonObject();
            sku.addProperty("skuCode", str(p, "skuCode"));
            sku.addProperty("qty", qty == Math.rint(qty) ? (Number) (long) qty : qty);
            BigDecimal price = price(p, units);
            sku.addProperty("price", price);
            String gift = str(line, "giftQty");
            if (gift != null && !gift.isEmpty() && Double.parseDouble(gift) > 0) {
                JsonObject g = new JsonObject();
                g.add("skuCode", sku.get("skuCode"));
                g.add("qty", line.get("giftQty"));
                JsonArray gifts = new JsonArray();
                gifts.add(g);
                sku.add("gifts", gifts);
            }
            o.getAsJsonArray("skus").add(sku);
            o.addProperty("sumQty", o.get("sumQty").getAsLong() + Math.round(qty));
            o.addProperty("sumAmount", amount(o).add(price.multiply(BigDecimal.valueOf(units))).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        JsonArray offers = new JsonArray();
        StringBuilder groups = new StringBuilder();
        for (JsonObject o : byWm.values()) {
            s.db.getAsJsonArray("orders").add(o);
            List<JsonObject> waiting = waiting(str(shop, "id"), str(o, "wm_code"));
            if (waiting.size() < 2) continue;
            JsonObject offer = new JsonObject();
            offer.addProperty("wmCode", str(o, "wm_code"));
            JsonObject wm = s.find("warehouses", "wmCode", str(o, "wm_code"));
            if (wm != null) offer.add("wmName", wm.get("wmName"));
            offer.add("shopId", shop.get("id"));
            offer.add("shopName", shop.get("shopName"));
            JsonArray list = new JsonArray();
            groups.append(groups.length() == 0 ? "" : ";").append(str(shop, "id")).append(':');
            for (JsonObject w : waiting) {
                JsonObject item = w.deepCopy();
                item.remove("skus");
                item.remove("history");
                list.add(item);
                groups.append(str(w, "orderCode")).append(w == waiting.get(waiting.size() - 1) ? "" : ",");
            }
            offer.add("orderList", list);
            offers.add(offer);
        }
        JsonObject r = ok(offers);
        r.addProperty("mergeFlag", offers.size() > 0 ? "yes" : "no");
        r.addProperty("shopIdOrderCodeList", groups.toString());
        return r;
    }

    /** Merges each group "shopId:code1,code2" of shopIdOrderCodeList into one new waiting order in place of its orders. */
    private JsonObject merge(Req q) {
        String list = q.str("shopIdOrderCodeList");
        if (list == null || list.isEmpty()) return fail("没有可合并的订单");
        for (String group : list.split(";")) {
            String shopId = group.substring(0, group.indexOf(':'));
            List<JsonObject> rows = new ArrayList<>();
            for (String code : group.substring(group.indexOf(':') + 1).split(",")) {
                JsonObject o = s.find("orders", "orderCode", code);
                if (o == null || !shopId.equals(str(o, "shopId")) || !isWaiting(o)) return fail("订单" + code + "不能合并");
                rows.add(o);
            }
            JsonObject last = rows.get(rows.size() - 1), merged = last.deepCopy();
            merged.addProperty("orderCode", code());
            merged.addProperty("createTime", now());
            merged.add("skus", new JsonArray());
            merged.addProperty("sumQty", 0);
            merged.addProperty("sumAmount", "0.00");
            for (JsonObject o : rows) {
                merged.getAsJsonArray("skus").addAll(o.getAsJsonArray("skus"));
                merged.addProperty("sumQty", merged.get("sumQty").getAsLong() + o.get("sumQty").getAsLong());
                merged.addProperty("sumAmount", amount(merged).add(amount(o)).setScale(2, RoundingMode.HALF_UP).toPlainString());
                if ("9".equals(str(o, "handleStatus"))) merged.addProperty("handleStatus", "9");
                s.db.getAsJsonArray("orders").remove(o);
            }
            s.db.getAsJsonArray("orders").add(merged);
        }
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject order(Req q, JsonObject shop, String wm, boolean audit) {
        JsonObject o = new JsonObject();
        o.addProperty("orderCode", code());
        o.addProperty("account", str(shop, "account") == null ? q.str("account") : str(shop, "account"));
        o.add("shopId", shop.get("id"));
        o.add("shop_name", shop.get("shopName"));
        o.add("companyId", shop.get("companyId"));
        o.addProperty("owner", q.str("owner"));
        o.addProperty("wm_code", wm);
        o.addProperty("handleStatus", audit ? "9" : "1");
        o.addProperty("payStatus", "0");
        o.addProperty("createTime", now());
        o.addProperty("sumAmount", "0.00");
        o.addProperty("sumQty", 0);
        for (String k : RECEIVER) {
            String v = q.str(k.split(":")[1]);
            if (v != null) o.addProperty(k.split(":")[0], v);
        }
        o.add("skus", new JsonArray());
        return o;
    }

    /** Orders the shop can still change: awaiting audit, or awaiting delivery without audit. */
    private static boolean isWaiting(JsonObject o) {
        return "9".equals(str(o, "handleStatus")) || "1".equals(str(o, "handleStatus")) && !"yes".equals(str(o, "isAudit"));
    }

    private List<JsonObject> waiting(String shopId, String wm) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.where("orders", "shopId", shopId)) {
            if (wm.equals(str(e.getAsJsonObject(), "wm_code")) && isWaiting(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> str(a, "createTime").compareTo(str(b, "createTime")));
        return list;
    }

    /** The tier price for this quantity (in the default unit), else the product's price. */
    private BigDecimal price(JsonObject p, double units) {
        for (JsonElement e : s.where("prices", "sku_code", str(p, "skuCode"))) {
            JsonObject t = e.getAsJsonObject();
            String end = str(t, "end_qty");
            if (units >= Double.parseDouble(str(t, "begin_qty")) && (end == null || end.isEmpty() || units <= Double.parseDouble(end))) {
                return new BigDecimal(str(t, "qty_price"));
            }
        }
        return new BigDecimal(str(p, "price"));
    }

    private static BigDecimal amount(JsonObject o) {
        return new BigDecimal(str(o, "sumAmount"));
    }

    private String code() {
        return "D" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%02d", Integer.parseInt(s.nextId()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
