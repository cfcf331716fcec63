// Stand-in for the app's SCM server (cannot be had): delivery address endpoints (the shop's default contacts and address, its extra addresses, the province/city list).
package scmserver;

import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class AddressApi {
    /** Extra address fields as the app sends and reads them; province/city names are added on the way out. */
    private static final String[] FIELDS = {"contact_name", "contact_phone", "contact_name2", "contact_phone2",
            "contact_name3", "contact_phone3", "contact_address", "province_id", "city_id"};
    /** The app's default-shop keys and the shop row keys behind them. */
    private static final String[] SHOP = {"shopTact:contactName", "shopTel:phone", "shopTact2:contactName2", "shopTel2:contactPhone2",
            "shopTact3:contactName3", "shopTel3:contactPhone3", "address:address", "province_id:province", "city_id:city"};
    private final ScmServer s;

    AddressApi(ScmServer s) {
        this.s = s;
        for (String p : new String[]{"getShopAddressList", "getShopAddresses"}) s.on("/scm/appAddress/" + p + ".do", this::addresses);
        s.on("/scm/appAddress/getDefaultContactShop.do", q -> {
            JsonObject o = ok(JsonNull.INSTANCE), shop = shop(q.str("shopId"));
            if (shop == null) return fail("门店不存在");
            o.add("shop", shop);
            return o;
        });
        for (String p : new String[]{"deleteShopAddress", "deleteAddress"}) {
            s.on("/scm/appAddress/" + p + ".do", q -> s.db.getAsJsonArray("shopAddresses").remove(s.find("shopAddresses", "id", q.str("id")))
                    ? ok(JsonNull.INSTANCE) : fail("地址不存在"));
        }
        s.on("/scm/appAddress/addShippingAddress.do", q -> {
            if (s.find("shops", "id", q.str("shop_id")) == null) return fail("门店不存在");
            JsonObject a = new JsonObject();
            a.addProperty("id", "AD" + s.nextId());
            a.addProperty("shop_id", q.str("shop_id"));
            set(a, q);
            s.db.getAsJsonArray("shopAddresses").add(a);
            return ok(JsonNull.INSTANCE);
        });
        s.on("/scm/appAddress/updateAddress.do", q -> {
            JsonObject a = s.find("shopAddresses", "id", q.str("id"));
            if (a == null) return fail("地址不存在");
            set(a, q);
            return ok(JsonNull.INSTANCE);
        });
        s.on("/scm/appAddress/updateDefaultShop.do", q -> {
            JsonObject shop = s.find("shops", "id", q.str("shopId"));
            if (shop == null) return fail("门店不存在");
            for (String k : SHOP) shop.addProperty(k.split(":")[1], orEmpty(q.str(k.split(":")[0])));
            city(shop, "province", "city");
            return ok(JsonNull.INSTANCE);
        });
        s.on("/scm/appAddress/getCityList.do", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.where("regions", "parentid", "0")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.add("children", s.where("regions", "parentid", p.get("id").getAsString()));
                list.add(p);
            }
            JsonObject o = ok(JsonNull.INSTANCE);
            o.add("cityList", list);
            return o;
        });
    }

    private static String orEmpty(String v) {
        return v == null ? "" : v;
    }

    private void set(JsonObject a, Req q) {
        for (String k : FIELDS) a.addProperty(k, orEmpty(q.str(k)));
        city(a, "province_id", "city_id");
    }

    /** A province without cities is its own city, as the app's province_id == city_id tests expect. */
    private static void city(JsonObject o, String province, String city) {
        if (o.get(city).getAsString().isEmpty()) o.add(city, o.get(province));
    }

    private String title(JsonElement id) {
        JsonObject r = id == null ? null : s.find("regions", "id", id.getAsString());
        return r == null ? "" : r.get("title").getAsString();
    }

    /** The shop as the app reads it (DefaultContactShop), or null. */
    private JsonObject shop(String shopId) {
        JsonObject row = s.find("shops", "id", String.valueOf(shopId)), o = new JsonObject();
        if (row == null) return null;
        o.add("shopId", row.get("id"));
        for (String k : SHOP) o.addProperty(k.split(":")[0], row.has(k.split(":")[1]) ? row.get(k.split(":")[1]).getAsString() : "");
        o.addProperty("province", title(row.get("province")));
        o.addProperty("city", title(row.get("city")));
        return o;
    }

    private JsonObject addresses(Req q) {
        JsonObject shop = shop(q.str("shopId"));
        if (shop == null) return fail("门店不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.where("shopAddresses", "shop_id", q.str("shopId"))) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("province", title(a.get("province_id")));
            a.addProperty("city", title(a.get("city_id")));
            list.add(a);
        }
        JsonObject o = ok(JsonNull.INSTANCE);
        o.add("shop", shop);
        o.add("shopAddressList", list);
        return o;
    }
}
