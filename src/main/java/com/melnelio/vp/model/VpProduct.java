/*
 * Serializable product record of public String fields only; prices, quantities and flags are all
 * text, so callers must parse them before comparing or calculating.
 */
package com.melnelio.vp.model;

import java.io.Serializable;

public class VpProduct implements Serializable {
    public String cost;
    public String sku_code;
    public String owner;
    public String supplier_name;
    public String sku_name;
    public String small_unit_id;
    public String pinyin_text;
    public String unit_id;
    /**
     * lock_qty, qty and unqty are stored independently, and no arithmetic between them happens in
     * this class.
     */
    public String lock_qty;
    public String id;
    public String supplier_code;
    public String sku_type;
    public String price;
    public String uom_default;
    public String qty;

    public String img_path;
    public String update_time;
    public String create_time;
    public String create_by;
    public String class_id;
    public String className;
    public String styleno;
    public String good_status;
    public String is_enable;
    public String pub_status;
    public String tax_type;
    public String unit;
    public String equation_factor;


    /**
     * updateTime is a separate field from update_time; both can be set and nothing here keeps them
     * equal.
     */
    public String updateTime;

    public String unqty;
}
