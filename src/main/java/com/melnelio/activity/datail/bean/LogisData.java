/*
 * Serializable holder for one order's logistics view: its times, state and code, a timeline of
 * operation entries, and carriers that each carry their own SiteLink rows. Only siteLinkListReal
 * starts as an empty list, so rows can be appended at once; the other lists stay null until
 * assigned.
 */
package com.melnelio.activity.datail.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogisData implements Serializable {
    public String createTime; //下单时间
    public String groupState;  //订单状态
    public String recivedTime;  //回执时间
    public String group_code;   //订单的订单号
    public List<RrderLocalLink> orderLocalLink; //商品/物流/订单信息
    public List<Site> siteList; //快递公司
    public List<Object> groupSkuList;

    public List<SiteLink> siteLinkListReal=new ArrayList<>();

    /**
     * Nested classes here are inner, not static, so each instance needs an enclosing LogisData.
     */
    public class RrderLocalLink implements Serializable{
        public String optTime;  //操作的时间
        public String optDesc;  //操作时候描述
    }

    public class Site implements Serializable{
        public List<SiteLink> siteLinkList; //快递对应的信息
        public String siteName; //快递的名字
        public String isStart; //快递是否开始的标志位，0为否，1为开始
    }

    public class SiteLink implements Serializable{
        public String key;  //物流标题key值
        public String value;    //key的值
        public String column0;  //时间
        public String column1;  //明细
        public String column2;  //司机
        public String column3;  //电话
        public String column4;
        public String column5;
    }
}
