/*
 * Wraps a freight statistics result: a flag plus rows, each holding a day value with an order
 * amount and a freight charge, all as strings.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

//运费统计
public class FyStatistical implements Serializable {

    public List<FyValue> res;
    public String optFlag;

    public class FyValue implements Serializable {
        public String orders_day_mount;
        public String orders_freight_charges;
        public String days;

    }

}
