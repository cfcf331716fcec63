/*
 * Serializable order detail that nests a list of line items in batchSkus and an untyped auditList
 * beside public String fields, with no logic of its own.
 */
package com.melnelio.vp.model;

import java.io.Serializable;
import java.util.List;

public class VpOrderDetailData implements Serializable {

    public String createTime;
    public String city_cn;
    public String handleStatus;

    public String orderSubmitAccount;
    public String receiveAddress;
    public String skuNum;
    public String freight_charges;
    public String orderCode;
    public String receivePhone;
    public String sumAmount;
    public String receiveName;
    public String shop_name;
    public String province_cn;
    public String note;
    public String orderSubmitTime;

    /**
     * The numbered receiver fields are independent of receiveName and receivePhone; nothing here
     * links or fills them.
     */
    public String receive_name2;
    public String receive_name3;
    public String receive_phone2;
    public String receive_phone3;

    /**
     * Non-static inner class, so each SkuListItem needs an enclosing VpOrderDetailData to be
     * created, keeps a reference to it, and serializing an item also serializes that outer object.
     */
    public class SkuListItem implements Serializable{
        public String sku_type;
        public String skuCode;
        public String giftQty;
        public String uom_default;
        public String send_qty;
        public String qty;
        public String price;
        public String sum_amount;
        public String skuName;

        public String recived_qty;
        public String equation_factor;
        public String img_path;

        public String assist_unit;
        public String thisQty;
        public String styleno;
        public String major_unit;

    }
    public List<SkuListItem> batchSkus;

    /**
     * Elements are typed as Object, so readers must cast or inspect each entry themselves.
     */
    public List<Object> auditList;

}
