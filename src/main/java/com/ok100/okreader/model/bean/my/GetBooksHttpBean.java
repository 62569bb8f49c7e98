/*
 * Holds a page number and a list of boxed Integer ids; the setters store both as passed, and the
 * list is not copied.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class GetBooksHttpBean {

    private int page;
    private List<Integer> ids;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

}
