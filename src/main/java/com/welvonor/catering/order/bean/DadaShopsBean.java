/*
 * Wraps a list of shops in a data field. The list is null until setData is called, and it is kept
 * as the caller's own reference, not copied.
 */
package com.welvonor.catering.order.bean;

import java.util.List;

/**
 * The Dada delivery shops of the store.
 */
public class DadaShopsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One Dada shop: its shop number and station name.
     */
    public static class DataBean {

        /**
         * The shop number is held as text, so leading zeros or characters that are not digits are
         * kept as given.
         */
        private String origin_shop_id;
        private String station_name;

        public String getOrigin_shop_id() {
            return origin_shop_id;
        }

        public void setOrigin_shop_id(String origin_shop_id) {
            this.origin_shop_id = origin_shop_id;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }
    }
}
