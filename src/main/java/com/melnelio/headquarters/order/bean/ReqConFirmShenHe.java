/*
 * Request body for confirming an order review: one order-detail line with its quantity and SKU,
 * plus any gift items in productList.
 */
package com.melnelio.headquarters.order.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认审核的实体类
 */
public class ReqConFirmShenHe implements Serializable
{
	
	
	public String id;//	订单明细ID	
	public String qty;	//商品数量		
	public String sku_code;	//商品编码	
	public String zpqty; //买赠的数量
	public String price="0";// 买赠的商品价格都是0元
	public String isGift;//是否是买赠 
	
	/**
	 * Starts empty, so gift items can be added without a null check.
	 */
	public List<ProductTempZP> productList=new ArrayList<ProductTempZP>();
	public class ProductTempZP implements Serializable //买赠的商品
	{
		public String qty;	//商品数量		
		public String price;//价格
		public String id;//ID
		public String equation_factor;
	}

}
