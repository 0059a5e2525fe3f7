/*
 * Callback for paying again or for reporting completion with a state code.
 */
package com.ixrito.com.feng.dialog.imp;

public interface OnPayNextListener {
    void onPayAgain();

    void onPayComplete(int payState);
}
