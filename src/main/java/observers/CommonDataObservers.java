package observers;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import pe.gob.selbenix.servicio.io.model.response.CommonData;
import session.SessionState;

/** Keeps the document types the server sends for the login's document type picker. */
public final class CommonDataObservers implements Observer<List<CommonData>> {
    public static final CommonDataObservers INSTANCE = new CommonDataObservers();

    private CommonDataObservers() {
    }

    @Override
    public void onChanged(List<CommonData> list) {
        if (list != null) {
            SessionState.documentTypes = new ArrayList<>(list);
        }
    }
}
