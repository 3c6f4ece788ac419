package app.dialogs;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import pe.gob.selbenix.servicio.io.model.response.CommonData;

// Orders CommonData items by descending id
public final class CommonDataIdComparator implements Comparator<CommonData> {
    @Override
    public final int compare(CommonData obj, CommonData obj2) {
        // Swapping the arguments puts larger ids first.
        return ComparisonsKt.compareValues(((CommonData) obj2).getId(), ((CommonData) obj).getId());
    }
}
