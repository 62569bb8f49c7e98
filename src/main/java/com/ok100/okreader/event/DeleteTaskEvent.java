/*
 * Plain event holder with one public CollBookBean field, set by the constructor and read by
 * whoever receives the event.
 */
package com.ok100.okreader.event;

import com.ok100.okreader.model.bean.CollBookBean;

/**
 * 删除正在缓存的任务
 */

public class DeleteTaskEvent {
    public CollBookBean collBook;

    public DeleteTaskEvent(CollBookBean collBook) {
        this.collBook = collBook;
    }
}
