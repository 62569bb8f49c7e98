/*
 * Holds an int code and a DataBean that wraps one list whose element type is declared in
 * CheduiUserListBean. Unlike the other response beans here, it has no message String, so only the
 * code is available for reporting an outcome.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class HomeRanksByNewsBean {

    /**
     * Reads 0 when never set.
     */
    private int errno;
    private DataBean data;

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

    public static class DataBean {

        /**
         * Null until set; the getter returns the same list without copying.
         */
        private List<com.ok100.okreader.bean.CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList;

        public List<com.ok100.okreader.bean.CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> getAppUserHomeRanksDetailList() {
            return appUserHomeRanksDetailList;
        }

        public void setAppUserHomeRanksDetailList(List<com.ok100.okreader.bean.CheduiUserListBean.RanksBean.AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList) {
            this.appUserHomeRanksDetailList = appUserHomeRanksDetailList;
        }

    }

}
