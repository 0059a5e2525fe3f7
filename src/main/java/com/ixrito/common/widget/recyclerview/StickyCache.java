/*
 * Stack of view holders that admits each layout position only once, tracked through a side map
 * from position to holder. pop and clear keep that map in step with the stack. peek returns null
 * on an empty stack instead of throwing. clearTop removes every holder whose layout position is
 * greater than the given one.
 */
package com.ixrito.common.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class StickyCache extends Stack<RecyclerView.ViewHolder> {

    /**
     * Maps layout position to holder; used to reject duplicate positions in push.
     */
    private Map<Integer, RecyclerView.ViewHolder> filterMap = new HashMap<>(16, 64);

    @Override
    public RecyclerView.ViewHolder push(RecyclerView.ViewHolder item) {
        if (item == null) return null;
        int position = item.getLayoutPosition();
        // A duplicate position is ignored and null is returned instead of the holder.
        if (filterMap.containsKey(position)) return null;
        filterMap.put(position, item);
        return super.push(item);
    }

    @Override
    public synchronized RecyclerView.ViewHolder peek() {
        if (this.size() == 0) {
            return null;
        }
        return super.peek();
    }

    @Override
    public synchronized RecyclerView.ViewHolder pop() {
        // Unlike peek, this throws EmptyStackException on an empty stack.
        RecyclerView.ViewHolder item = super.pop();
        // Removing by value finds the entry even if the holder's layout position changed after
        // push.
        filterMap.values().remove(item);
        return item;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        filterMap.clear();
    }

    /**
     * Scans bottom to top, so removed holders come back in push order. For example, with positions
     * 2, 5, 8 stacked, clearTop(5) removes and returns only 8.
     */
    public List<RecyclerView.ViewHolder> clearTop(int layoutPosition) {
        List<RecyclerView.ViewHolder> holders = new LinkedList<>();
        Iterator<RecyclerView.ViewHolder> iter = this.iterator();
        while (iter.hasNext()) {
            RecyclerView.ViewHolder holder = iter.next();
            if (holder.getLayoutPosition() > layoutPosition) {
                iter.remove();
                filterMap.remove(holder.getLayoutPosition());
                holders.add(holder);
            }
        }
        return holders;
    }
}
