/*
 * Routes a tap on a cooperative picker row to the picker's selection listener with the tapped
 * CooperativaData and the picker's title. It then dismisses the picker, even when no listener is
 * set.
 */
package app.picker;

import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativaData;

import kotlin.jvm.internal.Intrinsics;

import adapter.CooperativaAdapter;

public final class CooperativaPickListener implements CooperativaAdapter.OnItemClickListener {
    public final CooperativaPickerDialog picker;

    public CooperativaPickListener(CooperativaPickerDialog pickerDialog) {
        picker = pickerDialog;
    }

    @Override
    public void onItemClick(int position) {
        if (picker.listener != null) {
            CooperativaPickerDialog.CooperativaSelectionListener listener = picker.listener;
            // The position indexes the filtered list the search last built, not the full list.
            CooperativaData obj = picker.filteredItems.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
            listener.onSelected(obj, picker.title);
        }

        picker.dismiss();
    }
}
