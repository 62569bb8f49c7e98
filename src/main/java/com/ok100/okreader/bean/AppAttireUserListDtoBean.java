/*
 * Holds a user's attire for eight display slots, each a nested bean: naming, face, chat, join,
 * title, brand, words and pendant. Seven of these slots share one shape: image, Android image,
 * SVGA and audio paths plus an isUser flag. NamingBean and JoinBean also add fields with a Pc
 * suffix. WordsBean instead holds colors and colorful-text settings. A slot that is never set
 * stays null, so readers must check it before use. The isUser accessors come in two spellings, and
 * each spelling gives getter-based serializers a different property name.
 */
package com.ok100.okreader.bean;

import java.util.List;

public class AppAttireUserListDtoBean {
    /**
     * The eight slot fields are independent; setting one never fills another, and each getter
     * returns the stored object or null.
     */
    private NamingBean naming;
    private FaceBean face;
    private ChatBean chat;
    private JoinBean join;
    private TitleBean title;//封号
    private BrandBean brand;//场牌
    private WordsBean words;

    private PendantBean pendant;//头像框

    public NamingBean getNaming() {
        return naming;
    }

    public void setNaming(NamingBean naming) {
        this.naming = naming;
    }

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

    /**
     * Pendant slot. Its flag uses isUser()/setUser(), so bean introspection names the property
     * user, while BrandBean, ChatBean, FaceBean and NamingBean use isIsUser()/setIsUser() and
     * expose isUser.
     */
    public static class PendantBean {
        private boolean isUser;
        private String attireImg;
        /**
         * Kept apart from attireImg; nothing here falls back from one to the other when either is
         * null.
         */
        private String attireImgAndroid;
        private String attireSvga;//svga文件
        private String attireAudio;//音频文件

        /**
         * Returns false when the flag was never set, since a boolean field starts false.
         */
        public boolean isUser() {
            return isUser;
        }

        /**
         * setUser writes the isUser field; the setter name drops the is prefix.
         */
        public void setUser(boolean user) {
            isUser = user;
        }

        public String getAttireImg() {
            return attireImg;
        }

        public void setAttireImg(String attireImg) {
            this.attireImg = attireImg;
        }

        public String getAttireImgAndroid() {
            return attireImgAndroid;
        }

        public void setAttireImgAndroid(String attireImgAndroid) {
            this.attireImgAndroid = attireImgAndroid;
        }

        public String getAttireSvga() {
            return attireSvga;
        }

        public void setAttireSvga(String attireSvga) {
            this.attireSvga = attireSvga;
        }

        public String getAttireAudio() {
            return attireAudio;
        }

        public void setAttireAudio(String attireAudio) {
            this.attireAudio = attireAudio;
        }
    }

    /**
     * Text styling rather than an asset slot: a colorful-text angle, colors, an int switch and a
     * speed, plus nickname and room-message colors. It has no image, SVGA or audio paths.
     */
    public static class WordsBean {

        /**
         * The int settings are 0 until set, so an absent angle or speed reads as 0, not as
         * missing.
         */
        private int attireColorfulAngle;
        /**
         * Colors are kept as strings in list order; the list is null until set, and the setter
         * stores the caller's list itself.
         */
        private List<String> attireColorfulColors;
        /**
         * attireColorfulIs is an int rather than a boolean, and its values are not interpreted
         * here.
         */
        private int attireColorfulIs;
        private int attireColorfulSpeed;
        private boolean isUser;
        private String attireNickNameColor;
        private String attireHomeMsgColor;

        public int getAttireColorfulAngle() {
            return attireColorfulAngle;
        }

        public void setAttireColorfulAngle(int attireColorfulAngle) {
            this.attireColorfulAngle = attireColorfulAngle;
        }

        /**
         * The getter hands back the stored list itself, so changes made through it change this
         * bean.
         */
        public List<String> getAttireColorfulColors() {
            return attireColorfulColors;
        }

        public void setAttireColorfulColors(List<String> attireColorfulColors) {
            this.attireColorfulColors = attireColorfulColors;
        }

        public int getAttireColorfulIs() {
            return attireColorfulIs;
        }

        public void setAttireColorfulIs(int attireColorfulIs) {
            this.attireColorfulIs = attireColorfulIs;
        }

        public int getAttireColorfulSpeed() {
            return attireColorfulSpeed;
        }

        public void setAttireColorfulSpeed(int attireColorfulSpeed) {
            this.attireColorfulSpeed = attireColorfulSpeed;
        }

        public boolean isUser() {
            return isUser;
        }

        public void setUser(boolean user) {
            isUser = user;
        }

        public String getAttireNickNameColor() {
            return attireNickNameColor;
        }

        public void setAttireNickNameColor(String attireNickNameColor) {
            this.attireNickNameColor = attireNickNameColor;
        }

        /**
         * attireHomeMsgColor is kept apart from attireNickNameColor, and each is returned as
         * stored with no format check.
         */
        public String getAttireHomeMsgColor() {
            return attireHomeMsgColor;
        }

        public void setAttireHomeMsgColor(String attireHomeMsgColor) {
            this.attireHomeMsgColor = attireHomeMsgColor;
        }
    }

    /**
     * Brand slot with the common asset fields; its flag accessors are isIsUser()/setIsUser().
     */
    public static class BrandBean {
        private boolean isUser;
        private String attireImg;
        private String attireImgAndroid;
        private String attireSvga;//svga文件
        private String attireAudio;//音频文件

        /**
         * Under bean naming, isIsUser maps to a property called isUser. This differs from the
         * isUser() getter of PendantBean, WordsBean, TitleBean and JoinBean, whose property is
         * user.
         */
        public boolean isIsUser() {
            return isUser;
        }

        /**
         * setIsUser writes the same isUser field that setUser writes in the other slot classes.
         */
        public void setIsUser(boolean user) {
            isUser = user;
        }

        public String getAttireImg() {
            return attireImg;
        }

        public void setAttireImg(String attireImg) {
            this.attireImg = attireImg;
        }

        public String getAttireImgAndroid() {
            return attireImgAndroid;
        }

        public void setAttireImgAndroid(String attireImgAndroid) {
            this.attireImgAndroid = attireImgAndroid;
        }

        public String getAttireSvga() {
            return attireSvga;
        }

        public void setAttireSvga(String attireSvga) {
            this.attireSvga = attireSvga;
        }

        public String getAttireAudio() {
            return attireAudio;
        }

        public void setAttireAudio(String attireAudio) {
            this.attireAudio = attireAudio;
        }
    }


    /**
     * Title slot with the common asset fields and isUser()/setUser() accessors.
     */
    public static class TitleBean {

        private String attireAudio;
        private String attireImg;
        private String attireImgAndroid;
        private String attireSvga;
        /**
         * The flag is false until set.
         */
        private boolean isUser;

        public String getAttireAudio() {
            return attireAudio;
        }

        public void setAttireAudio(String attireAudio) {
            this.attireAudio = attireAudio;
        }

        public String getAttireImg() {
            return attireImg;
        }

        public void setAttireImg(String attireImg) {
            this.attireImg = attireImg;
        }

        public String getAttireImgAndroid() {
            return attireImgAndroid;
        }

        public void setAttireImgAndroid(String attireImgAndroid) {
            this.attireImgAndroid = attireImgAndroid;
        }

        public String getAttireSvga() {
            return attireSvga;
        }

        public void setAttireSvga(String attireSvga) {
            this.attireSvga = attireSvga;
        }

        public boolean isUser() {
            return isUser;
        }

        public void setUser(boolean user) {
            isUser = user;
        }
    }

    /**
     * Join slot. Besides the common fields it carries attireSvgaPc, a separate SVGA path that is
     * not derived from attireSvga.
     */
    public static class JoinBean {

        private String attireAudio;
        private String attireImg;
        private String attireImgAndroid;
        private String attireSvga;
        /**
         * Stored and returned as given; null until set.
         */
        private String attireSvgaPc;
        private boolean isUser;

        public String getAttireSvgaPc() {
            return attireSvgaPc;
        }

        public void setAttireSvgaPc(String attireSvgaPc) {
            this.attireSvgaPc = attireSvgaPc;
        }

        public String getAttireAudio() {
            return attireAudio;
        }

        public void setAttireAudio(String attireAudio) {
            this.attireAudio = attireAudio;
        }

        public String getAttireImg() {
            return attireImg;
        }

        public void setAttireImg(String attireImg) {
            this.attireImg = attireImg;
        }

        public String getAttireImgAndroid() {
            return attireImgAndroid;
        }

        public void setAttireImgAndroid(String attireImgAndroid) {
            this.attireImgAndroid = attireImgAndroid;
        }

        public String getAttireSvga() {
            return attireSvga;
        }

        public void setAttireSvga(String attireSvga) {
            this.attireSvga = attireSvga;
        }

        public boolean isUser() {
            return isUser;
        }

        public void setUser(boolean user) {
            isUser = user;
        }
    }


    /**
     * Chat slot with the common asset fields and isIsUser()/setIsUser() accessors.
     */
    public static class ChatBean {

        private String attireAudio;
        private String attireImg;
        private String attireImgAndroid;
        private String attireSvga;
        private boolean isUser;

        public boolean isIsUser() {
            return isUser;
        }

        public void setIsUser(boolean user) {
            isUser = user;
        }

        public String getAttireAudio() {
            return attireAudio;
        }

        public void setAttireAudio(String attireAudio) {
            this.attireAudio = attireAudio;
        }

        public String getAttireImg() {
            return attireImg;
        }

        public void setAttireImg(String attireImg) {
            this.attireImg = attireImg;
        }

        public String getAttireImgAndroid() {
            return attireImgAndroid;
        }

        public void setAttireImgAndroid(String attireImgAndroid) {
            this.attireImgAndroid = attireImgAndroid;
        }

        public String getAttireSvga() {
            return attireSvga;
        }

        public void setAttireSvga(String attireSvga) {
            this.attireSvga = attireSvga;
        }
    }


    /**
     * Face slot with the same fields and accessor style as ChatBean, including isIsUser().
     */
    public static class FaceBean{
        private boolean isUser;

        private String attireAudio;
        private String attireImg;
        private String attireImgAndroid;

        private String attireSvga;

        /**
         * Same meaning as the other isUser flags; only the accessor name differs.
         */
        public boolean isIsUser() {
            return isUser;
        }

        public void setIsUser(boolean user) {
            isUser = user;
        }

        public String getAttireAudio() {
            return attireAudio;
        }

        public void setAttireAudio(String attireAudio) {
            this.attireAudio = attireAudio;
        }

        public String getAttireImg() {
            return attireImg;
        }

        public void setAttireImg(String attireImg) {
            this.attireImg = attireImg;
        }

        public String getAttireImgAndroid() {
            return attireImgAndroid;
        }

        public void setAttireImgAndroid(String attireImgAndroid) {
            this.attireImgAndroid = attireImgAndroid;
        }

        public String getAttireSvga() {
            return attireSvga;
        }

        public void setAttireSvga(String attireSvga) {
            this.attireSvga = attireSvga;
        }


    }

    /**
     * Naming slot: the common asset fields plus attireImgPc, attireSvgaPc, the naming text and its
     * color string.
     */
    public static class NamingBean {
        private boolean isUser;

        private String attireAudio;
        private String attireImg;
        private String attireImgAndroid;
        /**
         * The Pc fields sit beside attireImg and attireSvga as separate values, and neither is
         * filled from the other.
         */
        private String attireImgPc;
        private String attireSvga;
        private String attireSvgaPc;
        /**
         * naming and namingColor are plain strings, null until set, with no format check on the
         * color.
         */
        private String naming;
        private String namingColor;

        public boolean isIsUser() {
            return isUser;
        }

        public void setIsUser(boolean user) {
            isUser = user;
        }

        public String getAttireAudio() {
            return attireAudio;
        }

        public void setAttireAudio(String attireAudio) {
            this.attireAudio = attireAudio;
        }

        public String getAttireImg() {
            return attireImg;
        }

        public void setAttireImg(String attireImg) {
            this.attireImg = attireImg;
        }

        public String getAttireImgAndroid() {
            return attireImgAndroid;
        }

        public void setAttireImgAndroid(String attireImgAndroid) {
            this.attireImgAndroid = attireImgAndroid;
        }

        public String getAttireImgPc() {
            return attireImgPc;
        }

        public void setAttireImgPc(String attireImgPc) {
            this.attireImgPc = attireImgPc;
        }

        public String getAttireSvga() {
            return attireSvga;
        }

        public void setAttireSvga(String attireSvga) {
            this.attireSvga = attireSvga;
        }

        public String getAttireSvgaPc() {
            return attireSvgaPc;
        }

        public void setAttireSvgaPc(String attireSvgaPc) {
            this.attireSvgaPc = attireSvgaPc;
        }

        public String getNaming() {
            return naming;
        }

        public void setNaming(String naming) {
            this.naming = naming;
        }

        public String getNamingColor() {
            return namingColor;
        }

        public void setNamingColor(String namingColor) {
            this.namingColor = namingColor;
        }
    }

}
