/*
 * Groups withdraw records by month: each group carries the month text, a total string and its
 * record list. The nested record type repeats year_month and total, so a flat list can mix header
 * rows with record rows, and the group flag tells the two kinds apart. Nothing here builds such a
 * list or keeps the repeated fields in step with the group's.
 */
package com.welvonor.catering.store.model;

import java.util.List;

/**
 * One month of withdraw records: the month, its total and its rows.
 */
public class WithdrawRecordGroup {

    private String year_month;
    private String total;
    /**
     * Stays null when unset, so callers that iterate over it should check first.
     */
    private List<WithdrawCashRecord> list;

    public String getYear_month() {
        return year_month;
    }

    public void setYear_month(String year_month) {
        this.year_month = year_month;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<WithdrawCashRecord> getList() {
        return list;
    }

    public void setList(List<WithdrawCashRecord> list) {
        this.list = list;
    }

    /**
     * One withdraw record; a month header row made by the adapter has group true.
     */
    public static class WithdrawCashRecord {

        private String id;
        /**
         * month_day and hour are separate strings; nothing here parses or validates them.
         */
        private String month_day;
        private String hour;
        private String amount;
        private String status;
        private String status_value;
        /**
         * These repeat the enclosing group's fields so that a single row can carry them, and they
         * are only as current as whoever last set them.
         */
        private String total;
        private String year_month;
        /**
         * Defaults to false, so a record is an ordinary row unless something marks it.
         */
        private boolean group;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMonth_day() {
            return month_day;
        }

        public void setMonth_day(String month_day) {
            this.month_day = month_day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_value() {
            return status_value;
        }

        public void setStatus_value(String status_value) {
            this.status_value = status_value;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }
    }
}
