/*
 * One shop address record, with province and city each held as both a name and an id, plus a main
 * contact and two more numbered name and phone pairs, all as strings.
 */
package com.melnelio.model;

import java.io.Serializable;

public class ShopAddress implements Serializable {
    public String contact_name;
    public String contact_address;
    public String contact_phone;
    public String city;
    public String city_id;
    public String province;
    public String province_id;
    public String id;
    public String shop_id;
    public String contact_name2;
    public String contact_phone2;
    public String contact_name3;
    public String contact_phone3;
}
