/*
 * Holds errno, errmsg and a DataBeanXX whose list of ListBean entries each pair an int id and a
 * fileName with two wrapper objects, urlList and picList. Each wrapper holds a list of DataBean
 * items with a single url each. Reaching the first url of an entry goes through
 * getUrlList().getData().get(0).getUrl(). A null wrapper, a null list or an empty list along that
 * path stops the walk with an exception.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class SysFileAudioBean {

    private DataBeanXX data;
    private int errno;
    private String errmsg;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBeanXX {

        private List<DataBeanXX.ListBean> list;

        public List<DataBeanXX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanXX.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Nothing links the sizes of urlList and picList. An entry may carry 2 urls and 0
             * pictures, so code must not index one list by the other's positions.
             */
            private DataBeanXX.ListBean.UrlListBean urlList;
            /**
             * A primitive id that reads 0 when unset, so 0 cannot signal a missing value.
             */
            private int id;
            private String fileName;
            private DataBeanXX.ListBean.PicListBean picList;

            public DataBeanXX.ListBean.UrlListBean getUrlList() {
                return urlList;
            }

            public void setUrlList(DataBeanXX.ListBean.UrlListBean urlList) {
                this.urlList = urlList;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public DataBeanXX.ListBean.PicListBean getPicList() {
                return picList;
            }

            public void setPicList(DataBeanXX.ListBean.PicListBean picList) {
                this.picList = picList;
            }

            public static class UrlListBean {

                private List<DataBeanXX.ListBean.UrlListBean.DataBean> data;

                public List<DataBeanXX.ListBean.UrlListBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanXX.ListBean.UrlListBean.DataBean> data) {
                    this.data = data;
                }

                /**
                 * Has the same single url field as PicListBean.DataBean and SysFileImageBean's url
                 * item, but each is its own class, so items cannot be moved between lists without
                 * copying.
                 */
                public static class DataBean {

                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                }

            }

            public static class PicListBean {

                /**
                 * A separate list from urlList.data even though both hold url items; filling one
                 * leaves the other null.
                 */
                private List<DataBeanXX.ListBean.PicListBean.DataBean> data;

                public List<DataBeanXX.ListBean.PicListBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanXX.ListBean.PicListBean.DataBean> data) {
                    this.data = data;
                }

                public static class DataBean {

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
