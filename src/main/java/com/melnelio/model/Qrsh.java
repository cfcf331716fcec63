/*
 * Result of a receipt-confirmation query: a flag plus rows. Each row describes one item with sent,
 * received, this-time and remaining quantities, unit data and an image path, all as strings.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

//确认收货订单
public class Qrsh implements Serializable {


    public List<SHValue> res;
    public String optFlag;

    public class SHValue implements Serializable {

        /**
         * A separate field from tplId below; setting one does not set the other.
         */
        public String tpl_id;
        public String skuName;
        public String skuCode;
        public String sendQty;

        public String recivedQty;
        public String tplId;
        public String thisQty;
        public String remainQty;
        public String price_type;
        public String img_path;
        public String group_code;
        public String uom_default;
        public String assist_unit;
        public String equation_factor;
        public String styleno;
        public String isExistErr;
        public String sp_name;
        public String base_unit;
        public String transaction_unit;
        public String base_qty;
        public String specs;

    }

}
