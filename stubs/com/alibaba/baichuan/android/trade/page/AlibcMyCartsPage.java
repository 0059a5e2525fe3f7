// Stand-in for the Alibaba Baichuan trade SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.alibaba.baichuan.android.trade.page;

/** The user's cart page. */
public class AlibcMyCartsPage extends AlibcBasePage {
}
