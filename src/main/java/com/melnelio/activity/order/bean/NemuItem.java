/*
 * Pairs a menu label with a drawable resource id; the constructor sets both.
 */
package com.melnelio.activity.order.bean;

/**
 * 订单菜单项
 */
public class NemuItem {
    public String nemuName;
    public int resImgId;

    public NemuItem(String nemuName, int resImgId) {
        this.nemuName = nemuName;
        this.resImgId = resImgId;
    }
}
