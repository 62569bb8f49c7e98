/*
 * Describes one book: errno and errmsg wrap a DataBean that holds the logo, name, author, brief,
 * category name, status, a numeric bookNum, a list of label strings and a setAppUserBook flag.
 * Every accessor only stores and returns. Strings and the label list start null, bookNum starts at
 * 0 and the flag starts false.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class BookDetailBean {

    private String errmsg;
    private int errno;
    private DataBean data;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String bookLogo;
        private String bookName;
        /**
         * bookAutor is used exactly as spelled, in both the field and its accessors.
         */
        private String bookAutor;
        private String bookBrief;
        private String bookCateName;
        /**
         * bookNum is an int defaulting to 0, so a missing value cannot be told apart from zero.
         */
        private int bookNum;
        /**
         * bookStatus is a free string that nothing here checks against any fixed set of values.
         */
        private String bookStatus;
        /**
         * The labels are plain strings in a list, kept by reference as given.
         */
        private List<String> bookLabel;
        private boolean setAppUserBook;

        public String getBookLogo() {
            return bookLogo;
        }

        public void setBookLogo(String bookLogo) {
            this.bookLogo = bookLogo;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookAutor() {
            return bookAutor;
        }

        public void setBookAutor(String bookAutor) {
            this.bookAutor = bookAutor;
        }

        public String getBookBrief() {
            return bookBrief;
        }

        public void setBookBrief(String bookBrief) {
            this.bookBrief = bookBrief;
        }

        public String getBookCateName() {
            return bookCateName;
        }

        public void setBookCateName(String bookCateName) {
            this.bookCateName = bookCateName;
        }

        public int getBookNum() {
            return bookNum;
        }

        public void setBookNum(int bookNum) {
            this.bookNum = bookNum;
        }

        public String getBookStatus() {
            return bookStatus;
        }

        public void setBookStatus(String bookStatus) {
            this.bookStatus = bookStatus;
        }

        public List<String> getBookLabel() {
            return bookLabel;
        }

        public void setBookLabel(List<String> bookLabel) {
            this.bookLabel = bookLabel;
        }

        /**
         * The field name starts with set, so the boolean accessors come out as isSetAppUserBook
         * and setSetAppUserBook.
         */
        public boolean isSetAppUserBook() {
            return setAppUserBook;
        }

        public void setSetAppUserBook(boolean setAppUserBook) {
            this.setAppUserBook = setAppUserBook;
        }

        public static class BookLabelBean {


        }

    }

}
