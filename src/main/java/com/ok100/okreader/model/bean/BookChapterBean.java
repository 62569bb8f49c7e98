package com.ok100.okreader.model.bean;

/**
 * One entry of a book's chapter list (api/book/chapterList): the chapter id the text is fetched
 * by, the book it belongs to and its title.
 */
public class BookChapterBean {

    private String id;
    private String bookId;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
