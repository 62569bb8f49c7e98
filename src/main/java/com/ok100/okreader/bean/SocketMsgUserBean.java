/*
 * Describes one user in a message: two int ids, name, logo, userLever and its image, plus an
 * AppAttireUserListDtoBean from this package, all plain fields with accessors.
 */
package com.ok100.okreader.bean;

public class SocketMsgUserBean {

    /**
     * The fully qualified name picks the class in com.ok100.okreader.bean, not the nested type of
     * the same name inside UserAttiresBean.DataBean, so the two are not interchangeable.
     */
    private com.ok100.okreader.bean.AppAttireUserListDtoBean appAttireUserListDto;
    /**
     * id and userId are separate ints; both read 0 when unset, which cannot be told apart from a
     * real 0.
     */
    private int id;
    private int userId;
    private String userName;
    private String userLogo;
    /**
     * An int here, unlike the String userLever in SendMessageBean; converting between them needs
     * parsing.
     */
    private int userLever;
    private String userLeverImage;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

}
