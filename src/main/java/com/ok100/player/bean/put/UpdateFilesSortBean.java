/*
 * Pairs an array of file ids with a fileType fixed to "2".
 */
package com.ok100.player.bean.put;

public class UpdateFilesSortBean {
    String fileType="2";
    int[] ids;

    public UpdateFilesSortBean(int[] ids) {
        this.ids = ids;
    }
}
