// Stand-in for the Alibaba Baichuan trade SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.alibaba.baichuan.android.trade.model;

/** How a page opens: in the shopping app (Native) or wherever fits (Auto). */
public enum OpenType {
    Auto,
    Native
}
