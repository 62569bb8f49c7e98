/*
 * Request body listing collectIds to delete; getList and setList read and write collectIds.
 */
package com.ok100.okreader.bean;

import java.util.ArrayList;

public class CommitImageDeleteBean{

    public ArrayList<Long> collectIds;

    public  ArrayList<Long> getList() {
        return collectIds;
    }

    public void setList(ArrayList<Long> list) {
        this.collectIds = list;
    }
}
