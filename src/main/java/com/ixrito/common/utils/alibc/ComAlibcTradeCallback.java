/*
 * Implements the SDK trade callback by logging success or failure at warning level, with the code
 * and message on failure; it keeps no state and returns nothing to callers.
 */
package com.ixrito.common.utils.alibc;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.ixrito.common.utils.LogUtils;

public class ComAlibcTradeCallback implements AlibcTradeCallback {
    /**
     * 交易成功的回调函数
     */
    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

        LogUtils.w("onTradeSuccess");

    }

    /**
     * 交易取消或者失败的回调
     */
    @Override
    public void onFailure(int i, String s) {

        LogUtils.w("onFailure:code:" + i + ":msg:" + s);

    }


}
