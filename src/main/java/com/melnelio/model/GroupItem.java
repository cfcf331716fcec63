/*
 * Holds a title, a submit time and an id, all set together by the constructor.
 */
package com.melnelio.model;

import java.io.Serializable;

public class GroupItem implements Serializable {
    public String title;
    public String submit_time;
    public String m_id;

    /**
     * This is the only constructor, so the class has no no-argument form.
     */
    public GroupItem(String title, String submit_time,String m_id) {
        this.title = title;
        this.submit_time = submit_time;
        this.m_id=m_id;
    }
}
