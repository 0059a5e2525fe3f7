// Stand-in for the TopOn (AnyThink) ad SDK (closed, not served by any registry): only the members this app calls; ads never fill.
package com.anythink.core.api;

public class ATAdInfo {
    @Override
    public String toString() {
        return "ATAdInfo{}";
    }
}
