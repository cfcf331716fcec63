// Stand-in for the app's SCM server (cannot be had): deliveries of a store order (waybills with logistics steps and freight),
// receipt confirmation, exceptions reported on receipt, receipt photos. Data: "waybills" (of OrderApi: group_code, orderCode,
// batchState "2" in delivery / "3" signed, skus [{tplId, skuCode, sendQty, recivedQty}]), "waybillInfo" (by group_code: billNo,
// freight, linkList [{BILLNO, OPTDATE, INFO, OPTTYPE}], orderSepImgs "type,/path;..." with type "1" receipt / "2" goods photo,
// is_status "0" pending / "1" handling / "2" handled, handle_msg), "skuExceptions" (by tplId: group_code, error_status "1,3",
// remark, imgList [{imgId, image_path}]) and "uploadedImages" (imgId, image_path, type: photos uploaded before they are used).
package scmserver;

import static scmserver.OrderApi.str;
import static scmserver.ScmServer.fail;
import static scmserver.ScmServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LogisticsApi {
    private final ScmServer s;

    LogisticsApi(ScmServer s) {
        this.s = s;
        s.on("/scm/appOrder2/toReceivePage2.do", q -> {
            JsonArray batches = new JsonArray();
            for (JsonElement w : s.where("waybills", "orderCode", q.str("orderCode"))) batches.add(batch(w.getAsJsonObject()));
            JsonObject order = s.find("orders", "orderCode", q.str("orderCode")), res = new JsonObject();
            res.add("handleStatus", order == null ? JsonNull.INSTANCE : order.get("handleStatus"));
            res.add("batchNos", batches);
            return ok(res);
        });
        s.on("/scm/appLogistics/queryWaybillGroups.do", q -> groups(q, false));
        s.on("/scm/appReceipt/getReceiptWaybills.do", q -> groups(q, true));
        s.on("/scm/appLogistics/queryWaybillLogistics.do", q -> {
            JsonArray links = new JsonArray(), steps = info(q.str("groupCode")).getAsJsonArray("linkList");
            for (int i = steps == null ? -1 : steps.size() - 1; i >= 0; i--) {
                JsonObject l = steps.get(i).getAsJsonObject(), o = new JsonObject();
                o.add("optTime", l.get("OPTDATE"));
                o.add("optDesc", l.get("INFO"));
                links.add(o);
            }
            JsonObject res = new JsonObject();
            res.add("orderLocalLinkList", links);
            return ok(res);
        });
        s.on("/scm/appLogistics/getQrshList.do", q -> {
            JsonObject w = s.find("waybills", "group_code", q.str("groupCode"));
            return w == null ? fail("运单不存在") : ok(lines(w));
        });
        s.on("/scm/appLogistics/submitConfirm.do", this::submitConfirm);
        s.on("/scm/appException/queryOrderExceptions.do", q -> {
            JsonObject w = s.find("waybills", "group_code", q.str("groupCode"));
            if (w == null) return fail("运单不存在");
            JsonObject info = info(q.str("groupCode")), res = new JsonObject();
            res.add("group_code", w.get("group_code"));
            res.addProperty("is_status", info.has("is_status") ? str(info, "is_status") : "0");
            res.add("handle_msg", info.get("handle_msg"));
            res.add("skuList", lines(w));
            return ok(res);
        });
        s.on("/scm/appException/uploadImage.do", q -> upload(q, null));
        s.on("/scm/appReceipt/uploadImage.do", q -> upload(q, q.str("type")));
        s.on("/scm/appException/deleteImage.do", q -> s.db.getAsJsonArray("uploadedImages").remove(image(q.str("imgId")))
                ? ok(JsonNull.INSTANCE) : fail("照片不存在"));
        s.on("/scm/appException/saveException.do", q -> {
            JsonObject line = line(q.str("tplId"));
            String types = q.str("errorTypes");
            if (line == null || types == null || types.isEmpty()) return fail("保存异常失败");
            JsonArray imgs = new JsonArray();
            for (String id : split(q.str("imgIds"), ",")) if (image(id) != null) imgs.add(image(id));
            removeException(q.str("tplId"));
            JsonObject e = new JsonObject();
            e.add("tplId", line.get("tplId"));
            e.addProperty("error_status", types);
            e.addProperty("remark", q.str("inst"));
            e.add("imgList", imgs);
            s.db.getAsJsonArray("skuExceptions").add(e);
            return ok(JsonNull.INSTANCE);
        });
        s.on("/scm/appException/deleteQrshException.do", q -> removeException(q.str("tplId")) ? ok(JsonNull.INSTANCE) : fail("删除失败"));
        s.on("/scm/appReceipt/submitReceipts.do", q -> {
            List<String> imgs = new ArrayList<>();
            for (String id : split(q.str("imgIds"), ",")) {
                JsonObject img = image(id);
                if (img != null) imgs.add(str(img, "type") + "," + str(img, "image_path"));
            }
            return receipt(q, imgs);
        });
        s.on("/scm/appReceipt/uploadReceipt.do", q -> {
            List<String> imgs = new ArrayList<>();
            for (Req.Upload u : q.files) {
                String path = "/" + s.save(u);
                if ("receipt".equals(u.field)) imgs.add(0, "1," + path);
                else imgs.add("2," + path);
            }
            return imgs.isEmpty() || !imgs.get(0).startsWith("1,") ? fail("请上传回执单图片") : receipt(q, imgs);
        });
        s.on("/scm/appReceipt/queryReceiptImages.do", q -> receipts(q, "groupImagesList", true));
        s.on("/scm/appReceipt/getReceiptList.do", q -> receipts(q, "groupImagesList", true));
        s.on("/scm/appReceipt/getReceipts.do", q -> receipts(q, "groupList", false));
    }

    /** The batch as ItemLogisticsListView, LogisticsDetailActivity and LogisticsReceiptsPopupWindow read it. */
    private JsonObject batch(JsonObject w) {
        JsonObject info = info(str(w, "group_code")), b = new JsonObject();
        for (String k : new String[]{"batchState", "logisticsNo", "createTime", "orderCode"}) b.add(k, w.get(k));
        b.add("groupCode", w.get("group_code"));
        for (String k : new String[]{"billNo", "freight"}) b.add(k, info.has(k) ? info.get(k) : JsonNull.INSTANCE);
        for (String k : new String[]{"orderSepImgs", "linkList"}) if (info.has(k)) b.add(k, info.get(k));
        JsonArray skus = lines(w);
        boolean err = false;
        for (JsonElement e : skus) err |= "yes".equals(str(e.getAsJsonObject(), "isExistErr"));
        b.addProperty("isExistErr", err ? "yes" : "no");
        b.add("batchSkus", skus);
        return b;
    }

    /** The waybill's lines joined with their products and exceptions (Qrsh.SHValue, ErrOr.SkuVal, BatchSku). */
    private JsonArray lines(JsonObject w) {
        JsonArray out = new JsonArray();
        for (JsonElement e : w.getAsJsonArray("skus")) {
            JsonObject line = e.getAsJsonObject(), p = s.find("products", "skuCode", str(line, "skuCode")), o = new JsonObject();
            for (String k : new String[]{"skuName", "styleno", "uom_default", "assist_unit", "equation_factor"}) o.add(k, p.get(k));
            o.add("tplId", line.get("tplId"));
            o.add("skuCode", line.get("skuCode"));
            o.add("sendQty", line.get("sendQty"));
            o.add("recivedQty", line.has("recivedQty") ? line.get("recivedQty") : line.get("sendQty"));
            o.add("group_code", w.get("group_code"));
            JsonObject ex = s.find("skuExceptions", "tplId", str(line, "tplId"));
            o.addProperty("isExistErr", ex == null ? "no" : "yes");
            if (ex != null) for (String k : new String[]{"error_status", "remark", "imgList"}) o.add(k, ex.get(k));
            out.add(o);
        }
        return out;
    }

    private JsonObject groups(Req q, boolean withoutReceipt) {
        return s.groupList(q.str("orderCode"), w -> !withoutReceipt || !info(str(w, "group_code")).has("orderSepImgs"));
    }

    /** Checks every received quantity against what was sent, then stores them and signs the waybill (and the order when all are signed). */
    private JsonObject submitConfirm(Req q) {
        JsonArray rcvs = q.content.getAsJsonArray("tplRcvList");
        if (rcvs == null || rcvs.size() == 0) return fail("提交失败");
        JsonObject w = null;
        for (JsonElement e : rcvs) {
            JsonObject r = e.getAsJsonObject(), line = line(str(r, "tplId"));
            if (line == null || w != null && !w.getAsJsonArray("skus").contains(line)) return fail("运单商品不存在");
            if (w == null) w = s.find("waybills", "group_code", group(line));
            if (!"2".equals(str(w, "batchState"))) return fail("运单不能确认收货");
            int got = (int) Double.parseDouble(str(r, "recivedQty"));
            if (got < 0 || got > Integer.parseInt(str(line, "sendQty"))) return fail("实收数量不能大于实发数量");
        }
        for (JsonElement e : rcvs) line(str(e.getAsJsonObject(), "tplId")).add("recivedQty", e.getAsJsonObject().get("recivedQty"));
        w.addProperty("batchState", "3");
        int open = 0;
        for (JsonElement e : s.where("waybills", "orderCode", str(w, "orderCode"))) if ("2".equals(str(e.getAsJsonObject(), "batchState"))) open++;
        JsonObject order = s.find("orders", "orderCode", str(w, "orderCode"));
        if (order != null && open == 0) order.addProperty("handleStatus", "3");
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject upload(Req q, String type) {
        if (q.files.isEmpty()) return fail("上传图片失败");
        JsonObject img = new JsonObject();
        img.addProperty("imgId", "I" + s.nextId());
        img.addProperty("image_path", "/" + s.save(q.files.get(0)));
        if (type != null) img.addProperty("type", type);
        s.db.getAsJsonArray("uploadedImages").add(img);
        JsonObject o = ok(img);
        o.addProperty("optDesc", "上传成功");
        return o;
    }

    /** Stores the photos ("type,/path") as the waybill's receipt. */
    private JsonObject receipt(Req q, List<String> imgs) {
        if (s.find("waybills", "group_code", q.str("groupCode")) == null || imgs.isEmpty()) return fail("提交失败");
        info(q.str("groupCode")).addProperty("orderSepImgs", String.join(";", imgs));
        JsonObject o = ok(JsonNull.INSTANCE);
        o.addProperty("optDesc", "提交成功");
        return o;
    }

    /** The order's waybills with their receipt photos; onlyWithReceipt: those that have a receipt. */
    private JsonObject receipts(Req q, String key, boolean onlyWithReceipt) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : s.where("waybills", "orderCode", q.str("orderCode"))) {
            String group = str(e.getAsJsonObject(), "group_code");
            JsonArray images = new JsonArray();
            for (String img : split(str(info(group), "orderSepImgs"), ";")) {
                JsonObject image = new JsonObject();
                image.addProperty("image_name", img.split(",")[0]);
                image.addProperty("image_path", img.split(",")[1]);
                images.add(image);
            }
            if (onlyWithReceipt && images.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("group_code", group);
            g.addProperty("hasRec", images.size() > 0 ? "yes" : "no");
            g.add("imageArr", images);
            groups.add(g);
        }
        JsonObject res = new JsonObject();
        res.add(key, groups);
        return ok(res);
    }

    /** The waybillInfo row of a waybill, added when it has none yet. */
    private JsonObject info(String group) {
        JsonObject i = s.find("waybillInfo", "group_code", group);
        if (i == null) {
            i = new JsonObject();
            i.addProperty("group_code", group);
            s.db.getAsJsonArray("waybillInfo").add(i);
        }
        return i;
    }

    private JsonObject line(String tplId) {
        for (JsonElement w : s.db.getAsJsonArray("waybills")) {
            for (JsonElement l : w.getAsJsonObject().getAsJsonArray("skus")) if (str(l.getAsJsonObject(), "tplId").equals(tplId)) return l.getAsJsonObject();
        }
        return null;
    }

    private String group(JsonObject line) {
        for (JsonElement w : s.db.getAsJsonArray("waybills")) if (w.getAsJsonObject().getAsJsonArray("skus").contains(line)) return str(w.getAsJsonObject(), "group_code");
        return null;
    }

    private JsonObject image(String imgId) {
        return s.find("uploadedImages", "imgId", imgId);
    }

    private boolean removeException(String tplId) {
        return s.db.getAsJsonArray("skuExceptions").remove(s.find("skuExceptions", "tplId", tplId));
    }

    private static List<String> split(String text, String sep) {
        List<String> out = new ArrayList<>();
        if (text != null) for (String t : text.split(sep)) if (!t.isEmpty()) out.add(t);
        return out;
    }
}
