package scheduling;

import app.heap.HeapNode;
import app.heap.PriorityHeap;

/** An event loop's delayed work. */
public final class SchedulerLoop {
    private SchedulerLoop() {
    }

    /** A task due at a time, ordered by that time, and kept in a PriorityHeap. */
    public static class ScheduledTask implements HeapNode, Comparable<ScheduledTask> {
        public final long nanoTime;
        public int index = -1;
        private PriorityHeap<?> heap;

        public ScheduledTask(long nanoTime) {
            this.nanoTime = nanoTime;
        }

        @Override
        public int compareTo(ScheduledTask other) {
            return Long.compare(nanoTime, other.nanoTime);
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public PriorityHeap<?> getHeap() {
            return heap;
        }

        @Override
        public void setHeap(PriorityHeap<?> heap) {
            this.heap = heap;
        }
    }
}
