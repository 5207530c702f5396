/*
 * Holds one status group as an id, a name and a nested list of StatusListBean, each of which is
 * itself an id and a name. Ids are text, so matching a status means comparing strings with equals,
 * not numbers. status_list is null until set and is kept as the caller's own list.
 */
package com.welvonor.catering.order.bean;

import java.util.List;

/**
 * An order status group of the order tab, with the statuses it filters by.
 */
public class OrderStatus {

    private String id;
    private String name;
    private List<StatusListBean> status_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<StatusListBean> getStatus_list() {
        return status_list;
    }

    public void setStatus_list(List<StatusListBean> status_list) {
        this.status_list = status_list;
    }

    /**
     * One status of a group.
     */
    public static class StatusListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
