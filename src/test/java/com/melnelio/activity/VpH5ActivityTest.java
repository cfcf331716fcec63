/*
 * Tests the web screen after logging in as vp00. It checks the page loaded and that file-URL
 * access is off, that the account is injected into the page once it finishes loading, and that the
 * page's android interface can log out. It also checks that back walks the web history first and
 * that links to other sites open in the browser without the login value.
 */
package com.melnelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.melnelio.LoginActivity;
import com.melnelio.TestServer;
import com.melnelio.http.HttpBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VpH5ActivityTest {
    VpH5Activity activity;
    ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        TestServer.login("vp00");
        // Built after login, so the saved login info is already there when the screen reads it.
        activity = Robolectric.buildActivity(VpH5Activity.class).setup().get();
        web = shadowOf(activity.webView);
    }

    @Test
    public void pageGetsTheLoginParamAndItsExitAppLogsOut() {
        assertEquals("https://scm.example/scm/h5/page/goods/goodslist.jsp", web.getLastLoadedUrl());
        assertFalse(activity.webView.getSettings().getAllowFileAccessFromFileURLs());
        // Finishing the page posts a javascript call carrying the account to the main looper; only
        // after idle does it show as the last loaded URL.
        web.getWebViewClient().onPageFinished(activity.webView, web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:callJs('vp00')", web.getLastLoadedUrl());

        ((VpH5Activity.JavaScriptinterface) web.getJavascriptInterface("android")).exitApp();
        // exitApp must start login in a new cleared task, set the role code to empty, and finish
        // this screen.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", HttpBase.getRoleCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWalksTheWebHistoryFirst() {
        // Once the web view reports history, back must be consumed (onKeyDown returns true) and
        // turned into exactly one goBack.
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
    }

    @Test
    public void anotherSiteOpensInTheBrowserWithoutTheLoginParam() {
        // A URL on another host must turn into an ACTION_VIEW intent instead of loading in the web
        // view.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://other.example/page");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        web.getWebViewClient().onPageFinished(activity.webView, "https://other.example/page");
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing a page on another host injects nothing, so the last loaded URL is still the
        // start page.
        assertEquals("https://scm.example/scm/h5/page/goods/goodslist.jsp", web.getLastLoadedUrl());
    }
}
