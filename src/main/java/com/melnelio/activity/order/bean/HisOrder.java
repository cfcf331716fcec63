/*
 * Holds one past order: its code, creation time and total as strings, plus its Sku lines.
 */
package com.melnelio.activity.order.bean;

import com.melnelio.model.Sku;

import java.util.List;

/**
 * 历史订单
 */
public class HisOrder {
    public String orderCode;
    public String createTime;
    public String sumAmount;
    public List<Sku> arcOrderLineList;
}
