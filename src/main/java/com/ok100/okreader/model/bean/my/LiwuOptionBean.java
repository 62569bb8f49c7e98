/*
 * Holds eight plain strings with pass-through getters and setters: sender and receiver names, a
 * name, a number, two image urls, an svga flag and an svga url.
 */
package com.ok100.okreader.model.bean.my;

public class LiwuOptionBean {

    private String receiveName;
    private String name;
    private String sendName;
    /**
     * Kept as a String, so arithmetic on it needs parsing first.
     */
    private String number;
    private String imageUrl;
    private String sendHeadUrl;
    /**
     * A String rather than a boolean, so callers compare its text. Nothing ties it to whether
     * svgaUrl is set.
     */
    private String isGiftSvga;
    /**
     * Null until set, independently of isGiftSvga.
     */
    private String svgaUrl;

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSendHeadUrl() {
        return sendHeadUrl;
    }

    public void setSendHeadUrl(String sendHeadUrl) {
        this.sendHeadUrl = sendHeadUrl;
    }

    public String getIsGiftSvga() {
        return isGiftSvga;
    }

    public void setIsGiftSvga(String isGiftSvga) {
        this.isGiftSvga = isGiftSvga;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

}
