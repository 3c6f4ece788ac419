/*
 * Keeps nodes in a binary min-heap laid out in the array items, where the node at slot i has
 * children at 2i+1 and 2i+2 and the smallest node by compareTo sits at slot 0. add and every swap
 * write each moved node's slot back to it, so removeAt can be given a node's stored index and take
 * it out from the middle. add appends and sifts up, removeAt moves the last node into the gap and
 * sifts it up or down, and poll removes slot 0. Only poll synchronizes on the heap.
 */
package app.heap;

import java.util.Arrays;

import scheduling.SchedulerLoop;

import kotlin.jvm.internal.Intrinsics;

public class PriorityHeap<T extends HeapNode & Comparable<? super T>> {
    /**
     * Null until the first add; slots from _size onward hold null.
     */
    public T[] items;

    /**
     * Number of live nodes, which occupy slots 0 to _size - 1.
     */
    private volatile int _size = 0;

    public final void add(T node) {
        // Every node passed in must be a SchedulerLoop.ScheduledTask or this cast throws
        // ClassCastException; its index field is written directly below.
        SchedulerLoop.ScheduledTask task = (SchedulerLoop.ScheduledTask) node;
        task.setHeap(this);
        T[] array = this.items;
        // The array gets four slots on the first add and doubles when full, so the fifth add grows
        // it from 4 to 8.
        if (array == null) {
            array = (T[]) new HeapNode[4];
            this.items = array;
        } else if (this._size >= array.length) {
            Object[] copy = Arrays.copyOf(array, this._size * 2);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
            array = (T[]) ((HeapNode[]) copy);
            this.items = array;
        }

        // The node takes the first free slot and then rises: adding 0 to [1, 3, 2] puts it at slot
        // 3, swaps it with slot 1 (3), then with slot 0 (1).
        int i = this._size;
        this._size = i + 1;
        array[i] = node;
        task.index = i;

        siftUp(i);
    }

    /**
     * i must be a live slot of a non-empty heap; only items is checked for null.
     */
    public final T removeAt(int i) {
        T[] array = this.items;
        Intrinsics.checkNotNull(array);
        // After the decrement _size is the slot of the last node, which will fill the gap.
        this._size--;

        // When i is already the last slot, nothing is reordered and the node is taken straight
        // from slot _size.
        removal:
        if (i < this._size) {
            swap(i, this._size);

            // The node moved into slot i may be smaller than its new parent, so it is tried upward
            // first; slot 0 has no parent.
            int parent = (i - 1) / 2;
            if (i > 0) {
                T current = array[i];
                Intrinsics.checkNotNull(current);
                T parentNode = array[parent];
                Intrinsics.checkNotNull(parentNode);
                if (((Comparable) current).compareTo(parentNode) < 0) {
                    swap(i, parent);
                    siftUp(parent);
                    // The moved node went up, so no sift-down is needed
                    break removal;
                }
            }
            // Sift-down swaps the node with its smaller child while it is larger; the removed node
            // at slot _size lies outside the loop's range.
            while (true) {
                int doubled = i * 2;
                int child = doubled + 1;
                if (child >= this._size) {
                    break;
                }

                array = this.items;
                Intrinsics.checkNotNull(array);
                int rightChild = doubled + 2;
                if (rightChild < this._size) {
                    T right = array[rightChild];
                    Intrinsics.checkNotNull(right);
                    T left = array[child];
                    Intrinsics.checkNotNull(left);
                    // On a tie the left child is kept.
                    if (((Comparable) right).compareTo(left) < 0) {
                        child = rightChild;
                    }
                }
                T current = array[i];
                Intrinsics.checkNotNull(current);
                T smallest = array[child];
                Intrinsics.checkNotNull(smallest);
                // Equal priorities stop the descent, so ties are not swapped.
                if (((Comparable) current).compareTo(smallest) <= 0) {
                    break;
                }

                swap(i, child);
                i = child;
            }
        }

        // On every path the removed node ends at slot _size.
        T removed = array[this._size];
        Intrinsics.checkNotNull(removed);

        // The detached node reports no heap and index -1, and its slot is cleared, which makes
        // peek return null once the heap is empty.
        removed.setHeap(null);
        removed.setIndex(-1);
        array[this._size] = null;

        return removed;
    }

    public final T poll() {
        // Returns null when empty; otherwise removes slot 0 while holding the heap's monitor.
        synchronized (this) {
            if (this._size > 0) {
                return removeAt(0);
            }
            return null;
        }
    }

    public final T peek() {
        T[] items = this.items;

        // Reads slot 0 without checking _size; that slot is null before the first add and after
        // the last node is removed.
        if (items != null) {
            return items[0];
        }
        return null;
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            T[] array = this.items;
            Intrinsics.checkNotNull(array);
            int parent = (i - 1) / 2;
            T parentNode = array[parent];
            Intrinsics.checkNotNull(parentNode);
            T current = array[i];
            Intrinsics.checkNotNull(current);
            // Stops once the parent is not larger, so equal keys do not swap.
            if (((Comparable) parentNode).compareTo(current) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    public final void swap(int i, int i2) {
        T[] array = this.items;
        Intrinsics.checkNotNull(array);
        T second = array[i2];
        Intrinsics.checkNotNull(second);
        T first = array[i];
        Intrinsics.checkNotNull(first);
        array[i] = second;
        array[i2] = first;
        // Both nodes learn their new slots, keeping getIndex in step with the array.
        second.setIndex(i);
        first.setIndex(i2);
    }
}
