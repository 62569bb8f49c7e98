/*
 * Holds an int code, a message String and a list of DataBean entries. Each entry has a String, an
 * int type and its own list of GiftListBean items made of three Strings. Both lists are stored and
 * returned by reference, so the data nests as a list inside a list, and either level may be null
 * when unset.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class FragmentBoxListBean {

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

        private String shardBoxSvga;
        /**
         * An int, so it reads 0 when never set; any meaning given to particular values is decided
         * by callers, not here.
         */
        private int shardBoxType;
        /**
         * getGiftList returns the same list passed to setGiftList, so an entry shares its item
         * list with whoever supplied it.
         */
        private List<DataBean.GiftListBean> giftList;

        public String getShardBoxSvga() {
            return shardBoxSvga;
        }

        public void setShardBoxSvga(String shardBoxSvga) {
            this.shardBoxSvga = shardBoxSvga;
        }

        public int getShardBoxType() {
            return shardBoxType;
        }

        public void setShardBoxType(int shardBoxType) {
            this.shardBoxType = shardBoxType;
        }

        public List<DataBean.GiftListBean> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<DataBean.GiftListBean> giftList) {
            this.giftList = giftList;
        }

        /**
         * Static nested, so items can be created on their own and added to any entry's list.
         */
        public static class GiftListBean {

            private String boxConfigUrl;
            private String boxConfigName;
            private String boxConfigBrief;

            public String getBoxConfigUrl() {
                return boxConfigUrl;
            }

            public void setBoxConfigUrl(String boxConfigUrl) {
                this.boxConfigUrl = boxConfigUrl;
            }

            public String getBoxConfigName() {
                return boxConfigName;
            }

            public void setBoxConfigName(String boxConfigName) {
                this.boxConfigName = boxConfigName;
            }

            public String getBoxConfigBrief() {
                return boxConfigBrief;
            }

            public void setBoxConfigBrief(String boxConfigBrief) {
                this.boxConfigBrief = boxConfigBrief;
            }

        }

    }

}
