/*
 * Holds a numeric role, its display name and four boolean switches, each with a plain getter and
 * setter. No logic links these fields, so setting role changes neither roleName nor any switch.
 */
package com.ok100.okreader.model.bean.my;

public class RoleDotBean {

    /**
     * Any int is accepted, and 0 is also the value before setRole runs.
     */
    private int role;
    private String roleName;
    /**
     * All four switches start false and use the isIs and setIs accessor pairs. JavaBeans naming
     * maps each pair to a property named like its field.
     */
    private boolean isSetMicList;
    private boolean isSetMsgList;
    private boolean isSetBlackList;
    private boolean isUpMic;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isIsSetMicList() {
        return isSetMicList;
    }

    public void setIsSetMicList(boolean isSetMicList) {
        this.isSetMicList = isSetMicList;
    }

    public boolean isIsSetMsgList() {
        return isSetMsgList;
    }

    public void setIsSetMsgList(boolean isSetMsgList) {
        this.isSetMsgList = isSetMsgList;
    }

    public boolean isIsSetBlackList() {
        return isSetBlackList;
    }

    public void setIsSetBlackList(boolean isSetBlackList) {
        this.isSetBlackList = isSetBlackList;
    }

    public boolean isIsUpMic() {
        return isUpMic;
    }

    public void setIsUpMic(boolean isUpMic) {
        this.isUpMic = isUpMic;
    }
}
