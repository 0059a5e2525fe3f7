/*
 * Single-method callback told whether something is now visible to the user.
 */
package com.ixrito.nestedrecyclerview;

public interface OnUserVisibleChange {
    void onUserVisibleChange(boolean isUserVisible);
}
