// Stand-in for the Alibaba Baichuan trade SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

/** SDK entry point. Initialization succeeds (there is nothing to connect to yet); the trade calls then report "not available". */
public final class AlibcTradeSDK {

    static final int NOT_AVAILABLE = -1;
    static final String NOT_AVAILABLE_MSG = "trade service not available";

    public static final InitState initState = new InitState();

    private static AlibcTaokeParams taokeParams;
    private static boolean syncForTaoke;

    private AlibcTradeSDK() {
    }

    /** Reports the init success to the callback on the main thread. */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initState.state = InitState.INITIALIZING;
        new Handler(Looper.getMainLooper()).post(() -> {
            initState.state = InitState.INITIALIZED;
            if (callback != null) callback.onSuccess();
        });
    }

    public static void setSyncForTaoke(boolean sync) {
        syncForTaoke = sync;
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }

    /** Initialization progress. */
    public static final class InitState {
        public static final int NOT_STARTED = 0;
        public static final int INITIALIZING = 1;
        public static final int INITIALIZED = 2;

        public volatile int state = NOT_STARTED;

        public boolean isInitialized() {
            return state == INITIALIZED;
        }
    }
}
