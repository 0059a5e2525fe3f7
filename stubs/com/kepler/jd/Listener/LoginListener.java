// Stand-in for the JD Kepler SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.kepler.jd.Listener;

public interface LoginListener {
    void authSuccess();

    void authFailed(int code);
}
