// Stand-in for the app's SCM server (cannot be had): the lists of the partner (VP, role "0") and driver ("02") homes.
// A VP sees its companies (its own and those of the invites it promotes) and their products and categories (filtered by
// owner and class), the suppliers it promoted ("suppliers" promoterCode, products by supplierCode) and the orders of
// its companies' shops (list, and detail with sent and received quantities); a driver sees the orders of its warehouse waiting for, in or done with delivery. Rows leave in the vp/model shapes.
package scmserver;

import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

final class VpApi {
    private final ScmServer s;

    VpApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appVp/getProductList.do", q -> list(q, "products", p -> mine(q, p) && match(q, "owner", p, "owner") && match(q, "classId", p, "classId"),
                "id:id", "sku_code:skuCode", "sku_name:skuName", "styleno:styleno", "img_path:imgPath", "price:price", "unit:assist_unit",
                "uom_default:uom_default", "equation_factor:equation_factor", "qty:qty", "class_id:classId", "is_enable:isEnable",
                "owner:owner", "supplier_code:supplierCode", "supplier_name:supplierCode>suppliers.supplierName", "className:classId>categories.name"));
        s.on("/scm/appVp/getProductClassList.do", q -> list(q, "categories", c -> mine(q, c), "id:id", "name:name", "sort:sort"));
        s.on("/scm/appVp/getCompanyList.do", q -> list(q, "companies", c -> companies(q).contains(str(c, "id")), "id:id", "nm:nm", "owner:owner"));
        s.on("/scm/appVp/getSupplierList.do", q -> {
            JsonObject o = list(q, "suppliers", p -> str(p, "promoterCode").equals(str(q.user, "account")),
                    "id:id", "supplier_code:id", "supplier_name:supplierName", "supplier_cname:supplierCname", "supplier_tel:supplierTel",
                    "supplier_address:supplierAddress", "sup_desc:supDesc", "province:province", "city:city", "province_cn:provinceStr",
                    "city_cn:cityCn", "company_id:companyId", "nm:companyId>companies.nm", "logo_url:image_path");
            for (JsonElement g : o.getAsJsonArray("res")) {
                g.getAsJsonObject().addProperty("suCount", s.where("products", "supplierCode", str(g, "id")).size());
            }
            return o;
        });
        s.on("/scm/appVp/getOrderList.do", q -> orders(q, o -> myOrder(q, o)));
        s.on("/scm/appVp/getOrderDetail.do", this::orderDetail);
        s.on("/scm/appOrder/getDriverOrderList.do", q -> orders(q, o -> str(o, "wm_code").equals(str(q.user, "wmCode"))
                && str(o, "handleStatus").matches("[123]")));
    }

    private boolean myOrder(Req q, JsonObject o) {
        JsonObject shop = s.find("shops", "id", str(o, "shopId"));
        return shop != null && mine(q, shop);
    }

    /** An order of the VP's shops as VpOrderDetailData, each line with the quantities sent and received on its waybills. */
    private JsonObject orderDetail(Req q) {
        JsonObject o = s.find("orders", "orderCode", q.str("orderCode"));
        if (q.user == null || o == null || !myOrder(q, o)) return fail("订单不存在");
        JsonObject res = new JsonObject(), shop = s.find("shops", "id", str(o, "shopId"));
        for (String k : new String[]{"orderCode", "handleStatus", "shop_name", "note", "freight_charges", "sumAmount", "receiveName", "receivePhone", "receiveAddress"}) {
            if (o.has(k)) res.add(k, o.get(k));
        }
        res.addProperty("orderSubmitAccount", str(o, "account"));
        res.add("orderSubmitTime", o.get("createTime"));
        res.addProperty("province_cn", region(shop, "province"));
        res.addProperty("city_cn", region(shop, "city"));
        JsonArray skus = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("skus")) {
            JsonObject l = e.getAsJsonObject(), p = s.find("products", "skuCode", str(l, "skuCode")), k = new JsonObject();
            for (String f : new String[]{"skuName", "styleno", "uom_default", "price"}) k.add(f, p.get(f));
            if (l.has("price")) k.add("price", l.get("price"));
            k.add("qty", l.get("qty"));
            BigDecimal sent = BigDecimal.ZERO, received = BigDecimal.ZERO;
            for (JsonElement w : s.where("waybills", "orderCode", str(o, "orderCode"))) {
                for (JsonElement x : w.getAsJsonObject().getAsJsonArray("skus")) {
                    if (!str(x, "skuCode").equals(str(l, "skuCode"))) continue;
                    sent = sent.add(new BigDecimal(str(x, "sendQty")));
                    if (!str(x, "recivedQty").isEmpty()) received = received.add(new BigDecimal(str(x, "recivedQty")));
                }
            }
            k.addProperty("send_qty", sent.stripTrailingZeros().toPlainString());
            k.addProperty("recived_qty", received.stripTrailingZeros().toPlainString());
            skus.add(k);
        }
        res.addProperty("skuNum", String.valueOf(skus.size()));
        res.add("batchSkus", skus);
        return ok(res);
    }

    private String region(JsonObject shop, String key) {
        JsonObject r = s.find("regions", "id", str(shop, key));
        return r == null ? "" : str(r, "title");
    }

    private JsonObject orders(Req q, Predicate<JsonObject> test) {
        return list(q, "orders", test, "order_code:orderCode", "order_id:orderCode", "shop_id:shopId",
                "shop_name:shop_name", "wm_code:wm_code", "wm_name:wm_code>warehouses.wmName", "handle_status:handleStatus",
                "pay_status:payStatus", "sum_amount:sumAmount", "create_time:createTime", "freight_charges:freight_charges", "note:note",
                "receive_name:receiveName", "receive_phone:receivePhone", "receive_address:receiveAddress", "company_id:shopId>shops.companyId");
    }

    /** The VP's company and the companies of the invites it promotes. */
    private Set<String> companies(Req q) {
        Set<String> ids = new HashSet<>();
        ids.add(str(q.user, "companyId"));
        for (JsonElement i : s.where("invites", "promoter", str(q.user, "account"))) ids.add(str(i, "company_id"));
        return ids;
    }

    private boolean mine(Req q, JsonObject row) {
        return companies(q).contains(str(row, "companyId"));
    }

    /** No filter given, or the row's key has the asked value. */
    private static boolean match(Req q, String param, JsonObject row, String key) {
        String v = q.str(param);
        return v == null || v.isEmpty() || v.equals(str(row, key));
    }

    /**
     * The rows of db list `table` that pass, each as {to: from}; a from of "key>list.field" is the field of the row of
     * `list` whose id (wmCode for warehouses) is the row's key. Without a login: fail.
     */
    private JsonObject list(Req q, String table, Predicate<JsonObject> test, String... pairs) {
        if (q.user == null) return fail("请重新登录");
        JsonArray res = new JsonArray();
        for (JsonElement e : s.db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject(), o = new JsonObject();
            if (!test.test(row)) continue;
            for (String p : pairs) {
                String[] k = p.split(":"), join = k[1].split("[>.]");
                JsonObject from = row;
                if (join.length == 3) from = s.find(join[1], "warehouses".equals(join[1]) ? "wmCode" : "id", str(row, join[0]));
                String key = join[join.length - 1];
                if (from != null && from.has(key) && !from.get(key).isJsonNull()) o.addProperty(k[0], from.get(key).getAsString());
            }
            res.add(o);
        }
        return ok(res);
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
