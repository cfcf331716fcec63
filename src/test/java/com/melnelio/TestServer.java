package com.melnelio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnelio.http.HttpBase;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import scmserver.ScmServer;

/** The stand-in SCM server, started once per test JVM; tests call reset() for fresh data. */
public final class TestServer {
    private static ScmServer server;
    private static String httpProxyPort;

    /** Starts the server if needed and reloads its data; returns it so tests can read its state. */
    public static synchronized ScmServer reset() throws Exception {
        if (server == null) {
            server = ScmServer.start(0);
            httpProxyPort = System.getProperty("http.proxyPort");
        } else server.reset();
        System.setProperty("http.proxyPort", httpProxyPort);
        // singletons of an earlier test hold its dead looper, database and screens
        clear(com.melnelio.widget.AppLoading.class, "sharedDialog");
        clear(com.melnelio.db.DatabaseHelper.class, "instance");
        clear(de.greenrobot.event.EventBus.class, "defaultInstance");
        return server;
    }

    private static void clear(Class<?> type, String staticField) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(staticField);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Closes the server's cleartext (http) way until the next reset: only what goes over https reaches it. */
    public static void httpsOnly() {
        System.setProperty("http.proxyPort", "1");
    }

    /** Logs in as a seeded account (password 123456) and saves the reply with HttpBase as LoginActivity$6 does. */
    public static void login(String account) throws Exception {
        String pwd = HttpBase.encodePassword(HttpBase.encodePassword("123456"));
        HttpURLConnection c = (HttpURLConnection) new URL("https://scm.shop.example/scm/appAccount/login.do?").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("version=1&login_token=123&content=" + URLEncoder.encode(
                    new JSONObject().put("account", account).put("pwd", pwd).toString(), "UTF-8")).getBytes("UTF-8"));
        }
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        String role = new JSONObject(reply).getJSONObject("res").getJSONObject("account").getString("role");
        if (role.equals("01") || role.equals("02") || role.equals("0")) HttpBase.saveLoginInfo(RuntimeEnvironment.getApplication(), reply);
        else HttpBase.saveDefaultLoginInfo(RuntimeEnvironment.getApplication(), reply);
    }

    /** Runs the main looper until done holds (replies come on background threads, then on the main looper); fails after ~10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) fail("no answer from the server in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
