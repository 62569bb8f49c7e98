/*
 * Mirrors one page of a chat history reply: errno and errmsg, then data with the page number, the
 * page count and the rows. Each row carries only its message content, as a single string.
 */
package com.ok100.message.bean;

import java.util.List;

/**
 * One page of the chat history with a user; page and pages tell when the last page is reached.
 */
public class MessageHistoryBean {
    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both page and pages are plain ints that read 0 when never set.
         */
        private int page;
        private int pages;
        /**
         * Null when never set, which is not the same as an empty page, so check for null before
         * looping.
         */
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            // 消息内容，本身是一段 JSON（type、content、fuid 等）
            private String messageContent;

            /**
             * Returns the raw string as stored. Reading type, content or fuid out of it needs a
             * separate JSON parse by the caller.
             */
            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }
        }
    }
}
