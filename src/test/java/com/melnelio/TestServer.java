package com.melnelio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnelio.http.HttpBase;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import scmserver.ScmServer;

/** The stand-in SCM server, started once per test JVM; tests call reset() for fresh data. */
public final class TestServer {
    private static ScmServer server;
    private static String httpProxyPort;
    /** The OkHttp calls of the test before: the server answers them before it reloads its data. */
    private static okhttp3.Dispatcher calls;
    /** Until the next reset: endpoints ("register.do") answered with an error page instead of JSON, and ones the network fails. */
    public static final Set<String> notJson = ConcurrentHashMap.newKeySet(), unreachable = ConcurrentHashMap.newKeySet();

    /** Starts the server if needed and reloads its data; returns it so tests can read its state. */
    public static synchronized ScmServer reset() throws Exception {
        // Waits up to 10 s for the previous test's calls to finish, so their replies don't read
        // the reloaded data.
        for (long end = System.currentTimeMillis() + 10000; calls != null && calls.runningCallsCount() > 0
                && System.currentTimeMillis() < end; ) Thread.sleep(5);
        okhttp3.OkHttpClient client = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
        calls = client.dispatcher();
        // Every client the app gets from now on passes through intercept.
        com.zhy.http.okhttp.OkHttpUtils.initClient(client.newBuilder().addInterceptor(TestServer::intercept).build());
        notJson.clear();
        unreachable.clear();
        if (server == null) {
            server = ScmServer.start(0);
            // The proxy port is read after the first start and restored on every reset, so
            // httpsOnly lasts only for one test.
            httpProxyPort = System.getProperty("http.proxyPort");
        } else server.reset();
        System.setProperty("http.proxyPort", httpProxyPort);
        // singletons of an earlier test hold its dead looper, database and screens
        clear(com.melnelio.widget.AppLoading.class, "sharedDialog");
        clear(com.melnelio.db.DatabaseHelper.class, "instance");
        clear(de.greenrobot.event.EventBus.class, "defaultInstance");
        return server;
    }

    /**
     * The field must be static. Passing null as the target would fail for an instance field.
     */
    private static void clear(Class<?> type, String staticField) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(staticField);
        f.setAccessible(true);
        f.set(null, null);
    }

    private static Response intercept(Interceptor.Chain chain) throws IOException {
        List<String> path = chain.request().url().pathSegments();
        // Only the last path segment is matched, so "register.do" is found under any path prefix.
        String endpoint = path.get(path.size() - 1);
        // unreachable is checked before notJson, so an endpoint in both sets fails at the network
        // level.
        if (unreachable.contains(endpoint)) throw new IOException("unreachable: " + endpoint);
        if (!notJson.contains(endpoint)) return chain.proceed(chain.request());
        // The status is 200, so the app has to detect the failure while parsing, not from the
        // status code.
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>502 Bad Gateway</html>")).build();
    }

    /** Closes the server's cleartext (http) way until the next reset: only what goes over https reaches it. */
    public static void httpsOnly() {
        // Sends cleartext requests through port 1, where nothing answers.
        System.setProperty("http.proxyPort", "1");
    }

    /** Logs in as a seeded account (password 123456) and saves the reply with HttpBase as LoginActivity$6 does. */
    public static void login(String account) throws Exception {
        // The password is encoded twice before it is sent.
        String pwd = HttpBase.encodePassword(HttpBase.encodePassword("123456"));
        // This request goes through HttpURLConnection, not OkHttp, so intercept and its endpoint
        // sets don't affect it.
        HttpURLConnection c = (HttpURLConnection) new URL("https://scm.shop.example/scm/appAccount/login.do?").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("version=1&login_token=123&content=" + URLEncoder.encode(
                    new JSONObject().put("account", account).put("pwd", pwd).toString(), "UTF-8")).getBytes("UTF-8"));
        }
        // The \A delimiter makes the whole reply a single token.
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        HttpBase.saveLoginInfo(RuntimeEnvironment.getApplication(), reply);
    }

    /** Waits for the toast `text`, then forgets the toasts so far. */
    public static void toast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without this reset, the next wait could be satisfied by the same toast.
        ShadowToast.reset();
    }

    /** Waits until the loading dialog (the latest dialog) is dismissed. */
    public static void loadingEnds() throws InterruptedException {
        // Some dialog must already have been shown; otherwise getLatestDialog is null here.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until the app's OkHttp calls are answered, then runs their callbacks. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher d = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        await(() -> d.runningCallsCount() == 0);
        // Callbacks are posted to the main looper only after the call ends, so idle must come
        // after the wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (replies come on background threads, then on the main looper); fails after ~10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each idle, polling every 5 ms, with a fail after 10000
        // ms.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) fail("no answer from the server in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
