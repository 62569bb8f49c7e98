/*
 * Holds an int code, a message String and a list of DataBean entries. Each entry has a long id and
 * a list of MixRuleBean items that carry a single int.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class FragmentHechengListBean {

    private int errno;
    private String errmsg;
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

        /**
         * A long, so ids past the int range are kept whole; defaults to 0 when unset.
         */
        private long id;
        /**
         * Null until set; getMixRule returns the stored list itself.
         */
        private List<DataBean.MixRuleBean> mixRule;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public List<DataBean.MixRuleBean> getMixRule() {
            return mixRule;
        }

        public void setMixRule(List<DataBean.MixRuleBean> mixRule) {
            this.mixRule = mixRule;
        }

        public static class MixRuleBean {

            /**
             * Defaults to 0 when unset, so an item with no value reads as zero.
             */
            private int shardNum;

            public int getShardNum() {
                return shardNum;
            }

            public void setShardNum(int shardNum) {
                this.shardNum = shardNum;
            }

        }

    }

}
