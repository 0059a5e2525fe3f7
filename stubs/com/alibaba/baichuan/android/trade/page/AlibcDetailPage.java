// Stand-in for the Alibaba Baichuan trade SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.alibaba.baichuan.android.trade.page;

/** An item's detail page. */
public class AlibcDetailPage extends AlibcBasePage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
