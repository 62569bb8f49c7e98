/*
 * Mirrors the reply for one page of skill reviews: errno and errmsg, then data with the summary
 * figures and the list of comments. The favourable rate and the comment count arrive as strings,
 * while the order count is an int. The strings can be shown as they are, but doing arithmetic on
 * them needs parsing first. Each comment row carries the reviewer's name and logo, the text, a
 * state id with its icon URL, and a time string.
 */
package com.ok100.newoder.bean;

import java.util.List;

/**
 * One page of reviews of a skill, with its rating summary.
 */
public class SkillEvaluateBean {
    private int errno;
    private String errmsg;
    /**
     * Null until set; both the summary figures and the comments are reached through it.
     */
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
        // 好评率
        private String favorableRate;
        // 评论总数
        private String commentCount;
        // 累计接单
        private int orderCount;
        /**
         * Null when never set. Its size is not tied to commentCount: this list holds one page of
         * reviews, while commentCount is a separate total.
         */
        private List<CommentsBean> comments;

        public String getFavorableRate() {
            return favorableRate;
        }

        public void setFavorableRate(String favorableRate) {
            this.favorableRate = favorableRate;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public static class CommentsBean {
            private String customerName;
            private String customerLogo;
            private String comment;
            // 0 不满意，其它满意
            private int commentStateId;
            /**
             * Set separately from commentStateId; nothing in this bean derives one from the other.
             */
            private String commentStateUrl;
            private String commentTime;

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerLogo() {
                return customerLogo;
            }

            public void setCustomerLogo(String customerLogo) {
                this.customerLogo = customerLogo;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            /**
             * An unset id stays 0 and so reads as dissatisfied.
             */
            public int getCommentStateId() {
                return commentStateId;
            }

            public void setCommentStateId(int commentStateId) {
                this.commentStateId = commentStateId;
            }

            public String getCommentStateUrl() {
                return commentStateUrl;
            }

            public void setCommentStateUrl(String commentStateUrl) {
                this.commentStateUrl = commentStateUrl;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }
        }
    }
}
