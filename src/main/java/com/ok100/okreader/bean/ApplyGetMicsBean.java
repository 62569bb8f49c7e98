/*
 * Holds a reply with errno, errmsg and a data object that wraps a list of entries, one ListBean
 * each. An entry is reached as getData().getList().get(i); data or list may be null when unset,
 * and an empty list yields no entries. Each ListBean is a flat record mixing ints, booleans,
 * Strings, one long and one nested AppAttireUserListDtoBean, and none of its setters check or
 * convert input.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class ApplyGetMicsBean {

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
         * Null when unset; the getter returns the stored list itself, so changes made through it
         * show in this object.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One entry whose fields are independent and start at Java defaults: 0, false or null.
         */
        public static class ListBean {

            /**
             * userId and id are separate ints; neither setter ties one to the other.
             */
            private int userId;
            private int position;
            private boolean brocast;
            private String userName;
            private String userLogo;
            /**
             * Nested object stored by reference; null when unset.
             */
            private com.ok100.okreader.bean.AppAttireUserListDtoBean appAttireUserListDto;
            private int id;
            private int micLoction;
            private int shouhu;
            private int playState;
            private boolean gifResult;
            private int resurse;
            /**
             * The accessor names keep the underscore: getGif_emoji and setGif_emoji.
             */
            private String gif_emoji;
            /**
             * A long rather than an int, so values above 2147483647 fit without overflow.
             */
            private long emojiCreateTime;
            /**
             * homeId is a String while the other identifiers in this entry are ints.
             */
            private String homeId;
            private int num;
            /**
             * level, payUnit and price are Strings, so arithmetic on them needs parsing first, and
             * an empty or non-numeric string makes the parse throw NumberFormatException.
             */
            private String level;
            private String game;
            private String payUnit;
            private String price;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public boolean isBrocast() {
                return brocast;
            }

            public void setBrocast(boolean brocast) {
                this.brocast = brocast;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public com.ok100.okreader.bean.AppAttireUserListDtoBean getAppAttireUserListDto() {
                return appAttireUserListDto;
            }

            public void setAppAttireUserListDto(com.ok100.okreader.bean.AppAttireUserListDtoBean appAttireUserListDto) {
                this.appAttireUserListDto = appAttireUserListDto;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMicLoction() {
                return micLoction;
            }

            public void setMicLoction(int micLoction) {
                this.micLoction = micLoction;
            }

            public int getShouhu() {
                return shouhu;
            }

            public void setShouhu(int shouhu) {
                this.shouhu = shouhu;
            }

            public int getPlayState() {
                return playState;
            }

            public void setPlayState(int playState) {
                this.playState = playState;
            }

            public boolean isGifResult() {
                return gifResult;
            }

            public void setGifResult(boolean gifResult) {
                this.gifResult = gifResult;
            }

            public int getResurse() {
                return resurse;
            }

            public void setResurse(int resurse) {
                this.resurse = resurse;
            }

            public String getGif_emoji() {
                return gif_emoji;
            }

            public void setGif_emoji(String gif_emoji) {
                this.gif_emoji = gif_emoji;
            }

            public long getEmojiCreateTime() {
                return emojiCreateTime;
            }

            public void setEmojiCreateTime(long emojiCreateTime) {
                this.emojiCreateTime = emojiCreateTime;
            }

            public String getHomeId() {
                return homeId;
            }

            public void setHomeId(String homeId) {
                this.homeId = homeId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getGame() {
                return game;
            }

            public void setGame(String game) {
                this.game = game;
            }

            public String getPayUnit() {
                return payUnit;
            }

            public void setPayUnit(String payUnit) {
                this.payUnit = payUnit;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

        }

    }

}
