/*
 * Order line item. qty is an int that defaults to 0, while price is a boxed Double that stays null
 * until set, so unboxing it without a check throws.
 */
package com.melnelio.model;

import java.io.Serializable;

public class Sku  implements Serializable {
    public String skuCode;
    public String skuName;
    public int qty;
    public Double price;
    public String imgPath;
    public String uom_default;
    public String assist_unit;
    public String equation_factor;
    public String styleno;
    public String unit;

}
