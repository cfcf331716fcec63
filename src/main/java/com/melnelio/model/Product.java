/*
 * Shopping-cart row persisted through ORMLite in table tb_cart. Each annotated field becomes a
 * column named after the field, and id1 is the database-generated key. Rank prices hang off each
 * row through a lazy foreign collection of RankPriceItem rows, which point back through their
 * product column. Private fields are reached through getters and setters, while several public
 * fields are accessed directly.
 */
package com.melnelio.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName = "tb_cart")
public class Product implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -5683263669918171030L;

    @DatabaseField
    private String account;//登陆账号，用来区别用户
    @DatabaseField
    private String path;
    @DatabaseField
    private String name;
    /**
     * A plain text column, not the table key. The annotation sets no uniqueness, so several rows
     * can share the same value.
     */
    @DatabaseField
    private String id;
    @DatabaseField
    private String stock;//库存
    @DatabaseField
    private String unit;
    @DatabaseField
    private String price;
    /**
     * ORMLite fills this with the database-assigned key when the row is created; until then it is
     * 0.
     */
    @DatabaseField(generatedId=true)
    private int id1;
    @DatabaseField
    private String styleno;
    @DatabaseField
    private String skuCode;
    @DatabaseField
    private String uom_default;//主单位
    @DatabaseField
    private String assist_unit;//辅单位
    @DatabaseField
    private String equation_factor;//比例
    /**
     * Kept as text, so quantity arithmetic needs parsing first.
     */
    @DatabaseField
    private String num;
    @DatabaseField
    public String class_id;
    @DatabaseField
    public String currPrice;
    @DatabaseField
    public String unit_price;
    @DatabaseField
    private String rank;
    @DatabaseField
    public String wm_code;
    @DatabaseField
    public String wm_nm;
    /**
     * Lazy because of eager=false. ORMLite replaces the null with a collection when the row is
     * read through a DAO, and each iteration queries tb_rankprice for rows whose product_id
     * matches this row's id1.
     */
    @ForeignCollectionField(eager=false)
    public Collection<RankPriceItem> mRankPriceList = null;
    /**
     * A public column with no accessors, like class_id, wm_code and wm_nm.
     */
    @DatabaseField//赠品数量(箱)
    public String zp_qty;

    public String getAccount() {
        return account;
    }

    public String getAssist_unit() {
        return assist_unit;
    }

    public String getCurrPrice() {
        return currPrice;
    }

    public String getEquation_factor() {
        return equation_factor;
    }

    public String getId() {
        return id;
    }

    public int getId1() {
        return id1;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getRank() {
        return rank;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getStock() {
        return stock;
    }

    public String getStyleno() {
        return styleno;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getUom_default() {
        return uom_default;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAssist_unit(String assist_unit) {
        this.assist_unit = assist_unit;
    }

    public void setCurrPrice(String currPrice) {
        this.currPrice = currPrice;
    }

    public void setEquation_factor(String equation_factor) {
        this.equation_factor = equation_factor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId1(int id1) {
        this.id1 = id1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setStyleno(String styleno) {
        this.styleno = styleno;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setUom_default(String uom_default) {
        this.uom_default = uom_default;
    }
}
