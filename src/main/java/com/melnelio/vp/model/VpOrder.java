/*
 * Serializable order record made only of public String fields with no logic; amounts, charges and
 * times are all text, so callers must parse them before any arithmetic.
 */
package com.melnelio.vp.model;

import java.io.Serializable;

public class VpOrder  implements Serializable {

    public String wm_name;
    /**
     * sum_amount and freight_charges are separate strings that nothing here adds together or
     * checks against each other.
     */
    public String sum_amount;
    public String pay_type;

    public String shop_name;
    public String handle_status;
    public String receive_phone;
    public String wm_code;
    public String order_code;
    public String shop_id;
    public String receive_name;
    public String order_id;
    public String create_time_ymd;
    public String freight_charges;
    public String pay_status;
    public String receive_address;

    public String company_id;
    public String city_cn;
    public String province_cn;
    public String create_time;
    public String note;
    public String real_audit_flag;
}
