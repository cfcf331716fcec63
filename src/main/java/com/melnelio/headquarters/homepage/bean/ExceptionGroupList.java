/*
 * Serializable record of one exception group: order code, group code, shop name and its
 * ExceptionProduct list.
 */
package com.melnelio.headquarters.homepage.bean;

import com.melnelio.activity.exception.bean.ExceptionProduct;

import java.io.Serializable;
import java.util.List;

//总部的待处理异常商品和已处理异常商品列表
public class ExceptionGroupList implements Serializable {
    public String order_code;
    public String group_code;
    public String shop_name;
    public List<ExceptionProduct> groupSkuList;
}
