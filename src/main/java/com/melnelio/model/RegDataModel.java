/*
 * Bundles three lookup lists in one response: areas, warehouses, and regions under res, together
 * with a result flag. Province has the same fields as RegCityModel.City but is a separate type, so
 * values must be copied to move between the two.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

//所属区域 仓库
public class RegDataModel implements Serializable {

    public List<Area> areaList;
    public String optFlag;
    public List<Warehouse> warehouseList;
    public List<Province> res;

    /**
     * Non-static inner class, so each Area instance is tied to an enclosing RegDataModel, and
     * serializing it writes that object too.
     */
    public class Area implements Serializable  {

        public String id;
        public String nm;
        public String sort;
        public String companyId;
        public String createTime;
        public String createBy;
        public String updateTime;
        public String updateBy;

    }

    public class Province implements Serializable {

        public String id;
        public String parentid;
        public String title;
        public String level;
        public String sort;
        public String createTime;
        public String createBy;
        public String updateTime;
        public String updateBy;

    }

    /**
     * Each warehouse carries province and city twice: once in wmProvince and wmCity, and again in
     * the fields ending in Name.
     */
    public class Warehouse implements Serializable{

        public String id;
        public String partnerId;
        public String eWmName;
        public String wmCode;
        public String wmName;
        public String wmProvince;
        public String wmCity;
        public String createTime;
        public String createBy;
        public String updateTime;
        public String updateBy;
        public String wmCityName;
        public String wmProvinceName;

    }

}
