/*
 * Carries a group code and an order code with a list of per-item received quantities.
 */
package com.melnelio.activity.order.bean;

import java.util.List;

/**
 * 确认收货请求
 */
public class ReqConFirm {
    public String group_code;
    public String order_code;
    public List<ReqConFirmReceiveItem> groupSkuList;
}
