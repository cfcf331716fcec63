/*
 * Response listing regions as a flag plus rows. Each row links to its parent through parentid,
 * which matches another row's id.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

//   省   市
public class RegCityModel implements Serializable {

    public List<City> res;
    public String optFlag;

    public class City implements Serializable {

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

}
