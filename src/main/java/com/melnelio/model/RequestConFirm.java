/*
 * Request body pairing each tplId with a received quantity.
 */
package com.melnelio.model;

import com.melnelio.http.HttpBase;

import java.io.Serializable;
import java.util.List;

public class RequestConFirm implements Serializable{

    /**
     * Read from HttpBase.account when the object is built, so later changes to that value do not
     * update existing instances.
     */
    public String account= HttpBase.account;
    public List<TplRcv> tplRcvList;//信息

    //子对象
    public class TplRcv implements Serializable {

        public String tplId;
        public String recivedQty;
    }
}
