/*
 * Models a tree of nested lists. The top object holds errno, errmsg and a DataBeanX whose list
 * holds ListBean entries. Each entry carries text fields, a list of AppScriptPlaysBean records and
 * one SoureFormatBean, which itself holds a list of url and name pairs. No field is initialized,
 * so every reference along a path such as getData().getList().get(0).getSoureFormat().getData()
 * can be null, and each step needs its own check. Lists are stored and returned by reference, so a
 * caller that edits a returned list edits the bean's own list.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class ScriptShowBean {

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

        /**
         * Null until setList is called. Nothing turns null into an empty list, so calling size()
         * on an unset bean throws NullPointerException.
         */
        private List<DataBeanX.ListBean> list;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String id;
            /**
             * Holds the play records for this entry. Its length is not tied to appScriptPlayNum in
             * any way.
             */
            private List<DataBeanX.ListBean.AppScriptPlaysBean> appScriptPlays;
            private String listType;
            /**
             * Kept as a String here, while SeletcRoleChapterlistBean.ListBean stores its listTime
             * as an int, so values from the two cannot be compared without parsing.
             */
            private String listTime;
            /**
             * A single object, not a list; the list sits one level down in SoureFormatBean.data,
             * reached as getSoureFormat().getData().get(i).
             */
            private DataBeanX.ListBean.SoureFormatBean soureFormat;
            private String roleName;
            private String listTitle;
            /**
             * A plain int set on its own, and setAppScriptPlays never updates it. A list of 3
             * plays can sit beside a count of 10 or 0, so code that shows a count must choose
             * which of the two to use.
             */
            private int appScriptPlayNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<DataBeanX.ListBean.AppScriptPlaysBean> getAppScriptPlays() {
                return appScriptPlays;
            }

            public void setAppScriptPlays(List<DataBeanX.ListBean.AppScriptPlaysBean> appScriptPlays) {
                this.appScriptPlays = appScriptPlays;
            }

            public String getListType() {
                return listType;
            }

            public void setListType(String listType) {
                this.listType = listType;
            }

            public String getListTime() {
                return listTime;
            }

            public void setListTime(String listTime) {
                this.listTime = listTime;
            }

            public DataBeanX.ListBean.SoureFormatBean getSoureFormat() {
                return soureFormat;
            }

            public void setSoureFormat(DataBeanX.ListBean.SoureFormatBean soureFormat) {
                this.soureFormat = soureFormat;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getListTitle() {
                return listTitle;
            }

            public void setListTitle(String listTitle) {
                this.listTitle = listTitle;
            }

            public int getAppScriptPlayNum() {
                return appScriptPlayNum;
            }

            public void setAppScriptPlayNum(int appScriptPlayNum) {
                this.appScriptPlayNum = appScriptPlayNum;
            }

            /**
             * Exists only to wrap a list in its own data field, adding one more level that can be
             * null before the url and name items are reached.
             */
            public static class SoureFormatBean {

                private List<DataBeanX.ListBean.SoureFormatBean.DataBean> data;

                public List<DataBeanX.ListBean.SoureFormatBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanX.ListBean.SoureFormatBean.DataBean> data) {
                    this.data = data;
                }

                /**
                 * Pairs one url with one name. The two are independent Strings, and either may be
                 * null while the other is set.
                 */
                public static class DataBean {

                    private String url;
                    private String name;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                }

            }

            /**
             * Has the same five fields as ScriptShowMoreBean.DataBean.ListBean but is a separate
             * class, so records from one cannot be passed where the other is expected without
             * copying each field.
             */
            public static class AppScriptPlaysBean {

                private String playTime;
                private String userPic;
                private String playSource;
                /**
                 * An int here, while ShouhubangBean keeps its toUserId as a String, so matching
                 * users across the two needs a conversion.
                 */
                private int userId;
                /**
                 * A boolean primitive, so an unset value reads false and cannot be told apart from
                 * an explicit false.
                 */
                private boolean setFans;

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

                public String getPlaySource() {
                    return playSource;
                }

                public void setPlaySource(String playSource) {
                    this.playSource = playSource;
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

}
