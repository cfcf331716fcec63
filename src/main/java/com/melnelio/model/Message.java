/*
 * Message record whose fields are public and also reachable through getters and setters. id and
 * operate are ints that read 0 until set, and isOpen reads false.
 */
package com.melnelio.model;

import java.io.Serializable;

public class Message implements Serializable {

    public int id;//<!-- 消息主键 -->
    public String updateTime;
    public String isRead;//<!-- 是否已读 -->
    public boolean isOpen;//子item是否共开
    public String msg;//<!-- 消息内容 -->
    public int operate;//<!-- 操作 -->

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Getter for the boolean flag. Java allows it to share the field's name, and its matching
     * setter is setIsOpen.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }


}
