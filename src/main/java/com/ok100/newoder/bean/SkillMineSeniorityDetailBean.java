/*
 * Holds one skill seniority detail response: a status wrapper with code, errno, errmsg and
 * message, and a data payload describing one skill listing with order totals, game details,
 * pricing, rating and an array of comments. The nested types only store fields through getter and
 * setter pairs and add no logic, so every value is whatever the parser or caller stored. Unset
 * object fields stay null and unset numbers stay zero.
 */
package com.ok100.newoder.bean;

public class SkillMineSeniorityDetailBean {

    /**
     * Status code kept as a string, separate from the numeric errno.
     */
    private String code;

    /**
     * Numeric result status; this class gives no value a meaning, and it reads 0 when never set.
     */
    private int errno;
    /**
     * Message text that accompanies errno.
     */
    private String errmsg;
    /**
     * A second free-text message field, independent of errmsg; nothing here keeps the two in step.
     */
    private String message;
    /**
     * Detail payload, null until set, so callers must check it before reading nested values.
     */
    private GameUserSeniorityDetailResponse data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GameUserSeniorityDetailResponse getData() {
        return data;
    }

    public void setData(GameUserSeniorityDetailResponse data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer SkillMineSeniorityDetailBean
     * instance.
     */
    public static class GameUserSeniorityDetailResponse {
        //技能的资质id
        private long seniorityId;
        //陪玩师接单总人数
        private int orderUserNum;
        //陪玩师接单总个数
        private int orderNum;
        //陪玩师接单总金额
        private double orderAmount;
        /**
         * Skill identifier held as an int while seniorityId is a long; no code here links the two
         * ids.
         */
        private int skillId;
        //游戏名称
        private String gameName;
        //游戏标签
        private String seniorityImgUrl;
        //游戏平台标签图片
        private String platformImgUrl;
        //备注
        private String voiceIntroduceUrl;
        //备注语音时长
        private int audioTime = 0;
        //个人简介
        private String textIntroduce;
        //游戏平台
        private String gamePlatform;
        //游戏区
        private String gameArea;
        //游戏段位
        private String gameRank;
        //陪玩时间计量单位
        private String payUnit;
        //收费标准
        private String price;
        //好评率
        private String favorableRate;
        //评论总数
        private long commentCount;
        //评论对象列表
        private GameOrderCommentBean[] comments;

        /**
         * audioTime is initialised to 0, so a value that was never set reads as zero length.
         */
        public int getAudioTime() {
            return audioTime;
        }

        public void setAudioTime(int audioTime) {
            this.audioTime = audioTime;
        }

        public long getSeniorityId() {
            return seniorityId;
        }

        public void setSeniorityId(long seniorityId) {
            this.seniorityId = seniorityId;
        }

        public int getOrderUserNum() {
            return orderUserNum;
        }

        public void setOrderUserNum(int orderUserNum) {
            this.orderUserNum = orderUserNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        /**
         * orderAmount is a double, so sums of amounts can carry binary rounding error.
         */
        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getSkillId() {
            return skillId;
        }

        public void setSkillId(int skillId) {
            this.skillId = skillId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getSeniorityImgUrl() {
            return seniorityImgUrl;
        }

        public void setSeniorityImgUrl(String seniorityImgUrl) {
            this.seniorityImgUrl = seniorityImgUrl;
        }

        public String getPlatformImgUrl() {
            return platformImgUrl;
        }

        public void setPlatformImgUrl(String platformImgUrl) {
            this.platformImgUrl = platformImgUrl;
        }

        public String getVoiceIntroduceUrl() {
            return voiceIntroduceUrl;
        }

        public void setVoiceIntroduceUrl(String voiceIntroduceUrl) {
            this.voiceIntroduceUrl = voiceIntroduceUrl;
        }

        public String getTextIntroduce() {
            return textIntroduce;
        }

        public void setTextIntroduce(String textIntroduce) {
            this.textIntroduce = textIntroduce;
        }

        public String getGamePlatform() {
            return gamePlatform;
        }

        public void setGamePlatform(String gamePlatform) {
            this.gamePlatform = gamePlatform;
        }

        public String getGameArea() {
            return gameArea;
        }

        public void setGameArea(String gameArea) {
            this.gameArea = gameArea;
        }

        public String getGameRank() {
            return gameRank;
        }

        public void setGameRank(String gameRank) {
            this.gameRank = gameRank;
        }

        public String getPayUnit() {
            return payUnit;
        }

        public void setPayUnit(String payUnit) {
            this.payUnit = payUnit;
        }

        /**
         * The price is kept as text, so any arithmetic on it needs parsing by the caller.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * favorableRate is also text, not a number.
         */
        public String getFavorableRate() {
            return favorableRate;
        }

        public void setFavorableRate(String favorableRate) {
            this.favorableRate = favorableRate;
        }

        /**
         * commentCount is stored on its own and is not derived from the comments array length, so
         * the two can differ.
         */
        public long getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(long commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Returns the stored array itself, so element changes made through it are seen by this
         * object; it is null when no comments were set.
         */
        public GameOrderCommentBean[] getComments() {
            return comments;
        }

        public void setComments(GameOrderCommentBean[] comments) {
            this.comments = comments;
        }

        /**
         * Inner non-static class, so code that builds it directly needs an enclosing
         * GameUserSeniorityDetailResponse, as in response.new GameOrderCommentBean().
         */
        public class GameOrderCommentBean {


            //订单id
            private String orderId;
            //评论人id
            private long customerId;
            //评论人名称
            private String customerName;
            //评论人头像
            private String customerLogo;
            //评论内容
            private String comment;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            /**
             * customerId is a long while orderId is a string.
             */
            public long getCustomerId() {
                return customerId;
            }

            public void setCustomerId(long customerId) {
                this.customerId = customerId;
            }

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
             * The three fields behind these accessors are declared at the end of the class, which
             * Java allows for fields used inside methods.
             */
            public long getCommentStateId() {
                return commentStateId;
            }

            public void setCommentStateId(long commentStateId) {
                this.commentStateId = commentStateId;
            }

            public String getCommentStateUrl() {
                return commentStateUrl;
            }

            public void setCommentStateUrl(String commentStateUrl) {
                this.commentStateUrl = commentStateUrl;
            }

            /**
             * commentTime is text, so ordering comments by time requires parsing it.
             */
            public String getCommentTime() {
                return commentTime;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            /**
             * Long id with no label of its own, paired through getters and setters with the URL
             * field below.
             */
            private long commentStateId;
            //评论等级图标
            private String commentStateUrl;
            //评论时间
            private String commentTime;
        }
    }


}
