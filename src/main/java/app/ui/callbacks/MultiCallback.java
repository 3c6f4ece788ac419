/*
 * Acts as one callback object for four unrelated interfaces, with the single target field holding
 * whatever each use needs. onChanged casts target to ConsultaPensionistaFragment, onSuccess to
 * LoginActivity and test to Calendar, while create returns it unchanged. Of the casting methods,
 * only the one that matches the object actually passed to the constructor may be called; the
 * others throw ClassCastException.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import java.util.Calendar;
import java.util.List;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ConsultaPensionistaFragment;

import adapters.PensionistaAdapter;
import app.dialogs.ServiceUtils;
import com.annimon.stream.function.Predicate;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import app.handlers.CalendarHolder;
import model.PensionistaSituacion;
import model.PensionistaItem;

public final class MultiCallback implements Predicate, OnSuccessListener, Observer, ComponentFactory {
    public final Object target;

    @Override
    public void onChanged(Object value) {
        ConsultaPensionistaFragment fragment = (ConsultaPensionistaFragment) this.target;
        PensionistaSituacion data = (PensionistaSituacion) value;
        // With a null adapter there is nothing to fill, so the new data is dropped rather than
        // kept for later.
        PensionistaAdapter adapter = fragment.adapter;
        if (adapter != null) {
            List<PensionistaItem> items = data.getItems();
            // Clearing before addAll replaces the items rather than appending, so the list mirrors
            // the latest PensionistaSituacion.
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object result) {
        LoginActivity activity = (LoginActivity) this.target;
        AppUpdateInfo info = (AppUpdateInfo) result;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // 1 | 2 is 3, so both property bits are set and the check below passes without
            // throwing.
            byte flags = (byte) ((byte) 1 | 2);
            if (flags != 3) {
                StringBuilder builder = new StringBuilder();
                if ((flags & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((flags & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            // When the update can't be started no alert is shown and updateChecked is left
            // unchanged.
            if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // updateChecked becomes true only on this immediate-update path, before the dialog
                // is shown.
                activity.updateChecked = true;
                ServiceUtils.Helpers companion = ServiceUtils.helpers;
                String title = activity.getApplicationContext().getResources()
                        .getString(R.string.title_actualizacion_disponible_en_el_play_store);
                String message = activity.getApplicationContext().getResources()
                        .getString(R.string.text_actualizacion_disponible_en_el_play_store);
                String button = activity.getApplicationContext().getResources()
                        .getString(R.string.text_ir_al_play_store);
                companion.showUpdatePlayStoreDialog(title, message, button, activity, activity);
            }
        }
    }

    @Override
    public boolean test(Object item) {
        // Applies the same equality test as CalendarPredicate, with the calendar carried in
        // target.
        Calendar calendar = (Calendar) this.target;
        return ((CalendarHolder) item).calendar.equals(calendar);
    }

    public MultiCallback(Object target) {
        this.target = target;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Returns the constructor argument itself as the component; nothing is read from the
        // container.
        return target;
    }
}
