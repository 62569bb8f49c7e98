/*
 * Carries a list of attire user ids. The getter returns the stored list itself, so edits to it
 * show through.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class PutUserAttiresCommitBean {

    private List<Integer> attireUserIds;

    public List<Integer> getAttireUserIds() {
        return attireUserIds;
    }

    public void setAttireUserIds(List<Integer> attireUserIds) {
        this.attireUserIds = attireUserIds;
    }
}
