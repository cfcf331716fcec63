/*
 * Robolectric tests that walk the registration flow from the login screen, through the
 * invitation-code screen, into each kind of registration screen, against the ScmServer that is
 * reset before every test. The helpers chain the shared steps: invite returns the intent the code
 * screen starts once the server replies, smsCode types the code the server recorded for a phone,
 * and logsIn hands the final intent back to the same live login activity. For a failure case, a
 * test marks one endpoint in TestServer.notJson so it answers with HTML, waits for the failure
 * toast, then clears the set and clicks again on the same screen state. Afterwards the tests read
 * the server's db through find to check what the registration stored.
 */
package com.melnelio;

import static com.melnelio.TestServer.loadingEnds;
import static com.melnelio.TestServer.toast;
import static com.melnelio.Ui.click;
import static com.melnelio.Ui.next;
import static com.melnelio.Ui.result;
import static com.melnelio.Ui.text;
import static com.melnelio.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnelio.activity.homepage2.MainActivity11;
import com.melnelio.activity.reg.MeiDianqyActicity;
import com.melnelio.activity.reg.PeiSongCangKuActicity;
import com.melnelio.activity.reg.ProvinceActicity;
import com.melnelio.activity.reg.Reg2Acticity;
import com.melnelio.activity.reg.Reg3Acticity;
import com.melnelio.adapter.CityAdapter;
import com.melnelio.model.RequestRegPam;
import com.melnelio.activity.reg.Reg0Acticity;
import com.melnelio.activity.reg.Reg1Acticity;
import com.melnelio.activity.reg.RegVpActicity;
import com.melnelio.activity.reg.RegVpSuccActicity;
import com.melnelio.activity.reg.regVpZbActicity;
import com.melnelio.widget.MyRadioButton;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    ScmServer server;
    /**
     * Kept as a controller, not just an activity, so that logsIn can deliver newIntent to this
     * same instance.
     */
    ActivityController<LoginActivity> login;

    @Before
    public void server() throws Exception {
        // Reset has to come before the activity is built: it clears notJson and unreachable,
        // reloads the data, and drops the EventBus, database and loading-dialog singletons left by
        // the previous test.
        server = TestServer.reset();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
    }


    /** Login screen -> registration -> invitation code; returns the intent of the screen the reply opens. */
    Intent invite(String code) throws Exception {
        click(login.get(), R.id.login_button);
        // The entry screen starts straight from the click, so the intent is read without waiting.
        // After saveBtn the next screen starts only once the server has answered, so next polls
        // for it.
        Reg0Acticity reg0 = Ui.open(shadowOf(login.get()).getNextStartedActivity());
        type(reg0, R.id.yqm_et, code);
        click(reg0, R.id.saveBtn);
        return next(reg0);
    }

    /** Types the SMS code the server sent to `phone` after the screen's send button asked for it. */
    void smsCode(Activity a, String phone) throws Exception {
        click(a, R.id.send_secCode_tv);
        // The send button makes the server store a code under the phone number; reading server.sms
        // before this wait could find nothing.
        TestServer.await(() -> server.sms.containsKey(phone));
        type(a, R.id.secCode_tv, server.sms.get(phone));
    }

    /** The registration hands account and password back to the login screen (singleTask: onNewIntent), which logs in. */
    void logsIn(Intent back, String account) throws Exception {
        // Only a singleTask screen gets the intent through onNewIntent on the existing instance,
        // which is what login.newIntent simulates here.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, login.get().getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        login.newIntent(back);
        // The account field has to be filled from the extras of the handed-back intent.
        assertEquals(account, text(login.get(), R.id.account_input));
        click(login.get(), R.id.login_tv);
        assertEquals(MainActivity11.class.getName(), next(login.get()).getComponent().getClassName());
    }

    @Test
    public void invitationCodeOpensTheRegistrationOfItsKind() throws Exception {
        // Each row holds the code, the expected screen, company_id and company_type. For example,
        // 100003 opens regVpZbActicity with company 1 and type 3, while 100001 and 100002 share
        // company 1 but open different screens.
        Object[][] codes = {{"100001", Reg1Acticity.class, "1", "1"}, {"200001", Reg1Acticity.class, "2", "2"},
                {"100002", RegVpActicity.class, "1", "1"}, {"100003", regVpZbActicity.class, "1", "3"}};
        for (Object[] c : codes) {
            Intent i = invite((String) c[0]);
            assertEquals(((Class<?>) c[1]).getName(), i.getComponent().getClassName());
            assertEquals(c[2], i.getStringExtra("company_id"));
            assertEquals(c[3], i.getStringExtra("company_type"));
        }
        server.db.getAsJsonArray("brands").remove(2); // a company without brands
        Reg1Acticity merchant = Ui.open(invite("200001"));
        // For company type 2 the name label is different and the warehouse row mrtv_psck is
        // hidden.
        assertEquals("商户名称", text(merchant, R.id.mdmc_text));
        assertEquals(View.GONE, merchant.findViewById(R.id.mrtv_psck).getVisibility());
        click(merchant, R.id.mdpp);
        RecyclerView brands = (RecyclerView) Ui.open(shadowOf(merchant).getNextStartedActivity()).findViewById(R.id.mRecyclerView);
        // A RecyclerView creates its row views only after measure and layout; without these two
        // calls getChildCount would stay 0.
        brands.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        brands.layout(0, 0, 480, 1600);
        // After the removal, the brand picker for company 2 must show exactly one row.
        assertEquals(1, brands.getChildCount());
    }

    @Test
    public void storeRegistersWithThePickersAndLogsIn() throws Exception {
        // Sets http.proxyPort to 1, so cleartext requests fail until the next reset; this flow can
        // only succeed if every request it makes goes over https.
        TestServer.httpsOnly();
        Reg1Acticity reg1 = Ui.open(invite("100001"));
        assertEquals("美尼利奥供应链", text(reg1, R.id.qymc));
        assertEquals("张业务", text(reg1, R.id.renzhengpeisonguanli_nameTV));
        type(reg1, R.id.mdxming_et, "汉口药房");
        click(reg1, R.id.mdpp);
        // Opens the brand picker, clicks row 1 and hands its result back to reg1.
        result(reg1, shadowOf(reg1).getNextStartedActivity(), 1);
        reg1.findViewById(R.id.mMyRadioButton2).performClick();
        click(reg1, R.id.mddz_tv);
        // The address picker is driven by hand because it needs two picks before it returns a
        // result, and Ui.result clicks only once.
        Intent started = shadowOf(reg1).getNextStartedActivity();
        Activity province = Ui.open(started);
        Ui.pick(province, 0);
        RecyclerView list = (RecyclerView) province.findViewById(R.id.mRecyclerView);
        // The first pick loads the cities into a CityAdapter. Without this wait, the second pick
        // could click the province list again.
        TestServer.await(() -> list.getAdapter() instanceof CityAdapter);
        Ui.pick(province, 0);
        shadowOf(reg1).receiveResult(started, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        type(reg1, R.id.mdxxdzTv, "解放大道2号");
        click(reg1, R.id.mdqyu_tv);
        result(reg1, shadowOf(reg1).getNextStartedActivity(), 1);
        click(reg1, R.id.psck_tv);
        result(reg1, shadowOf(reg1).getNextStartedActivity(), 0);
        // Each picker must write its label into its own field: brand, province plus city, area,
        // warehouse.
        assertEquals("优选 湖北省武汉市 武汉二区 武汉中心仓", text(reg1, R.id.mdpp) + " " + text(reg1, R.id.mddz_tv) + " "
                + text(reg1, R.id.mdqyu_tv) + " " + text(reg1, R.id.psck_tv));
        click(reg1, R.id.saveBtn);
        Reg2Acticity reg2 = Ui.open(shadowOf(reg1).getNextStartedActivity());
        type(reg2, R.id.denglumingEt, "md09");
        type(reg2, R.id.psdEt1, "abc123");
        type(reg2, R.id.psdEt2, "abc123");
        type(reg2, R.id.contactName, "钱店长");
        type(reg2, R.id.contactPhone, "13900000009");
        smsCode(reg2, "13900000009");
        // The first save fails at checkAccount.do. Once that is cleared, the second save gets past
        // it and fails at register.do. This shows the account check runs before registration, and
        // that each failure has its own toast.
        TestServer.notJson.add("checkAccount.do");
        click(reg2, R.id.saveBtn);
        toast("连接服务器失败,请稍后再试");
        TestServer.notJson.clear();
        TestServer.notJson.add("register.do");
        click(reg2, R.id.saveBtn);
        toast("连接服务器失败");
        TestServer.notJson.clear();
        click(reg2, R.id.saveBtn);
        Reg3Acticity reg3 = Ui.open(next(reg2));
        // The server stores codes rather than the labels shown on screen. W01 is the warehouse
        // from row 0 of the picker.
        JsonObject shop = server.find("shops", "shopName", "汉口药房");
        assertEquals("B02 2 18 200 2 W01", shop.get("brandName").getAsString() + " " + shop.get("shopType").getAsString() + " "
                + shop.get("province").getAsString() + " " + shop.get("city").getAsString() + " "
                + shop.get("shopArea").getAsString() + " " + shop.get("wmCode").getAsString());
        click(reg3, R.id.saveBtn);
        // The last screen's save starts the intent that returns md09 to the login screen.
        logsIn(shadowOf(reg3).getNextStartedActivity(), "md09");
    }

    @Test
    public void salesmansStoreRegistersAndLogsIn() throws Exception {
        RegVpActicity a = Ui.open(invite("100002"));
        // The warehouse list loads on its own when the screen opens and fills psck_tv with the
        // first warehouse.
        TestServer.await(() -> text(a, R.id.psck_tv).equals("武汉中心仓"));
        assertEquals("张业务", text(a, R.id.ywy));
        click(a, R.id.peisck1_text);
        result(a, shadowOf(a).getNextStartedActivity(), 1);
        // Picking row 1 must replace the default warehouse.
        assertEquals("宜昌分仓", text(a, R.id.psck_tv));
        type(a, R.id.mdxming_et, "宜昌药房");
        type(a, R.id.acontt_et, "md08");
        type(a, R.id.custom_accout_pwd, "abc123");
        type(a, R.id.custom_accout_pwd_agalin, "abc123");
        type(a, R.id.lianxiren_et, "孙店长");
        type(a, R.id.lianxiren_et_phone, "13900000008");
        smsCode(a, "13900000008");
        click(a, R.id.saveBtn);
        // The first save only checks that the account name is free and reports the result in
        // account_msg. The registration call comes with the next click, which is why registerVp.do
        // is made to fail after this point.
        TestServer.await(() -> text(a, R.id.account_msg).equals("提示:用户名可用"));
        TestServer.notJson.add("registerVp.do");
        click(a, R.id.saveBtn);
        toast("连接服务器失败");
        TestServer.notJson.clear();
        click(a, R.id.saveBtn);
        logsIn(next(a), "md08");
        // The store is saved with the code of the second warehouse, the one picked above.
        assertEquals("W02", server.find("shops", "shopName", "宜昌药房").get("wmCode").getAsString());
    }

    @Test
    public void supplierRegistersAndTheNextOneCanFollow() throws Exception {
        regVpZbActicity a = Ui.open(invite("100003"));
        // The promoter's name must be filled from the invitation before anything is typed.
        assertEquals("王合伙", text(a, R.id.tgr));
        type(a, R.id.qymc, "楚天制药");
        type(a, R.id.lianxiren_et, "周经理");
        type(a, R.id.lianxiren_et_phone, "13900000007");
        type(a, R.id.mdxxdzTv, "光谷三路5号");
        TestServer.notJson.add("registerSupplier.do");
        click(a, R.id.saveBtn);
        // This screen's failure text ends with a full-width exclamation mark, and toast compares
        // the exact string.
        toast("连接服务器失败！");
        TestServer.notJson.clear();
        click(a, R.id.saveBtn);
        RegVpSuccActicity succ = Ui.open(next(a));
        JsonObject supplier = server.find("suppliers", "supplierName", "楚天制药");
        // The supplier is stored with the city and the promoter code vp00 taken from the
        // invitation.
        assertEquals("200 vp00", supplier.get("city").getAsString() + " " + supplier.get("promoterCode").getAsString());
        click(succ, R.id.saveBtn);
        // The success screen's save reopens the supplier form with the same promoter_code, so
        // another supplier can register under vp00.
        Intent again = shadowOf(succ).getNextStartedActivity();
        assertEquals(regVpZbActicity.class.getName(), again.getComponent().getClassName());
        assertEquals("vp00", again.getStringExtra("promoter_code"));
    }

    @Test
    public void badInvitationCodeAndShortPasswordAreRefused() throws Exception {
        click(login.get(), R.id.login_button);
        Reg0Acticity reg0 = Ui.open(shadowOf(login.get()).getNextStartedActivity());
        type(reg0, R.id.yqm_et, "999999");
        click(reg0, R.id.saveBtn);
        // An unknown code only shows the error toast; no next screen is checked.
        TestServer.await(() -> "填写邀请码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Reg2 is opened directly with an empty RequestRegPam. The password check fires on click
        // with no wait, so it needs no data from the earlier screens.
        Reg2Acticity reg2 = Ui.open(new Intent(RuntimeEnvironment.getApplication(), Reg2Acticity.class)
                .putExtra("mRequestRegPam", new RequestRegPam()));
        type(reg2, R.id.denglumingEt, "md09");
        // Five characters, one below the minimum the toast states.
        type(reg2, R.id.psdEt1, "12345");
        type(reg2, R.id.psdEt2, "12345");
        click(reg2, R.id.saveBtn);
        assertEquals("密码长度为6到12位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsWhoseReplyIsNotJsonShowTheFailure() throws Exception {
        // For the whole test every endpoint listed here answers with an HTML page instead of JSON.
        TestServer.notJson.addAll(Arrays.asList("verifyInviteCode.do", "getWarehouseList.do", "getPromoterInfo.do", "getProvinces.do", "getRegData.do", "getCities.do"));
        click(login.get(), R.id.login_button);
        Reg0Acticity reg0 = Ui.open(shadowOf(login.get()).getNextStartedActivity());
        type(reg0, R.id.yqm_et, "100001");
        click(reg0, R.id.saveBtn);
        toast("连接服务器失败");
        // The flow stops at the first failure, so each later screen is opened directly with
        // company_id 1.
        Intent company = new Intent().putExtra("company_id", "1");
        Ui.open(new Intent(company).setClass(reg0, RegVpActicity.class));
        // The warehouse screen reports its failure with its own message, not the generic one.
        toast("获取仓库列表失败");
        Ui.open(new Intent(company).setClass(reg0, regVpZbActicity.class));
        // This screen shows no toast; the test only requires that the failed request does not
        // leave the loading dialog open.
        loadingEnds();
        Ui.open(new Intent(company).setClass(reg0, ProvinceActicity.class));
        toast("连接服务器失败");
        Ui.open(new Intent(company).setClass(reg0, MeiDianqyActicity.class));
        toast("连接服务器失败");
        Ui.open(new Intent(company).setClass(reg0, PeiSongCangKuActicity.class));
        toast("连接服务器失败");
        // With provinces restored, picking one calls getCities.do, which still answers with HTML;
        // the loading dialog must still close.
        TestServer.notJson.remove("getProvinces.do");
        Ui.pick(Ui.open(new Intent(company).setClass(reg0, ProvinceActicity.class)), 0);
        loadingEnds();
    }

    @Test
    public void radioButtonIconWithoutASizeTakesTheDefault() {
        // The attribute set gives only the top drawable and no size attribute.
        MyRadioButton b = new MyRadioButton(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.rb_top, "@drawable/check_gray_icon").build());
        // Index 1 of the compound drawables is the top one; without a size it must get a width of
        // 50.
        assertEquals(50, b.getCompoundDrawables()[1].getBounds().width());
    }
}
