/*
 * Carries a message string, an int code and one DataBean whose list holds flat ListBean records,
 * each with an int id and four strings. Getters return the stored references and setters replace
 * them, so a list fetched through getList is the same object the bean holds.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class HomeListBean {

    private String errmsg;
    /**
     * Defaults to 0 when never set.
     */
    private int errno;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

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
         * Null until setList is called. Changing the returned list changes this bean's contents.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int here, while DetailsBean in HomePageConfigBean keeps homeId as a String, so
             * matching the two needs a conversion.
             */
            private int homeId;
            private String homeName;
            private String userName;
            /**
             * Held as a String, not a number, so sorting by it needs parsing.
             */
            private String homeHot;
            private String homePic;

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHomeHot() {
                return homeHot;
            }

            public void setHomeHot(String homeHot) {
                this.homeHot = homeHot;
            }

            public String getHomePic() {
                return homePic;
            }

            public void setHomePic(String homePic) {
                this.homePic = homePic;
            }

        }

    }

}
