/*
 * Holds one chapter's id together with a list of script lines, each line an id, a text, an int
 * sourceTime and a sourceUrl, all read and written through plain getters and setters with no
 * checks.
 */
package com.ok100.okreader.model.bean.my;

import java.util.List;

/**
 * 剧本数据
 * 用于剧本播放
 */
public class AppPlayListBean {

    /**
     * appPlayBeans : [{"listId":180767672,"playSend":"路上人很多哈 我们上去坐直升机吧","sourceTime":5}]
     * chapterId : 2
     */

    private int chapterId;
    /**
     * The getter returns this same list reference, so changes a caller makes to it show in the
     * bean; it stays null until a setter runs.
     */
    private List<AppPlayBeansBean> appPlayBeans;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public List<AppPlayBeansBean> getAppPlayBeans() {
        return appPlayBeans;
    }

    public void setAppPlayBeans(List<AppPlayBeansBean> appPlayBeans) {
        this.appPlayBeans = appPlayBeans;
    }

    /**
     * sourceUrl is missing from the sample above, so an entry built from such data keeps it null.
     */
    public static class AppPlayBeansBean {
        /**
         * listId : 180767672
         * playSend : 路上人很多哈 我们上去坐直升机吧
         * sourceTime : 5
         */

        private int listId;       //数据的id
        private String playSend;  //台词
        /**
         * sourceTime is an int, as in the sample value 5; this class fixes no unit for it.
         */
        private int sourceTime;
        private String sourceUrl;  //背景声音

        public int getListId() {
            return listId;
        }

        public void setListId(int listId) {
            this.listId = listId;
        }

        public String getPlaySend() {
            return playSend;
        }

        public void setPlaySend(String playSend) {
            this.playSend = playSend;
        }

        public int getSourceTime() {
            return sourceTime;
        }

        public void setSourceTime(int sourceTime) {
            this.sourceTime = sourceTime;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

    }
}
