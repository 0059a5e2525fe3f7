// Stand-in for the JsBridge library (not served by any registry): only the members this app calls.
package com.github.lzyzsd.jsbridge;

/** Handles a message a page sent to a named handler; replies through the given function. */
public interface BridgeHandler {
    void handle(String data, CallBackFunction function);
}
