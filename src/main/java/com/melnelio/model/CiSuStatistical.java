/*
 * Wraps a statistics result: a flag plus a list of rows, each giving a name, unit, quantity and
 * price as text.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

//销售次数统计
public class CiSuStatistical implements Serializable {

    public List<CiSuValue> res;
    public String optFlag;

    public class CiSuValue implements Serializable {

        public String sku_name;
        public String uom_default;
        public String qtys;
        public String prices;

    }

}
