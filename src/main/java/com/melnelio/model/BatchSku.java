/*
 * Holds one line item of a batch being delivered as public string fields with no logic.
 * Quantities, ratios and status flags are all text, so callers must parse them before any
 * arithmetic or comparison.
 */
package com.melnelio.model;

import java.io.Serializable;

//当前配送中订单
public class BatchSku implements Serializable{

    public String sku_type;//类型
    public String uom_default;//主单位
    public String assist_unit;//辅单位
    public String equation_factor;//比例
    public String skuCode;
    public String skuName;
    public String styleno;
    public String is_status;//正常0。1退货
    public String sendQty;//待发（箱数）
    public String recivedQty;//已收（件数）
    public String remainQty;//剩余
    public String tplId;
    public String isE;//是否是异常商品 0 1 问题是必传参数，异常商品必传fcommon_batch_error id
    public String orderThisQty;//本次发货箱数
    public String error_status;
    public String remark;
    public String isExistErr;
    public String price_type;

}
