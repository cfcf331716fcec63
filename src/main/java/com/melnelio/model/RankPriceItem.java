/*
 * Persists one price row for a product in tb_rankprice through ORMLite, linked to its Product by
 * the product_id foreign column. Product's lazy collection reads these rows through that link.
 * Quantity bounds and price are stored as text, so any numeric comparison must parse them.
 */
package com.melnelio.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_rankprice")
public class RankPriceItem implements Serializable {

    /**
     * 主键 id和外键
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * When this row is created, foreignAutoCreate inserts the Product first if that Product has no
     * id yet. When this row is read, foreignAutoRefresh loads the whole Product rather than only
     * its id. canBeNull allows rows with no product at all.
     */
    @DatabaseField(canBeNull = true, columnName = "product_id", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public Product product;

    @DatabaseField
    public String owner_code;
    @DatabaseField
    public String sku_code;
    @DatabaseField
    public String begin_qty;
    @DatabaseField
    public String qty_price;
    @DatabaseField
    public String end_qty;

    public String getBegin_qty() {
        return begin_qty;
    }

    public String getEnd_qty() {
        return end_qty;
    }

    public int getId() {
        return id;
    }

    public String getOwner_code() {
        return owner_code;
    }

    public Product getProduct() {
        return product;
    }

    public String getQty_price() {
        return qty_price;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setBegin_qty(String begin_qty) {
        this.begin_qty = begin_qty;
    }

    public void setEnd_qty(String end_qty) {
        this.end_qty = end_qty;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOwner_code(String owner_code) {
        this.owner_code = owner_code;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setQty_price(String qty_price) {
        this.qty_price = qty_price;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }
}
