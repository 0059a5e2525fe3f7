// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.reward.a;

import android.content.Context;

/** The reward ad controller's state that its copied runnables pass to the template loader. */
public class a {
	Context D;
	String t;
	String y;
	boolean z;
	int u_3;
	int k_3;
}
