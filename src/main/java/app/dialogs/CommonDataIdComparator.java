package app.dialogs;

import b1.z_2;

import java.util.Comparator;

import pe.gob.selbenix.servicio.io.model.response.CommonData;

// Orders CommonData items by descending id
public final class CommonDataIdComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapping the arguments puts larger ids first. Items that are not CommonData throw.
        return z_2.e(((CommonData) obj2).getId(), ((CommonData) obj).getId());
    }
}
