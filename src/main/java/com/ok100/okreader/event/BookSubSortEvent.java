/*
 * Plain event holder whose only payload is a public string set by the constructor.
 */
package com.ok100.okreader.event;

/**
 * 书本子分类名称
 */

public class BookSubSortEvent {
    public String bookSubSort;

    public BookSubSortEvent(String bookSubSort) {
        this.bookSubSort = bookSubSort;
    }
}
