/*
 * Holds a configuration reply: an errno and errmsg beside a data object whose fields each wrap one
 * setting. Every setting is its own small class holding a value, so reading one takes three steps,
 * for example getData().getTravelIndexBg().getValue(). Each step can be null when that part was
 * never set. Values are Strings except in BingoEnableBean, where value is an int, and
 * ShardTxtImageBean adds a dictBrief text beside its value.
 */
package com.ok100.okreader.bean;

public class AppConfigBean {

    /**
     * Null until set; check it before reading any setting.
     */
    private DataBean data;
    private int errno;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Groups ten settings; each field is null when its setting was not set, independently of the
     * others.
     */
    public static class DataBean {

        private DataBean.BingoEnableBean bingoEnable;
        private DataBean.HomeSortBgImgBean homeSortBgImg;
        private DataBean.ActivityByPkBean activityByPk;
        private DataBean.IsShowAlipayBean isShowAlipay;
        private DataBean.GuardDetailImgBean guardDetailImg;
        private DataBean.TravelHistoryBgBean travelHistoryBg;
        private DataBean.TravelIndexBgBean travelIndexBg;
        private DataBean.TravelRuleBgBean travelRuleBg;
        private DataBean.ShardTxtImageBean shardTxtImage;
        private DataBean.BingoRuleBean bingoRule;

        public DataBean.BingoEnableBean getBingoEnable() {
            return bingoEnable;
        }

        public void setBingoEnable(DataBean.BingoEnableBean bingoEnable) {
            this.bingoEnable = bingoEnable;
        }

        public DataBean.HomeSortBgImgBean getHomeSortBgImg() {
            return homeSortBgImg;
        }

        public void setHomeSortBgImg(DataBean.HomeSortBgImgBean homeSortBgImg) {
            this.homeSortBgImg = homeSortBgImg;
        }

        public DataBean.ActivityByPkBean getActivityByPk() {
            return activityByPk;
        }

        public void setActivityByPk(DataBean.ActivityByPkBean activityByPk) {
            this.activityByPk = activityByPk;
        }

        public DataBean.IsShowAlipayBean getIsShowAlipay() {
            return isShowAlipay;
        }

        public void setIsShowAlipay(DataBean.IsShowAlipayBean isShowAlipay) {
            this.isShowAlipay = isShowAlipay;
        }

        public DataBean.GuardDetailImgBean getGuardDetailImg() {
            return guardDetailImg;
        }

        public void setGuardDetailImg(DataBean.GuardDetailImgBean guardDetailImg) {
            this.guardDetailImg = guardDetailImg;
        }

        public DataBean.TravelHistoryBgBean getTravelHistoryBg() {
            return travelHistoryBg;
        }

        public void setTravelHistoryBg(DataBean.TravelHistoryBgBean travelHistoryBg) {
            this.travelHistoryBg = travelHistoryBg;
        }

        public DataBean.TravelIndexBgBean getTravelIndexBg() {
            return travelIndexBg;
        }

        public void setTravelIndexBg(DataBean.TravelIndexBgBean travelIndexBg) {
            this.travelIndexBg = travelIndexBg;
        }

        public DataBean.TravelRuleBgBean getTravelRuleBg() {
            return travelRuleBg;
        }

        public void setTravelRuleBg(DataBean.TravelRuleBgBean travelRuleBg) {
            this.travelRuleBg = travelRuleBg;
        }

        public DataBean.ShardTxtImageBean getShardTxtImage() {
            return shardTxtImage;
        }

        public void setShardTxtImage(DataBean.ShardTxtImageBean shardTxtImage) {
            this.shardTxtImage = shardTxtImage;
        }

        public DataBean.BingoRuleBean getBingoRule() {
            return bingoRule;
        }

        public void setBingoRule(DataBean.BingoRuleBean bingoRule) {
            this.bingoRule = bingoRule;
        }

        /**
         * This and the other single-String settings share one shape but are separate types, so one
         * cannot be passed where another is expected.
         */
        public static class GuardDetailImgBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        public static class TravelHistoryBgBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        public static class TravelIndexBgBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        public static class TravelRuleBgBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * The only setting with a second text, dictBrief, which is read and set independently of
         * value.
         */
        public static class ShardTxtImageBean {

            private String value;
            private String dictBrief;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getDictBrief() {
                return dictBrief;
            }

            public void setDictBrief(String dictBrief) {
                this.dictBrief = dictBrief;
            }

        }

        public static class BingoRuleBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * value is a primitive int, so an unset setting reads 0 and cannot be told apart from an
         * explicit 0.
         */
        public static class BingoEnableBean {

            private int value;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

        }

        public static class HomeSortBgImgBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        public static class ActivityByPkBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * value is a String rather than a boolean, so any test on it is a text comparison made by
         * the caller.
         */
        public static class IsShowAlipayBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

}
