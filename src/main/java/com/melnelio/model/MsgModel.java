/*
 * Holds a list of messages, each with an id, title, time and status. Each message also has a
 * nested list of content entries giving type, source, user and text, so one message can hold
 * several entries.
 */
package com.melnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */

public class MsgModel implements Serializable {

    public List<MessageModel> list;

    public class MessageModel implements Serializable{
        public String m_id;//id
        public String content;//内容
        public String title;
        public String submit_time;//时间
        public String company_id;
        public String shop_id;
        public String repaly_status;
        public List<MsgContentModel> msgContent;
    }

    public class MsgContentModel implements Serializable{
        public String m_type;
        public String msg_source;
        public String user_id;
        public String content;
    }

}
