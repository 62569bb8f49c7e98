/*
 * Holds an errno, an errmsg and a three-level tree: data holds a list of titled groups, and each
 * group holds its own list of label and detailId pairs. Accessors only store and return
 * references, so a list passed to a setter is the same object its getter later returns, and a
 * change made through either side is seen by both.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class CheduiLableBean {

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

        public static class ListBean {

            private String title;
            /**
             * Inner list of the group; like every reference field here it is null until its setter
             * runs, so walking data, list and sysDictDetailList needs a null check at each level.
             */
            private List<DataBean.ListBean.SysDictDetailListBean> sysDictDetailList;
            /**
             * Kept as an int, so an unset value reads as 0, the same as an explicit 0.
             */
            private int isServer;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<DataBean.ListBean.SysDictDetailListBean> getSysDictDetailList() {
                return sysDictDetailList;
            }

            public void setSysDictDetailList(List<DataBean.ListBean.SysDictDetailListBean> sysDictDetailList) {
                this.sysDictDetailList = sysDictDetailList;
            }

            public int getIsServer() {
                return isServer;
            }

            public void setIsServer(int isServer) {
                this.isServer = isServer;
            }

            public static class SysDictDetailListBean {

                private String label;
                private String detailId;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getDetailId() {
                    return detailId;
                }

                public void setDetailId(String detailId) {
                    this.detailId = detailId;
                }

            }

        }

    }

}
