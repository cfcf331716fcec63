/*
 * Describes a group of exception items. Top-level fields record who handled the group, when, and
 * with what message. Each entry in skuList carries its own quantities, status and list of images.
 * All values are strings, so times and quantities are parsed by callers.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

//问题件
public class ErrOr implements Serializable {

    public String group_code;
    public List<SkuVal> skuList;
    public String is_status;//状态
    public String handle_account;//处理人
    public String handle_time;//处理时间
    public String handle_msg;
    public String create_time;
    public String create_by;
    public String isExist;

    public class Image implements Serializable {
        public String image_path;
    }

    public class SkuVal implements Serializable {

        public String skuCode;
        public String skuName;
        public String styleno;
        public String is_status;//状态
        public String sendQty;//发货数量
        public String recivedQty;//签收
        public String remainQty;

        public String remark;
        public String uom_default;
        public String assist_unit;
        public String equation_factor;
        public String sku_type;
        public String tplId;
        public String error_status;
        /**
         * Not initialised here, so it is null until filled, and iterating it without a null check
         * would throw.
         */
        public List<Image> imgList;//图片
        public String group_code;
        public String isExistErr;
    }

}
