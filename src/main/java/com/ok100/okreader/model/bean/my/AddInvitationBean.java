/*
 * Builds one invitation from a title, a picType string, a list of picture strings and an ordered
 * list of content blocks. The fields are independent and nothing ties picType to the size or
 * contents of picList. The lists are kept by reference as passed in.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

public class AddInvitationBean {

    private List<ContentListBean> contentList;
    private String title;
    private String picType;
    private List<String> picList;

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    /**
     * Each block pairs a type string with its content string; the position of the block in
     * contentList is the only ordering kept.
     */
    public static class ContentListBean {

        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

}
