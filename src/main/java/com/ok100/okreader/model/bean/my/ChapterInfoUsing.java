/*
 * Wraps a status code, a message and a list of BookChapterBean entries.
 */
package com.ok100.okreader.model.bean.my;

import com.ok100.okreader.model.bean.BookChapterBean;

import java.util.List;

public class ChapterInfoUsing {

    private int errno;
    private String errmsg;
    /**
     * Has no setter, so code outside this class can only read it; getData hands back this same
     * list reference, and null if it was never assigned.
     */
    private List<BookChapterBean> data;

    public List<BookChapterBean> getData() {
        return data;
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

}
