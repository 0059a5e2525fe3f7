/*
 * Holds one seckill session as String fields with plain getters and setters. Times, status and
 * name are stored as received, and nothing here parses or compares them.
 */
package com.ixrito.com.feng.model.goods;

/**
 * A seckill session (operationserver/seckill/sessions/page).
 */
public class SeckillSessionBean {
    private String id;
    /** e.g. "10:00" */
    private String effectTime;
    /** e.g. "PROCESS_CRAZY_ROB" for the running one */
    private String statusCode;
    /**
     * Stored apart from statusCode; the class keeps no link between the two, so either can be set
     * without the other.
     */
    private String statusDisplayName;
    /**
     * currentDateTime and nextStartDateTime are plain text, so any countdown between them needs
     * both parsed by the caller.
     */
    private String currentDateTime;
    private String nextStartDateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDisplayName() {
        return statusDisplayName;
    }

    public void setStatusDisplayName(String statusDisplayName) {
        this.statusDisplayName = statusDisplayName;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public String getNextStartDateTime() {
        return nextStartDateTime;
    }

    public void setNextStartDateTime(String nextStartDateTime) {
        this.nextStartDateTime = nextStartDateTime;
    }
}
