// Stand-in for the JD Kepler SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.kepler.jd.Listener;

/** Receives the status of an attempt to open the shopping app. */
public interface OpenAppAction {
    void onStatus(int status);
}
