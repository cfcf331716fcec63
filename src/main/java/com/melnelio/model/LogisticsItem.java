/*
 * Describes one logistics record, with codes, times and charges as text. batchSkus and linkList
 * are untyped Object lists, so readers must cast each element to the type they expect.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

//物流单
public class LogisticsItem implements Serializable{
    public String orderCode;
    public String groupCode;
    public String logisticsNo;
    public String createTime;
    public String freight_charges;
    public String freight;
    public String billNo;
    public String isExistErr;
    public String batchState;
    public List<Object> batchSkus;
    public List<Object> linkList;
    public String orderSepImgs;

}
