/*
 * Holds a CoroutineContext, a count starting at zero and two arrays of length i:
 * ThreadContextElement values and Object handlers.
 */
package app.heap;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class SlotTable {
    public int count;
    public final CoroutineContext type;
    public final ThreadContextElement<Object>[] values;
    public final Object[] handlers;

    public SlotTable(CoroutineContext type, int i) {
        this.type = type;
        this.handlers = new Object[i];
        this.values = new ThreadContextElement[i];
    }
}
