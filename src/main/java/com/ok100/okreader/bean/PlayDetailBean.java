/*
 * Holds an int errno, an errmsg string and a data object that pairs two records. The play record
 * has script and chapter ids, names, pictures, counts, times and two boolean flags. The user
 * record has a name, an int id and a logo. Every class only stores and returns values, so counts
 * and flags change only when a setter is called, and fields never set read as null, 0 or false.
 */
package com.ok100.okreader.bean;

public class PlayDetailBean {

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

    /**
     * play and user both start null and are set independently, so either can be missing while the
     * other is present.
     */
    public static class DataBean {

        private DataBean.PlayBean play;
        private DataBean.UserBean user;

        public DataBean.PlayBean getPlay() {
            return play;
        }

        public void setPlay(DataBean.PlayBean play) {
            this.play = play;
        }

        public DataBean.UserBean getUser() {
            return user;
        }

        public void setUser(DataBean.UserBean user) {
            this.user = user;
        }

        /**
         * Mixes counts held as ints with playNum held as a string, so the two groups need
         * different handling when shown or compared.
         */
        public static class PlayBean {

            private String scriptName;
            private String roleName;
            /**
             * A string, unlike the int counts below, so changing it locally means parsing and
             * re-formatting.
             */
            private String playNum;
            /**
             * Because the field itself is named setZan, its accessors are isSetZan and setSetZan;
             * renaming the field without them breaks that pairing.
             */
            private boolean setZan;
            /**
             * Defaults to 0 when never set, and nothing here keeps it in step with any list of
             * comments.
             */
            private int commentNum;
            /**
             * Follows the same naming pattern as setZan: read through isSetFans and written
             * through setSetFans.
             */
            private boolean setFans;
            private String playTime;
            private String rolePic;
            /**
             * zanNum and falseZanNum are separate ints with no link in this class. Neither is
             * derived from the other or from setZan, and updating one leaves the other untouched.
             */
            private int zanNum;
            private int falseZanNum;
            private String createTime;
            private String scriptPic;
            private String scriptId;
            /**
             * The ids are strings, so compare them with equals, not ==.
             */
            private String chapterId;
            private String playSource;
            private String userName;

            public String getScriptName() {
                return scriptName;
            }

            public void setScriptName(String scriptName) {
                this.scriptName = scriptName;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getPlayNum() {
                return playNum;
            }

            public void setPlayNum(String playNum) {
                this.playNum = playNum;
            }

            public boolean isSetZan() {
                return setZan;
            }

            public void setSetZan(boolean setZan) {
                this.setZan = setZan;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public boolean isSetFans() {
                return setFans;
            }

            public void setSetFans(boolean setFans) {
                this.setFans = setFans;
            }

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public String getRolePic() {
                return rolePic;
            }

            public void setRolePic(String rolePic) {
                this.rolePic = rolePic;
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

            public String getScriptPic() {
                return scriptPic;
            }

            public void setScriptPic(String scriptPic) {
                this.scriptPic = scriptPic;
            }

            public String getScriptId() {
                return scriptId;
            }

            public void setScriptId(String scriptId) {
                this.scriptId = scriptId;
            }

            public String getChapterId() {
                return chapterId;
            }

            public void setChapterId(String chapterId) {
                this.chapterId = chapterId;
            }

            public String getPlaySource() {
                return playSource;
            }

            public void setPlaySource(String playSource) {
                this.playSource = playSource;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

        }

        /**
         * Holds the user as an int id plus a name and logo; an unset id reads as 0.
         */
        public static class UserBean {

            private String userName;
            /**
             * An int here, while the play record's ids are strings.
             */
            private int id;
            private String userLogo;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

        }

    }

}
