package com.melnelio.headquarters.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审核订单的实体类
 */
public class ShenHeOrder implements Serializable
{
	public List<ZhenPin> giftList;//赠品列表

	public String qty;	//商品数量		
	public String assist_unit;	//辅助单位		
	public String major_unit;	//主单位		
	public String price;	//商品价格		
	public String sku_name;	//商品名称	
	public String id;
	public String styleno;	//商品货号	
	public String img_path;	//路径
	public String isGift;	//是否买赠
	public String remain_qty;	//剩余数量
	public String sum_amount;	//总额
	public String sku_code;	//商品编码		
	public String sku_type;	//sku类别	
	public String equation_factor;	//数量转换成主单位的系数
	public String price_type;
	public String length;
	
	
	public class ZhenPin implements Serializable
	{
		public String qty;	//商品数量		
		public String assist_unit;	//辅助单位		
		public String major_unit;	//主单位		
		public String price;	//商品价格		
		public String sku_name;	//商品名称	
		public String id;	//订单明细ID
		public String styleno;	//商品货号	
		public String img_path;	//路径
		public String isGift;	//是否买赠
		public String remain_qty;	//剩余数量
		public String sum_amount;	//总额
		public String sku_code;	//商品编码		
		public String sku_type;	//sku类别	
		public String equation_factor;	//数量转换成主单位的系数
		public String zpqty; //赠品数量
		
		
	}
	

}
