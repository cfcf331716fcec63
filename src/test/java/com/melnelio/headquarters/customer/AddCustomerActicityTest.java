/*
 * Drives the headquarters add-customer screen under Robolectric against a reset in-process
 * ScmServer logged in as "zb01". Before each test, fine location is granted and the GPS provider
 * is enabled. Helpers build the activity and feed it a simulated fix, fill the form, return picker
 * results through receiveResult and attach a temporary image file. Tests wait for asynchronous
 * replies with TestServer.await. The main test starts from the home page, so the saved shop can be
 * checked both in the server's "shops" data and as a new last row of the customer list.
 * TestServer.notJson holds request names whose replies are not JSON, and tests clear it once the
 * failure has shown.
 */
package com.melnelio.headquarters.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnelio.R;
import com.melnelio.TestServer;
import com.melnelio.activity.reg.MeiDianqyActicity;
import com.melnelio.activity.reg.PeiSongCangKuActicity;
import com.melnelio.activity.reg.ProvinceActicity;
import com.melnelio.headquarters.HomePageActivity;
import com.melnelio.headquarters.HomePageActivityTest;
import com.melnelio.headquarters.customer.activity.AddCustomerActicity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.nio.file.Files;

import scmserver.ScmServer;

@RunWith(RobolectricTestRunner.class)
public class AddCustomerActicityTest {
    /**
     * The first test is the only one that builds home, but tearDown hands it to
     * HomePageActivityTest.close in every test, so in the other tests it is null.
     */
    ScmServer server;
    LocationManager gps;
    AddCustomerActicity add;
    HomePageActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.reset();
        TestServer.login("zb01");
        // The grant is made before any activity is built; the denial test revokes it again before
        // it opens the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the provider enabled, the fixes that open() simulates are reported through
        // GPS_PROVIDER.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * setup() runs the activity through create, start and resume before the fix is simulated, so
     * the fix reaches whatever location listener the activity registered while starting.
     */
    private void open(Intent intent, double lat, double lng) {
        add = Robolectric.buildActivity(AddCustomerActicity.class, intent).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf(gps).simulateLocation(here);
    }

    /**
     * The cast to TextView also covers EditText fields, since EditText extends TextView.
     */
    private String text(int id) {
        return ((TextView) add.findViewById(id)).getText().toString();
    }

    /**
     * Calls the field's focus listener directly with hasFocus false to act as leaving the field;
     * the field must already have an OnFocusChangeListener, or this throws a NullPointerException.
     */
    private void leave(int id) {
        View field = add.findViewById(id);
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    /**
     * Returns the intent the click started, or null when the click started nothing.
     */
    private Intent click(int id) {
        add.findViewById(id).performClick();
        return shadowOf(add).getNextStartedActivity();
    }

    /** Fills the form, with the contact's phone as login account and password. */
    private void fill(String phone) throws Exception {
        ((EditText) add.findViewById(R.id.mdxming_et)).setText("洪山新药房");
        ((EditText) add.findViewById(R.id.lianxiren_et)).setText("何店长");
        ((EditText) add.findViewById(R.id.lianxiren_et_phone)).setText(phone);
        // Leaving the phone field copies the phone into the account and password fields, as the
        // main test asserts.
        leave(R.id.lianxiren_et_phone);
        // Leaving the account field sends the availability check whose reply lands in account_msg.
        leave(R.id.custom_accout);
        ((EditText) add.findViewById(R.id.mdxxdzTv)).setText("珞喻路100号");
        // The warehouse picker must be started with company_id "1"; receiveResult then answers
        // that exact intent.
        Intent pick = click(R.id.psck_tv);
        assertEquals(PeiSongCangKuActicity.class.getName(), pick.getComponent().getClassName());
        assertEquals("1", pick.getStringExtra("company_id"));
        // 203 is the result code here, and the extras ck and ckcode carry the warehouse name and
        // code; the main test later finds "W01" saved as the shop's wmCode.
        shadowOf(add).receiveResult(pick, 203, new Intent().putExtra("ck", "武汉中心仓").putExtra("ckcode", "W01"));
    }

    /**
     * Clicking the image slot opens a list dialog; the item at position 1 has to launch an
     * ACTION_GET_CONTENT chooser, which is answered with a three-byte temp file as a file Uri.
     */
    private void photo(int id) throws Exception {
        add.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File jpg = File.createTempFile("shop", ".jpg");
        Files.write(jpg.toPath(), new byte[]{1, 2, 3});
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
    }

    @After
    public void tearDown() {
        HomePageActivityTest.close(home);
    }

    @Test
    public void addedCustomerAppearsInTheCustomerList() throws Exception {
        // The home page is built first so the same list can be counted before and after the save.
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        CustomerFragmentTest.customers(home, 3);
        home.findViewById(R.id.complete_tv_add).performClick();
        // The add button on the home page starts the add screen, and its intent is passed straight
        // to open().
        open(shadowOf(home).getNextStartedActivity(), 30.5, 114.4);
        // The test server resolves 30.5, 114.4 to this address; the wait covers the asynchronous
        // reverse lookup.
        TestServer.await(() -> text(R.id.formatted_address_tv).equals("当前地址:湖北省武汉市洪山区光谷大道1号"));
        assertEquals("美尼利奥供应链", text(R.id.qymc));
        fill("13900000001");
        assertEquals("13900000001", text(R.id.custom_accout));
        assertEquals("13900000001", text(R.id.custom_accout_pwd));
        TestServer.await(() -> text(R.id.account_msg).equals("提示:用户名可用"));

        Intent pick = click(R.id.mddz_tv);
        assertEquals(ProvinceActicity.class.getName(), pick.getComponent().getClassName());
        // The province picker answers with result code 200; cityid "201" is later saved as the
        // shop's city.
        shadowOf(add).receiveResult(pick, 200, new Intent().putExtra("dz", "湖北省宜昌市").putExtra("provinceid", "18").putExtra("cityid", "201"));
        // The region picker is only checked for being launched, and no result is fed back.
        assertEquals(MeiDianqyActicity.class.getName(), click(R.id.mdqyu_tv).getComponent().getClassName());
        // Two photos are added and the second is deleted, so the saved shop carries exactly one
        // image.
        photo(R.id.add1_iv);
        photo(R.id.add2_iv);
        assertEquals(View.VISIBLE, add.findViewById(R.id.add2_iv_del).getVisibility());
        add.findViewById(R.id.add2_iv_del).performClick();
        assertEquals(View.GONE, add.findViewById(R.id.add2_iv_del).getVisibility());

        // The first save gets a non-JSON reply and shows the failure toast; after the list is
        // cleared, the second save succeeds and the activity finishes.
        TestServer.notJson.add("addCustomer.do");
        add.findViewById(R.id.saveBtn).performClick();
        TestServer.toast("添加客户失败！");
        TestServer.notJson.clear();
        add.findViewById(R.id.saveBtn).performClick();
        TestServer.await(add::isFinishing);
        assertEquals("添加客户成功", ShadowToast.getTextOfLatestToast());
        JsonObject shop = server.find("shops", "account", "13900000001");
        assertEquals("W01", shop.get("wmCode").getAsString());
        assertEquals("201", shop.get("city").getAsString());
        assertEquals("湖北省武汉市洪山区光谷大道1号", shop.get("gpsAddress").getAsString());
        assertEquals(1, shop.getAsJsonArray("images").size());
        // customers() reopens the tab and waits for four rows; the new shop is expected last, at
        // index 3.
        assertEquals("洪山新药房", CustomerFragmentTest.text(CustomerFragmentTest.customers(home, 4), 3, R.id.shop_name));
    }

    @Test
    public void takenAccountShowsTheServersMessage() throws Exception {
        open(new Intent(), 30.5, 114.4);
        // The server already holds the account "md01", so the availability check reports it as
        // taken.
        fill("md01");
        TestServer.await(() -> text(R.id.account_msg).equals("用户名已存在"));
    }

    @Test
    public void aShopPhotoIsRequired() throws Exception {
        open(new Intent(), 30.5, 114.4);
        // Waiting for the address first leaves the missing photo as the only gap in the form.
        TestServer.await(() -> text(R.id.formatted_address_tv).startsWith("当前地址"));
        fill("13900000001");
        add.findViewById(R.id.saveBtn).performClick();
        // The save is rejected without a server round trip, so the toast is checked at once and
        // the screen stays open.
        assertEquals("请上传门店照片", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPlaceTheGeocoderDoesNotKnowSaysSo() throws Exception {
        // The test server has no address for 40.0, 100.0, so the address line shows the lookup
        // failure.
        open(new Intent(), 40.0, 100.0);
        TestServer.await(() -> text(R.id.formatted_address_tv).equals("解析获取地址失败！"));
    }

    @Test
    public void repliesThatAreNotJsonShowTheFailure() throws Exception {
        // The company and address lookups fail as the screen opens; the account check fails later,
        // when the account field is left.
        TestServer.notJson.addAll(Arrays.asList("getCompanyInfo.do", "getAddressByLocation.do", "checkAccount.do"));
        open(new Intent(), 30.5, 114.4);
        TestServer.await(() -> text(R.id.formatted_address_tv).equals("解析获取地址失败！"));
        ((EditText) add.findViewById(R.id.lianxiren_et_phone)).setText("13900000001");
        leave(R.id.lianxiren_et_phone);
        leave(R.id.custom_accout);
        TestServer.toast("连接服务器失败");
    }

    @Test
    public void deniedLocationAsksOnceMoreOnlyFromTheSettings() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open(new Intent(), 30.5, 114.4);
        // Calls the permission callback directly with request code 199 and a denial, which must
        // start the application details settings screen for a result.
        add.onRequestPermissionsResult(199, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        Intent settings = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        shadowOf(add).receiveResult(settings, Activity.RESULT_CANCELED, null); // back without granting
        // The last permission request is the same object as before the return from settings, so
        // coming back without a grant issues no new request.
        assertSame(asked, shadowOf(add).getLastRequestedPermission());
    }
}
