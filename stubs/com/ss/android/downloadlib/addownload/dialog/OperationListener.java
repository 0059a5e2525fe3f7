// Stand-in for the ad downloader's OperationListener (closed SDK, missing from the first commit):
// the two callbacks SelectOperationDialog makes.
package com.ss.android.downloadlib.addownload.dialog;

public interface OperationListener {
    void onConfirm();

    void onCancel();
}
