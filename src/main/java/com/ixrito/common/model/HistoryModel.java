package com.ixrito.common.model;

/**
 * One stored search keyword (table HISTORY_MODEL); code tells which search screen it belongs to.
 * The id is assigned by the database on insert.
 */
public class HistoryModel {
    private Long id;
    private String history;
    private String code;

    public HistoryModel(Long id, String history, String code) {
        this.id = id;
        this.history = history;
        this.code = code;
    }

    public HistoryModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
