/*
 * Holds a server reply with the room's song list together with playing state that the client keeps
 * in the same object. errno and errmsg carry the reply's status and data carries the list.
 * DataBeanX adds playState, playname and recount, and each ListBean has a selected flag for the
 * current row. Every nested class is Serializable so that the whole tree can travel as an Intent
 * extra; a field whose type is not Serializable would make that write fail at runtime.
 */
package com.ok100.player.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room's uploaded songs plus the local playing state; passed between screens as an extra.
 */
public class SongListInfo implements Serializable {
    private int errno;
    private String errmsg;
    private DataBeanX data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private List<ListBean> list;
        // EnumMusicState 的值，0 为无
        private int playState;
        // 正在播放的歌名
        private String playname;
        // 播放模式，EnumMusicMode 的值
        private int recount;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 0 means no state; 1 to 6 are EnumMusicState PLAY through RESUME.
         */
        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }

        public String getPlayname() {
            return playname;
        }

        public void setPlayname(String playname) {
            this.playname = playname;
        }

        /**
         * The play mode as EnumMusicMode's number: PLAYONE is 0, and PLAYLIST is
         * EnumMusicState.NEXT's 4, so the value can go straight to the player as the state to take
         * when a song ends.
         */
        public int getRecount() {
            return recount;
        }

        public void setRecount(int recount) {
            this.recount = recount;
        }

        /**
         * One uploaded song; its playable addresses sit two levels down, in urlList's data list
         * and then in each entry's url, matching the nested reply shape.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String fileName;
            private String fileAuthor;
            // 时长，毫秒
            private int fileTime;
            // 当前选中的歌曲
            private boolean selected;
            /**
             * A wrapper object rather than a list: the addresses are in its data list.
             */
            private UrlListBean urlList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileAuthor() {
                return fileAuthor;
            }

            public void setFileAuthor(String fileAuthor) {
                this.fileAuthor = fileAuthor;
            }

            /**
             * In milliseconds, so MusicUtils.formatTime turns, for example, 245000 into 04:05 (245
             * seconds is 4 minutes and 5 seconds).
             */
            public int getFileTime() {
                return fileTime;
            }

            public void setFileTime(int fileTime) {
                this.fileTime = fileTime;
            }

            public boolean getSelected() {
                return selected;
            }

            /**
             * Local selection state; because it is a field, it is serialized along with the server
             * data.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public UrlListBean getUrlList() {
                return urlList;
            }

            public void setUrlList(UrlListBean urlList) {
                this.urlList = urlList;
            }

            public static class UrlListBean implements Serializable {
                private List<DataBean> data;

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * One address entry; a song's data list may hold several of them.
                 */
                public static class DataBean implements Serializable {
                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
