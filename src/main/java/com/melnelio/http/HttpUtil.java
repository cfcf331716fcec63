/*
 * Wraps each server endpoint in a method that packs its arguments into a map, or takes a request
 * object or raw JSON, and hands it to post. post adds the shared form fields and any files and
 * runs the call through OkHttpUtils. Session values such as account, shopId, companyId and wmCode
 * are read from HttpBase's static fields when each call is made, not when the singleton is
 * created, so login or restoreLoginInfo must have filled them first. Replies go straight to the
 * caller's StringCallback, except in getDefaultContactShop, which parses the reply itself and
 * reports through ResultCallback. The class keeps no per-instance state; getInstance only supplies
 * one shared object.
 */
package com.melnelio.http;

import android.os.Build;

import com.google.gson.Gson;
import com.melnelio.activity.shippingaddress.DefaultContactShop;
import com.melnelio.model.LogisticsItem;
import com.melnelio.model.RequestRegPam;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 接口调用: 每个方法 POST 到 BASE + path + ".do?", 表单 content(JSON)/version/login_token/deviceOS, 有文件时为 multipart.
 * 返回 JSON 以 optFlag=="yes" 表示成功, optDesc 为说明, res 为数据 (另注明者除外).
 */
public class HttpUtil {
    /**
     * AppUpdate writes its check-version URL out in full rather than using this prefix, so a
     * change here does not reach it.
     */
    private static final String BASE = "https://scm.shop.example/scm/";
    private static HttpUtil instance;

    /**
     * In getDefaultContactShop exactly one of these runs per call: onSuccess with the parsed
     * object, or onFailed with the transport, flag or parsing exception.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailed(Exception e);
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized HttpUtil getInstance() {
        if (instance == null) instance = new HttpUtil();
        return instance;
    }

    /**
     * Arguments alternate key then value. Keys must be Strings and the count even, or the cast or
     * the i + 1 index fails. LinkedHashMap keeps the given order in the JSON, and a repeated key
     * keeps its last value.
     */
    private static Map<String, Object> kv(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** content: JSON 字符串原样发送, 其他对象(Map/实体)转 JSON; files: 成对的 分段名, File 或 List(File/路径) */
    private void post(String path, Object content, StringCallback cb, Object... files) {
        // A String is taken as finished JSON and not re-encoded; anything else goes through Gson,
        // so a Map's keys or an entity's field names become the JSON keys. login_token is read
        // here, at call time.
        PostFormBuilder builder = OkHttpUtils.post().url(BASE + path + ".do?")
                .addParams("content", content instanceof String ? (String) content : new Gson().toJson(content))
                .addParams("version", "1")
                .addParams("login_token", HttpBase.loginToken)
                .addParams("deviceOS", "android-" + Build.VERSION.RELEASE);
        for (int i = 0; i < files.length; i += 2) {
            // A List value adds one part per element under the same part name. Any other value is
            // wrapped in a one-element list, so a single File and a List share one loop.
            for (Object f : files[i + 1] instanceof List ? (List<?>) files[i + 1] : Collections.singletonList(files[i + 1])) {
                // Elements that are not a File are cast to String and treated as a local path;
                // each part's file name is the file's own name.
                File file = f instanceof File ? (File) f : new File((String) f);
                builder.addFile((String) files[i], file.getName(), file);
            }
        }
        // The callback receives the raw body; checking optFlag and reading res is left to each
        // caller.
        builder.build().execute(cb);
    }

    // ---- 订单 ----
    public void getOrderList(int pageIndex, String state, StringCallback cb) {
        // pageIndex is boxed into the map and serialized as a JSON number, while state stays a
        // string.
        post("appOrder/getOrderList", kv("account", HttpBase.account, "pageIndex", pageIndex, "state", state), cb);
    }

    // state: "1".."4" 或 "8,9"
    public void getOrderListByState(String state, int pageIndex, StringCallback cb) {
        // Sends the same keys as getOrderList to a different path, but the parameter order is
        // state first, then pageIndex.
        post("appOrder/getOrderListByState", kv("account", HttpBase.account, "pageIndex", pageIndex, "state", state), cb);
    }

    public void searchOrderList(int pageIndex, String orderCode, StringCallback cb) {
        // Sends orderCode in place of state, together with account and page.
        post("appOrder/searchOrderList", kv("account", HttpBase.account, "pageIndex", pageIndex, "orderCode", orderCode), cb);
    }

    public void getOrderDetail(String orderCode, StringCallback cb) {
        // Only orderCode is sent; unlike the list calls, no account goes with it.
        post("appOrder/getOrderDetail", kv("orderCode", orderCode), cb);
    }

    public void getOrderHistory(String orderCode, StringCallback cb) {
        post("appOrder/getOrderHistory", kv("orderCode", orderCode), cb);
    }

    // 提交订单后合并, shopIdOrderCodeList 取自 submitOrderAndMerge2 的返回
    public void mergeOrders(String shopIdOrderCodeList, StringCallback cb) {
        // The string is sent unchanged inside the content JSON and is not split or parsed here.
        post("appOrder/mergeOrders", kv("account", HttpBase.account, "shopIdOrderCodeList", shopIdOrderCodeList), cb);
    }

    // ---- 运单与收货 ----
    public void queryWaybillGroups(String orderCode, StringCallback cb) {
        // Like most calls in this group, it sends only the order key, so no session value is
        // needed.
        post("appLogistics/queryWaybillGroups", kv("orderCode", orderCode), cb);
    }

    // 一个运单的物流轨迹: res = WuLiuData
    public void queryWaybillLogistics(String orderCode, String groupCode, StringCallback cb) {
        // Both keys are required by this call; groupCode picks one waybill of the order.
        post("appLogistics/queryWaybillLogistics", kv("orderCode", orderCode, "groupCode", groupCode), cb);
    }

    public void getGroupList(String orderCode, StringCallback cb) {
        post("appLogistics/getGroupList", kv("orderCode", orderCode), cb);
    }

    public void getConfirmGoods(String groupCode, String orderCode, StringCallback cb) {
        // The parameter order groupCode, orderCode is also the key order in the JSON.
        post("appLogistics/getConfirmGoods", kv("groupCode", groupCode, "orderCode", orderCode), cb);
    }

    // request: activity.order.bean.ReqConFirm {group_code, order_code, groupSkuList[{tplId, recivedQty}]}
    public void confirmGoods(Object request, StringCallback cb) {
        // The whole request object becomes content through Gson, so its field names are the keys
        // the server receives.
        post("appLogistics/confirmGoods", request, cb);
    }

    public void getQrshList(String orderCode, String groupCode, StringCallback cb) {
        post("appLogistics/getQrshList", kv("orderCode", orderCode, "groupCode", groupCode), cb);
    }

    // request: model.RequestConFirm {account, tplRcvList[{tplId, recivedQty}]}
    public void submitConfirm(Object request, StringCallback cb) {
        // Serialized by Gson in the same way as confirmGoods, to a different path.
        post("appLogistics/submitConfirm", request, cb);
    }

    // ---- 异常 ----
    public void queryUpExceptionWaybills(String orderCode, StringCallback cb) {
        // This call and the next send the same single key to different paths.
        post("appException/queryUpExceptionWaybills", kv("orderCode", orderCode), cb);
    }

    public void querySeeExceptionWaybills(String orderCode, StringCallback cb) {
        post("appException/querySeeExceptionWaybills", kv("orderCode", orderCode), cb);
    }

    public void queryOrderGroups(String orderCode, StringCallback cb) {
        // Same payload as queryGroupList; only the path differs.
        post("appException/queryOrderGroups", kv("orderCode", orderCode), cb);
    }

    public void queryGroupList(String orderCode, StringCallback cb) {
        post("appException/queryGroupList", kv("orderCode", orderCode), cb);
    }

    public void queryGroupSkus(String orderCode, String groupCode, StringCallback cb) {
        // queryGroupSkus and queryGroupSkuList send identical keys to different paths.
        post("appException/queryGroupSkus", kv("orderCode", orderCode, "groupCode", groupCode), cb);
    }

    public void queryGroupSkuList(String orderCode, String groupCode, StringCallback cb) {
        post("appException/queryGroupSkuList", kv("orderCode", orderCode, "groupCode", groupCode), cb);
    }

    // 总部查看异常
    public void loadOrderGroups(String orderCode, StringCallback cb) {
        // Same payload shape as queryOrderGroups, under a different path.
        post("appException/loadOrderGroups", kv("orderCode", orderCode), cb);
    }

    public void loadGroupSkuList(String orderCode, String groupCode, StringCallback cb) {
        // Pairs with loadOrderGroups: the groupCode comes from that call's result.
        post("appException/loadGroupSkuList", kv("orderCode", orderCode, "groupCode", groupCode), cb);
    }

    // errorTypes: "1,3,5"; 0-3 张图片
    public void addExceptionProduct(List<File> files, String orderCode, String groupCode, String tplId, String errorTypes,
                                    String errDesc, StringCallback cb) {
        // Each File in the list becomes one part named "files"; an empty list adds no parts and
        // sends only the form fields.
        post("appException/addExceptionProduct", kv("orderCode", orderCode, "groupCode", groupCode, "tplId", tplId,
                "errorTypes", errorTypes, "errDesc", errDesc), cb, "files", files);
    }

    public void queryOrderExceptions(String groupCode, String orderCode, StringCallback cb) {
        // The JSON key order is groupCode then orderCode, following the parameters.
        post("appException/queryOrderExceptions", kv("groupCode", groupCode, "orderCode", orderCode), cb);
    }

    public void getExceptionOrders(String orderCode, StringCallback cb) {
        // Sends orderCode alone; the salesman variant below has the same payload.
        post("appException/getExceptionOrders", kv("orderCode", orderCode), cb);
    }

    public void getSalesmanExceptionOrders(String orderCode, StringCallback cb) {
        post("appException/getSalesmanExceptionOrders", kv("orderCode", orderCode), cb);
    }

    public void deleteQrshException(String tplId, StringCallback cb) {
        // tplId alone identifies what is deleted.
        post("appException/deleteQrshException", kv("tplId", tplId), cb);
    }

    // 确认收货页的异常照片, 返回 res{image_path, imgId}
    public void uploadImage(File file, String tplId, StringCallback cb) {
        // Sends one file under the part name "file". It shares the name uploadImage with the
        // receipt-page overload, which has a different path; the second parameter's type picks the
        // method.
        post("appException/uploadImage", kv("tplId", tplId), cb, "file", file);
    }

    public void deleteImage(String imgId, StringCallback cb) {
        // imgId is the value returned in res by uploadImage.
        post("appException/deleteImage", kv("imgId", imgId), cb);
    }

    // errorTypes: "1,2"; imgIds: uploadImage 返回的 imgId 以逗号相连
    public void saveException(String tplId, String errorTypes, String inst, String imgIds, StringCallback cb) {
        // All six values travel as strings in content; imgIds is passed on as one string, not
        // split.
        post("appException/saveException", kv("account", HttpBase.account, "tplId", tplId, "errorTypes", errorTypes,
                "inst", inst, "imgIds", imgIds), cb);
    }

    // ---- 回单 ----
    public void getReceiptWaybills(String orderCode, StringCallback cb) {
        // Sends only the order key; the receipt calls below follow the same shape unless noted.
        post("appReceipt/getReceiptWaybills", kv("orderCode", orderCode), cb);
    }

    // 1 张回执单 + 0-4 张货品照片
    public void uploadReceipt(File receipt, List<File> files, String orderCode, String groupCode, StringCallback cb) {
        // One request carries two part names: "receipt" for the single File and "files" for each
        // element of the list.
        post("appReceipt/uploadReceipt", kv("orderCode", orderCode, "groupCode", groupCode), cb, "receipt", receipt, "files", files);
    }

    public void queryReceiptImages(String orderCode, StringCallback cb) {
        post("appReceipt/queryReceiptImages", kv("orderCode", orderCode), cb);
    }

    public void getReceipts(String orderCode, StringCallback cb) {
        // Same single-key payload as getReceipts' neighbours, on its own path.
        post("appReceipt/getReceipts", kv("orderCode", orderCode), cb);
    }

    public void getReceiptList(String orderCode, StringCallback cb) {
        // Same payload as getReceipts, to a different path.
        post("appReceipt/getReceiptList", kv("orderCode", orderCode), cb);
    }

    // 物流页拍照上传, type "1" 回执单 / "2" 货品照片; 返回 res{image_path, imgId}
    public void uploadImage(File file, LogisticsItem item, String type, StringCallback cb) {
        // item supplies orderCode and groupCode, so it must be non-null; type is sent exactly as
        // given.
        post("appReceipt/uploadImage", kv("orderCode", item.orderCode, "groupCode", item.groupCode, "type", type), cb, "file", file);
    }

    public void submitReceipts(String orderCode, String groupCode, String imgIds, StringCallback cb) {
        // imgIds is forwarded unchanged along with account and the two order keys.
        post("appReceipt/submitReceipts", kv("account", HttpBase.account, "orderCode", orderCode, "groupCode", groupCode,
                "imgIds", imgIds), cb);
    }

    // ---- 收货地址 ----
    public void getShopAddressList(StringCallback cb) {
        // Both address-list calls read HttpBase.shopId at call time, so after orderForShop and
        // saveResponse they address the shop stored there.
        post("appAddress/getShopAddressList", kv("shopId", HttpBase.shopId), cb);
    }

    public void getShopAddresses(StringCallback cb) {
        // Same payload as getShopAddressList; only the path differs.
        post("appAddress/getShopAddresses", kv("shopId", HttpBase.shopId), cb);
    }

    // 返回的门店在 shop 下, 不在 res 下
    public void getDefaultContactShop(final ResultCallback<DefaultContactShop> cb) {
        post("appAddress/getDefaultContactShop", kv("shopId", HttpBase.shopId), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure is passed on unchanged.
                cb.onFailed(e);
            }

            @Override
            public void onResponse(String response, int id) {
                DefaultContactShop shop;
                try {
                    JSONObject json = new JSONObject(response);
                    // Any optFlag other than "yes" becomes an exception carrying optDesc, so
                    // onFailed also covers refusals from the server.
                    if (!"yes".equals(json.optString("optFlag"))) throw new Exception(json.optString("optDesc"));
                    // getJSONObject throws when "shop" is missing, and that also lands in
                    // onFailed.
                    shop = new Gson().fromJson(json.getJSONObject("shop").toString(), DefaultContactShop.class);
                } catch (Exception e) {
                    cb.onFailed(e);
                    return;
                }
                // onSuccess runs outside the try, so an exception thrown by the caller's handler
                // is not reported a second time as onFailed.
                cb.onSuccess(shop);
            }
        });
    }

    public void deleteShopAddress(String id, StringCallback cb) {
        // This call and deleteAddress send the same id key to different paths.
        post("appAddress/deleteShopAddress", kv("id", id), cb);
    }

    public void deleteAddress(String id, StringCallback cb) {
        post("appAddress/deleteAddress", kv("id", id), cb);
    }

    public void addShippingAddress(String contact_name, String contact_phone, String contact_name2, String contact_phone2,
                                   String contact_name3, String contact_phone3, String province_id, String city_id,
                                   String contact_address, StringCallback cb) {
        // Keys here are snake_case (shop_id, contact_name), while updateDefaultShop uses shopId
        // and shopTact; the keys must stay as written for each path.
        post("appAddress/addShippingAddress", kv("shop_id", HttpBase.shopId, "contact_name", contact_name,
                "contact_phone", contact_phone, "contact_name2", contact_name2, "contact_phone2", contact_phone2,
                "contact_name3", contact_name3, "contact_phone3", contact_phone3, "province_id", province_id,
                "city_id", city_id, "contact_address", contact_address), cb);
    }

    public void updateAddress(String id, String shop_id, String contact_name, String contact_phone, String contact_name2,
                              String contact_phone2, String contact_name3, String contact_phone3, String province_id,
                              String city_id, String contact_address, StringCallback cb) {
        // shop_id comes from the argument here, not from HttpBase.shopId as in addShippingAddress.
        post("appAddress/updateAddress", kv("id", id, "shop_id", shop_id, "contact_name", contact_name,
                "contact_phone", contact_phone, "contact_name2", contact_name2, "contact_phone2", contact_phone2,
                "contact_name3", contact_name3, "contact_phone3", contact_phone3, "province_id", province_id,
                "city_id", city_id, "contact_address", contact_address), cb);
    }

    // 门店默认联系人与地址
    public void updateDefaultShop(String shopId, String shopTact, String shopTel, String shopTact2, String shopTel2,
                                  String shopTact3, String shopTel3, String province_id, String city_id, String address,
                                  StringCallback cb) {
        // All values come from the arguments; no session field is read.
        post("appAddress/updateDefaultShop", kv("shopId", shopId, "shopTact", shopTact, "shopTel", shopTel,
                "shopTact2", shopTact2, "shopTel2", shopTel2, "shopTact3", shopTact3, "shopTel3", shopTel3,
                "province_id", province_id, "city_id", city_id, "address", address), cb);
    }

    public void getCityList(StringCallback cb) {
        // kv() with no arguments gives an empty map, which Gson sends as "{}".
        post("appAddress/getCityList", kv(), cb);
    }

    // 百度坐标反查地址, 返回 {status:"0", result{formatted_address}}
    public void getAddressByLocation(String lat, String lng, StringCallback cb) {
        // lat and lng are sent as JSON strings, not numbers.
        post("appAddress/getAddressByLocation", kv("lat", lat, "lng", lng), cb);
    }

    // ---- 门店与客户 ----
    // 成功键为 struts=="yes", 门店在 tShop
    public void getShopInfo(StringCallback cb) {
        // Reads both account and shopId from HttpBase at call time.
        post("appShop/getShopInfo", kv("account", HttpBase.account, "shopId", HttpBase.shopId), cb);
    }

    // 成功键为 struts=="yes"
    public void addContact(String contactName, String contactPhone, StringCallback cb) {
        // shopId comes from the session; only the name and phone come from the caller.
        post("appShop/addContact", kv("shopId", HttpBase.shopId, "contactName", contactName, "contactPhone", contactPhone), cb);
    }

    // id: 联系人序号 "1".."3"
    public void updateContact(String id, String contactName, String contactPhone, StringCallback cb) {
        // id is sent as the given string alongside the session shopId.
        post("appShop/updateContact", kv("shopId", HttpBase.shopId, "id", id, "contactName", contactName,
                "contactPhone", contactPhone), cb);
    }

    public void deleteContact(String id, StringCallback cb) {
        // Same keys as updateContact without name and phone.
        post("appShop/deleteContact", kv("shopId", HttpBase.shopId, "id", id), cb);
    }

    // content 由调用方给出: {contactName, account}
    public void updateContactName(String content, StringCallback cb) {
        // The string is sent as is, without Gson, so the caller must supply valid JSON.
        post("appShop/updateContactName", content, cb);
    }

    // 总部: res{shopList[]}; VP: res[]
    public void getShopList(StringCallback cb) {
        // The reply shape differs by account type, so callers parse it themselves.
        post("appShop/getShopList", kv("account", HttpBase.account, "companyId", HttpBase.companyId), cb);
    }

    // 代客下单: 返回交给 HttpBase.saveResponse (res 中的 shopId, wmCode, customerName ... 覆盖当前状态)
    public void orderForShop(String shopId, StringCallback cb) {
        // shopId here is the argument. HttpBase.shopId changes only once the caller passes the
        // reply to saveResponse.
        post("appShop/orderForShop", kv("account", HttpBase.account, "shopId", shopId), cb);
    }

    // content 由调用方给出; 1-3 张门店照片
    public void addCustomer(String content, List<File> files, StringCallback cb) {
        // The caller's JSON is sent unchanged, plus one "files" part per image.
        post("appShop/addCustomer", content, cb, "files", files);
    }

    // 返回与 getRegData 相同 (RegDataModel)
    public void getCompanyInfo(String companyId, StringCallback cb) {
        // companyId is the argument, not HttpBase.companyId.
        post("appShop/getCompanyInfo", kv("companyId", companyId), cb);
    }

    // ---- 商品 ----
    public void requestIndexProducts(StringCallback cb) {
        // Sends four session values, all read from HttpBase when the call is made.
        post("appProduct/requestIndexProducts", kv("account", HttpBase.account, "companyId", HttpBase.companyId,
                "shopId", HttpBase.shopId, "wmCode", HttpBase.wmCode), cb);
    }

    public void getProductDetail(String productId, StringCallback cb) {
        // productId is the only key; no session value is sent.
        post("appProduct/getProductDetail", kv("productId", productId), cb);
    }

    // ---- 统计 ----
    // month: "yyyy-MM" (首次为 "yyyy-MM-dd HH:mm")
    public void getStatistics(String month, StringCallback cb) {
        // month is forwarded unparsed; its format is the caller's job.
        post("appStatistics/getStatistics", kv("account", HttpBase.account, "month", month), cb);
    }

    public void getFeeStatistics(String month, StringCallback cb) {
        // Same payload as getStatistics on another path.
        post("appStatistics/getFeeStatistics", kv("account", HttpBase.account, "month", month), cb);
    }

    // 采购分析: res[] = CiSuStatistical.CiSuValue {sku_name, uom_default, qtys, prices}
    public void getCiSuStatistics(String month, StringCallback cb) {
        post("appStatistics/getCiSuStatistics", kv("account", HttpBase.account, "month", month), cb);
    }

    // ---- 留言与反馈 ----
    // type "1" 新留言 / "2" 回复
    public void submitMessage(String title, String content, String type, StringCallback cb) {
        // The content argument becomes a key inside the content JSON, not the form field of the
        // same name that post fills.
        post("appMessage/submitMessage", kv("account", HttpBase.account, "title", title, "content", content, "type", type), cb);
    }

    // phoneType "0" 电话 / "1" QQ; imagePaths: 本地图片路径
    public void submitFeedback(List<String> imagePaths, String content, String phoneType, String phone, StringCallback cb) {
        // imagePaths are Strings, so post builds a File from each path before adding it as a
        // "files" part.
        post("appMessage/submitFeedback", kv("account", HttpBase.account, "content", content, "phoneType", phoneType,
                "phone", phone), cb, "files", imagePaths);
    }

    // ---- 账号与注册 ----
    public void getVerifyCode(String phone, StringCallback cb) {
        // getVerifyCode, sendVerifyCode and sendSecCode send the same phone key to three different
        // paths.
        post("appAccount/getVerifyCode", kv("phone", phone), cb);
    }

    public void sendVerifyCode(String phone, StringCallback cb) {
        post("appAccount/sendVerifyCode", kv("phone", phone), cb);
    }

    public void sendSecCode(String phone, StringCallback cb) {
        post("appAccount/sendSecCode", kv("phone", phone), cb);
    }

    // 用户名可用时 optFlag=="yes"; 否则说明放在 msg 与 optDesc
    public void checkAccount(String account, StringCallback cb) {
        // Checks the account argument, not HttpBase.account.
        post("appAccount/checkAccount", kv("account", account), cb);
    }

    // 门店注册
    public void register(RequestRegPam request, StringCallback cb) {
        // The three register overloads are chosen by argument types and go to three paths:
        // RequestRegPam to register, a String to registerVp, and a String with a file list to
        // registerSupplier.
        post("appAccount/register", request, cb);
    }

    // VP 注册, content 由调用方给出
    public void register(String content, StringCallback cb) {
        // The caller's JSON is sent as is.
        post("appAccount/registerVp", content, cb);
    }

    // 供应商注册, content 由调用方给出, 0-1 张图片
    public void register(String content, List<File> files, StringCallback cb) {
        // With an empty list, only the JSON is sent.
        post("appAccount/registerSupplier", content, cb, "files", files);
    }

    public void verifyInviteCode(String inviteCode, StringCallback cb) {
        // The invite code is sent on its own, with no session value.
        post("appRegister/verifyInviteCode", kv("inviteCode", inviteCode), cb);
    }

    // getRegInfo/getRegData/getProvinces/getPromoterInfo 均返回整份 RegDataModel {res[省], areaList[], warehouseList[]}
    public void getRegInfo(String companyId, StringCallback cb) {
        // This call and the three after it send the same companyId key to different paths.
        post("appRegister/getRegInfo", kv("companyId", companyId), cb);
    }

    public void getRegData(String companyId, StringCallback cb) {
        post("appRegister/getRegData", kv("companyId", companyId), cb);
    }

    public void getProvinces(String companyId, StringCallback cb) {
        post("appRegister/getProvinces", kv("companyId", companyId), cb);
    }

    public void getPromoterInfo(String companyId, StringCallback cb) {
        post("appRegister/getPromoterInfo", kv("companyId", companyId), cb);
    }

    public void getCities(String provinceId, StringCallback cb) {
        // provinceId is the only key; it selects the cities returned.
        post("appRegister/getCities", kv("provinceId", provinceId), cb);
    }

    public void getWarehouseList(String companyId, StringCallback cb) {
        // companyId comes from the argument.
        post("appRegister/getWarehouseList", kv("companyId", companyId), cb);
    }

    // ---- 总部订单 ----
    // shopName: 按门店名称搜索, "" 为全部
    public void getSalesmanOrders(int pageIndex, String shopName, StringCallback cb) {
        // shopName is sent as given, together with account and page.
        post("appOrder/getSalesmanOrders", kv("account", HttpBase.account, "pageIndex", pageIndex, "shopName", shopName), cb);
    }

    public void getSalesmanOrderDetail(String orderCode, StringCallback cb) {
        // Sends orderCode only; the fragment that shows this order reads its reply.
        post("appOrder/getSalesmanOrderDetail", kv("orderCode", orderCode), cb);
    }

    // 订单的运单(物流), 同 LogisticsActivity 的 toReceivePage2
    public void getReceivePage(String orderCode, StringCallback cb) {
        // The method name and the path differ: it posts to appOrder2/toReceivePage2.
        post("appOrder2/toReceivePage2", kv("orderCode", orderCode), cb);
    }

    public void getAuditOrder(String orderCode, StringCallback cb) {
        // orderCode alone selects the order to audit.
        post("appOrder/getAuditOrder", kv("orderCode", orderCode), cb);
    }

    // RequestParameterAudit: optType "1" 审核通过, "2" 取消订单
    public void auditOrder(Object request, StringCallback cb) {
        // The request object is serialized by Gson as the whole content.
        post("appOrder/auditOrder", request, cb);
    }

    public void dealWithException(Object request, StringCallback cb) {
        // Serialized by Gson like auditOrder, under the exception path.
        post("appException/dealWithException", request, cb);
    }

    // status: "0" 待处理, "1" 已处理; orderCode 为空时是业务员全部门店的
    public void getExceptionGroups(String status, String orderCode, StringCallback cb) {
        // status and orderCode are sent as given together with account.
        post("appException/getExceptionGroups", kv("account", HttpBase.account, "status", status, "orderCode", orderCode), cb);
    }

    // ---- VP 与司机: res[] ----
    // owner, classId: 筛选条件, null 为全部
    public void getVpProducts(String owner, String classId, StringCallback cb) {
        // The path is appVp/getProductList; owner and classId are passed to Gson exactly as given.
        post("appVp/getProductList", kv("account", HttpBase.account, "owner", owner, "classId", classId), cb);
    }

    public void getVpCompanies(StringCallback cb) {
        // This call and the three after it send only account.
        post("appVp/getCompanyList", kv("account", HttpBase.account), cb);
    }

    public void getVpProductClasses(StringCallback cb) {
        post("appVp/getProductClassList", kv("account", HttpBase.account), cb);
    }

    public void getVpSuppliers(StringCallback cb) {
        post("appVp/getSupplierList", kv("account", HttpBase.account), cb);
    }

    public void getVpOrders(StringCallback cb) {
        post("appVp/getOrderList", kv("account", HttpBase.account), cb);
    }

    // res 为 VpOrderDetailData
    public void getVpOrderDetail(String orderCode, StringCallback cb) {
        // Sends account plus orderCode, unlike getOrderDetail, which sends orderCode alone.
        post("appVp/getOrderDetail", kv("account", HttpBase.account, "orderCode", orderCode), cb);
    }

    public void getDriverOrders(StringCallback cb) {
        // The path lives under appOrder, not appVp, although this call is grouped with the VP
        // calls.
        post("appOrder/getDriverOrderList", kv("account", HttpBase.account), cb);
    }
}
