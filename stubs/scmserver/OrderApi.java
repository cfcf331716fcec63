// Stand-in for the app's SCM server (cannot be had): a store's orders (lists by state and page, search, detail, history,
// cancel), the receipt confirmation of their waybills and the order's waybill lines for its exception tab (as HqOrderApi
// joins them). Data: "orders" (skus hold skuCode, qty and maybe the line's price, the rest comes from "products"; the case
// flags count the order's waybills: all, in delivery, with an exception, with a line left to report, with a receipt and
// without one) and "waybills" (group_code, orderCode, batchState "2" in delivery / "3" signed, skus [{tplId, skuCode,
// sendQty, recivedQty}]).
package scmserver;

import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class OrderApi {
    static final int PAGE = 5;
    private static final String[] CASES = {"viewLogisCase", "receiptCase", "viewErrorCase", "upErrorCase", "isExistReceipt", "upReceiptCase"};
    private final ScmServer s;
    HqOrderApi hq;

    OrderApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appOrder/getOrderList.do", q -> {
            JsonObject o = page(q, q.str("state"), null);
            JsonObject company = q.user == null ? null : s.find("companies", "id", q.user.get("companyId").getAsString());
            o.addProperty("isAudit", company != null && company.has("isAudit") ? company.get("isAudit").getAsString() : "false");
            return o;
        });
        s.on("/scm/appOrder/getOrderListByState.do", q -> page(q, q.str("state"), null));
        s.on("/scm/appOrder/searchOrderList.do", q -> page(q, null, q.str("orderCode")));
        s.on("/scm/appOrder/getOrderDetail.do", q -> {
            JsonObject o = s.find("orders", "orderCode", q.str("orderCode")), res = new JsonObject();
            if (o == null) return fail("订单不存在");
            for (String k : new String[]{"note", "receiveName", "receiveAddress", "receivePhone"}) res.add(k, o.get(k));
            return ok(res);
        });
        s.on("/scm/appOrder/getOrderHistory.do", q -> {
            JsonObject o = s.find("orders", "orderCode", q.str("orderCode"));
            return o == null ? fail("订单不存在") : ok(o.has("history") ? o.get("history") : new JsonArray());
        });
        s.on("/scm/appOrder/cancelOrder.do", q -> {
            JsonObject o = s.find("orders", "orderCode", q.str("orderCode"));
            if (o == null) return fail("订单不存在");
            String st = o.get("handleStatus").getAsString();
            if ("2".equals(st) || "3".equals(st)) return fail("订单已发货，不能取消");
            if (!"9".equals(st) && !("1".equals(st) && !"yes".equals(str(o, "isAudit")))) return fail("该订单不能取消");
            o.addProperty("handleStatus", "4");
            return ok(JsonNull.INSTANCE);
        });
        s.on("/scm/appLogistics/getGroupList.do", q -> s.groupList(q.str("orderCode"), w -> "2".equals(str(w, "batchState"))));
        s.on("/scm/appLogistics/getConfirmGoods.do", q -> {
            JsonObject w = s.find("waybills", "group_code", q.str("groupCode"));
            if (w == null) return fail("运单不存在");
            JsonArray res = new JsonArray();
            for (JsonElement e : w.getAsJsonArray("skus")) {
                JsonObject line = e.getAsJsonObject(), p = s.find("products", "skuCode", str(line, "skuCode")), o = new JsonObject();
                o.add("tpl_id", line.get("tplId"));
                o.add("sendQty", line.get("sendQty"));
                o.add("sp_name", p.get("skuName"));
                o.add("specs", p.get("styleno"));
                o.add("base_unit", p.get("uom_default"));
                o.add("uom_default", p.get("uom_default"));
                o.add("transaction_unit", p.get("uom_default"));
                o.add("assist_unit", p.get("assist_unit"));
                o.add("equation_factor", p.get("equation_factor"));
                o.addProperty("base_qty", "0");
                res.add(o);
            }
            return ok(res);
        });
        s.on("/scm/appLogistics/confirmGoods.do", this::confirmGoods);
        s.on("/scm/appException/getExceptionOrders.do", q -> {
            JsonArray groups = new JsonArray();
            for (JsonElement w : s.where("waybills", "orderCode", q.str("orderCode"))) {
                JsonObject g = new JsonObject();
                g.add("group_code", w.getAsJsonObject().get("group_code"));
                g.add("groupSkuList", hq.lines(w.getAsJsonObject(), false));
                groups.add(g);
            }
            JsonObject res = new JsonObject();
            res.add("groupList", groups);
            return ok(res);
        });
    }

    /** Page pageIndex (from 1) of the account's orders, newest first, whose handleStatus is one of states / code contains code. */
    private JsonObject page(Req q, String states, String code) {
        List<String> wanted = states == null || states.isEmpty() ? null : Arrays.asList(states.split(","));
        JsonArray all = new JsonArray(), orders = new JsonArray();
        for (JsonElement e : s.where("orders", "account", q.str("account"))) {
            JsonObject o = e.getAsJsonObject();
            if ((wanted == null || wanted.contains(str(o, "handleStatus"))) && (code == null || str(o, "orderCode").contains(code))) all.add(o);
        }
        List<JsonElement> list = all.asList();
        list.sort((a, b) -> str(b.getAsJsonObject(), "createTime").compareTo(str(a.getAsJsonObject(), "createTime")));
        int from = (Integer.parseInt(q.str("pageIndex")) - 1) * PAGE;
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE, list.size()); i++) orders.add(view(list.get(i).getAsJsonObject()));
        JsonObject res = new JsonObject();
        res.add("orders", orders);
        return ok(res);
    }

    /** The order as model/Order reads it: skus joined with their products, warehouse name, case flags. */
    JsonObject view(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.remove("history");
        JsonArray skus = new JsonArray();
        for (JsonElement e : row.getAsJsonArray("skus")) {
            JsonObject sku = s.find("products", "skuCode", str(e.getAsJsonObject(), "skuCode")).deepCopy();
            sku.add("qty", e.getAsJsonObject().get("qty"));
            if (e.getAsJsonObject().has("price")) sku.add("price", e.getAsJsonObject().get("price"));
            skus.add(sku);
        }
        o.add("skus", skus);
        o.addProperty("skuNum", String.valueOf(skus.size()));
        JsonObject wm = s.find("warehouses", "wmCode", str(row, "wm_code"));
        if (wm != null) o.add("wm_name", wm.get("wmName"));
        int[] n = new int[CASES.length];
        for (JsonElement e : s.where("waybills", "orderCode", str(row, "orderCode"))) {
            JsonObject w = e.getAsJsonObject(), info = s.find("waybillInfo", "group_code", str(w, "group_code"));
            boolean err = false, left = false, receipt = info != null && info.has("orderSepImgs");
            for (JsonElement l : hq.lines(w, false)) {
                boolean reported = "yes".equals(str(l.getAsJsonObject(), "hasErr"));
                err |= reported;
                left |= !reported;
            }
            boolean[] counts = {true, "2".equals(str(w, "batchState")), err, left, receipt, !receipt};
            for (int i = 0; i < counts.length; i++) if (counts[i]) n[i]++;
        }
        for (int i = 0; i < CASES.length; i++) o.addProperty(CASES[i], String.valueOf(n[i]));
        return o;
    }

    /** Sets the received quantities of a waybill and signs it; the order is signed when none of its waybills is still on the way. */
    private JsonObject confirmGoods(Req q) {
        JsonObject w = s.find("waybills", "group_code", q.str("group_code"));
        if (w == null || !"2".equals(str(w, "batchState"))) return fail("运单不能确认收货");
        for (JsonElement e : q.content.getAsJsonArray("groupSkuList")) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement l : w.getAsJsonArray("skus")) {
                if (str(l.getAsJsonObject(), "tplId").equals(str(item, "tplId"))) l.getAsJsonObject().add("recivedQty", item.get("recivedQty"));
            }
        }
        w.addProperty("batchState", "3");
        int open = 0;
        for (JsonElement e : s.where("waybills", "orderCode", str(w, "orderCode"))) if ("2".equals(str(e.getAsJsonObject(), "batchState"))) open++;
        if (open == 0) s.find("orders", "orderCode", str(w, "orderCode")).addProperty("handleStatus", "3");
        return ok(JsonNull.INSTANCE);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
