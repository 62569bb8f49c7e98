package com.ok100.okreader.bean;

import java.util.List;

/**
 * Models a reply holding a list of attire entries under data, plus errno and errmsg. Each ListBean
 * is a flat record of sixteen fields mixing ints, a float, a string list and strings, with no
 * logic beyond getters and setters. Fields left unset stay at 0, 0.0 or null, and the list itself
 * stays null until set, so callers must check data and list before iterating.
 */
public class UserAttiresByValueBean {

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

    public static class DataBean {

        /**
         * Stored and returned by reference; it may be null or empty, and only the null case throws
         * when iterated without a check.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One entry that keeps in a single flat bean the image, color and naming fields
         * UserAttiresBean spreads across nested beans.
         */
        public static class ListBean {

            /**
             * An int here but a String in UserAttiresBean.AppAttireUsersBean, so matching entries
             * across the two needs a conversion such as String.valueOf.
             */
            private int attireUserId;
            private String attireImgAndroid;
            /**
             * An int status; this bean gives no meaning to particular values and reads 0 when
             * unset.
             */
            private int attireStatus;
            private String attireHomeMsgColor;
            /**
             * The same int flag as in WordsBean, read together with the colors, angle and speed
             * fields.
             */
            private int attireColorfulIs;
            /**
             * Color strings kept as given; may be null or empty.
             */
            private List<String> attireColorfulColors;
            private String attireNickNameColor;
            /**
             * A float here, while WordsBean holds the same name as an int; an int cast when
             * copying across drops the fraction, so 45.5 becomes 45.
             */
            private float attireColorfulAngle;
            private int attireColorfulSpeed;
            /**
             * attireNaming and attireNamingColor form a pair of strings, apart from
             * attireNickNameColor above.
             */
            private String attireNaming;
            private String attireNamingColor;
            private String attireBrief;
            private String activityName;
            private String attireName;
            /**
             * endDay is a String, so any date parsing or comparison is left to the caller.
             */
            private String endDay;
            /**
             * Both attireImg and attireImgAndroid are kept; nothing here picks one over the other.
             */
            private String attireImg;

            public int getAttireUserId() {
                return attireUserId;
            }

            public void setAttireUserId(int attireUserId) {
                this.attireUserId = attireUserId;
            }

            public String getAttireImgAndroid() {
                return attireImgAndroid;
            }

            public void setAttireImgAndroid(String attireImgAndroid) {
                this.attireImgAndroid = attireImgAndroid;
            }

            public int getAttireStatus() {
                return attireStatus;
            }

            public void setAttireStatus(int attireStatus) {
                this.attireStatus = attireStatus;
            }

            public String getAttireHomeMsgColor() {
                return attireHomeMsgColor;
            }

            public void setAttireHomeMsgColor(String attireHomeMsgColor) {
                this.attireHomeMsgColor = attireHomeMsgColor;
            }

            public int getAttireColorfulIs() {
                return attireColorfulIs;
            }

            public void setAttireColorfulIs(int attireColorfulIs) {
                this.attireColorfulIs = attireColorfulIs;
            }

            public List<String> getAttireColorfulColors() {
                return attireColorfulColors;
            }

            public void setAttireColorfulColors(List<String> attireColorfulColors) {
                this.attireColorfulColors = attireColorfulColors;
            }

            public String getAttireNickNameColor() {
                return attireNickNameColor;
            }

            public void setAttireNickNameColor(String attireNickNameColor) {
                this.attireNickNameColor = attireNickNameColor;
            }

            public float getAttireColorfulAngle() {
                return attireColorfulAngle;
            }

            public void setAttireColorfulAngle(float attireColorfulAngle) {
                this.attireColorfulAngle = attireColorfulAngle;
            }

            public int getAttireColorfulSpeed() {
                return attireColorfulSpeed;
            }

            public void setAttireColorfulSpeed(int attireColorfulSpeed) {
                this.attireColorfulSpeed = attireColorfulSpeed;
            }

            public String getAttireNaming() {
                return attireNaming;
            }

            public void setAttireNaming(String attireNaming) {
                this.attireNaming = attireNaming;
            }

            public String getAttireNamingColor() {
                return attireNamingColor;
            }

            public void setAttireNamingColor(String attireNamingColor) {
                this.attireNamingColor = attireNamingColor;
            }

            public String getAttireBrief() {
                return attireBrief;
            }

            public void setAttireBrief(String attireBrief) {
                this.attireBrief = attireBrief;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getAttireName() {
                return attireName;
            }

            public void setAttireName(String attireName) {
                this.attireName = attireName;
            }

            public String getEndDay() {
                return endDay;
            }

            public void setEndDay(String endDay) {
                this.endDay = endDay;
            }

            public String getAttireImg() {
                return attireImg;
            }

            public void setAttireImg(String attireImg) {
                this.attireImg = attireImg;
            }

        }

    }

}
