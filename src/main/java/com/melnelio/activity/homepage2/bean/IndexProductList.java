package com.melnelio.activity.homepage2.bean;

import com.melnelio.model.RankPriceItem;

import java.io.Serializable;
import java.util.List;

public class IndexProductList implements Serializable{
    public String NAME;
    public String ID;
    public List<IndexProductItem> list;

    public class IndexProductItem implements Serializable{
        public String sku_code;
        public String qty;
        public String pinyin_text;// (string, optional): 产品拼音 ,
        public String price;
        public String is_enable;
        public String create_time;
        public String wm_code;// (string, optional): 门店编码 ,
        public String owner;
        public List<RankPriceItem> rankPrice;// (Array[rank_price]): 阶梯价 ,
        public String sku_name;// (string, optional): 系统内部产品名称 ,
        public String cost;// (string, optional): 成本价 ,
        public String class_id;// (string, optional): 产品分类 ,
        public String wm_nm;// (string, optional): 门店名称 ,
        public String styleno;// (string, optional): 产品款号 ,
        public String img_path;
        public String unit_price;
        public String id;
        public String unit;// (string, optional): 计量单位 ,
        public String uom_default;// (string, optional): 默认单位 ,
        public String equation_factor;// (string, optional): 换算因子
        public String supplier_code;// (string, optional): 产品供应商编码
    }
}
