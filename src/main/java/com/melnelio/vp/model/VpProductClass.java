/*
 * Serializable product category record of public String fields; parentid and sort are text, so
 * building a tree or ordering needs parsing.
 */
package com.melnelio.vp.model;

import java.io.Serializable;

public class VpProductClass implements Serializable {
    public String createBy;
    public String updateTime;
    public String sort;
    public String isRecommend;
    public String classCode;
    public String creatorDept;
    public String parentid;
    public String updateBy;
    public String createTime;
    public String channelId;
    public String name;
    public String id;
}
