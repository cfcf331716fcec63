/*
 * Holds the logged-in session as static strings, mirrors it to the default SharedPreferences, and
 * adds decimal and password helpers. FIELDS drives every copy: set and key map each entry to a
 * field name and a preference key, and save, restoreLoginInfo and clearLoginInfo loop over it.
 * Adding a session value therefore means adding both a static String field and a FIELDS entry.
 * Login writes all fields, saveResponse overwrites only the keys it receives, restore reloads
 * after a restart, and logout blanks memory while keeping the stored account.
 */
package com.melnelio.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 登录状态与公共计算
 */
public class HttpBase {
    public static String clientId;
    public static String account, loginToken, companyId, companyName, owner, wmCode, shopId, userName, name, phone,
            accountType, skuType, addressEditMode, saleMode, priceMode, unitMode, payMode, hasPay, priceLocked,
            companyFlag, calcMode, customerName, shopAccount, jsParam, contactName,
            otherContactName, otherContactPhone, otherContactName2, otherContactPhone2;
    private static String role;

    // 登录返回 res.account 中的字段名, 保存在默认 SharedPreferences; "字段:键" 表示另用键名(与 ContactPeopleActicity 一致)
    private static final String[] FIELDS = {"account", "loginToken", "role", "companyId", "companyName", "owner",
            "wmCode", "shopId", "userName", "name", "phone", "accountType", "skuType", "addressEditMode", "saleMode",
            "priceMode", "unitMode", "payMode", "hasPay", "priceLocked", "companyFlag", "calcMode", "customerName",
            "shopAccount", "jsParam", "contactName", "otherContactName:contactName2",
            "otherContactPhone:contactPhone2", "otherContactName2:contactName3", "otherContactPhone2:contactPhone3"};

    static {
        // Starts every listed field as "" so readers see a string, not null, before login;
        // clientId is not listed and keeps null.
        for (String s : FIELDS) set(s, "");
    }

    private static void set(String s, String value) {
        try {
            // The part before ':' must name a declared static String field of this class.
            // Otherwise reflection fails, and the RuntimeException surfaces from the static block
            // as an initializer error.
            HttpBase.class.getDeclaredField(s.split(":")[0]).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static String key(String s) {
        // With no ':', indexOf gives -1, so the whole entry is the key: "account" maps to
        // "account", while "otherContactName:contactName2" maps to "contactName2".
        return s.substring(s.indexOf(':') + 1);
    }

    private static void save(Context context, JSONObject src, boolean all) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (String s : FIELDS) {
            String field = s.split(":")[0];
            // With all set, every field is written, and absent ones become "" through optString.
            // Without it, absent fields keep their current value both in memory and in
            // preferences.
            if (all || src.has(field)) {
                String value = src.optString(field);
                set(s, value);
                editor.putString(key(s), value);
            }
        }
        // commit writes synchronously, so the values are stored when save returns.
        editor.commit();
    }

    /** 保存登录返回: res.loginToken 与 res.account 的各字段 */
    public static void saveLoginInfo(Context context, String response) {
        try {
            JSONObject res = new JSONObject(response).getJSONObject("res");
            JSONObject acc = res.getJSONObject("account");
            // The token sits beside account in res, so it is copied into the account object for
            // save to pick up with the other fields.
            acc.put("loginToken", res.optString("loginToken"));
            save(context, acc, true);
        } catch (JSONException e) {
            // A malformed response throws before save runs, leaving the previous session
            // untouched.
            e.printStackTrace();
        }
    }

    /** 代客下单: res 中出现的字段覆盖当前状态 */
    public static void saveResponse(Context context, String response) {
        try {
            // Only keys present in res are touched, so a reply that omits shopId keeps the current
            // shop.
            save(context, new JSONObject(response).getJSONObject("res"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void restoreLoginInfo(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads each value under its mapped key, so "contactName2" in preferences fills
        // otherContactName.
        for (String s : FIELDS) set(s, sp.getString(key(s), ""));
    }

    /** 退出登录: 保留 account 供登录页回填 */
    public static void clearLoginInfo(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (String s : FIELDS) {
            set(s, "");
            // Only the stored account survives. getAccount reads preferences rather than the
            // field, so it still returns the account after logout while the static account is "".
            if (!"account".equals(s)) editor.remove(key(s));
        }
        editor.commit();
    }

    public static String getAccount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("account", "");
    }

    public static String getRoleCode() {
        return role;
    }

    /** 密码: UTF-8 字节的小写十六进制 MD5 */
    public static String encodePassword(String pwd) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8))) {
                // %02x on a byte prints its unsigned value as two digits, giving 32 hex characters
                // for the 16-byte digest.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static double add(double a, double b) {
        // valueOf goes through the decimal string of each double, so add(0.1, 0.2) returns 0.3,
        // where plain double addition gives 0.30000000000000004.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double divide(double a, double b, int scale) {
        // Rounds half up at the given scale, so divide(2, 3, 2) = 0.67; a zero divisor throws
        // ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double divide(double a, double b) {
        // Scale 10, so divide(1, 3) = 0.3333333333.
        return divide(a, b, 10);
    }

    /** 整包数: a / b 向下取整 */
    public static double integerQuotient(double a, double b) {
        // DOWN truncates toward zero: 7 / 3 gives 2 and -7 / 3 gives -2.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 0, RoundingMode.DOWN).doubleValue();
    }

    /** 最小单位数量换算成包装单位数量 (价格按包装单位) */
    public static double convertQuantity(double num, double factor) {
        // For example, 30 smallest units with factor 12 give 2.5 packages.
        return divide(num, factor);
    }

    public static boolean isMobileNumber(String phone) {
        // matches must cover the whole string: 11 digits, the first 1 and the second 3 to 9. A
        // null phone throws NullPointerException.
        return phone.matches("1[3-9]\\d{9}");
    }

}
