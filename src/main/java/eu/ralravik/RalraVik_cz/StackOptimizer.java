package eu.ralravik.RalraVik_cz;

import java.util.Iterator;
import java.util.List;

/**
 *
 * Stack optimizer. Keeps the list from growing over the max stack size.
 *
 */
final class StackOptimizer <T> {
    /**
     * Lists with at most this many items are left untouched.
     */
    private final int maxStackSize;
    /**
     * The first items, up to this count, are never removed.
     */
    private final int keepFirstItemsCount;

    /**
     * Creates new instance
     *
     * @param maxStackSize max stack size
     * @param keepFirstItemsCount leave first x items in list
     */
    StackOptimizer(int maxStackSize, int keepFirstItemsCount) {
        this.maxStackSize = maxStackSize;
        this.keepFirstItemsCount = keepFirstItemsCount;
    }

    /**
     * Optimize stack size by removing the items that follow the first kept ones
     *
     * @param stack stack to remove items from
     * @param listener items removal listener
     */
    public void optimize(List<T> stack, OnItemRemoved<T> listener) {
        if (stack.size() <= maxStackSize) {
            return;
        }

        // The number of items to drop is size minus maxStackSize, taken from just after the kept
        // head. For example, max 5, keep 1 and size 8 give stopIndex 4, so items 1 to 3 are
        // removed and 5 remain.
        filter(stack, keepFirstItemsCount + stack.size() - maxStackSize, listener);
    }

    private void filter(List<T> stack, int stopIndex, OnItemRemoved<T> listener) {
        int index = -1;
        Iterator<T> it = stack.iterator();
        // ++index is checked before next(), so the loop stops without reading the item at
        // stopIndex. Items below keepFirstItemsCount are skipped; every other item read is removed
        // first and then reported.
        while (it.hasNext() && ++index != stopIndex) {
            T next = it.next();
            if (index < keepFirstItemsCount) {
                continue;
            }
            it.remove();
            listener.onItemRemoved(next);
        }
    }

    public interface OnItemRemoved <T>{
        void onItemRemoved(T item);
    }
}
