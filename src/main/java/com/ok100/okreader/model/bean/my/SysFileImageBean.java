/*
 * Holds errmsg, errno and a DataBeanX whose list of ListBean entries each wrap a UrlListBean,
 * which in turn holds a list of url items. Reading a url takes
 * getData().getList().get(i).getUrlList().getData().get(j).getUrl(), and every object and list
 * along that chain starts null.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class SysFileImageBean {

    private String errmsg;
    private int errno;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBeanX.ListBean> list;

        public List<DataBeanX.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBeanX.ListBean> list) {
            this.list = list;
        }

        /**
         * Carries only urlList, with no id or file name, unlike the audio entries in
         * SysFileAudioBean, so entries here are told apart only by their position in the list.
         */
        public static class ListBean {

            private DataBeanX.ListBean.UrlListBean urlList;

            public DataBeanX.ListBean.UrlListBean getUrlList() {
                return urlList;
            }

            public void setUrlList(DataBeanX.ListBean.UrlListBean urlList) {
                this.urlList = urlList;
            }

            public static class UrlListBean {

                private List<DataBeanX.ListBean.UrlListBean.DataBean> data;

                public List<DataBeanX.ListBean.UrlListBean.DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBeanX.ListBean.UrlListBean.DataBean> data) {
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
