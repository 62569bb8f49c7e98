package com.ok100.okreader.model.bean;

import java.io.Serializable;

/**
 * A book the reader opens: its id and title, and for a book on the device (isLocal) the file path
 * kept in cover. Passed to ReaderActivity as an extra.
 */
public class CollBookBean implements Serializable {

    private String _id;
    private String title;
    private String cover;
    private boolean isLocal;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /**
     * Two beans are the same book when their ids match, so a shelf holds a book once.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollBookBean)) return false;
        return _id != null && _id.equals(((CollBookBean) o)._id);
    }

    @Override
    public int hashCode() {
        return _id == null ? 0 : _id.hashCode();
    }
}
