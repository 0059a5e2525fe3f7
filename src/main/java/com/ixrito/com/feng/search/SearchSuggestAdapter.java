/*
 * Binds search-suggestion keywords and highlights the current search keyword inside each
 * suggestion. The keyword lives in the adapter and is read in convert. Rows pick up a change only
 * when they are rebound, so setNewData(data, keyWord) stores the keyword before it replaces the
 * list.
 */
package com.ixrito.com.feng.search;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.SearchSuggestBean;
import com.ixrito.common.utils.Util;

import java.util.List;

/**
 * 搜索联想适配器
 */
public class SearchSuggestAdapter extends BaseQuickAdapter<SearchSuggestBean.SearchSuggestListBean, BaseViewHolder> {

    /**
     * This is the keyword to highlight. When it is null or empty, convert shows each suggestion as
     * plain text.
     */
    private String keyWord;

    public SearchSuggestAdapter(List<SearchSuggestBean.SearchSuggestListBean> data) {
        super(R.layout.layout_search_suggest_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSuggestBean.SearchSuggestListBean item) {
        String keyWords = item.getKeyWords();
        helper.setText(R.id.tv_suggest, Util.isEmpty(keyWord) ? keyWords : getSuggestText(keyWords));
    }

    private CharSequence getSuggestText(String keyWords) {
        CharSequence cs = new SpannableStringBuilder(keyWords);

        // Only the first, case-sensitive match is colored. For keyWords "red shoes" and keyWord
        // "shoe", the index is 4 and the span covers characters 4 to 8.
        int index = keyWords.indexOf(keyWord);
        if (index >= 0) {
            try {
                ((SpannableStringBuilder) cs).setSpan(new ForegroundColorSpan(0xFFFF3333), index, index + keyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cs;
    }

    /**
     * Setting the keyword alone does not refresh rows that are already bound.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setNewData(List<SearchSuggestBean.SearchSuggestListBean> data, String keyWord) {
        // The keyword is stored before the data swap so the rebound rows highlight against the new
        // keyword.
        this.keyWord = keyWord;
        setNewData(data);
    }

}
