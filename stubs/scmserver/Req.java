// Stand-in for the app's SCM server (cannot be had): one request in the app's envelope (form or multipart: content JSON, version, login_token, deviceOS; files).
package scmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    public static final class Upload {
        public final String field, name;
        public final byte[] data;

        Upload(String field, String name, byte[] data) {
            this.field = field;
            this.name = name;
            this.data = data;
        }
    }

    /** Form fields and query parameters. */
    public final Map<String, String> form = new HashMap<>();
    public final List<Upload> files = new ArrayList<>();
    /** The form field `content` parsed as JSON (empty if absent or not an object). */
    public final JsonObject content;
    /** The account row of the login_token's owner, or null. */
    public final JsonObject user;

    Req(ScmServer s, HttpExchange ex) throws IOException {
        urlencoded(ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ScmServer.copy(ex.getRequestBody(), buf);
        byte[] body = buf.toByteArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) multipart(body, ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        else urlencoded(new String(body, StandardCharsets.UTF_8));
        JsonElement c = null;
        try {
            c = JsonParser.parseString(String.valueOf(form.get("content")));
        } catch (RuntimeException ignored) {
        }
        content = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        String account = s.tokens.get(String.valueOf(form.get("login_token")));
        user = account == null ? null : s.find("accounts", "account", account);
    }

    /** The key from content, else from the form; null if absent. */
    public String str(String key) {
        JsonElement e = content.get(key);
        if (e == null || e.isJsonNull()) return form.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private void urlencoded(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, byte[] boundary) {
        Pattern name = Pattern.compile("(?<!file)name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (int i = indexOf(body, boundary, 0); i >= 0; ) {
            int start = i + boundary.length + 2, next = indexOf(body, boundary, start);
            if (next < 0) return;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher n = name.matcher(head), f = file.matcher(head);
            String field = n.find() ? n.group(1) : "";
            if (f.find()) files.add(new Upload(field, f.group(1), data));
            else form.put(field, new String(data, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
