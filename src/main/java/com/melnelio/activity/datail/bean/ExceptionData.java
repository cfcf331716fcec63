package com.melnelio.activity.datail.bean;

import java.io.Serializable;
import java.util.List;

public class ExceptionData implements Serializable {
    public String group_code; //订单箱号
    public List<SkuItemTemp> groupSkuList; //订单数据sku详情

    public class ImageArrTemp implements Serializable{
        public String image_path;   //图片的url路劲
    }

    public class SkuItemTemp implements Serializable{
        public String isExpire; //是否过期商品
        public String skuCode;  //skuCode
        public String skuName;  //sku名字
        public String errDesc;  //异常的原因
        public String price;    //商品价格
        public String price_type;   //商品价格类型，元件价/基础价
        public String thisQty;  //单箱商品下单数量
        public String thisSendQty;  //单箱商品发货数量
        public String thisRecivedQty;   //单箱商品回执数量
        public String equation_factor;  //基本单位与辅助单位的换算关系;例如：箱，1箱 = 12瓶.则equation_factor =12
        public String assist_unit;  //辅助单位，例如箱
        public String uom_default;  //基本单位，例如瓶
        public List<ImageArrTemp> imageArr; //商品详情数据
        public String img_path;  //商品图片
        public String err_tpl_id;   //商品对应的异常模板
        public String tpl_id;   //异常模板
        public String handle_msg;   //该异常的处理信息
        public String error_status; //异常的状态 0表示处理中，1表示已处理
        public String styleno;  //箱内商品款号
        public String sku_type; //商品分类
        public String hasErr;   //该sku是否有异常
    }
}
