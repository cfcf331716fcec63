/*
 * One logistics record: time, text, operation type and bill number, all as strings.
 */
package com.melnelio.model;

import java.io.Serializable;

//物流信息
public class Logistics implements Serializable {

    public String OPTDATE;
    public String INFO;
    public String optType;
    public String BILLNO;


}
