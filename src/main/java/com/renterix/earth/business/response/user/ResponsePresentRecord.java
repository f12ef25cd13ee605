/*
 * Holds a list of gift records, each with ring, flower and heart counts, when it happened, a
 * nickname, a user id and a thumbnail URL.
 */
package com.renterix.earth.business.response.user;

import com.renterix.earth.business.response.ResponseBean;
import com.google.gson.annotations.Expose;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 获取礼物记录
 */
public class ResponsePresentRecord extends ResponseBean {

    /**
     * ring_count :
     * flower_count :
     * heart_count :
     * action_at :
     * from_user_nick :
     * user_id :
     * user_thumb :
     */
    @Expose
    private List<Item> records;

    /**
     * Returns the parsed list itself rather than a copy; it is null when the records key is
     * missing.
     */
    public List<Item> getRecords() {
        return records;
    }

    /**
     * Shares its count field names with ResponseGoodsRecord.Item but has no prices or status, and
     * the two are separate types.
     */
    public static class Item {
        @Expose
        private int ring_count;
        @Expose
        private int flower_count;
        @Expose
        private int heart_count;
        /**
         * Typed as a joda DateTime, so the Gson instance that reads this class must be able to
         * build a DateTime from the JSON value.
         */
        @Expose
        private DateTime action_at;
        @Expose
        private String from_user_nick;
        @Expose
        private int user_id;
        @Expose
        private String user_thumb;

        public int getRing_count() {
            return ring_count;
        }

        public int getFlower_count() {
            return flower_count;
        }

        public int getHeart_count() {
            return heart_count;
        }

        public int getUser_id() {
            return user_id;
        }

        public DateTime getAction_at() {
            return action_at;
        }

        public String getFrom_user_nick() {
            return from_user_nick;
        }

        public String getUser_thumb() {
            return user_thumb;
        }
    }
}
