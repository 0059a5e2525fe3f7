// Stand-in for the Alibaba Baichuan trade SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.alibaba.baichuan.trade.biz.context;

/** Result of a trade; never produced, as no trade can succeed without the service. */
public class AlibcTradeResult {
}
