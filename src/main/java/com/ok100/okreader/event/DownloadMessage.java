/*
 * Plain event holder wrapping one message string in a public field set by the constructor.
 */
package com.ok100.okreader.event;

/**
 * 正在下载
 */

public class DownloadMessage {
    public String message;

    public DownloadMessage(String message) {
        this.message = message;
    }
}
