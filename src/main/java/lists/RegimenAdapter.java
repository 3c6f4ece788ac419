/*
 * Binds RegimenItem entries to the shared picker rows, showing each regime's description and
 * sending taps to a single static listener.
 */
package lists;

import java.util.ArrayList;

import model.RegimenItem;

/** The rows of a searchable picker; a tap goes to the picker's listener. */
public final class RegimenAdapter extends PickerRowsAdapter<RegimenItem> {
    /**
     * Shared by every RegimenAdapter; while it is null, taps are ignored.
     */
    public static RegimenAdapter.OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RegimenAdapter(ArrayList<RegimenItem> items) {
        super(items);
    }

    @Override
    protected String describe(RegimenItem item) {
        return item.description;
    }

    @Override
    protected void tap(int position) {
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }
}
