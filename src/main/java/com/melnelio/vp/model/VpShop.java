/*
 * Plain serializable shop record: public String fields with no behaviour, checks or defaults, so
 * every field starts null.
 */
package com.melnelio.vp.model;

import java.io.Serializable;

public class VpShop implements Serializable {
    public String owner;
    public String id;
    public String contact_phone;
    public String address;
    public String city;
    public String province;
    public String nm;
    public String contact_name;

}
