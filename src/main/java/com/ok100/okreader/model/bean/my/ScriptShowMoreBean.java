/*
 * Holds errno, errmsg and a DataBean whose list carries play records of five fields each:
 * playSource, playTime, userPic, userId and setFans. The list reference is kept exactly as given,
 * so it is null until set and shares its contents with whoever passed it in.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class ScriptShowMoreBean {

    private int errno;
    private DataBean data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Field for field the same as ScriptShowBean's AppScriptPlaysBean, yet unrelated by type.
         * Merging the two kinds of list therefore needs a copy of each record.
         */
        public static class ListBean {

            private String playSource;
            private String playTime;
            private String userPic;
            /**
             * A primitive int, so a missing value reads 0 rather than null.
             */
            private int userId;
            /**
             * Unset, this reads false, the same as a record that explicitly carries false.
             */
            private boolean setFans;

            public String getPlaySource() {
                return playSource;
            }

            public void setPlaySource(String playSource) {
                this.playSource = playSource;
            }

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public boolean isSetFans() {
                return setFans;
            }

            public void setSetFans(boolean setFans) {
                this.setFans = setFans;
            }

        }

    }

}
