// Stand-in for the TopOn (AnyThink) ad SDK (closed, not served by any registry): only the members this app calls; ads never fill.
package com.anythink.nativead.unitgroup.api;

/** The ad data a renderer draws; this stand-in never produces one. */
public abstract class CustomNativeAd {
}
