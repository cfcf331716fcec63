/*
 * Plain serializable company record made only of public String fields, with no behaviour, checks
 * or defaults.
 */
package com.melnelio.vp.model;

import java.io.Serializable;

public class VpCompany implements Serializable{
    public String owner;
    public String id;
    public String nm;

    public String address;
    public String city;
    public String contact_name;
    public String contact_phone;
    public String province;
}
