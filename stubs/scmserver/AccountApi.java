// Stand-in for the app's SCM server (cannot be had): account endpoints (login, password reset, registration and its data, version check).
package scmserver;

import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

final class AccountApi {
    private final ScmServer s;
    private final SecureRandom random = new SecureRandom();

    AccountApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appAccount/login.do", this::login);
        s.on("/scm/appAccount/selectIsAccount.do", q -> {
            JsonObject a = s.find("accounts", "account", q.str("account"));
            return a == null ? fail("账号不存在") : ok(a.get("phone"));
        });
        for (String p : new String[]{"sendYzm", "sendSecCode", "getVerifyCode", "sendVerifyCode"}) s.on("/scm/appAccount/" + p + ".do", this::sendCode);
        s.on("/scm/appAccount/saveResetPwd.do", this::resetPassword);
        s.on("/scm/appAccount/checkVersion.do", q -> ok(s.db.get("version")));
        s.on("/scm/appAccount/checkAccount.do", q -> {
            String account = q.str("account");
            if (account == null || account.isEmpty()) return fail("用户名不能为空");
            if (s.find("accounts", "account", account) == null) return ok(JsonNull.INSTANCE);
            JsonObject o = fail("用户名已存在");
            o.addProperty("msg", "用户名已存在");
            return o;
        });
        s.on("/scm/appAccount/register.do", q -> registerShop(q, q.str("company_id"), q.str("shopName"), q.str("phone")));
        s.on("/scm/appAccount/registerVp.do", q -> registerShop(q, q.str("companyID"), q.str("shopname"), q.str("contactPhone")));
        s.on("/scm/appAccount/registerSupplier.do", this::registerSupplier);
        s.on("/scm/appRegister/verifyInviteCode.do", this::verifyInviteCode);
        for (String p : new String[]{"appRegister/getRegInfo", "appRegister/getRegData", "appRegister/getProvinces",
                "appRegister/getPromoterInfo", "appShop/getCompanyInfo"}) {
            s.on("/scm/" + p + ".do", q -> {
                String companyId = q.str("companyId");
                JsonObject o = ok(s.where("regions", "parentid", "0"));
                o.add("areaList", s.where("areas", "companyId", companyId));
                o.add("warehouseList", s.where("warehouses", "partnerId", companyId));
                return o;
            });
        }
        s.on("/scm/appRegister/getCities.do", q -> ok(s.where("regions", "parentid", q.str("provinceId"))));
        s.on("/scm/appRegister/getWarehouseList.do", q -> {
            JsonArray wm = new JsonArray();
            for (JsonElement e : s.where("warehouses", "partnerId", q.str("companyId"))) {
                JsonObject w = new JsonObject();
                w.add("wm_nm", e.getAsJsonObject().get("wmName"));
                w.add("wm_code", e.getAsJsonObject().get("wmCode"));
                wm.add(w);
            }
            JsonObject res = new JsonObject();
            res.add("wm", wm);
            return ok(res);
        });
    }

    private JsonObject login(Req q) {
        JsonObject a = s.find("accounts", "account", q.str("account"));
        if (a == null || !a.get("pwd").getAsString().equals(q.str("pwd"))) return fail("用户名或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, a.get("account").getAsString());
        JsonObject account = a.deepCopy();
        account.remove("pwd");
        JsonObject res = new JsonObject();
        res.addProperty("loginToken", token);
        res.add("account", account);
        return ok(res);
    }

    private JsonObject sendCode(Req q) {
        String phone = q.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号码不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        s.sms.put(phone, code);
        System.out.println("scmserver: SMS code for " + phone + ": " + code);
        return ok(JsonNull.INSTANCE);
    }

    private boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(s.sms.get(phone));
    }

    private JsonObject resetPassword(Req q) {
        JsonObject a = s.find("accounts", "account", q.str("account"));
        if (a == null) return fail("账号不存在");
        if (!codeMatches(q.str("phone"), q.str("yzm")) || !q.str("phone").equals(str(a, "phone"))) return fail("验证码错误");
        s.sms.remove(q.str("phone"));
        a.addProperty("pwd", q.str("pwd"));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject verifyInviteCode(Req q) {
        JsonObject invite = s.find("invites", "code", q.str("inviteCode"));
        if (invite == null) return fail("邀请码不存在");
        String companyId = str(invite, "company_id");
        JsonObject company = s.find("companies", "id", companyId), promoter = s.find("accounts", "account", str(invite, "promoter"));
        JsonObject res = invite.deepCopy();
        res.addProperty("id", companyId);
        res.add("nm", company.get("nm"));
        if (!res.has("company_type")) res.add("company_type", company.get("company_type"));
        res.add("realName", promoter.get("name"));
        res.add("realid", promoter.get("account"));
        res.add("promoter_name", promoter.get("name"));
        res.add("promoter_code", promoter.get("account"));
        StringBuilder brands = new StringBuilder();
        for (JsonElement b : s.where("brands", "companyId", companyId)) {
            brands.append(brands.length() == 0 ? "" : ";").append(str(b.getAsJsonObject(), "id")).append('@').append(str(b.getAsJsonObject(), "name"));
        }
        res.addProperty("brand_name", brands.toString());
        return ok(res);
    }

    /** A store registered by itself (register.do) or by a salesman (registerVp.do): a shop row and its account (role "1"). */
    private JsonObject registerShop(Req q, String companyId, String shopName, String phone) throws Exception {
        String account = q.str("account");
        JsonObject company = s.find("companies", "id", companyId);
        if (account == null || account.isEmpty() || s.find("accounts", "account", account) != null) return fail("用户名已存在");
        if (company == null) return fail("公司不存在");
        if (!codeMatches(phone, q.str("secCode"))) return fail("验证码错误");
        s.sms.remove(phone);
        String shopId = "S" + s.nextId();
        JsonObject shop = q.content.deepCopy();
        shop.remove("pwd");
        shop.remove("secCode");
        shop.addProperty("id", shopId);
        shop.addProperty("shopName", shopName);
        shop.addProperty("companyId", companyId);
        shop.addProperty("phone", phone);
        s.db.getAsJsonArray("shops").add(shop);
        JsonObject a = new JsonObject();
        a.addProperty("account", account);
        a.addProperty("pwd", md5(md5(q.str("pwd"))));
        a.addProperty("role", "1");
        a.addProperty("name", shopName);
        a.addProperty("userName", q.str("contactName"));
        a.addProperty("contactName", q.str("contactName"));
        a.addProperty("phone", phone);
        a.addProperty("companyId", companyId);
        a.add("companyName", company.get("nm"));
        a.addProperty("wmCode", q.str("wmCode"));
        a.addProperty("shopId", shopId);
        a.addProperty("customerName", shopName);
        s.db.getAsJsonArray("accounts").add(a);
        return registered();
    }

    private JsonObject registerSupplier(Req q) {
        if (s.find("companies", "id", q.str("companyId")) == null) return fail("公司不存在");
        if (s.find("accounts", "account", q.str("promoterCode")) == null) return fail("推广人不存在");
        JsonObject supplier = q.content.deepCopy();
        supplier.addProperty("id", "P" + s.nextId());
        if (!q.files.isEmpty()) supplier.addProperty("image_path", "/" + s.save(q.files.get(0)));
        s.db.getAsJsonArray("suppliers").add(supplier);
        return registered();
    }

    private static JsonObject registered() {
        JsonObject o = ok(JsonNull.INSTANCE);
        o.addProperty("optDesc", "注册成功");
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
