/*
 * Holds one call message from a table, with a nested DataBean for the record it concerns. The
 * class has only getters and setters. Nothing is parsed or checked, so every field, the timestamps
 * included, stays the raw String or null until set.
 */
package com.welvonor.catering.message.bean;

/**
 * A call (service) message from a table; create_time and sys_time are timestamps as text.
 */
public class CallMessageBean {

    private String id;
    private String notify_no;
    private String message;
    /**
     * Kept as text; no set of allowed values is enforced here.
     */
    private String status;
    private String create_time;
    private String sys_time;
    /**
     * Null until set, so callers must check it before reading the id or table.
     */
    private DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNotify_no() {
        return notify_no;
    }

    public void setNotify_no(String notify_no) {
        this.notify_no = notify_no;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSys_time() {
        return sys_time;
    }

    public void setSys_time(String sys_time) {
        this.sys_time = sys_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The record the call is about: its id and table.
     */
    public static class DataBean {

        /**
         * Like the outer fields, these are plain strings and may be null.
         */
        private String id;
        private String table;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTable() {
            return table;
        }

        public void setTable(String table) {
            this.table = table;
        }
    }
}
