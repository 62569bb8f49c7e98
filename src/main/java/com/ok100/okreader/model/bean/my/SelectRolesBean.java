/*
 * Holds errno, errmsg and a DataBeanX whose list of ListBean entries each carry roleName, roleSex
 * and roleBrief as Strings. The class only stores and returns references, so a null list, a null
 * entry and a null field all pass through unchanged.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class SelectRolesBean {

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

    public static class DataBeanX {

        private List<DataBeanX.ListBean> list;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String roleName;
            /**
             * Kept as free text with no set of allowed values checked here, so code that branches
             * on it must handle unexpected strings and null itself.
             */
            private String roleSex;
            private String roleBrief;

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getRoleSex() {
                return roleSex;
            }

            public void setRoleSex(String roleSex) {
                this.roleSex = roleSex;
            }

            public String getRoleBrief() {
                return roleBrief;
            }

            public void setRoleBrief(String roleBrief) {
                this.roleBrief = roleBrief;
            }

        }

    }

}
