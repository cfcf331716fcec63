/*
 * Holds a receiving contact's name and phone number as strings.
 */
package com.melnelio.activity.order.bean;

/**
 * 收货联系人
 */
public class ReceivePeople {
    public String receiveName;
    public String receivePhone;
}
