package com.ok100.okreader.model.local;

import com.ok100.okreader.model.bean.CollBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The books collected on this device while the app runs (the reader adds each book it opens as
 * collected), most recent last.
 */
public class BookRepository {
    private static volatile BookRepository sInstance;

    private final List<CollBookBean> mCollBooks = new ArrayList<>();

    private BookRepository() {
    }

    public static BookRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stores the book, replacing an earlier copy of it so it moves to the end.
     */
    public synchronized void saveCollBook(CollBookBean bean) {
        mCollBooks.remove(bean);
        mCollBooks.add(bean);
    }

    public synchronized List<CollBookBean> getCollBooks() {
        return new ArrayList<>(mCollBooks);
    }
}
