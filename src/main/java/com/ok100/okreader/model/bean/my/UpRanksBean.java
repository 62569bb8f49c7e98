/*
 * Holds one ranks record as a tree of plain mutable objects. The top level carries an int errno, a
 * String errmsg and a DataBean. DataBean carries the ranks and user fields, one
 * AppAttireUserListDtoBean of eight flag holders, and a list of AppUserHomeRanksDetailListBean
 * entries, each with its own user fields and its own attire object. No method computes anything:
 * every getter returns the field as last set, every setter overwrites it, and unset fields keep
 * Java defaults (0, false, null). Nested objects and lists are stored and returned by reference,
 * so changing a returned list or bean changes this object too.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

/**
 * Top-level holder; data stays null until it is set, so callers must check it before reading the
 * payload.
 */
public class UpRanksBean {
    /**
     * A primitive int, so it reads 0 both when set to 0 and when never set; this field alone
     * cannot tell those two cases apart.
     */
    private int errno;
    /**
     * Null until setData is called; getData has no null guard, so a chain such as
     * getData().getRanksTitle() throws NullPointerException on an unset payload.
     */
    private DataBean data;
    /**
     * Null when unset; nothing ties its value to errno, so either can be set without the other.
     */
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
     * Payload of one ranks record; every field is independent, so for example ranksNowPeopleNum is
     * not checked against ranksPeopleNum, and a count of 7 against a limit of 5 is stored as
     * given.
     */
    public static class DataBean {
        private String userName;
        private String userLogo;
        /**
         * Stored apart from userLeverImage; the two are set by separate setters and nothing keeps
         * them in step.
         */
        private int userLever;
        private String userLeverImage;
        private int homeId;
        /**
         * isPlay and isPlayPeople are ints rather than booleans, so any int value is accepted and
         * must be compared as a number.
         */
        private int isPlay;
        private int isPlayPeople;
        private String ranksServer;
        private String ranksTitle;
        private int ranksPeopleNum;
        /**
         * Read as stored, not derived from the size of appUserHomeRanksDetailList, so the two can
         * differ, e.g. 3 here with 2 list entries.
         */
        private int ranksNowPeopleNum;
        private String ranksType;
        /**
         * id, userId and userUid are three separate ints with no relation enforced between them;
         * each defaults to 0.
         */
        private int id;
        private int userId;
        private int userUid;
        /**
         * A long, while each detail entry's ranksSort is an int; copying this value into an entry
         * needs a narrowing cast that keeps only the low 32 bits, so 4294967297L becomes 1.
         */
        private long ranksSort;
        /**
         * createTime and updateTime are raw Strings with no parsing or format check; comparing
         * them as Strings orders them by text, which matches time order only if the format makes
         * the two agree.
         */
        private String createTime;
        private String updateTime;
        /**
         * Its type is DataBean.AppAttireUserListDtoBean, a different class from the same-named one
         * nested in AppUserHomeRanksDetailListBean, so an entry's attire object cannot be assigned
         * here without copying its flags.
         */
        private AppAttireUserListDtoBean appAttireUserListDto;

        /**
         * Null rather than empty when never set, so callers must null-check it before iterating.
         */
        private List<AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList;
        /**
         * Labels kept in stored order; duplicates and null elements are not filtered.
         */
        private List<String> ranksLabel;

        /**
         * Returns the shared attire object or null; after setAppAttireUserListDto replaces the
         * reference, earlier holders of the old object still see the old flags.
         */
        public AppAttireUserListDtoBean getAppAttireUserListDto() {
            return appAttireUserListDto;
        }

        public void setAppAttireUserListDto(AppAttireUserListDtoBean appAttireUserListDto) {
            this.appAttireUserListDto = appAttireUserListDto;
        }

        public List<AppUserHomeRanksDetailListBean> getAppUserHomeRanksDetailList() {
            return appUserHomeRanksDetailList;
        }

        /**
         * Stores the caller's list by reference; later changes the caller makes to that list show
         * through getAppUserHomeRanksDetailList too.
         */
        public void setAppUserHomeRanksDetailList(List<AppUserHomeRanksDetailListBean> appUserHomeRanksDetailList) {
            this.appUserHomeRanksDetailList = appUserHomeRanksDetailList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getHomeId() {
            return homeId;
        }

        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserUid() {
            return userUid;
        }

        public void setUserUid(int userUid) {
            this.userUid = userUid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Returned as given; no format check is made, so an empty or null value is possible.
         */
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

        public String getRanksServer() {
            return ranksServer;
        }

        public void setRanksServer(String ranksServer) {
            this.ranksServer = ranksServer;
        }

        public String getRanksTitle() {
            return ranksTitle;
        }

        public void setRanksTitle(String ranksTitle) {
            this.ranksTitle = ranksTitle;
        }

        public int getRanksPeopleNum() {
            return ranksPeopleNum;
        }

        public void setRanksPeopleNum(int ranksPeopleNum) {
            this.ranksPeopleNum = ranksPeopleNum;
        }

        public int getRanksNowPeopleNum() {
            return ranksNowPeopleNum;
        }

        public void setRanksNowPeopleNum(int ranksNowPeopleNum) {
            this.ranksNowPeopleNum = ranksNowPeopleNum;
        }

        public int getIsPlay() {
            return isPlay;
        }

        public void setIsPlay(int isPlay) {
            this.isPlay = isPlay;
        }

        public int getIsPlayPeople() {
            return isPlayPeople;
        }

        public void setIsPlayPeople(int isPlayPeople) {
            this.isPlayPeople = isPlayPeople;
        }

        /**
         * Returns the full 64-bit value; narrowing it to int for a detail entry can change it, as
         * shown on the field.
         */
        public long getRanksSort() {
            return ranksSort;
        }

        public void setRanksSort(long ranksSort) {
            this.ranksSort = ranksSort;
        }

        public List<String> getRanksLabel() {
            return ranksLabel;
        }

        /**
         * Replaces the whole label list; passing null returns the bean to the unset state.
         */
        public void setRanksLabel(List<String> ranksLabel) {
            this.ranksLabel = ranksLabel;
        }

        /**
         * A String, unlike the int flags isPlay and isPlayPeople; no set of allowed values is
         * enforced here.
         */
        public String getRanksType() {
            return ranksType;
        }

        public void setRanksType(String ranksType) {
            this.ranksType = ranksType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }


        /**
         * Groups eight independent flag holders, each a separate object with one boolean; any of
         * them can be null, so getFace().isIsUser() needs a null check on getFace() first.
         */
        public static class AppAttireUserListDtoBean {
            private FaceBean face;
            private ChatBean chat;
            private JoinBean join;
            private TitleBean title;
            private BrandBean brand;
            private WordsBean words;
            private PendantBean pendant;
            private NamingBean naming;

            public FaceBean getFace() {
                return face;
            }

            public void setFace(FaceBean face) {
                this.face = face;
            }

            public ChatBean getChat() {
                return chat;
            }

            public void setChat(ChatBean chat) {
                this.chat = chat;
            }

            public JoinBean getJoin() {
                return join;
            }

            public void setJoin(JoinBean join) {
                this.join = join;
            }

            public TitleBean getTitle() {
                return title;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            public BrandBean getBrand() {
                return brand;
            }

            public void setBrand(BrandBean brand) {
                this.brand = brand;
            }

            public WordsBean getWords() {
                return words;
            }

            public void setWords(WordsBean words) {
                this.words = words;
            }

            public PendantBean getPendant() {
                return pendant;
            }

            public void setPendant(PendantBean pendant) {
                this.pendant = pendant;
            }

            public NamingBean getNaming() {
                return naming;
            }

            public void setNaming(NamingBean naming) {
                this.naming = naming;
            }

            /**
             * Each of the eight holders, FaceBean through NamingBean, has the same single boolean
             * field but is its own type, so they cannot be assigned to one another.
             */
            public static class FaceBean {
                /**
                 * Defaults to false, so a holder whose flag was never set reads the same as one
                 * explicitly set to false.
                 */
                private boolean isUser;

                /**
                 * The name isIsUser, paired with setIsUser, makes JavaBeans-style introspection
                 * see a boolean property called isUser, matching the field name.
                 */
                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class ChatBean {
                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class JoinBean {
                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class TitleBean {
                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class BrandBean {
                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class WordsBean {
                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class PendantBean {
                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }

            public static class NamingBean {
                private boolean isUser;

                public boolean isIsUser() {
                    return isUser;
                }

                public void setIsUser(boolean isUser) {
                    this.isUser = isUser;
                }
            }
        }

        /**
         * One entry of the detail list; it repeats DataBean's user fields and adds ranksId, isJoin
         * and isRanks, with nothing linking ranksId to the parent's id, so an entry with ranksId
         * 12 can sit under a DataBean whose id is 9.
         */
        public static class AppUserHomeRanksDetailListBean {
            /**
             * Inside this class the simple name AppAttireUserListDtoBean resolves to the nested
             * class declared below, not to DataBean's class of the same name.
             */
            private AppAttireUserListDtoBean appAttireUserListDto;
            private int homeId;
            private int id;
            private int userId;
            private int userUid;
            private int ranksId;
            /**
             * An int, unlike DataBean's long ranksSort, so it holds values only up to 2147483647.
             */
            private int ranksSort;
            private String userName;
            private String userLogo;
            private int userLever;
            private String userLeverImage;
            /**
             * isJoin and isRanks are Strings, not booleans; compare them with equals, since ==
             * tests identity, and calling equals on a null value throws.
             */
            private String isJoin;
            private String isRanks;
            private String createTime;
            private String updateTime;

            /**
             * Returns this entry's own attire object, of the nested type, or null when unset.
             */
            public AppAttireUserListDtoBean getAppAttireUserListDto() {
                return appAttireUserListDto;
            }

            public void setAppAttireUserListDto(AppAttireUserListDtoBean appAttireUserListDto) {
                this.appAttireUserListDto = appAttireUserListDto;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Read as stored; it is never filled in from the parent DataBean.
             */
            public int getRanksId() {
                return ranksId;
            }

            public void setRanksId(int ranksId) {
                this.ranksId = ranksId;
            }

            public int getRanksSort() {
                return ranksSort;
            }

            public void setRanksSort(int ranksSort) {
                this.ranksSort = ranksSort;
            }

            public int getHomeId() {
                return homeId;
            }

            public void setHomeId(int homeId) {
                this.homeId = homeId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserUid() {
                return userUid;
            }

            public void setUserUid(int userUid) {
                this.userUid = userUid;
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

            /**
             * Returns the raw String, null when unset, so call equals on a fixed value rather than
             * on the result.
             */
            public String getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(String isJoin) {
                this.isJoin = isJoin;
            }

            public String getIsRanks() {
                return isRanks;
            }

            public void setIsRanks(String isRanks) {
                this.isRanks = isRanks;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Same field layout as DataBean.AppAttireUserListDtoBean but a separate class with its
             * own eight nested holders, so code that handles both kinds must treat each type on
             * its own.
             */
            public static class AppAttireUserListDtoBean {
                private FaceBean face;
                private ChatBean chat;
                private JoinBean join;
                private TitleBean title;
                private BrandBean brand;
                private WordsBean words;
                private PendantBean pendant;
                private NamingBean naming;

                public FaceBean getFace() {
                    return face;
                }

                public void setFace(FaceBean face) {
                    this.face = face;
                }

                public ChatBean getChat() {
                    return chat;
                }

                public void setChat(ChatBean chat) {
                    this.chat = chat;
                }

                public JoinBean getJoin() {
                    return join;
                }

                public void setJoin(JoinBean join) {
                    this.join = join;
                }

                public TitleBean getTitle() {
                    return title;
                }

                public void setTitle(TitleBean title) {
                    this.title = title;
                }

                public BrandBean getBrand() {
                    return brand;
                }

                public void setBrand(BrandBean brand) {
                    this.brand = brand;
                }

                public WordsBean getWords() {
                    return words;
                }

                public void setWords(WordsBean words) {
                    this.words = words;
                }

                public PendantBean getPendant() {
                    return pendant;
                }

                public void setPendant(PendantBean pendant) {
                    this.pendant = pendant;
                }

                public NamingBean getNaming() {
                    return naming;
                }

                public void setNaming(NamingBean naming) {
                    this.naming = naming;
                }

                /**
                 * Like the other seven holders here, a distinct type from DataBean's FaceBean
                 * despite the same shape.
                 */
                public static class FaceBean {
                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                public static class ChatBean {
                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                public static class JoinBean {
                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                public static class TitleBean {
                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                public static class BrandBean {
                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                public static class WordsBean {
                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                public static class PendantBean {
                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }

                public static class NamingBean {
                    private boolean isUser;

                    public boolean isIsUser() {
                        return isUser;
                    }

                    /**
                     * Overwrites only this holder's flag; the other seven holders in the same
                     * attire object keep their values.
                     */
                    public void setIsUser(boolean isUser) {
                        this.isUser = isUser;
                    }
                }
            }
        }
    }
}
