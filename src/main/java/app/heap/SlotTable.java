package app.heap;

import execution.ExecutionContext;

import scheduling.ContextElement;

public final class SlotTable {
    public int count;
    public final ExecutionContext type;
    public final ContextElement<Object>[] values;
    public final Object[] handlers;

    /**
     * handlers and values always have the same length i, and count starts at 0.
     */
    public SlotTable(ExecutionContext type, int i) {
        this.type = type;
        this.handlers = new Object[i];
        this.values = new ContextElement[i];
    }
}
