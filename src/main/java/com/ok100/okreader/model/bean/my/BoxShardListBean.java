/*
 * Keeps an errno and an errmsg beside a list of shard entries, each with an id, name, image, count
 * and price held as strings. The accessors only store and return; the list and every string start
 * null.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class BoxShardListBean {

    private String errmsg;
    private int errno;
    /**
     * data is the list itself, with no wrapper in between, so callers iterate getData() after a
     * null check.
     */
    private List<DataBean> data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String shardId;
        private String shardName;
        private String shardImg;
        /**
         * shardNum and shardPrice are Strings, so a total value such as a count of 3 at a price of
         * 10 giving 30 needs both parsed to numbers first.
         */
        private String shardNum;
        private String shardPrice;

        public String getShardId() {
            return shardId;
        }

        public void setShardId(String shardId) {
            this.shardId = shardId;
        }

        public String getShardName() {
            return shardName;
        }

        public void setShardName(String shardName) {
            this.shardName = shardName;
        }

        public String getShardImg() {
            return shardImg;
        }

        public void setShardImg(String shardImg) {
            this.shardImg = shardImg;
        }

        public String getShardNum() {
            return shardNum;
        }

        public void setShardNum(String shardNum) {
            this.shardNum = shardNum;
        }

        public String getShardPrice() {
            return shardPrice;
        }

        public void setShardPrice(String shardPrice) {
            this.shardPrice = shardPrice;
        }

    }

}
