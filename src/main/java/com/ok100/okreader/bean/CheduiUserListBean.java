/*
 * Describes one ranks record with no errno or errmsg wrapper: ranks carries the owner's id, name,
 * logo, level image and title, a list of member detail entries, and a decoration object split into
 * five parts. Member entries extend BaseEmojiBean and point at the top-level
 * com.ok100.okreader.bean.AppAttireUserListDtoBean, while ranks itself uses the nested
 * RanksBean.AppAttireUserListDtoBean, so the two decoration objects are different types and cannot
 * be assigned to each other. Every accessor only stores or returns its field, so nested objects
 * and lists are shared by reference.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class CheduiUserListBean {

    /**
     * Null until setRanks runs; every read through getRanks must expect that.
     */
    private RanksBean ranks;

    public RanksBean getRanks() {
        return ranks;
    }

    public void setRanks(RanksBean ranks) {
        this.ranks = ranks;
    }

    public static class RanksBean {

        /**
         * userId is an int and id is a String, so the owner's user id and the record id are
         * compared by different means; userId reads 0 when unset.
         */
        private int userId;
        private String id;
        /**
         * Member list, null until set; the getter returns this same list object, so adding to it
         * changes the bean.
         */
        private List<RanksBean.AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList;
        private String ranksTitle;
        private String userName;
        /**
         * The labels here are one string, unlike CheduiListBean where ranksLabel is a list of
         * label objects; no splitting or joining happens in this class.
         */
        private String ranksLabelString;
        private String userLogo;
        private String userLeverImage;
        /**
         * Nested decoration type declared below, distinct from the top-level type of the same
         * simple name that member entries use.
         */
        private RanksBean.AppAttireUserListDtoBean appAttireUserListDto;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<RanksBean.AppUserHomeRanksDetailListBean> getAppUserHomeRanksDetailList() {
            return appUserHomeRanksDetailList;
        }

        public void setAppUserHomeRanksDetailList(List<RanksBean.AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList) {
            this.appUserHomeRanksDetailList = appUserHomeRanksDetailList;
        }

        public String getRanksTitle() {
            return ranksTitle;
        }

        public void setRanksTitle(String ranksTitle) {
            this.ranksTitle = ranksTitle;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRanksLabelString() {
            return ranksLabelString;
        }

        public void setRanksLabelString(String ranksLabelString) {
            this.ranksLabelString = ranksLabelString;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public void setUserLogo(String userLogo) {
            this.userLogo = userLogo;
        }

        public String getUserLeverImage() {
            return userLeverImage;
        }

        public void setUserLeverImage(String userLeverImage) {
            this.userLeverImage = userLeverImage;
        }

        public RanksBean.AppAttireUserListDtoBean getAppAttireUserListDto() {
            return appAttireUserListDto;
        }

        public void setAppAttireUserListDto(RanksBean.AppAttireUserListDtoBean appAttireUserListDto) {
            this.appAttireUserListDto = appAttireUserListDto;
        }

        /**
         * Member entry; it extends BaseEmojiBean, so anything that type declares is also part of
         * each entry, alongside the fields below.
         */
        public static class AppUserHomeRanksDetailListBean extends BaseEmojiBean {

            private int userId;
            /**
             * ranksId is an int here, while CreateHomeMsgBean.DataBean keeps ranksId as a String,
             * so copying between them needs String.valueOf or Integer.parseInt.
             */
            private int ranksId;
            private String id;
            private String userName;
            private String userLogo;
            /**
             * Uses the fully qualified top-level type, not RanksBean.AppAttireUserListDtoBean, so
             * this value can be assigned directly to the appAttireUserListDto of
             * CreateHomeMsgBean.DataBean, which has the same type.
             */
            private com.ok100.okreader.bean.AppAttireUserListDtoBean appAttireUserListDto;
            /**
             * Stored only as given; nothing in this class fills it from BaseEmojiBean or any other
             * field.
             */
            private String emojiUrl;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getRanksId() {
                return ranksId;
            }

            public void setRanksId(int ranksId) {
                this.ranksId = ranksId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getEmojiUrl() {
                return emojiUrl;
            }

            public void setEmojiUrl(String emojiUrl) {
                this.emojiUrl = emojiUrl;
            }

        }

        /**
         * Five independently set parts; any of them may be null, so each getter result needs its
         * own check before use.
         */
        public static class AppAttireUserListDtoBean {

            private RanksBean.AppAttireUserListDtoBean.BrandBean brand;
            private RanksBean.AppAttireUserListDtoBean.NamingBean naming;
            private RanksBean.AppAttireUserListDtoBean.WordsBean words;
            private RanksBean.AppAttireUserListDtoBean.PendantBean pendant;
            private RanksBean.AppAttireUserListDtoBean.FaceBean face;

            public RanksBean.AppAttireUserListDtoBean.BrandBean getBrand() {
                return brand;
            }

            public void setBrand(RanksBean.AppAttireUserListDtoBean.BrandBean brand) {
                this.brand = brand;
            }

            public RanksBean.AppAttireUserListDtoBean.NamingBean getNaming() {
                return naming;
            }

            public void setNaming(RanksBean.AppAttireUserListDtoBean.NamingBean naming) {
                this.naming = naming;
            }

            public RanksBean.AppAttireUserListDtoBean.WordsBean getWords() {
                return words;
            }

            public void setWords(RanksBean.AppAttireUserListDtoBean.WordsBean words) {
                this.words = words;
            }

            public RanksBean.AppAttireUserListDtoBean.PendantBean getPendant() {
                return pendant;
            }

            public void setPendant(RanksBean.AppAttireUserListDtoBean.PendantBean pendant) {
                this.pendant = pendant;
            }

            public RanksBean.AppAttireUserListDtoBean.FaceBean getFace() {
                return face;
            }

            public void setFace(RanksBean.AppAttireUserListDtoBean.FaceBean face) {
                this.face = face;
            }

            /**
             * Brand part with a single Android image string; PendantBean has the same shape but is
             * a separate type.
             */
            public static class BrandBean {

                private String attireImgAndroid;

                public String getAttireImgAndroid() {
                    return attireImgAndroid;
                }

                public void setAttireImgAndroid(String attireImgAndroid) {
                    this.attireImgAndroid = attireImgAndroid;
                }

            }

            /**
             * Naming part pairs an image string with a naming text, both null until set.
             */
            public static class NamingBean {

                private String attireImg;
                private String naming;

                public String getAttireImg() {
                    return attireImg;
                }

                public void setAttireImg(String attireImg) {
                    this.attireImg = attireImg;
                }

                public String getNaming() {
                    return naming;
                }

                public void setNaming(String naming) {
                    this.naming = naming;
                }

            }

            public static class WordsBean {

                /**
                 * Stored as an int, not a boolean, so an unset value reads 0 and any other value
                 * has meaning only to the code that tests it.
                 */
                private int attireColorfulIs;
                /**
                 * Color strings kept as given; no parsing into color values and no check on the
                 * list size happens here, and the list is shared by reference.
                 */
                private List<String> attireColorfulColors;
                /**
                 * Float with default 0.0f; the setter enforces no unit or range.
                 */
                private float attireColorfulAngle;
                /**
                 * Int with default 0; the setter accepts negative values as well.
                 */
                private int attireColorfulSpeed;
                /**
                 * A single color string kept apart from the colorful list; both can be set at
                 * once, and this class does not choose between them.
                 */
                private String attireNickNameColor;

                public int getAttireColorfulIs() {
                    return attireColorfulIs;
                }

                public void setAttireColorfulIs(int attireColorfulIs) {
                    this.attireColorfulIs = attireColorfulIs;
                }

                public List<String> getAttireColorfulColors() {
                    return attireColorfulColors;
                }

                public void setAttireColorfulColors(List<String> attireColorfulColors) {
                    this.attireColorfulColors = attireColorfulColors;
                }

                public float getAttireColorfulAngle() {
                    return attireColorfulAngle;
                }

                public void setAttireColorfulAngle(float attireColorfulAngle) {
                    this.attireColorfulAngle = attireColorfulAngle;
                }

                public int getAttireColorfulSpeed() {
                    return attireColorfulSpeed;
                }

                public void setAttireColorfulSpeed(int attireColorfulSpeed) {
                    this.attireColorfulSpeed = attireColorfulSpeed;
                }

                public String getAttireNickNameColor() {
                    return attireNickNameColor;
                }

                public void setAttireNickNameColor(String attireNickNameColor) {
                    this.attireNickNameColor = attireNickNameColor;
                }

            }

            public static class PendantBean {

                private String attireImgAndroid;

                public String getAttireImgAndroid() {
                    return attireImgAndroid;
                }

                public void setAttireImgAndroid(String attireImgAndroid) {
                    this.attireImgAndroid = attireImgAndroid;
                }

            }

            /**
             * Face part holds one image string; unlike BrandBean and PendantBean, its field is
             * attireImg rather than attireImgAndroid.
             */
            public static class FaceBean {

                private String attireImg;

                public String getAttireImg() {
                    return attireImg;
                }

                public void setAttireImg(String attireImg) {
                    this.attireImg = attireImg;
                }

            }

        }

    }

}
