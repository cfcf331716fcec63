// Stand-in for the app's SCM server (cannot be had): a store's message centre (list, mark read, delete), leaving or answering a
// message, and feedback with photos. Data: "messages" (id, account, msg "<title> <body>", isRead "N" unread / "Y", updateTime),
// "leftMessages" and "feedbacks" (what the app sent).
package scmserver;

import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class MessageApi {
    private final ScmServer s;

    MessageApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appMessage/messageList.do", q -> {
            if (q.user == null) return fail("请先登录");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.where("messages", "account", q.user.get("account").getAsString())) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.remove("account");
                list.add(m);
            }
            list.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
            JsonArray res = new JsonArray();
            list.forEach(res::add);
            return ok(res);
        });
        s.on("/scm/appMessage/messageRead.do", q -> {
            if (q.user == null) return fail("请先登录");
            for (JsonObject m : selected(q)) m.addProperty("isRead", "Y");
            return ok(JsonNull.INSTANCE);
        });
        s.on("/scm/appMessage/messageDel.do", q -> {
            if (q.user == null) return fail("请先登录");
            for (JsonObject m : selected(q)) s.db.getAsJsonArray("messages").remove(m);
            return ok(JsonNull.INSTANCE);
        });
        s.on("/scm/appMessage/submitMessage.do", q -> save(q, "leftMessages", "title", "content", "type"));
        s.on("/scm/appMessage/submitFeedback.do", q -> save(q, "feedbacks", "content", "phoneType", "phone"));
    }

    /** The user's messages whose id is in content.ids. */
    private List<JsonObject> selected(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : q.content.getAsJsonArray("ids")) {
            for (JsonElement e : s.where("messages", "id", id.getAsString())) {
                if (e.getAsJsonObject().get("account").equals(q.user.get("account"))) list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Adds to db list `list` a row of the user's account, the given keys, the time and the paths of the uploaded photos, if any. */
    private JsonObject save(Req q, String list, String... keys) {
        if (q.user == null) return fail("请先登录");
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId());
        row.add("account", q.user.get("account"));
        for (String k : keys) row.addProperty(k, q.str(k));
        row.addProperty("submit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (!q.files.isEmpty()) {
            JsonArray images = new JsonArray();
            for (Req.Upload u : q.files) images.add("/" + s.save(u));
            row.add("images", images);
        }
        s.db.getAsJsonArray(list).add(row);
        return ok(JsonNull.INSTANCE);
    }
}
