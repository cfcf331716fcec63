// Stand-in for the app's SCM server (cannot be had): shop endpoints of headquarters salesmen and partners (customer list, order for a customer, add a customer) and the reverse geocoder.
package scmserver;

import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ShopApi {
    private static final String[] STORE_KEYS = {"accountType", "skuType", "addressEditMode", "saleMode", "priceMode", "unitMode",
            "calcMode", "hasPay", "payMode", "contactName", "otherContactName", "otherContactPhone", "otherContactName2", "otherContactPhone2"};
    private final ScmServer s;

    ShopApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appShop/getShopList.do", this::shopList);
        s.on("/scm/appShop/orderForShop.do", this::orderForShop);
        s.on("/scm/appShop/addCustomer.do", this::addCustomer);
        s.on("/scm/appAddress/getAddressByLocation.do", this::address);
    }

    /** A salesman ("01") gets res.shopList of his customers; a partner ("0") gets res[] of his company's shops. */
    private JsonObject shopList(Req q) {
        if (q.user == null) return fail("请先登录");
        boolean vp = "0".equals(q.user.get("role").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement e : vp ? s.where("shops", "companyId", q.str("companyId")) : s.where("shops", "salesman", q.str("account"))) {
            JsonObject shop = e.getAsJsonObject(), o = new JsonObject();
            if (vp) {
                copy(shop, o, "id:id", "nm:shopName", "owner:owner", "address:address", "contact_name:contactName", "contact_phone:phone");
                o.add("province", title(shop, "province"));
                o.add("city", title(shop, "city"));
            } else {
                copy(shop, o, "shopId:id", "shop_name:shopName", "address:address", "company_id:companyId", "wm_code:wmCode",
                        "contact_name:contactName", "contact_phone:phone", "contact_name2:contactName2", "contact_phone2:contactPhone2",
                        "contact_name3:contactName3", "contact_phone3:contactPhone3");
            }
            list.add(o);
        }
        if (vp) return ok(list);
        JsonObject res = new JsonObject();
        res.add("shopList", list);
        return ok(res);
    }

    private JsonElement title(JsonObject shop, String key) {
        JsonObject r = shop.has(key) ? s.find("regions", "id", shop.get(key).getAsString()) : null;
        return r == null ? null : r.get("title");
    }

    private static void copy(JsonObject from, JsonObject to, String... pairs) {
        for (String p : pairs) {
            String[] k = p.split(":");
            if (from.has(k[1])) to.add(k[0], from.get(k[1]));
        }
    }

    /** The state the app takes on to order as the shop: which shop, its warehouse and company, and its store account's modes. */
    private JsonObject orderForShop(Req q) {
        JsonObject shop = s.find("shops", "id", q.str("shopId"));
        if (shop == null) return fail("门店不存在");
        JsonObject res = new JsonObject();
        copy(shop, res, "shopId:id", "customerName:shopName", "wmCode:wmCode", "companyId:companyId");
        JsonObject a = s.find("accounts", "shopId", shop.get("id").getAsString());
        if (a != null) for (String k : STORE_KEYS) copy(a, res, k + ":" + k);
        return ok(res);
    }

    /** A salesman's new customer: a shop row with its photos and a store account (role "1") for its login. */
    private JsonObject addCustomer(Req q) throws Exception {
        String account = q.str("loginaccount");
        JsonObject company = s.find("companies", "id", q.str("companyid"));
        if (account == null || account.isEmpty() || s.find("accounts", "account", account) != null) return fail("用户名已存在");
        if (company == null) return fail("公司不存在");
        if (q.files.isEmpty()) return fail("请上传门店照片");
        String shopId = "S" + s.nextId();
        JsonObject shop = new JsonObject();
        shop.addProperty("id", shopId);
        shop.addProperty("account", account);
        shop.addProperty("salesman", q.str("shopaccount"));
        copy(q.content, shop, "shopName:shopName", "companyId:companyid", "wmCode:wmCode", "shopArea:shoparea", "province:province", "city:city",
                "address:address", "contactName:contactName", "phone:contactPhone", "gpsAddress:gpsAddress", "gpsLongitude:gpsLongitude",
                "gpsLatitude:gpsLatitude");
        JsonArray images = new JsonArray();
        for (Req.Upload u : q.files) images.add("/" + s.save(u));
        shop.add("images", images);
        s.db.getAsJsonArray("shops").add(shop);
        JsonObject a = new JsonObject();
        a.addProperty("account", account);
        a.addProperty("pwd", AccountApi.md5(AccountApi.md5(q.str("pwd"))));
        a.addProperty("role", "1");
        copy(shop, a, "name:shopName", "customerName:shopName", "userName:contactName", "contactName:contactName", "phone:phone",
                "companyId:companyId", "wmCode:wmCode", "shopId:id");
        a.add("companyName", company.get("nm"));
        s.db.getAsJsonArray("accounts").add(a);
        return ok(shop);
    }

    /** Baidu's reverse geocoder, answered from the seeded places: the nearest one within about 5 km of the BD-09 point. */
    private JsonObject address(Req q) {
        // Baidu's reverse geocoder answers points it covers with status 0 and full address parts,
        // but here only a seeded place closer than 0.05 degrees (straight-line distance on
        // latitude and longitude) gives formatted_address, and anything else gives status 2 with
        // an empty result.
        double lat = Double.parseDouble(q.str("lat")), lng = Double.parseDouble(q.str("lng")), best = 0.05;
        JsonObject o = new JsonObject(), result = new JsonObject();
        o.addProperty("status", "2");
        for (JsonElement e : s.db.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double d = Math.hypot(p.get("lat").getAsDouble() - lat, p.get("lng").getAsDouble() - lng);
            if (d < best) {
                best = d;
                o.addProperty("status", "0");
                result.add("formatted_address", p.get("address"));
            }
        }
        o.add("result", result);
        return o;
    }
}
