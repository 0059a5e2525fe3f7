// Stand-in for the Alibaba Baichuan trade SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
