/*
 * Routes a tap on a common-data picker row to the picker's selection listener with the tapped item
 * and the picker's title. It then dismisses the picker, even when no listener is set.
 */
package app.picker;

import lists.CommonDataAdapter;

import pe.gob.selbenix.servicio.io.model.response.CommonData;

import kotlin.jvm.internal.Intrinsics;

public final class CommonDataPickListener implements CommonDataAdapter.OnItemClickListener {
    public final CommonDataPickerDialog picker;

    public CommonDataPickListener(CommonDataPickerDialog pickerDialog) {
        picker = pickerDialog;
    }

    @Override
    public void onItemClick(int position) {
        if (picker.listener != null) {
            CommonDataPickerDialog.CommonDataSelectionListener listener = picker.listener;
            // The position indexes filteredItems as the search last rebuilt it, so it matches the
            // rows on screen rather than the full list.
            Object obj = picker.filteredItems.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
            listener.onSelected((CommonData) obj, picker.title);
        }

        picker.dismiss();
    }
}
