/*
 * Holds a single int id, which reads 0 until set.
 */
package com.ok100.okreader.model.bean.my;

public class DeleteMessageJsonBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
