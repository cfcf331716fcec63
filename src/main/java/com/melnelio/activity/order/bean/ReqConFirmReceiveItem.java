/*
 * Holds one item's tplId and received quantity; the review dialog listeners write that quantity as
 * decimal text such as "5.0".
 */
package com.melnelio.activity.order.bean;

/**
 * 确认收货的商品实收数量
 */
public class ReqConFirmReceiveItem {
    public String tplId;
    public String recivedQty;

    public ReqConFirmReceiveItem(ReqConFirm request) {
    }
}
