/*
 * Binds CommonData items to the shared picker rows, showing each item's description and forwarding
 * taps to one static listener.
 */
package lists;

import java.util.ArrayList;

import pe.gob.selbenix.servicio.io.model.response.CommonData;

/** The rows of a searchable picker; a tap goes to the picker's listener. */
public final class CommonDataAdapter extends PickerRowsAdapter<CommonData> {
    /**
     * Static, so one listener serves every instance and stays set until it is replaced; a tap
     * while it is null does nothing.
     */
    public static CommonDataAdapter.OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CommonDataAdapter(ArrayList<CommonData> items) {
        super(items);
    }

    @Override
    protected String describe(CommonData item) {
        return item.getDescription();
    }

    @Override
    protected void tap(int position) {
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
    }
}
