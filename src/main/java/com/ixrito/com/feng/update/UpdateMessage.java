/*
 * Event sent over EventBus between download start, the completion receiver and UpdateDialog, keyed
 * by download id.
 */
package com.ixrito.com.feng.update;

public class UpdateMessage {

    public boolean isSuccess = false;
    public boolean cancel = false;
    public long downloadId = -1;

    public UpdateMessage(long downloadId) {
        this.downloadId = downloadId;
    }

    public UpdateMessage(boolean isSuccess, long downloadId) {
        this.isSuccess = isSuccess;
        this.downloadId = downloadId;
    }
}
