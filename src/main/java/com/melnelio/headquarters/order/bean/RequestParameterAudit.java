/*
 * Parameters for approving or rejecting an order review: order id and code, operation type, cancel
 * reason, and the product lines in arrList.
 */
package com.melnelio.headquarters.order.bean;

import com.melnelio.http.HttpBase;

import java.io.Serializable;
import java.util.List;

/*
* 这个类主要是用来包装审核通过和不通过的参数的。
* */
public class RequestParameterAudit implements Serializable
{
	public List<AuditProduct> arrList;
	/**
	 * Read from HttpBase.account when this object is constructed, not when it is sent.
	 */
	public String account = HttpBase.account;
	public String checkMan = "sale";
	public String optType;  //审核操作
	public String orderId;  //订单id
	public String orderCode;//订单号
	public String remark;//取消该订单的原因
	
	public class AuditProduct implements Serializable
	{
		public String qty;
		public String price;
		public String isGift;//是否是买赠
		public String id;
		public String skuCode;//商品的sku_code
	}
}
