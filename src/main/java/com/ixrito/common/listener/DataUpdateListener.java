/*
 * Callback that receives a whole list together with one item from it and that item's position.
 */
package com.ixrito.common.listener;

import java.util.List;

public interface DataUpdateListener<T> {
    void onUpdate(List<T> data, T item, int position);
}
