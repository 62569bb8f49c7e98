/*
 * Holds an int code, a message String and a list of DataBean entries, each with two Strings and an
 * int count.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class FragmentListBean {

    private int errno;
    private String errmsg;
    /**
     * Returned as stored, without copying, and null until setData is called.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String shardImg;
        private String shardName;
        /**
         * The only numeric field of an entry; unlike the Strings beside it, it can't be null and
         * reads 0 when unset, so a missing count and a zero count look alike.
         */
        private int shardNum;

        public String getShardImg() {
            return shardImg;
        }

        public void setShardImg(String shardImg) {
            this.shardImg = shardImg;
        }

        public String getShardName() {
            return shardName;
        }

        public void setShardName(String shardName) {
            this.shardName = shardName;
        }

        public int getShardNum() {
            return shardNum;
        }

        public void setShardNum(int shardNum) {
            this.shardNum = shardNum;
        }

    }

}
