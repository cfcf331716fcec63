package com.melnelio.event;

/** 购物车、订单数等变化时通过 EventBus 发出; type 说明来源, 如 "cart_event"、"order_num_event" */
public class CartEvent {
    public String type;
}
