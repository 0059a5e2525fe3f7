// Stand-in for the Meizu push channel of the agoo push SDK (closed, not served by any registry): only what this app uses.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Base receiver for the Meizu push channel; without that channel it handles nothing. */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
