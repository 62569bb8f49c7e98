/*
 * Holds the server's lists of games and price units a room order can be placed for. Each game and
 * each unit is a label and value pair with a local checked flag for the picker. A game can also
 * carry a list of image URLs.
 */
package com.ok100.oder;

import java.util.List;

/**
 * The games and price units a room order can be placed for.
 */
public class OderContentList {
    private int errno;
    private String errmsg;
    /**
     * Named DataBeanX because DataBean is already the innermost class under ImageDotBean.
     */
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

    public static class DataBeanX {
        /**
         * Games to choose from. It can be null if the reply omits it.
         */
        private List<GameListBean> gameList;
        /**
         * Price units to choose from, kept separate from the games. The chosen unit does not
         * depend on the game.
         */
        private List<GameUnitBean> gameUnit;

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public List<GameUnitBean> getGameUnit() {
            return gameUnit;
        }

        public void setGameUnit(List<GameUnitBean> gameUnit) {
            this.gameUnit = gameUnit;
        }

        public static class GameListBean {
            /**
             * label is the text shown. value is the key to send, and both are strings.
             */
            private String label;
            private String value;
            private ImageDotBean imageDot;
            // 本地选中状态
            private boolean checked;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public ImageDotBean getImageDot() {
                return imageDot;
            }

            public void setImageDot(ImageDotBean imageDot) {
                this.imageDot = imageDot;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * Wraps the game's images in its own data list, so reach a URL through
             * getImageDot().getData().get(i).getUrl(). Either level can be null.
             */
            public static class ImageDotBean {
                private List<DataBean> data;

                public List<DataBean> getData() {
                    return data;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                public static class DataBean {
                    /**
                     * Image address as text. It is not checked here.
                     */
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

        public static class GameUnitBean {
            private String label;
            private String value;
            // 本地选中状态
            private boolean checked;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
