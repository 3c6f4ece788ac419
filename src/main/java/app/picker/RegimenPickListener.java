/*
 * Routes a tap on a regimen picker row to the picker's selection listener with the tapped
 * RegimenItem and the picker's title. It then dismisses the picker, even when no listener is set.
 */
package app.picker;

import lists.RegimenAdapter;

import model.RegimenItem;

import kotlin.jvm.internal.Intrinsics;

public final class RegimenPickListener implements RegimenAdapter.OnItemClickListener {
    public final RegimenPickerDialog picker;

    public RegimenPickListener(RegimenPickerDialog pickerDialog) {
        picker = pickerDialog;
    }

    @Override
    public void onItemClick(int position) {
        if (picker.listener != null) {
            RegimenPickerDialog.RegimenSelectionListener listener = picker.listener;
            // The position indexes the filtered list the search last built, not the full list.
            RegimenItem obj = picker.filteredItems.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
            listener.onSelected(obj, picker.title);
        }

        picker.dismiss();
    }
}
