/*
 * Covers the login screen: where each role lands after a successful login, the account and token
 * kept in HttpBase, the empty-field and wrong-password errors, the QR download dialog, and the web
 * login page whose back key walks the WebView history. The login helper builds a fresh
 * LoginActivity, fills both fields and taps login, leaving the caller to inspect or wait on the
 * result. FindWordTest reuses that helper. Every test starts from a reset server.
 */
package com.melnelio;

import static com.melnelio.Ui.click;
import static com.melnelio.Ui.next;
import static com.melnelio.Ui.text;
import static com.melnelio.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.melnelio.activity.homepage2.MainActivity11;
import com.melnelio.driver.DriverHomePageActivity;
import com.melnelio.headquarters.HomePageActivity;
import com.melnelio.headquarters.homepage.widget.QrcodeDialog;
import com.melnelio.http.HttpBase;
import com.melnelio.vp.HomeVpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void server() throws Exception {
        TestServer.reset();
    }

    /**
     * Returns right after the click, so the server's answer may still be pending and callers must
     * wait on it themselves.
     */
    static LoginActivity login(String account, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.account_input, account);
        type(a, R.id.password_input, pwd);
        click(a, R.id.login_tv);
        return a;
    }

    @Test
    public void eachRoleLogsInToItsHomeAndTheAccountIsFilledInNextTime() throws Exception {
        TestServer.httpsOnly();
        // Each pair is an account and the home activity its role must reach; all four log in with
        // password 123456.
        Object[][] roles = {{"zb01", HomePageActivity.class}, {"sj02", DriverHomePageActivity.class},
                {"vp00", HomeVpActivity.class}, {"md01", MainActivity11.class}};
        for (Object[] r : roles) {
            LoginActivity a = login((String) r[0], "123456");
            assertEquals(((Class<?>) r[1]).getName(), next(a).getComponent().getClassName());
            assertTrue(a.isFinishing());
            // A successful login stores the account and a non-empty token in static fields of
            // HttpBase, and each pass of the loop overwrites them.
            assertEquals(r[0], HttpBase.account);
            assertFalse(HttpBase.loginToken.isEmpty());
        }
        // md01 was the last account in the loop, so a newly built login screen prefills that
        // account.
        assertEquals("md01", text(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.account_input));
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsTheError() throws Exception {
        LoginActivity a = login("zb01", "");
        // No wait is needed, because the empty password is caught locally.
        assertEquals("账号或者密码不能为空", text(a, R.id.login_fail_tv));
        LoginActivity b = login("zb01", "654321");
        TestServer.await(() -> text(b, R.id.login_fail_tv).equals("用户名或密码错误"));
        // A wrong password shows the server's error and starts no activity.
        assertEquals(null, shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void qrCodeShowsTheDownloadDialog() {
        click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.qr_code);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof QrcodeDialog && d.isShowing());
    }

    @Test
    public void tmsLoginOpensTheWebPageWhereBackWalksTheHistory() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.app_score);
        H5Activity h5 = Ui.open(shadowOf(login).getNextStartedActivity());
        WebView web = (WebView) h5.findViewById(R.id.webView);
        assertEquals("http://web.shop.example/tmsweb/view/login.jsp", shadowOf(web).getLastLoadedUrl());
        // Passing a second page through the WebView client keeps it inside the same WebView
        // instead of leaving the activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://web.shop.example/tmsweb/view/main.jsp");
        assertEquals("http://web.shop.example/tmsweb/view/main.jsp", shadowOf(web).getLastLoadedUrl());
        // Two history entries make going back possible: the back key is consumed (onKeyDown
        // returns true), returns to login.jsp and does not finish the activity.
        shadowOf(web).pushEntryToHistory("http://web.shop.example/tmsweb/view/login.jsp");
        shadowOf(web).pushEntryToHistory("http://web.shop.example/tmsweb/view/main.jsp");
        assertTrue(h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("http://web.shop.example/tmsweb/view/login.jsp", web.getOriginalUrl());
        assertFalse(h5.isFinishing());
    }
}
