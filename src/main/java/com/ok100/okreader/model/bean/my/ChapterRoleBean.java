/*
 * Describes a status code, a message and a nested tree of roles: data holds a list, each entry
 * carries an id, name, label, sex and a picture holder, and that holder in turn holds a list of
 * URL entries. Reaching one picture URL takes the path getData, getList, an element,
 * getRolePicFormat, getData, an element, getUrl. Any level may be null if its setter was never
 * called. All members are plain accessors; nothing here counts, sorts or validates.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class ChapterRoleBean {

    private int errno;
    private DataBeanX data;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * The innermost class is also named DataBean, so the field types below spell out the full
     * nested path DataBeanX.ListBean.RolePicFormatBean.DataBean.
     */
    public static class DataBeanX {

        private List<DataBeanX.ListBean> list;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * id and roleSex are Strings, so comparisons need equals rather than ==, and no id is
             * parsed as a number here.
             */
            private String id;
            private String roleName;
            private String roleLable;
            private String roleSex;
            /**
             * Null unless set, and even when set its inner list can itself be null or empty, so
             * check both before indexing.
             */
            private DataBeanX.ListBean.RolePicFormatBean rolePicFormat;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getRoleLable() {
                return roleLable;
            }

            public void setRoleLable(String roleLable) {
                this.roleLable = roleLable;
            }

            public String getRoleSex() {
                return roleSex;
            }

            public void setRoleSex(String roleSex) {
                this.roleSex = roleSex;
            }

            public DataBeanX.ListBean.RolePicFormatBean getRolePicFormat() {
                return rolePicFormat;
            }

            public void setRolePicFormat(DataBeanX.ListBean.RolePicFormatBean rolePicFormat) {
                this.rolePicFormat = rolePicFormat;
            }

            public static class RolePicFormatBean {

                private List<DataBeanX.ListBean.RolePicFormatBean.DataBean> data;

                public List<DataBeanX.ListBean.RolePicFormatBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanX.ListBean.RolePicFormatBean.DataBean> data) {
                    this.data = data;
                }

                public static class DataBean {

                    /**
                     * The URL is kept as raw text; nothing here checks its form.
                     */
                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                }

            }

        }

    }

}
