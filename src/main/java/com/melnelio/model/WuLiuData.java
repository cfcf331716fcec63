/*
 * Tracking data with two lists set from outside: order events, and sites that each hold their own
 * link rows. It also holds siteLinkListReal, which starts as an empty ArrayList rather than null.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//物流轨迹
public class WuLiuData implements Serializable {

    public List<RrderLocalLink> orderLocalLinkList;
    public List<Site> siteList;

    /**
     * The only list created here, so it can be appended to at once; the other lists are null until
     * set.
     */
    public List<SiteLink> siteLinkListReal=new ArrayList<>();

    public class RrderLocalLink implements Serializable {

        public String optDesc;
        public String optTime;

    }

    public class Site implements Serializable {
        public List<SiteLink> siteLinkList;
        public String isStart;
        public String siteName;
    }

    public class SiteLink implements Serializable {
        public String column0;
        public String column1;
        public String column2;
        public String column3;
        public String column4;
        public String column5;

        public String value;
        public String key;

    }

}
