// Stand-in for the app's SCM server (cannot be had): a store reports exceptions on the lines of its orders' waybills and
// views them with the headquarters' replies. Data: "waybills" and "skuExceptions" (by tplId: error_status "1,3", remark,
// imgList [{imgId, image_path}], handle_msg), lines joined as HqOrderApi does (ExceptionProduct).
package scmserver;

import static scmserver.OrderApi.str;
import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ExceptionApi {
    private final ScmServer s;
    private final HqOrderApi hq;

    ExceptionApi(ScmServer s, HqOrderApi hq) {
        this.s = s;
        this.hq = hq;
        s.on("/scm/appException/queryUpExceptionWaybills.do", q -> groups(q, "no"));
        s.on("/scm/appException/querySeeExceptionWaybills.do", q -> groups(q, "yes"));
        s.on("/scm/appException/queryGroupList.do", q -> groups(q, null));
        s.on("/scm/appException/queryOrderGroups.do", q -> groups(q, null));
        s.on("/scm/appException/queryGroupSkuList.do", this::skus);
        s.on("/scm/appException/queryGroupSkus.do", this::skus);
        s.on("/scm/appException/addExceptionProduct.do", this::add);
    }

    /** The order's waybills; with hasErr, only those having a line in that state (left to report / reported). */
    private JsonObject groups(Req q, String hasErr) {
        return s.groupList(q.str("orderCode"), w -> {
            boolean any = hasErr == null;
            if (!any) for (JsonElement l : hq.lines(w, false)) any |= hasErr.equals(str(l.getAsJsonObject(), "hasErr"));
            return any;
        });
    }

    private JsonObject waybill(Req q) {
        JsonObject w = s.find("waybills", "group_code", q.str("groupCode"));
        return w != null && str(w, "orderCode").equals(q.str("orderCode")) ? w : null;
    }

    private JsonObject skus(Req q) {
        JsonObject w = waybill(q), res = new JsonObject();
        if (w == null) return fail("运单不存在");
        res.add("groupSkuList", hq.lines(w, false));
        return ok(res);
    }

    /** Stores the line's exception (types, description, photos); a line is reported once. */
    private JsonObject add(Req q) {
        JsonObject w = waybill(q), line = null;
        if (w != null) for (JsonElement l : w.getAsJsonArray("skus")) if (str(l.getAsJsonObject(), "tplId").equals(q.str("tplId"))) line = l.getAsJsonObject();
        if (line == null) return fail("商品不存在");
        if (s.find("skuExceptions", "tplId", q.str("tplId")) != null) return fail("该商品已提报异常");
        if (q.str("errorTypes") == null || q.str("errorTypes").isEmpty() || q.str("errDesc") == null || q.str("errDesc").isEmpty()) return fail("请填写异常类型和描述");
        JsonArray imgs = new JsonArray();
        for (Req.Upload u : q.files) {
            JsonObject img = new JsonObject();
            img.addProperty("imgId", "I" + s.nextId());
            img.addProperty("image_path", "/" + s.save(u));
            imgs.add(img);
        }
        JsonObject e = new JsonObject();
        e.add("tplId", line.get("tplId"));
        e.addProperty("error_status", q.str("errorTypes"));
        e.addProperty("remark", q.str("errDesc"));
        e.add("imgList", imgs);
        s.db.getAsJsonArray("skuExceptions").add(e);
        JsonObject o = ok(e);
        o.addProperty("optDesc", "提交成功");
        return o;
    }
}
