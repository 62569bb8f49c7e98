/*
 * Defines one message record as the nested DataBean; the outer class has no fields or methods, so
 * code refers to CreateHomeMsgBean.DataBean, as CreateHomeMsgListBean does for its list. A record
 * can carry plain text, image size and url, sender name, logo and level, ranks and home ids, three
 * extra content strings, and whole embedded objects such as a CheduiUserListBean, a PayBagMsgBean,
 * a MineData and a decoration object. Nothing here checks that the fields suit one another; each
 * accessor just stores or returns its value.
 */
package com.ok100.okreader.bean;

public class CreateHomeMsgBean {

    public static class DataBean {

        /**
         * messageType is a String and type further down is an int; they are separate fields, and
         * this class sets neither from the other.
         */
        private String messageType;
        /**
         * Primitive fields such as userId, id, height, width, userLever and type read 0 when
         * unset, and tourist reads false, so an unset value looks the same as an explicit 0 or
         * false.
         */
        private int userId;
        private String text;
        private boolean tourist;
        /**
         * Embeds an entire CheduiUserListBean, so a message can carry a full ranks record with its
         * member list; the setter stores the reference it is given.
         */
        private com.ok100.okreader.bean.CheduiUserListBean cheduiUserListBean;
        private int id;
        /**
         * Height and width are stored independently; nothing here derives one from the other or
         * from imageUrl.
         */
        private int height;
        private int width;
        private String content;
        private com.ok100.okreader.bean.PayBagMsgBean payBagMsgBean;
        /**
         * Same top-level type that CheduiUserListBean member entries use, so an entry's decoration
         * can be assigned here directly; it is not the nested RanksBean.AppAttireUserListDtoBean.
         */
        private com.ok100.okreader.bean.AppAttireUserListDtoBean appAttireUserListDto;
        private String userName;
        /**
         * userName and name are two separate strings; neither setter touches the other.
         */
        private String name;
        private String imageUrl;
        private String cate;
        /**
         * number is text, so it is stored exactly as given, leading zeros included.
         */
        private String number;
        private com.ok100.okreader.bean.MineData mineData;
        private String userLogo;
        private int userLever;
        private String userLeverImage;
        /**
         * ranksId and homeId are Strings here, whereas the CheduiUserListBean member entry keeps
         * ranksId as an int, so values moving between the two need conversion.
         */
        private String ranksId;
        private String homeId;
        private int type;
        /**
         * Three extra content strings alongside content; each is set on its own and may be null
         * while the others are set.
         */
        private String contentOne;
        private String contentTow;
        private String contentThree;

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isTourist() {
            return tourist;
        }

        public void setTourist(boolean tourist) {
            this.tourist = tourist;
        }

        public com.ok100.okreader.bean.CheduiUserListBean getCheduiUserListBean() {
            return cheduiUserListBean;
        }

        public void setCheduiUserListBean(com.ok100.okreader.bean.CheduiUserListBean cheduiUserListBean) {
            this.cheduiUserListBean = cheduiUserListBean;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public com.ok100.okreader.bean.PayBagMsgBean getPayBagMsgBean() {
            return payBagMsgBean;
        }

        public void setPayBagMsgBean(com.ok100.okreader.bean.PayBagMsgBean payBagMsgBean) {
            this.payBagMsgBean = payBagMsgBean;
        }

        public com.ok100.okreader.bean.AppAttireUserListDtoBean getAppAttireUserListDto() {
            return appAttireUserListDto;
        }

        public void setAppAttireUserListDto(com.ok100.okreader.bean.AppAttireUserListDtoBean appAttireUserListDto) {
            this.appAttireUserListDto = appAttireUserListDto;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public com.ok100.okreader.bean.MineData getMineData() {
            return mineData;
        }

        public void setMineData(com.ok100.okreader.bean.MineData mineData) {
            this.mineData = mineData;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public int getUserLever() {
            return userLever;
        }

        public void setUserLever(int userLever) {
            this.userLever = userLever;
        }

        public String getUserLeverImage() {
            return userLeverImage;
        }

        public void setUserLeverImage(String userLeverImage) {
            this.userLeverImage = userLeverImage;
        }

        public String getRanksId() {
            return ranksId;
        }

        public void setRanksId(String ranksId) {
            this.ranksId = ranksId;
        }

        public String getHomeId() {
            return homeId;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContentOne() {
            return contentOne;
        }

        public void setContentOne(String contentOne) {
            this.contentOne = contentOne;
        }

        public String getContentTow() {
            return contentTow;
        }

        public void setContentTow(String contentTow) {
            this.contentTow = contentTow;
        }

        public String getContentThree() {
            return contentThree;
        }

        public void setContentThree(String contentThree) {
            this.contentThree = contentThree;
        }

    }

}
