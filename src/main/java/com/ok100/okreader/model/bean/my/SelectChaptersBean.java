/*
 * Holds errno, errmsg and a DataBean whose list pairs each chapterName with an id. The list and
 * the entries start null, and nothing fills in defaults.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class SelectChaptersBean {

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

            private String chapterName;
            /**
             * A String id here, while SeletcRoleChapterlistBean.ListBean keeps its id as an int,
             * so comparing ids across the two needs a conversion such as String.valueOf.
             */
            private String id;

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }

    }

}
