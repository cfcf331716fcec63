/*
 * Holds one product's data as public String fields, with numbers such as price and quantities kept
 * as text, plus a list of image path entries.
 */
package com.melnelio.activity.exception.bean;

import java.io.Serializable;
import java.util.List;

public class ExceptionProduct implements Serializable {
	public String error_status;
	public String price;
	public String price_type;
	public String skuCode;
	public String skuName;
	public String sku_type;
	public String styleno;
	public String img_path;
	public String handle_msg;
	public String hasErr;
	public String errDesc;
	public String thisSendQty;
	public String thisQty;
	public List<ImageArrItem> imageArr;
	public String equation_factor;
	public String assist_unit;
	public String uom_default;
	public String thisRecivedQty;
	public String tpl_id;

	/**
	 * A non-static inner class, so each item keeps a reference to an enclosing ExceptionProduct.
	 */
	public class ImageArrItem implements Serializable {
		public String image_path;
	}
}
