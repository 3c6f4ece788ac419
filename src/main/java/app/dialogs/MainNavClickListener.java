/*
 * A kind-and-target click listener for navigation. Each click casts the stored target to the type
 * its kind selects, then opens the app's store listing, toggles the menu fragment in the main
 * activity, shows a payment-type picker, logs an analytics event and opens an external page, or
 * swaps the fragment in the main container. The menu toggle is the only branch here that adds to
 * the back stack, and its other path pops that entry, so the two halves must stay paired. Kinds
 * outside 0 to 5 all fall to the default branch.
 */
package app.dialogs;

import android.app.Activity;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import java.util.List;

import actualizardatos.repository.CronogramaService;
import viewmodel.PaymentTypeViewModel;
import kotlin.jvm.internal.Intrinsics;

import app.aportes.ui.CalnoDexFragment;
import app.picker.CommonDataPickerDialog;
import app.ui.listeners.AfiliadoInfoFragment;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

public final class MainNavClickListener implements View.OnClickListener {
    // Selects which click action runs; target is the object that action works on.
    public final int kind;
    public final Object target;

    public MainNavClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Activity activity = (Activity) target;
                Intent intent1 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    // Only this first startActivity is guarded; if the web fallback also finds no
                    // handler, that exception propagates out of onClick.
                    activity.startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    // No store app installed: open the store page in a browser instead.
                    Intent intent2 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(intent2);
                }
                break;

            case 1:
                MainActivity mainActivity = (MainActivity) target;

                // This is a case-sensitive substring test on the current fragment's tag, so any
                // tag containing "MenuFragment" counts as the menu being shown.
                boolean isMenuFragment =
                        StringsKt.contains(mainActivity.getCurrentFragmentTag(), "MenuFragment", false);

                if (!isMenuFragment) {
                    FragmentManager fm = mainActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // Slide animations are set on the transaction before the menu fragment is
                    // placed in the container.
                    transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit,
                            R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
                    // The activity's menuFragment field is reused on every click rather than
                    // creating a new fragment each time.
                    transaction.replace(R.id.container, mainActivity.menuFragment);
                    // This entry is what lets the other branch close the menu with popBackStack on
                    // a later click.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    // Tab 0 is selected while the menu is open.
                    mainActivity.selectTab(0);
                } else {
                    // Restores the highlight to the activity's recorded current tab, then pops the
                    // menu entry; popBackStack is asynchronous, so the tab changes before the
                    // fragment does.
                    mainActivity.selectTab(mainActivity.currentTab);
                    mainActivity.getSupportFragmentManager().popBackStack();
                }
                break;

            case 2:
                CronogramaPagosFragment cronograma = (CronogramaPagosFragment) target;
                PaymentTypeViewModel vm = cronograma.tipoPagoViewModel;
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tipoPagoViewModel");
                    throw null;
                }
                // Payment types come from the common data of the lazily created service;
                // requireNonNull throws if nothing has loaded yet, so no picker opens.
                Object tipoPago = ((CronogramaService) vm.holder.getValue())
                        .getCommonData().getValue();
                Objects.requireNonNull(tipoPago);
                List items = CollectionsKt.toList((Iterable) tipoPago);

                String title =
                        cronograma.requireContext().getResources().getString(R.string.text_tipo_de_pago);

                // The picker uses the localized payment-type title and a copied list, gets an
                // empty arguments Bundle, and reports the choice back to the schedule fragment.
                CommonDataPickerDialog picker = new CommonDataPickerDialog(items, title);
                picker.setArguments(new Bundle());
                picker.listener = cronograma;
                picker.setCancelable(false);
                picker.show(cronograma.requireActivity().getSupportFragmentManager(), "");
                break;

            case 3:
                AfiliadoInfoFragment af = (AfiliadoInfoFragment) target;
                ServiceUtils.helpers.logAnalyticsEvent(
                        "u_mas_informacion_quiero_afiliarme_facultativamente_al_SNP",
                        "URL Quiero afiliarme facultativamente al SNP",
                        "url_mas_informacion_quiero_afiliarme_facultativamente_al_SNP");
                ServiceUtils.helpers.openUrl(af.requireActivity(),
                        "https://aseguramiento.selbenix.gob.pe/facultativo/#/inicio/solicitud-incorporacion-SNP");
                break;

            case 4:
                MenuFragment menu = (MenuFragment) target;
                ServiceUtils.helpers.logAnalyticsEvent(
                        "u_onp_cultura", "URL ONP Cultura", "url_onp_cultura");
                ServiceUtils.helpers.openUrl(menu.getActivity(),
                        "https://onpcultura.pe/Inicio");
                break;

            case 5:
                MisConstanciasPagoFragment mc = (MisConstanciasPagoFragment) target;
                CronogramaPagosFragment cronogramaFragment = new CronogramaPagosFragment();
                FragmentManager fragManager = mc.getParentFragmentManager();
                Objects.requireNonNull(fragManager);
                FragmentTransaction fragTransaction = fragManager.beginTransaction();
                // Replaced without a back-stack entry, so no pop from this transaction returns to
                // the receipts screen.
                fragTransaction.replace(R.id.container, cronogramaFragment);
                fragTransaction.commit();
                break;

            default:
                // The default covers kind 6 and every other unmatched value, so the target must be
                // the requests fragment or the cast throws.
                SolicitudesTramitesFragment st = (SolicitudesTramitesFragment) target;
                CalnoDexFragment next = new CalnoDexFragment();
                FragmentManager fm = st.getParentFragmentManager();
                Objects.requireNonNull(fm);
                FragmentTransaction tx = fm.beginTransaction();
                tx.replace(R.id.container, next);
                tx.commit();
                break;
        }
    }
}
