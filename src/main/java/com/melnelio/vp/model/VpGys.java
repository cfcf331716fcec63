/*
 * Serializable holder whose public String fields describe a supplier, with no methods, so every
 * field stays null until a caller sets it.
 */
package com.melnelio.vp.model;

import java.io.Serializable;

public class VpGys  implements Serializable {
    public String create_time_str;
    public String receivables_account;
    public String company_id;
    public String city;
    /**
     * Times such as create_time and update_time are kept as text, so comparing or sorting them
     * means parsing first.
     */
    public String update_time;
    public String province_cn;
    public String create_by;
    public String is_enable_str;
    public String id;
    public String update_by;
    public String supplier_tel;
    public String receivables_bank;
    public String receivables_name;
    public String sup_desc;
    public String create_time;
    /**
     * is_enable and is_enable_str are independent fields; nothing here keeps them in step, so
     * setting one leaves the other unchanged.
     */
    public String is_enable;
    public String province;
    public String supplier_name;
    public String city_cn;
    public String supplier_type;

    public String is_creater;
    public String supplier_code;

    public String logo_url;

    public String supplier_cname;
    public String nm;
    public String suCount;

    public String supplier_address;



}
