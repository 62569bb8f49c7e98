package com.ok100.okreader.widget.page;

/**
 * A chapter as the reader lists it in its catalogue: the book, the chapter id its text is loaded
 * by (link) and the title.
 */
public class TxtChapter {

    String bookId;
    String link;
    String title;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
