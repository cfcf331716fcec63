/*
 * One shop contact record, with its ids and enable flag kept as text.
 */
package com.melnelio.model;

import java.io.Serializable;

public class ContactModel implements Serializable {
    public String contactName;
    public String contactPhone;
    public String shopId;
    public String id;
    public String isEnable;
}
