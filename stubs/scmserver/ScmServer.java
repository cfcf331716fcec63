// Stand-in for the app's SCM server (cannot be had): HTTP and HTTPS (CONNECT) proxy server on 127.0.0.1 holding its data in memory, seeded from data.json.
package scmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class ScmServer {
    public interface Endpoint { JsonObject call(Req q) throws Exception; }

    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /** The data, as read from data.json and changed by the endpoints. */
    public JsonObject db;
    /** Uploaded files by path ("upload/3.jpg"), served back on GET. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Last SMS code sent to each phone. */
    public final Map<String, String> sms = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;
    private int seq;

    private ScmServer(int port) throws Exception {
        reset();
        new AccountApi(this);
        new LogisticsApi(this);
        new AddressApi(this);
        new ShopApi(this);
        OrderApi orders = new OrderApi(this);
        new ExceptionApi(this, orders.hq = new HqOrderApi(this, orders));
        new OrderSubmitApi(this);
        new ProductApi(this);
        new VpApi(this);
        new MessageApi(this);
        new StoreApi(this);
        SSLContext ssl = sslContext();
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, port), 0);
        https = HttpsServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::handle);
        https.createContext("/", this::handle);
        http.start();
        https.start();
        tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, LOOPBACK);
        daemon(this::acceptTunnels);
        SSLContext.setDefault(ssl);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        System.setProperty("http.proxyHost", LOOPBACK.getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        System.setProperty("https.proxyHost", LOOPBACK.getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    /** Starts the server (port 0: any free port) and points this JVM's http/https proxy and TLS trust at it. */
    public static ScmServer start(int port) {
        try {
            return new ScmServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("scmserver cannot start", e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        for (String p : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) System.clearProperty(p);
    }

    /** Reloads data.json and forgets logins, uploads and SMS codes. */
    public synchronized void reset() throws IOException {
        db = JsonParser.parseString(new String(resource("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        sms.clear();
        tokens.clear();
        seq = 0;
    }

    public static void main(String[] args) throws Exception {
        ScmServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("SCM stand-in server: http proxy " + LOOPBACK.getHostAddress() + ":" + s.http.getAddress().getPort()
                + ", https (CONNECT) proxy " + LOOPBACK.getHostAddress() + ":" + s.tunnel.getLocalPort());
        Thread.currentThread().join();
    }

    /** Serves POST/GET of this path (any host) with the endpoint; each domain class registers its own. */
    public void on(String path, Endpoint e) {
        routes.put(path, e);
    }

    public static JsonObject ok(JsonElement res) {
        JsonObject o = new JsonObject();
        o.addProperty("optFlag", "yes");
        o.add("res", res);
        return o;
    }

    public static JsonObject fail(String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("optFlag", "no");
        o.addProperty("optDesc", desc);
        return o;
    }

    /** The rows (live, not copies) of db list `list` whose `key` is `value`. */
    public JsonArray where(String list, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) rows.add(e);
        }
        return rows;
    }

    /** The reply {groupList:[{group_code}]} of the order's waybills that `keep` accepts. */
    public JsonObject groupList(String orderCode, Predicate<JsonObject> keep) {
        JsonArray groups = new JsonArray();
        for (JsonElement w : where("waybills", "orderCode", orderCode)) {
            if (!keep.test(w.getAsJsonObject())) continue;
            JsonObject g = new JsonObject();
            g.add("group_code", w.getAsJsonObject().get("group_code"));
            groups.add(g);
        }
        JsonObject res = new JsonObject();
        res.add("groupList", groups);
        return ok(res);
    }

    /** The first row of db list `list` whose `key` is `value`, or null. */
    public JsonObject find(String list, String key, String value) {
        JsonArray rows = where(list, key, value);
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** Stores an upload and returns its path ("upload/3.jpg"), which a GET of /scm/... or /files/... serves back. */
    public String save(Req.Upload u) {
        String name = u.name == null ? "" : u.name;
        String path = "upload/" + nextId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        files.put(path, u.data);
        return path;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            String path = ex.getRequestURI().getPath();
            Endpoint e = routes.get(path);
            if (e != null) {
                synchronized (this) {
                    out = e.call(new Req(this, ex)).toString().getBytes(StandardCharsets.UTF_8);
                }
            } else if ("GET".equals(ex.getRequestMethod())) {
                String key = path.replaceFirst("^/+[^/]+/+", "");
                out = files.get(key);
                if (out == null) {
                    code = 404;
                    out = new byte[0];
                }
                type = String.valueOf(URLConnection.guessContentTypeFromName(key));
            } else {
                System.err.println("scmserver: no endpoint for " + ex.getRequestMethod() + " " + ex.getRequestURI());
                code = 404;
                out = fail("no endpoint " + path).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception x) {
            x.printStackTrace();
            code = 500;
            out = String.valueOf(x).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket c = tunnel.accept();
                daemon(() -> tunnel(c));
            } catch (IOException ignored) {
            }
        }
    }

    /** Answers one CONNECT and pipes the TLS bytes to the HTTPS server. */
    private void tunnel(Socket c) {
        try (Socket client = c; Socket s = new Socket(LOOPBACK, https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int m = 0; m < 4; ) {
                int b = in.read();
                if (b < 0) return;
                m = b == "\r\n\r\n".charAt(m) ? m + 1 : b == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            daemon(() -> pipe(s, client));
            pipe(client, s);
        } catch (IOException ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            copy(from.getInputStream(), to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
            out.flush();
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "scmserver");
        t.setDaemon(true);
        t.start();
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "scmserver".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(new java.io.ByteArrayInputStream(resource("scm.p12")), pass);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return ssl;
    }

    /** A file of this folder: from stubs/scmserver/ under the working directory, else from the classpath. */
    private static byte[] resource(String name) throws IOException {
        Path f = Paths.get("stubs", "scmserver", name);
        if (Files.exists(f)) return Files.readAllBytes(f);
        try (InputStream in = ScmServer.class.getResourceAsStream(name)) {
            if (in == null) throw new FileNotFoundException(f.toString());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        }
    }
}
