/*
 * Models a paged comment listing: a status code and message wrap a DataBean with a page count and
 * a list of top-level comments. Each comment carries its author, counters, text, picture and audio
 * fields, plus a PpCommentListBean that holds a list of replies and a separate total. Every class
 * in the tree implements Serializable, so a whole listing can be written and read back with Java
 * object streams as long as the list implementations used are serializable too. All members are
 * plain accessors; no totals, pages or flags are derived here.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;
import java.io.Serializable;

/**
 * No serialVersionUID is declared in any class of this tree, so the runtime computes one from each
 * class shape; adding, removing or retyping a field changes it, and earlier serialized forms then
 * fail to load.
 */
public class CommentListBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Declared as List, which is not itself Serializable; writing this object succeeds only if
         * the list assigned here is a serializable implementation such as ArrayList, and a null
         * list is written as null.
         */
        private List<DataBean.ListBeanX> list;
        /**
         * pages is stored, not computed from the list size; a page of 10 entries can report pages
         * = 4, and nothing here checks that the two agree.
         */
        private int pages;

        public List<DataBean.ListBeanX> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBeanX> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Named ListBeanX while the reply entries further down are ListBean, so the two types are
         * distinct and must not be mixed up when declaring lists or casting.
         */
        public static class ListBeanX implements Serializable {

            private String commentUserId;
            /**
             * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing
             * id.
             */
            private int id;
            private String commentUserName;
            /**
             * Because the property is the boolean setZan, the JavaBeans accessors come out as
             * isSetZan and setSetZan.
             */
            private boolean setZan;
            /**
             * zanNum, falseZanNum, replyNum and falseRelyNum are independent ints; nothing here
             * adds them, so any combined figure, such as zanNum 5 with falseZanNum 20 giving 25,
             * is computed by the caller, and an int wraps past 2147483647.
             */
            private int zanNum;
            private int falseZanNum;
            private int falseRelyNum;
            private int replyNum;
            private String replyUserName;
            private String commentUserLogo;
            /**
             * Plain text with no parsing, so ordering comments by time needs the caller to parse
             * it first.
             */
            private String createTime;
            private String commentContent;
            /**
             * commentPic, commentAudio and commentAudioTime are strings that stay null until set,
             * so callers test them before loading any media.
             */
            private String commentPic;
            private String commentAudio;
            /**
             * Null until set; callers reading replies check both this holder and its list for null
             * before indexing.
             */
            private DataBean.ListBeanX.PpCommentListBean ppCommentList;
            private String commentAudioTime;

            public String getCommentUserId() {
                return commentUserId;
            }

            public void setCommentUserId(String commentUserId) {
                this.commentUserId = commentUserId;
            }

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

            public int getFalseRelyNum() {
                return falseRelyNum;
            }

            public void setFalseRelyNum(int falseRelyNum) {
                this.falseRelyNum = falseRelyNum;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }

            public String getCommentUserLogo() {
                return commentUserLogo;
            }

            public void setCommentUserLogo(String commentUserLogo) {
                this.commentUserLogo = commentUserLogo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public void setCommentContent(String commentContent) {
                this.commentContent = commentContent;
            }

            public String getCommentPic() {
                return commentPic;
            }

            public void setCommentPic(String commentPic) {
                this.commentPic = commentPic;
            }

            public String getCommentAudio() {
                return commentAudio;
            }

            public void setCommentAudio(String commentAudio) {
                this.commentAudio = commentAudio;
            }

            public DataBean.ListBeanX.PpCommentListBean getPpCommentList() {
                return ppCommentList;
            }

            public void setPpCommentList(DataBean.ListBeanX.PpCommentListBean ppCommentList) {
                this.ppCommentList = ppCommentList;
            }

            public String getCommentAudioTime() {
                return commentAudioTime;
            }

            public void setCommentAudioTime(String commentAudioTime) {
                this.commentAudioTime = commentAudioTime;
            }

            public static class PpCommentListBean implements Serializable {

                /**
                 * Holds only the replies assigned to it; total is a separate int, so a list of 3
                 * replies can come with total = 12.
                 */
                private List<DataBean.ListBeanX.PpCommentListBean.ListBean> list;
                private int total;

                public List<DataBean.ListBeanX.PpCommentListBean.ListBean> getList() {
                    return list;
                }

                public void setList(List<DataBean.ListBeanX.PpCommentListBean.ListBean> list) {
                    this.list = list;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public static class ListBean implements Serializable {

                    /**
                     * parentCommentId and replyCommentId are ints defaulting to 0; nothing here
                     * links them to ListBeanX.id, so matching a reply to its parent is left to the
                     * caller.
                     */
                    private int parentCommentId;
                    private int replyCommentId;
                    private String commentUserName;
                    private String commentContent;
                    private String commentPic;
                    private String commentAudio;
                    private String replyUserName;

                    public int getParentCommentId() {
                        return parentCommentId;
                    }

                    public void setParentCommentId(int parentCommentId) {
                        this.parentCommentId = parentCommentId;
                    }

                    public int getReplyCommentId() {
                        return replyCommentId;
                    }

                    public void setReplyCommentId(int replyCommentId) {
                        this.replyCommentId = replyCommentId;
                    }

                    public String getCommentUserName() {
                        return commentUserName;
                    }

                    public void setCommentUserName(String commentUserName) {
                        this.commentUserName = commentUserName;
                    }

                    public String getCommentContent() {
                        return commentContent;
                    }

                    public void setCommentContent(String commentContent) {
                        this.commentContent = commentContent;
                    }

                    public String getCommentPic() {
                        return commentPic;
                    }

                    public void setCommentPic(String commentPic) {
                        this.commentPic = commentPic;
                    }

                    public String getCommentAudio() {
                        return commentAudio;
                    }

                    public void setCommentAudio(String commentAudio) {
                        this.commentAudio = commentAudio;
                    }

                    public String getReplyUserName() {
                        return replyUserName;
                    }

                    public void setReplyUserName(String replyUserName) {
                        this.replyUserName = replyUserName;
                    }

                }

            }

        }

    }

}
