/*
 * Plain serializable holder of a shop's contact, address, region and account strings, with public
 * mutable fields and no logic, so callers read and write the fields directly.
 */
package com.melnelio.activity.shippingaddress;

import java.io.Serializable;

/**
 * 默认联系人、名称、号码
 */

public class DefaultContactShop implements Serializable {

    public String shopId;
    public String contact_name;
    public String contact_phone;
    public String address;
    public String wmName;
    public String wmCode;
    public String province;
    public String province_id;
    public String city;
    public String city_id;
    /**
     * Contact slots come in pairs, a name field with a phone field: shopTact/shopTel, then the
     * variants numbered 2 and 3.
     */
    public String shopTact;
    public String shopTel;
    public String shopTact2;
    public String shopTel2;
    public String shopTact3;
    public String shopTel3;
    public String account;
    public String shop_type;
    public String real_name;
    public String phone;
    public String areName;
    public String company_type;//商家类型
    public String nm; //门店名称
    public String shop_name;
}
