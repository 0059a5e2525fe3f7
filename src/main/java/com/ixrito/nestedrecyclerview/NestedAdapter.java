/*
 * Contract for adapters that can hand back their current ChildRecyclerView.
 */
package com.ixrito.nestedrecyclerview;

public interface NestedAdapter {

    ChildRecyclerView getCurrentChildRecyclerView();
}
