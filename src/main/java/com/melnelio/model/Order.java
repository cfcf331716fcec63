/*
 * Order summary with its line items in skus and most other values as strings. sumQty is the one
 * numeric total and reads 0 when absent.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.ArrayList;

// 可正常发货
public class Order implements Serializable {

    public String orderCode;
    public String payStatus;
    public String pay_type;
    public String price_type;

    /**
     * Declared as a concrete ArrayList rather than List, and null until assigned.
     */
    public ArrayList<Sku> skus;
    /**
     * An int, unlike skuNum and the other counts, which are kept as strings.
     */
    public int sumQty;

    public String sub_status;//订单状态
    public String receive_name2;
    public String receive_phone2;
    public String viewErrorCase;
    public String viewLogisCase;
    public String receiptCase;
    public String opt_type;

    public String receive_name3;
    public String receive_phone3;

    public String upErrorCase;
    public String upReceiptCase;
    public String shop_name;//药店名称
    public String isExistReceipt;
    public String wm_name;
    public String wm_code;
    public String createTime;
    public String sumAmount;
    public String skuNum;
    public String remain_can_num;
    public String handleStatus;
    public String note;
    public String isAudit;
    public String isExistErr;
    public String freight_charges;
}
