/*
 * Pairs the keyword a suggestion request was made for with the list of suggested keywords returned
 * for it. Each suggestion is wrapped in a small nested holder.
 */
package com.ixrito.com.feng.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchSuggestBean {

    /**
     * When Gson is built to honour Expose, this field is neither written nor read, so it stays
     * local. Without that setting the annotation has no effect.
     */
    @Expose(deserialize = false, serialize = false)
    private String requestKeyWord;
    private List<SearchSuggestListBean> searchSuggestList;

    /**
     * Leaves the suggestion list null, so readers of getSearchSuggestList must handle null.
     */
    public SearchSuggestBean(String requestKeyWord) {
        this.requestKeyWord = requestKeyWord;
    }

    public SearchSuggestBean(List<SearchSuggestListBean> searchSuggestList, String requestKeyWord) {
        this.searchSuggestList = searchSuggestList;
        this.requestKeyWord = requestKeyWord;
    }

    public String getRequestKeyWord() {
        return requestKeyWord;
    }

    public void setRequestKeyWord(String requestKeyWord) {
        this.requestKeyWord = requestKeyWord;
    }

    public List<SearchSuggestListBean> getSearchSuggestList() {
        return searchSuggestList;
    }

    public void setSearchSuggestList(List<SearchSuggestListBean> searchSuggestList) {
        this.searchSuggestList = searchSuggestList;
    }

    public static class SearchSuggestListBean {
        private String keyWords;

        public String getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }
    }
}
