/*
 * Holds one shop's record as public, mutable string fields, with up to three contact name and
 * phone pairs, and can be serialized.
 */
package com.melnelio.headquarters.customer.bean;

import java.io.Serializable;

public class Customer implements Serializable {

    public String shopId;
    public String shop_name;
    public String address;
    public String company_id;
    public String contact_name;
    public String contact_phone;
    /**
     * The second and third contact pairs carry no checks, so either may be null.
     */
    public String contact_name2;
    public String contact_phone2;
    public String contact_name3;
    public String contact_phone3;
    public String wm_code;

}
