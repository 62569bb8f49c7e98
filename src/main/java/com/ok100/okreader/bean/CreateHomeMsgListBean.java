/*
 * Wraps errno and a data object holding a list of CreateHomeMsgBean.DataBean message records;
 * unlike most beans here it has no errmsg field.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class CreateHomeMsgListBean {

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
         * Null until setList runs; the getter returns that same list, so changes to it show
         * through the bean.
         */
        private List<com.ok100.okreader.bean.CreateHomeMsgBean.DataBean> list;

        public List<com.ok100.okreader.bean.CreateHomeMsgBean.DataBean> getList() {
            return list;
        }

        public void setList(List<com.ok100.okreader.bean.CreateHomeMsgBean.DataBean> list) {
            this.list = list;
        }

    }

}
