/*
 * Wraps one list whose element type is declared in ApplyGetMicsBean; the list is stored and
 * returned by reference and is null until set.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class HomeMicListBean {

    private List<com.ok100.okreader.bean.ApplyGetMicsBean.DataBean.ListBean> appMics;

    public List<com.ok100.okreader.bean.ApplyGetMicsBean.DataBean.ListBean> getAppMics() {
        return appMics;
    }

    public void setAppMics(List<com.ok100.okreader.bean.ApplyGetMicsBean.DataBean.ListBean> appMics) {
        this.appMics = appMics;
    }

}
