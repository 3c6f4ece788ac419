/*
 * Filters the common-data picker as the user types: each query change rebuilds the picker's
 * filteredItems from allItems and asks the adapter to redraw.
 */
package app.picker;

import androidx.appcompat.widget.SearchView;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import pe.gob.selbenix.servicio.io.model.response.CommonData;


import kotlin.jvm.internal.Intrinsics;

public final class CommonDataSearchListener implements SearchView.OnQueryTextListener {
    public final CommonDataPickerDialog picker;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // runs on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        // Cleared in place because it is the same list object the adapter was built on.
        picker.filteredItems.clear();
        ArrayList<CommonData> allItems = picker.allItems;

        // Case-insensitive match of the query against each description
        Iterator it = allItems.iterator();
        while (it.hasNext()) {
            CommonData item = (CommonData) it.next();
            // An empty query is contained in every string and so restores all items; the query
            // "OR" becomes "or", keeps "Norte" and drops "Sur".
            if (StringsKt.contains(item.getDescription().toLowerCase(Locale.ROOT), newText.toLowerCase(Locale.ROOT), false)) {
                picker.filteredItems.add(item);
            }
        }

        RecyclerView.Adapter adapter = picker.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    public CommonDataSearchListener( CommonDataPickerDialog pickerDialog) {
        picker = pickerDialog;
    }
}
