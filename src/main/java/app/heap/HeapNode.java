/*
 * Lets PriorityHeap record each node's owning heap and array slot.
 */
package app.heap;

public interface HeapNode {
    int getIndex();
    PriorityHeap<?> getHeap();
    void setHeap(PriorityHeap<?> heap);
    void setIndex(int index);
}
