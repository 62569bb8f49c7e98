/*
 * Keeps an errno and an errmsg beside a list of DataBean entries, each describing one activity by
 * id, two picture strings and a start and end time. Every field is only stored and returned, and
 * nothing is derived from it. The list and the strings stay null until they are set.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class ActivityNewInfo {

    private int errno;
    /**
     * Here data is the list itself, with no wrapper object in between as RoomPermissionBean has,
     * so callers iterate getData() directly after a null check.
     */
    private List<DataBean> data;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        private String id;
        private String activityPic;
        /**
         * startTime and endTime are kept as raw strings; nothing here parses or orders them, so
         * any check that the start comes before the end is left to the caller.
         */
        private String startTime;
        private String endTime;
        private String activityFloatPic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivityPic() {
            return activityPic;
        }

        public void setActivityPic(String activityPic) {
            this.activityPic = activityPic;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getActivityFloatPic() {
            return activityFloatPic;
        }

        public void setActivityFloatPic(String activityFloatPic) {
            this.activityFloatPic = activityFloatPic;
        }

    }

}
