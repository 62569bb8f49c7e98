/*
 * Holds one page of a user's order history as a tree of plain getter/setter holders: an outer
 * status pair, a page block with the current page, the page count and the list, and, for each
 * order, its time, count, price strings and two game descriptions. Nothing here computes or checks
 * values. Each getter returns exactly what was last set, and fields never set stay null or 0.
 */
package com.ok100.oder;

import java.util.List;

/**
 * One page of the room orders the user placed.
 */
public class OderHistoryList {
    /**
     * errno is the status code. The screens shown here treat 0 as success and show errmsg
     * otherwise.
     */
    private int errno;
    private String errmsg;
    /**
     * Null until set. Read it only after checking errno, since nothing here guarantees data on a
     * failed reply.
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
         * page and pages are independent ints with no check between them, so any test for whether
         * more pages remain is up to the caller.
         */
        private int page;
        private int pages;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it change this bean.
         * It is null when never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            // 下单时间
            private String getTime;
            /**
             * num is an int while price and orderPrice are strings. Nothing here multiplies num by
             * price or ties orderPrice to either, so show the strings as given and parse them
             * before any arithmetic.
             */
            private int num;
            private String price;
            // 实付
            private String orderPrice;
            private GameTypeItemBean gameTypeItem;
            private GameUnitItemBean gameUnitItem;

            public String getGetTime() {
                return getTime;
            }

            public void setGetTime(String getTime) {
                this.getTime = getTime;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public GameTypeItemBean getGameTypeItem() {
                return gameTypeItem;
            }

            public void setGameTypeItem(GameTypeItemBean gameTypeItem) {
                this.gameTypeItem = gameTypeItem;
            }

            public GameUnitItemBean getGameUnitItem() {
                return gameUnitItem;
            }

            public void setGameUnitItem(GameUnitItemBean gameUnitItem) {
                this.gameUnitItem = gameUnitItem;
            }

            public static class GameTypeItemBean {
                private String label;
                /**
                 * The images sit two levels down, at getImageDot().getData().get(i).getUrl(). Any
                 * step can be null or empty, so check every level before loading a picture.
                 */
                private ImageDotBean imageDot;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public ImageDotBean getImageDot() {
                    return imageDot;
                }

                public void setImageDot(ImageDotBean imageDot) {
                    this.imageDot = imageDot;
                }

                public static class ImageDotBean {
                    private List<DataBean> data;

                    public List<DataBean> getData() {
                        return data;
                    }

                    public void setData(List<DataBean> data) {
                        this.data = data;
                    }

                    public static class DataBean {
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

            /**
             * Carries only a label, unlike GameTypeItemBean, which also has images.
             */
            public static class GameUnitItemBean {
                private String label;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }
            }
        }
    }
}
