/*
 * Listener contract for sticky item visibility, receiving its position when visible.
 */
package com.ixrito.common.widget.recyclerview.sticky;

public interface OnStickyChangeListener {
    /**
     * 悬停条目可见
     */
    void onScrollable(int position);

    /**
     * 悬停条目不可见
     */
    void onInVisible();
}
