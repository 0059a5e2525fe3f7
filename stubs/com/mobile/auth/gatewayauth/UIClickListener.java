// Stand-in for the Aliyun phone-number auth SDK (closed, not served by any registry): only the members this app calls; one-tap login is never available.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Clicks on the login page: an event code plus its JSON payload. */
public interface UIClickListener {
    void onClick(String code, Context context, String jsonObj);
}
