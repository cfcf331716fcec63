// Stand-in for the app's SCM server (cannot be had): products of the ordering screens (index by category, detail with
// price tiers, favourites). Data: "categories" {id, name, companyId}, "products" (classId, qty, warehouse wmCode),
// "prices" (tiers by skuCode, in the default unit), "favorites" {account, productId}.
package scmserver;

import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class ProductApi {
    private final ScmServer s;

    ProductApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appProduct/requestIndexProducts.do", this::index);
        s.on("/scm/appProduct/getProductDetail.do", q -> {
            JsonObject p = s.find("products", "id", q.str("productId"));
            if (p == null) return fail("商品不存在");
            JsonObject res = item(p);
            res.add("product", item(p));
            JsonObject supplier = s.find("suppliers", "id", str(p, "supplierCode"));
            res.getAsJsonObject("product").addProperty("supplier_name", supplier == null ? "" : str(supplier, "supplierName"));
            res.addProperty("is_collect", favorite(q.user, p) == null ? "N" : "Y");
            return ok(res);
        });
        s.on("/scm/appProduct/collectProduct.do", q -> {
            JsonObject p = s.find("products", "id", q.str("productId"));
            if (q.user == null || p == null) return fail("收藏失败");
            JsonObject f = favorite(q.user, p);
            if ("Y".equals(q.str("flag")) && f == null) {
                f = new JsonObject();
                f.add("account", q.user.get("account"));
                f.add("productId", p.get("id"));
                s.db.getAsJsonArray("favorites").add(f);
            } else if ("N".equals(q.str("flag")) && f != null) {
                s.db.getAsJsonArray("favorites").remove(f);
            }
            return ok(JsonNull.INSTANCE);
        });
    }

    /** Categories of the company that have products in the warehouse, each with its products. */
    private JsonObject index(Req q) {
        if (q.user == null) return fail("请重新登录");
        JsonArray res = new JsonArray();
        for (JsonElement c : s.where("categories", "companyId", q.str("companyId"))) {
            JsonArray list = new JsonArray();
            for (JsonElement p : s.where("products", "classId", str(c, "id"))) {
                if (str(p, "wmCode").equals(q.str("wmCode"))) list.add(item(p.getAsJsonObject()));
            }
            if (list.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.add("NAME", c.getAsJsonObject().get("name"));
            o.add("ID", c.getAsJsonObject().get("id"));
            o.add("list", list);
            res.add(o);
        }
        return ok(res);
    }

    /** A product as IndexProductItem reads it: the pack unit is the assist unit, unit_price the price of a pack. */
    private JsonObject item(JsonObject p) {
        JsonObject o = new JsonObject();
        String factor = str(p, "equation_factor");
        JsonObject wm = s.find("warehouses", "wmCode", str(p, "wmCode"));
        String[][] map = {{"id", "id"}, {"sku_code", "skuCode"}, {"sku_name", "skuName"}, {"styleno", "styleno"},
                {"img_path", "imgPath"}, {"price", "price"}, {"unit", "assist_unit"}, {"uom_default", "uom_default"},
                {"equation_factor", "equation_factor"}, {"qty", "qty"}, {"wm_code", "wmCode"}, {"class_id", "classId"},
                {"is_enable", "isEnable"}, {"owner", "owner"}, {"supplier_code", "supplierCode"}, {"pinyin_text", "pinyin_text"}};
        for (String[] m : map) o.addProperty(m[0], str(p, m[1]));
        o.addProperty("unit_price", new BigDecimal(str(p, "price")).multiply(new BigDecimal(factor.isEmpty() ? "1" : factor)).stripTrailingZeros().toPlainString());
        o.addProperty("wm_nm", wm == null ? "" : str(wm, "wmName"));
        o.add("rankPrice", s.where("prices", "sku_code", str(p, "skuCode")));
        return o;
    }

    private JsonObject favorite(JsonObject user, JsonObject p) {
        for (JsonElement f : s.where("favorites", "productId", str(p, "id"))) {
            if (user != null && str(f, "account").equals(str(user, "account"))) return f.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
