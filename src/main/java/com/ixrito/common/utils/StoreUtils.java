package com.ixrito.common.utils;

import com.ixrito.common.api.MatchDataApi;
import com.ixrito.common.sharepreferences.SPUtils;

/**
 * Keeps server-configured H5 links (e.g. the user agreement) in the app preferences.
 */
public class StoreUtils {

    /** Asks the server for the link of key and stores a non-empty answer under the same key. */
    public static void getH5(final String key) {
        MatchDataApi.newInstance().setKey(key).setType("1").excute(new MatchDataApi.OnItemListListener() {
            @Override
            public void onItemListResponse(String url) {
                if (!Util.isEmpty(url)) {
                    SPUtils.setString(key, url);
                }
            }

            @Override
            public void onItemListFailure(String code, String message) {
                LogUtils.w("getH5 " + key + " failed: " + code + " " + message);
            }
        });
    }
}
