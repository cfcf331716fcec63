/*
 * Exercises HttpBase's static helpers: password hashing, exact decimal arithmetic for prices and
 * quantities, and mobile number checks. It also saves, restores and clears the login, which lives
 * both in default SharedPreferences and in static fields. The login test wipes the static fields
 * after saving, so any values it then sees can only have come back from storage.
 */
package com.melnelio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
public class HttpBaseTest {

    /**
     * A login response as the server sends it, with optFlag "yes" and the account under res; it
     * carries no owner field.
     */
    private static final String LOGIN = "{\"optFlag\":\"yes\",\"res\":{\"loginToken\":\"tk9\",\"account\":{"
            + "\"account\":\"store01\",\"role\":\"1\",\"companyId\":\"C1\",\"wmCode\":\"W1\",\"shopId\":\"S1\","
            + "\"skuType\":\"2\",\"otherContactName\":\"李四\",\"otherContactPhone\":\"13900000000\"}}}";

    @Test
    public void passwordIsSentAsDoubleMd5InLowercaseHex() {
        // Hashes twice and compares the result with fixed lowercase hex.
        assertEquals("14285bca89f1ad3426e0b3ffcfd88b2a", HttpBase.encodePassword(HttpBase.encodePassword("123456")));
    }

    @Test
    public void loginStateSurvivesRestartFollowsContactsAndLogoutKeepsAccount() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        HttpBase.saveLoginInfo(context, LOGIN);
        // Clears the statics so restoreLoginInfo must read them back from preferences.
        HttpBase.account = HttpBase.loginToken = HttpBase.shopId = HttpBase.skuType = HttpBase.otherContactName = null;

        HttpBase.restoreLoginInfo(context);
        assertEquals("store01", HttpBase.account);
        assertEquals("tk9", HttpBase.loginToken);
        assertEquals("1", HttpBase.getRoleCode());
        assertEquals("S1", HttpBase.shopId);
        assertEquals("2", HttpBase.skuType);
        assertEquals("李四", HttpBase.otherContactName);
        // An owner missing from the saved login comes back as an empty string, not null.
        assertEquals("", HttpBase.owner);
        assertEquals("store01", sp.getString("account", ""));
        assertEquals("store01", HttpBase.getAccount(context));

        // A value stored under contactName3 is read into otherContactName2 on the next restore.
        sp.edit().putString("contactName3", "王五").commit();
        HttpBase.restoreLoginInfo(context);
        assertEquals("王五", HttpBase.otherContactName2);

        // A later response overrides only the fields it carries: shopId changes to S7 while wmCode
        // keeps the login's W1.
        HttpBase.saveResponse(context, "{\"optFlag\":\"yes\",\"res\":{\"customerName\":\"好又多\",\"shopId\":\"S7\"}}");
        assertEquals("好又多", HttpBase.customerName);
        assertEquals("S7", HttpBase.shopId);
        assertEquals("W1", HttpBase.wmCode);

        HttpBase.clearLoginInfo(context);
        assertEquals("", HttpBase.loginToken);
        // Logout removes the token from preferences but keeps the account name.
        assertNull(sp.getString("loginToken", null));
        assertEquals("store01", sp.getString("account", ""));
    }

    @Test
    public void priceAndQuantityArithmeticIsExactDecimal() {
        // With plain doubles 0.1 + 0.2 gives 0.30000000000000004, so a zero delta passes only if
        // the sum is exact.
        assertEquals(0.3, HttpBase.add(0.1, 0.2), 0);
        assertEquals(3.3, HttpBase.multiply(1.1, 3), 0);
        // 1 / 8 = 0.125, which rounded to two places gives 0.13, so the halfway case rounds up.
        assertEquals(0.13, HttpBase.divide(1, 8, 2), 0);
        // 35 个, 每包 12 个: 2 整包
        assertEquals(2, (int) HttpBase.integerQuotient(35, 12));
        // 确认页: 5 个按每包 12 个、每包 24 元
        double total = HttpBase.add(0, HttpBase.multiply(HttpBase.convertQuantity(5, 12), 24));
        // 5 units at 12 per pack is 5/12 of a pack, and at 24 per pack that costs 10, shown as
        // 10.00.
        assertEquals("10.00", new DecimalFormat("0.00").format(total));
    }

    @Test
    public void onlyChineseMobileNumbersPass() {
        assertTrue(HttpBase.isMobileNumber("13812345678"));
        // Eleven digits are required, and a second digit of 2 is refused, as is a leading 0.
        assertFalse(HttpBase.isMobileNumber("12812345678"));
        assertFalse(HttpBase.isMobileNumber("1381234567"));
        assertFalse(HttpBase.isMobileNumber("01012345678"));
    }
}
