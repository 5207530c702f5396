/*
 * Holds a page of message entries. Each MsgListBean keeps a message's codes, text, creation time
 * and content object exactly as they were set. Nothing is parsed, validated or given a default
 * value.
 */
package com.welvonor.catering.message.bean;

import java.util.List;

/**
 * A page of messages.
 */
public class MessageDataBean {

    /**
     * Null until set rather than an empty list, so callers must check it before iterating.
     */
    private List<MsgListBean> list;

    public List<MsgListBean> getList() {
        return list;
    }

    public void setList(List<MsgListBean> list) {
        this.list = list;
    }

    /**
     * One message; data holds the order or withdraw it is about.
     */
    public static class MsgListBean {

        /**
         * The type and sub-type codes are stored as strings; this class never reads or interprets
         * them.
         */
        private String type;
        private String cate_id;
        private String msg_sub_type;
        private String title;
        private String message;
        private String create_time;
        /**
         * Stored as given; nothing in this class reads or checks it.
         */
        private MessageContentBean data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getMsg_sub_type() {
            return msg_sub_type;
        }

        public void setMsg_sub_type(String msg_sub_type) {
            this.msg_sub_type = msg_sub_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public MessageContentBean getData() {
            return data;
        }

        public void setData(MessageContentBean data) {
            this.data = data;
        }
    }
}
