// Stand-in for the app's SCM server (cannot be had): a store's own contacts (slot 1 = the shop row's contactName/phone, slots 2
// and 3 = contactName2/contactPhone2 and contactName3/contactPhone3; these answer with `struts`), its consignee name, and its
// purchase statistics for a month computed from the "orders" rows of its shop (cancelled ones, handleStatus "4", left out;
// a line costs qty x its own price, else the product's price; freight is the order's "freight_charges", if any).
package scmserver;

import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class StoreApi {
    private final ScmServer s;

    StoreApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appShop/getShopInfo.do", q -> {
            JsonObject shop = shop(q), t = new JsonObject();
            if (shop == null) return struts("no");
            for (int i = 1; i <= 3; i++) {
                String n = i == 1 ? "" : String.valueOf(i);
                t.addProperty("contactName" + n, str(shop, slot(i)[0]));
                t.addProperty("contactPhone" + n, str(shop, slot(i)[1]));
            }
            JsonObject o = struts("yes");
            o.add("tShop", t);
            return o;
        });
        s.on("/scm/appShop/addContact.do", q -> {
            JsonObject shop = shop(q);
            for (int i = 2; shop != null && i <= 3; i++) if (str(shop, slot(i)[0]).isEmpty()) return set(shop, i, q.str("contactName"), q.str("contactPhone"));
            return struts("no");
        });
        s.on("/scm/appShop/updateContact.do", q -> {
            JsonObject shop = shop(q);
            int i = Integer.parseInt(q.str("id"));
            return shop == null || i < 1 || i > 3 ? struts("no") : set(shop, i, q.str("contactName"), q.str("contactPhone"));
        });
        s.on("/scm/appShop/deleteContact.do", q -> {
            JsonObject shop = shop(q);
            return shop == null || !q.str("id").matches("[23]") ? struts("no") : set(shop, Integer.parseInt(q.str("id")), "", "");
        });
        s.on("/scm/appShop/updateContactName.do", q -> {
            JsonObject a = s.find("accounts", "account", q.str("account"));
            if (a == null || !a.equals(q.user)) return fail("账号不存在");
            a.addProperty("contactName", q.str("contactName"));
            JsonObject o = ok(JsonNull.INSTANCE);
            o.addProperty("optDesc", "修改成功");
            return o;
        });
        s.on("/scm/appStatistics/getStatistics.do", q -> {
            List<JsonObject> orders = orders(q);
            JsonObject res = new JsonObject();
            res.addProperty("orders_num", String.valueOf(orders.size()));
            if (!orders.isEmpty()) {
                BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO};
                for (JsonObject o : orders) add(sum, amount(o), freight(o));
                res.addProperty("orders_sum_mount", money(sum[0]));
                res.addProperty("orders_freight_charges", money(sum[1]));
            }
            return ok(res);
        });
        s.on("/scm/appStatistics/getFeeStatistics.do", q -> {
            Map<String, BigDecimal[]> days = new TreeMap<>();
            for (JsonObject o : orders(q)) {
                String day = str(o, "createTime").substring(0, 10).replace("-", "");
                add(days.computeIfAbsent(day, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO}), amount(o), freight(o));
            }
            JsonArray res = new JsonArray();
            for (Map.Entry<String, BigDecimal[]> d : days.entrySet()) {
                JsonObject v = new JsonObject();
                v.addProperty("days", d.getKey());
                v.addProperty("orders_day_mount", money(d.getValue()[0]));
                v.addProperty("orders_freight_charges", money(d.getValue()[1]));
                res.add(v);
            }
            return ok(res);
        });
        s.on("/scm/appStatistics/getCiSuStatistics.do", q -> {
            Map<String, BigDecimal[]> skus = new TreeMap<>();
            for (JsonObject o : orders(q)) {
                for (JsonElement e : o.getAsJsonArray("skus")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject p = s.find("products", "skuCode", str(line, "skuCode"));
                    BigDecimal qty = line.get("qty").getAsBigDecimal();
                    BigDecimal price = (line.has("price") ? line : p).get("price").getAsBigDecimal();
                    add(skus.computeIfAbsent(str(line, "skuCode"), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO}), qty, qty.multiply(price));
                }
            }
            JsonArray res = new JsonArray();
            for (Map.Entry<String, BigDecimal[]> k : skus.entrySet()) {
                JsonObject p = s.find("products", "skuCode", k.getKey()), v = new JsonObject();
                v.add("sku_name", p.get("skuName"));
                v.add("uom_default", p.get("uom_default"));
                v.addProperty("qtys", k.getValue()[0].stripTrailingZeros().toPlainString());
                v.addProperty("prices", money(k.getValue()[1]));
                res.add(v);
            }
            return ok(res);
        });
    }

    /** The shop row named by shopId, for a logged-in caller; else null. */
    private JsonObject shop(Req q) {
        return q.user == null ? null : s.find("shops", "id", q.str("shopId"));
    }

    /** The shop row keys of contact slot i (1..3). */
    private static String[] slot(int i) {
        return i == 1 ? new String[]{"contactName", "phone"} : new String[]{"contactName" + i, "contactPhone" + i};
    }

    private static JsonObject set(JsonObject shop, int i, String name, String phone) {
        shop.addProperty(slot(i)[0], name);
        shop.addProperty(slot(i)[1], phone);
        return struts("yes");
    }

    private static JsonObject struts(String v) {
        JsonObject o = new JsonObject();
        o.addProperty("struts", v);
        return o;
    }

    /** The orders of the caller's shop in the month ("yyyy-MM", or a date-time in it), cancelled ones left out. */
    private List<JsonObject> orders(Req q) {
        List<JsonObject> list = new ArrayList<>();
        String month = q.str("month");
        if (q.user == null || !q.user.has("shopId") || month == null || month.length() < 7) return list;
        for (JsonElement e : s.where("orders", "shopId", q.user.get("shopId").getAsString())) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "createTime").startsWith(month.substring(0, 7)) && !"4".equals(str(o, "handleStatus"))) list.add(o);
        }
        return list;
    }

    private static void add(BigDecimal[] sum, BigDecimal a, BigDecimal b) {
        sum[0] = sum[0].add(a);
        sum[1] = sum[1].add(b);
    }

    private static BigDecimal amount(JsonObject o) {
        return new BigDecimal(str(o, "sumAmount"));
    }

    private static BigDecimal freight(JsonObject o) {
        return o.has("freight_charges") ? o.get("freight_charges").getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
