/*
 * Holds a spending history as a list of Item records, each with ring, flower and heart counts, a
 * float price for each item, a float total, the time of the action and an integer status.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 消费记录
 */
public class ResponseGoodsRecord extends ResponseBean {

    /**
     * ring_count :
     * flower_count :
     * heart_count :
     * heart_price :
     * ring_price :
     * flower_price :
     * total_price :
     * action_at :
     * status : 1
     */
    @Expose
    private List<Item> records;

    /**
     * Returns the parsed list itself; an empty JSON array gives an empty list, while a missing
     * records key gives null.
     */
    public List<Item> getRecords() {
        return records;
    }

    /**
     * Unlike the image entries, Item is not Serializable, and each getter returns its stored value
     * as is, so total_price is never recomputed here from the counts and prices.
     */
    public static class Item {
        @Expose
        private int ring_count;
        @Expose
        private int flower_count;
        @Expose
        private int heart_count;
        @Expose
        private float heart_price;
        @Expose
        private float ring_price;
        @Expose
        private float flower_price;
        @Expose
        private float total_price;
        /**
         * Typed as a joda DateTime rather than a String, so the Gson instance that reads this
         * class must be able to build a DateTime from the JSON value.
         */
        @Expose
        private DateTime action_at;
        @Expose
        private int status;

        public int getRing_count() {
            return ring_count;
        }

        public int getFlower_count() {
            return flower_count;
        }

        public int getHeart_count() {
            return heart_count;
        }

        public float getHeart_price() {
            return heart_price;
        }

        public float getRing_price() {
            return ring_price;
        }

        public float getFlower_price() {
            return flower_price;
        }

        public float getTotal_price() {
            return total_price;
        }

        public DateTime getAction_at() {
            return action_at;
        }

        public int getStatus() {
            return status;
        }
    }
}
