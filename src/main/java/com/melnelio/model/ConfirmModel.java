/*
 * Carries a confirmation response in two levels. Each entry in res is a group keyed by warehouse
 * code and shop, and holds the order rows that belong to it. Result and merge flags sit at the top
 * level. Every value is text, including totals and charges.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

public class ConfirmModel implements Serializable {
    public String optFlag;
    public List<MergeOrderCKName> res;
    public String mergeFlag;
    public String shopIdOrderCodeList;

    /**
     * Groups orders under one warehouse code and one shop. It is a non-static inner class, so each
     * instance needs an enclosing ConfirmModel.
     */
    public class MergeOrderCKName implements Serializable {
        public String wmCode;
        public String wmName;
        public List<MergeOrderItem> orderList;
        public String shopId;
        public String shopName;
    }

    public class MergeOrderItem implements Serializable{
        public String account;
        public String city;
        public String cityCn;
        public String companyId;
        public String createBy;
        public String createTime;
        public String freightCharges;
        public String freightType;
        public String handleStatus;
        public String id;
        public String note;
        public String orderCode;
        /**
         * orderLineList is a plain string rather than a list, so any line detail inside it must be
         * parsed by the caller.
         */
        public String orderLineList;
        public String owner;
        public String province;
        public String provinceCn;
        public String receiveAddress;
        public String receiveName;
        public String receivePhone;
        public String shopId;
        public String shopName;
        public String sumAmount;
        public String sumQty;
        public String updateBy;
        public String updateTime;
        public String wm_name;
        public String wmCode;
        public String wm_cs;
    }

}
