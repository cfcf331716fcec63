/*
 * Parameters for handling abnormal orders: account, groupCode, and tplArray entries that pair each
 * tplId with its handleMessage.
 */
package com.melnelio.headquarters.order.bean;

import java.io.Serializable;
import java.util.List;

/*
* 这个是处理异常订单的时候所用到的参数。
* */
public class RequestParamDealWith implements Serializable
{
	public List<TplHuiFu> tplArray;
	public String account;
	public String groupCode;
	
	public class TplHuiFu implements Serializable
	{
		public String tplId;
		public String handleMessage;
	}
}
