/*
 * Models one page of replies: a status code and message wrap a DataBean that holds a list of reply
 * entries with a total and a page count. Each entry carries its author, the setZan flag and zan
 * counts, text, picture and audio fields, and the id of the comment it replies to. Unlike
 * CommentListBean, none of these classes implement Serializable. Every member is a plain getter or
 * setter.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class CommentReplayMoreListBean {

    private int errno;
    private DataBean data;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        private List<DataBean.ListBean> list;
        /**
         * total and pages are stored as given, not derived from the list; total = 25 with pages =
         * 3 and a list of 10 can all be present together, and nothing here checks them against
         * each other.
         */
        private int total;
        private int pages;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Entries are flat: unlike the comment list, a reply here has no nested reply holder, and
         * replyCommentId is its only link to another comment.
         */
        public static class ListBean {

            /**
             * id and replyCommentId default to 0 when never set, so 0 cannot be told apart from a
             * missing value.
             */
            private int id;
            private String commentUserName;
            /**
             * The boolean property setZan yields the accessor names isSetZan and setSetZan.
             */
            private boolean setZan;
            /**
             * zanNum and falseZanNum are separate ints; any combined figure, such as 3 with 7
             * giving 10, is computed by the caller.
             */
            private int zanNum;
            private int falseZanNum;
            /**
             * createTime and commentAudioTime are plain strings with no parsing or format check
             * here.
             */
            private String createTime;
            private String commentAudioTime;
            private String commentContent;
            /**
             * commentAudio, commentPic and commentUserLogo are strings that stay null until set,
             * so callers check them before loading media.
             */
            private String commentAudio;
            private String commentUserLogo;
            private String replyUserName;
            private int replyCommentId;
            private String commentPic;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCommentUserName() {
                return commentUserName;
            }

            public void setCommentUserName(String commentUserName) {
                this.commentUserName = commentUserName;
            }

            public boolean isSetZan() {
                return setZan;
            }

            public void setSetZan(boolean setZan) {
                this.setZan = setZan;
            }

            public int getZanNum() {
                return zanNum;
            }

            public void setZanNum(int zanNum) {
                this.zanNum = zanNum;
            }

            public int getFalseZanNum() {
                return falseZanNum;
            }

            public void setFalseZanNum(int falseZanNum) {
                this.falseZanNum = falseZanNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCommentAudioTime() {
                return commentAudioTime;
            }

            public void setCommentAudioTime(String commentAudioTime) {
                this.commentAudioTime = commentAudioTime;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getCommentAudio() {
                return commentAudio;
            }

            public void setCommentAudio(String commentAudio) {
                this.commentAudio = commentAudio;
            }

            public String getCommentUserLogo() {
                return commentUserLogo;
            }

            public void setCommentUserLogo(String commentUserLogo) {
                this.commentUserLogo = commentUserLogo;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }

            public int getReplyCommentId() {
                return replyCommentId;
            }

            public void setReplyCommentId(int replyCommentId) {
                this.replyCommentId = replyCommentId;
            }

            public String getCommentPic() {
                return commentPic;
            }

            public void setCommentPic(String commentPic) {
                this.commentPic = commentPic;
            }

        }

    }

}
