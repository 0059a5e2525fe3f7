/*
 * Represents one saved search as an id, a keyword held in ket_word and an integer type. An
 * instance is built either all at once through the three-argument constructor or empty and then
 * filled through setters.
 */
package com.ixrito.common.model;

//搜索历史记录
public class SearchHistoryEntity {
    /**
     * Boxed Long, so an entity made with the no-argument constructor has a null id, while type
     * defaults to 0.
     */
    private Long id;
    private String ket_word;
    private int type;

    public SearchHistoryEntity(Long id, String ket_word, int type) {
        this.id = id;
        this.ket_word = ket_word;
        this.type = type;
    }

    public SearchHistoryEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKet_word() {
        return ket_word;
    }

    public void setKet_word(String ket_word) {
        this.ket_word = ket_word;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
