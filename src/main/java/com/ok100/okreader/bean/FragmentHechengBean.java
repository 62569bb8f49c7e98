/*
 * Holds one DataBean rather than a list, beside an int code and a message String; the DataBean has
 * five Strings. Nothing is derived or checked, so each getter returns the value its setter last
 * stored, or null.
 */
package com.ok100.okreader.bean;

public class FragmentHechengBean {

    private DataBean data;
    private int errno;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Static nested, so it can be built and filled without an outer instance; the outer bean only
     * keeps a reference to it.
     */
    public static class DataBean {

        private String boxName;
        private String boxConfigName;
        /**
         * A String even though it is named as a count; callers needing a number must parse it and
         * handle null.
         */
        private String boxConfigNum;
        private String boxConfigUrl;
        private String boxLogo;

        public String getBoxName() {
            return boxName;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public String getBoxConfigName() {
            return boxConfigName;
        }

        public void setBoxConfigName(String boxConfigName) {
            this.boxConfigName = boxConfigName;
        }

        public String getBoxConfigNum() {
            return boxConfigNum;
        }

        public void setBoxConfigNum(String boxConfigNum) {
            this.boxConfigNum = boxConfigNum;
        }

        public String getBoxConfigUrl() {
            return boxConfigUrl;
        }

        public void setBoxConfigUrl(String boxConfigUrl) {
            this.boxConfigUrl = boxConfigUrl;
        }

        public String getBoxLogo() {
            return boxLogo;
        }

        public void setBoxLogo(String boxLogo) {
            this.boxLogo = boxLogo;
        }

    }

}
