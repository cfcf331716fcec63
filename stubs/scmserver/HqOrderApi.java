// Stand-in for the app's SCM server (cannot be had): a headquarters salesman's orders (those of the shops whose "salesman" he
// is): list and search by shop name, detail, audit (line prices and quantities, gift quantities) or cancel; the exceptions
// reported on the waybills: per order, per waybill, pending or handled, and the salesman's replies. Data: OrderApi's "orders"
// (sku lines may carry "price" and "gifts" [{skuCode, qty}]) and "waybills", LogisticsApi's "skuExceptions" (by tplId;
// "handle_msg" is the reply) and "waybillInfo" (is_status "2" once every exception of the waybill is answered, else "1").
package scmserver;

import static scmserver.OrderApi.str;
import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class HqOrderApi {
    private final ScmServer s;
    private final OrderApi orders;

    HqOrderApi(ScmServer s, OrderApi orders) {
        this.s = s;
        this.orders = orders;
        s.on("/scm/appOrder/getSalesmanOrders.do", this::list);
        s.on("/scm/appOrder/getSalesmanOrderDetail.do", q -> {
            JsonObject o = s.find("orders", "orderCode", q.str("orderCode"));
            return o == null ? fail("订单不存在") : ok(orders.view(o));
        });
        s.on("/scm/appOrder/getAuditOrder.do", this::auditLines);
        s.on("/scm/appOrder/auditOrder.do", this::audit);
        s.on("/scm/appException/getExceptionGroups.do", this::exceptionGroups);
        s.on("/scm/appException/dealWithException.do", this::deal);
        s.on("/scm/appException/getSalesmanExceptionOrders.do", this::orderExceptions);
        s.on("/scm/appException/loadOrderGroups.do", q -> s.groupList(q.str("orderCode"), w -> true));
        s.on("/scm/appException/loadGroupSkuList.do", q -> {
            JsonObject w = s.find("waybills", "group_code", q.str("groupCode"));
            return w == null ? fail("运单不存在") : ok(wrap("groupSkuList", lines(w, false)));
        });
    }

    /** The orders of the salesman's shops whose shop name contains shopName, newest first, page pageIndex. */
    private JsonObject list(Req q) {
        List<JsonObject> mine = mine(q.str("account"));
        String name = q.str("shopName") == null ? "" : q.str("shopName");
        mine.removeIf(o -> !String.valueOf(str(o, "shop_name")).contains(name));
        mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        JsonArray page = new JsonArray();
        int from = (Integer.parseInt(q.str("pageIndex")) - 1) * OrderApi.PAGE;
        for (int i = Math.max(from, 0); i < Math.min(from + OrderApi.PAGE, mine.size()); i++) page.add(orders.view(mine.get(i)));
        return ok(wrap("orders", page));
    }

    private List<JsonObject> mine(String account) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement shop : s.where("shops", "salesman", account)) {
            for (JsonElement o : s.where("orders", "shopId", str(shop.getAsJsonObject(), "id"))) out.add(o.getAsJsonObject());
        }
        return out;
    }

    /** The lines of an order waiting for audit (ShenHeOrder), line id "orderCode-index", gift id "orderCode-index-g". */
    private JsonObject auditLines(Req q) {
        JsonObject o = s.find("orders", "orderCode", q.str("orderCode"));
        if (o == null || !"9".equals(str(o, "handleStatus"))) return fail("该订单不是待审核订单");
        JsonArray lines = new JsonArray(), skus = o.getAsJsonArray("skus");
        for (int i = 0; i < skus.size(); i++) {
            JsonObject sku = skus.get(i).getAsJsonObject(), line = product(sku, o.get("orderCode").getAsString() + "-" + i);
            line.add("price", sku.has("price") ? sku.get("price") : product(sku).get("price"));
            line.add("price_type", o.get("price_type"));
            JsonArray gifts = new JsonArray();
            if (sku.has("gifts")) {
                JsonObject gift = sku.getAsJsonArray("gifts").get(0).getAsJsonObject(), g = product(gift, str(line, "id") + "-g");
                g.add("zpqty", gift.get("qty"));
                gifts.add(g);
            }
            line.addProperty("isGift", gifts.size() > 0 ? "1" : "0");
            line.add("giftList", gifts);
            lines.add(line);
        }
        JsonObject res = new JsonObject();
        res.add("orderId", o.get("orderCode"));
        res.add("orderCode", o.get("orderCode"));
        res.add("lines", lines);
        return ok(res);
    }

    private JsonObject product(JsonObject sku) {
        return s.find("products", "skuCode", str(sku, "skuCode"));
    }

    private JsonObject product(JsonObject sku, String id) {
        JsonObject p = product(sku), line = new JsonObject();
        line.addProperty("id", id);
        line.add("qty", sku.get("qty"));
        line.add("sku_code", p.get("skuCode"));
        line.add("sku_name", p.get("skuName"));
        line.add("styleno", p.get("styleno"));
        line.add("img_path", p.get("imgPath"));
        line.add("major_unit", p.get("uom_default"));
        line.add("assist_unit", p.get("assist_unit"));
        line.add("equation_factor", p.get("equation_factor"));
        return line;
    }

    /** optType "1": the audited lines replace the order's (qty, price, gift qty), the total is recomputed, the order awaits delivery. "2": cancel. */
    private JsonObject audit(Req q) {
        JsonObject o = s.find("orders", "orderCode", q.str("orderCode"));
        if (o == null) return fail("订单不存在");
        String st = str(o, "handleStatus");
        if ("2".equals(q.str("optType"))) {
            if (!"9".equals(st) && !("1".equals(st) && !"yes".equals(str(o, "isAudit")))) return fail("该订单不能取消");
            o.addProperty("handleStatus", "4");
            o.addProperty("cancelRemark", q.str("remark"));
            return ok(JsonNull.INSTANCE);
        }
        if (!"9".equals(st)) return fail("该订单不是待审核订单");
        JsonArray skus = o.getAsJsonArray("skus");
        double sum = 0, qtys = 0;
        for (JsonElement e : q.content.getAsJsonArray("arrList")) {
            JsonObject p = e.getAsJsonObject();
            String[] id = str(p, "id").split("-");
            JsonObject sku = skus.get(Integer.parseInt(id[1])).getAsJsonObject();
            double qty = Double.parseDouble(str(p, "qty"));
            if (qty < 0) return fail("数量有误");
            if (id.length > 2) {
                sku.getAsJsonArray("gifts").get(0).getAsJsonObject().addProperty("qty", qty);
                continue;
            }
            double price = Double.parseDouble(str(p, "price"));
            sku.addProperty("qty", qty);
            sku.addProperty("price", price);
            double factor = Double.parseDouble(str(product(sku), "equation_factor"));
            sum += ("1".equals(str(o, "price_type")) ? qty / factor : qty) * price;
            qtys += qty;
        }
        o.addProperty("sumAmount", String.format(java.util.Locale.ROOT, "%.2f", sum));
        o.addProperty("sumQty", qtys);
        o.addProperty("handleStatus", "1");
        o.addProperty("isAudit", "yes");
        return ok(JsonNull.INSTANCE);
    }

    /** The waybills of the salesman's orders (or of orderCode) with exceptions, status "0" some unanswered / "1" all answered. */
    private JsonObject exceptionGroups(Req q) {
        JsonArray groups = new JsonArray();
        for (JsonObject o : mine(q.str("account"))) {
            if (q.str("orderCode") != null && !q.str("orderCode").equals(str(o, "orderCode"))) continue;
            for (JsonElement w : s.where("waybills", "orderCode", str(o, "orderCode"))) {
                JsonArray skus = lines(w.getAsJsonObject(), true);
                boolean open = false;
                for (JsonElement l : skus) open |= str(l.getAsJsonObject(), "handle_msg") == null;
                if (skus.size() == 0 || open != "0".equals(q.str("status"))) continue;
                JsonObject g = new JsonObject();
                g.add("order_code", o.get("orderCode"));
                g.add("group_code", w.getAsJsonObject().get("group_code"));
                g.add("shop_name", o.get("shop_name"));
                g.add("groupSkuList", skus);
                groups.add(g);
            }
        }
        return ok(wrap("groupList", groups));
    }

    /** The order's waybills, each with its lines that have an exception (SkuItemTemp). */
    private JsonObject orderExceptions(Req q) {
        JsonArray groups = new JsonArray();
        for (JsonElement w : s.where("waybills", "orderCode", q.str("orderCode"))) {
            JsonArray skus = lines(w.getAsJsonObject(), true);
            if (skus.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.add("group_code", w.getAsJsonObject().get("group_code"));
            g.add("groupSkuList", skus);
            groups.add(g);
        }
        return ok(wrap("groupList", groups));
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** A waybill's lines (ExceptionProduct / SkuItemTemp) joined with product, order and exception; onlyErr: those with one. */
    JsonArray lines(JsonObject w, boolean onlyErr) {
        JsonObject order = s.find("orders", "orderCode", str(w, "orderCode"));
        JsonArray out = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("skus")) {
            JsonObject l = e.getAsJsonObject(), p = product(l), o = new JsonObject(), ex = s.find("skuExceptions", "tplId", str(l, "tplId"));
            if (onlyErr && ex == null) continue;
            for (String k : new String[]{"skuCode", "skuName", "styleno", "equation_factor", "assist_unit", "uom_default", "price"}) o.add(k, p.get(k));
            o.add("img_path", p.get("imgPath"));
            o.add("price_type", order.get("price_type"));
            o.add("tpl_id", l.get("tplId"));
            o.add("thisQty", l.get("sendQty"));
            o.add("thisSendQty", l.get("sendQty"));
            o.add("thisRecivedQty", l.has("recivedQty") ? l.get("recivedQty") : l.get("sendQty"));
            o.addProperty("hasErr", ex == null ? "no" : "yes");
            if (ex != null) {
                o.add("errDesc", ex.get("remark"));
                o.add("error_status", ex.get("error_status"));
                o.add("handle_msg", ex.get("handle_msg"));
                o.add("imageArr", ex.get("imgList"));
            }
            out.add(o);
        }
        return out;
    }

    /** Stores each reply on its exception; the waybill's exceptions are handled when all have a reply. */
    private JsonObject deal(Req q) {
        JsonObject w = s.find("waybills", "group_code", q.str("groupCode"));
        JsonArray tpls = q.content.getAsJsonArray("tplArray");
        if (w == null || tpls == null || tpls.size() == 0) return fail("处理失败");
        for (JsonElement e : tpls) {
            JsonObject ex = s.find("skuExceptions", "tplId", str(e.getAsJsonObject(), "tplId")), t = e.getAsJsonObject();
            if (ex == null || str(t, "handleMessage") == null || str(t, "handleMessage").isEmpty()) return fail("处理失败");
            ex.add("handle_msg", t.get("handleMessage"));
        }
        boolean open = false;
        for (JsonElement l : w.getAsJsonArray("skus")) {
            JsonObject ex = s.find("skuExceptions", "tplId", str(l.getAsJsonObject(), "tplId"));
            open |= ex != null && str(ex, "handle_msg") == null;
        }
        JsonObject info = s.find("waybillInfo", "group_code", str(w, "group_code"));
        if (info == null) s.db.getAsJsonArray("waybillInfo").add(info = new JsonObject());
        info.add("group_code", w.get("group_code"));
        info.addProperty("is_status", open ? "1" : "2");
        return ok(JsonNull.INSTANCE);
    }
}
