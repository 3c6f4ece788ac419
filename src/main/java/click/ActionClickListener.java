/*
 * Routes a click to one of several screen handlers chosen by the caseId fixed at construction,
 * casting the stored host to the type that case expects. Cases 1 to 6 each act on a specific
 * fragment: they open a year picker, log an analytics event and open a web page, swap the
 * container fragment, reset tab visibility or pop the back stack. Case 0 breaks out of the switch
 * into the code after it, which treats the host as MainActivity. Any other value runs the
 * authorization handler. A host of the wrong type for its caseId fails with a ClassCastException
 * at click time.
 */
package click;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


import java.util.Objects;
import java.util.List;

import actualizardatos.repository.CommonDataService;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ConsultaPensionistaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.UltimaConstanciaPagoFragment;

import app.resoluciones.AuthorizationFragment;
import app.ui.listeners.AfiliadoInfoFragment;
import app.picker.CommonDataPickerDialog;
import session.SessionState;
import app.dialogs.ServiceUtils;
import viewmodel.FechaViewModel;


import kotlin.jvm.internal.Intrinsics;

// Shared click listener; caseId selects which screen's handler runs for the host object.
public final class ActionClickListener
  implements View.OnClickListener
{
  /**
   * Set once in the constructor. Values 0 through 6 have their own branches and every other value,
   * negatives included, reaches the default branch.
   */
  public final int caseId;
  /**
   * Held as Object so one listener class can serve several screens; onClick casts it according to
   * caseId.
   */
  public final Object host;
  
  public ActionClickListener(Object host, int caseId)
  {
    this.caseId = caseId;
    this.host = host;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (this.caseId)
    {
    default: 
    {
      // The default branch needs an AuthorizationFragment host.
      AuthorizationFragment fragment = (AuthorizationFragment)this.host;
      // A regimen, a cooperative and the consent checkbox are all required before confirming
      if (fragment.regimenCodSelected.length() != 0
          && fragment.cooperativaDataElegida.getCodigoCooperativa().length() != 0
          && ((CheckBox)fragment.findCachedView(R.id.cbAutorizacion)).isChecked())
      {
        // When all three checks pass, a confirmation dialog is built; otherwise the else branch
        // shows a plain message.
        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        Context context = fragment.getContext();
        String title;
        Resources resources;
        // getContext returns null once the fragment is detached, so the title falls back to null
        // instead of throwing as requireContext would.
        if (context != null && (resources = context.getResources()) != null) {
          title = resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras);
        } else {
          title = null;
        }
        // The message is the confirm text, a space, the chosen cooperative's description and a
        // question mark; for a cooperative described as X it ends in " X?".
        StringBuilder builder = new StringBuilder();
        String confirmMessage = null;
        Context messageContext = fragment.getContext();
        if (messageContext != null)
        {
          Resources messageResources = messageContext.getResources();
          if (messageResources != null) {
            confirmMessage = messageResources.getString(R.string.text_autorizar_mis_datos_con_entidades_financieras_message_confirm);
          }
        }
        helpers.showSessionConfirmDialog(title,
            builder.append(confirmMessage).append(' ').append(fragment.cooperativaDataElegida.getDescripcionCooperativa())
            .append('?').toString(), fragment.getContext(), fragment.requireActivity(), fragment, 1, null);
      }
      else
      {
        // requireContext throws IllegalStateException if the fragment is detached, unlike the
        // null-tolerant lookups in the branch above.
        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        String title = fragment.requireContext().getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras);
        String message = fragment.requireContext().getResources().getString(R.string.text_validar_datos_para_autorizacion);
        String acceptText = fragment.requireContext().getResources().getString(R.string.text_dialog_aceptar);
        helpers.showMessageDialog(title, message, acceptText, fragment.requireContext(), fragment.requireActivity());
      }
      return;
    }
    case 6: 
    {
      // Acts as a back action that pops the top entry of the activity's back stack, and does
      // nothing when the fragment has no activity.
      Fragment fragment = (UltimaConstanciaPagoFragment)this.host;
      FragmentActivity activity = fragment.getActivity();
      if (activity != null)
      {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager != null) {
          manager.popBackStack();
        }
      }
      return;
    }
    case 5: 
    {
      Fragment fragment = (SolicitudesTramitesFragment)this.host;
      SessionState session = SessionState.instance;
      // The stored document type is trimmed before being compared with "23", so surrounding spaces
      // do not change the outcome. A match logs an event and opens an external page, and any other
      // type swaps in the in-app ConsultaPensionistaFragment.
      if (Objects.equals(kotlin.text.StringsKt.trim(SessionState.personData.getDocumentType()).toString(), "23"))
      {
        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        helpers.logAnalyticsEvent("u_consulta_de_pensionista", "URL Consulta de pensionista", "url_consulta_de_pensionista");
        helpers.openUrl(fragment.getActivity(),
            "https://zonasegura.pension-office.example/portal.web/soy_pensionista/consultar_imprimir_informacion_pensionista");
      }
      else
      {
        // The replace is committed without addToBackStack, so popping the back stack does not undo
        // it.
        ConsultaPensionistaFragment consultaFragment = new ConsultaPensionistaFragment();
        FragmentManager manager = fragment.getParentFragmentManager();
        Objects.requireNonNull(manager);
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, consultaFragment);
        transaction.commit();
      }
      return;
    }
    case 4: 
    {
      MisConstanciasPagoFragment fragment = (MisConstanciasPagoFragment)this.host;
      // The first target is shown and the other two are removed from layout.
      fragment.setTabVisibility(View.VISIBLE, View.GONE, View.GONE);
      return;
    }
    case 3: 
    {
      Fragment fragment = (MenuFragment)this.host;
      ServiceUtils.Helpers helpers = ServiceUtils.helpers;
      // The event is logged before the page is opened in the host activity.
      helpers.logAnalyticsEvent("u_facebook", "URL Facebook", "url_facebook");
      helpers.openUrl(fragment.getActivity(), "https://www.facebook.com/PensionOffice.Oficial");
      return;
    }
    case 2: 
    {
      Fragment fragment = (AfiliadoInfoFragment)this.host;
      ServiceUtils.Helpers helpers = ServiceUtils.helpers;
      helpers.logAnalyticsEvent("u_mas_informacion_quiero_realizar_otras_atenciones", "URL Quiero realizar otras atenciones",
          "url_mas_informacion_quiero_realizar_otras_atenciones");
      // requireActivity throws IllegalStateException if the fragment is detached at click time.
      helpers.openUrl(fragment.requireActivity(), "https://www.pension-office.example/paginas/otrasolicitud.aspx");
      return;
    }
    case 1: 
    {
      CronogramaPagosFragment fragment = (CronogramaPagosFragment)this.host;
      FechaViewModel fechaViewModel = fragment.fechaViewModel;
      // This follows a Kotlin lateinit check: clicking before fechaViewModel is assigned throws
      // UninitializedPropertyAccessException, so the throw null after it is never reached.
      if (fechaViewModel == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("fechaViewModel");
        throw null;
      }
      // The options come from the holder's current value; requireNonNull throws
      // NullPointerException when no value is present yet.
      Object years = ((CommonDataService)fechaViewModel.holder.getValue()).getOptions().getValue();
      Objects.requireNonNull(years);
      // toList copies the years, so later changes to the source collection do not alter the
      // picker's items.
      List list = kotlin.collections.CollectionsKt.toList((Iterable)years);
      String title = fragment.requireContext().getResources().getString(R.string.text_anio);
      CommonDataPickerDialog dialog = new CommonDataPickerDialog(list, title);
      dialog.setArguments(new Bundle());
      // The fragment receives the chosen year through the listener field. Because the dialog is
      // not cancelable, back presses and outside touches do not dismiss it.
      dialog.listener = fragment;
      dialog.setCancelable(false);
      // The dialog is shown on the activity's fragment manager with an empty tag.
      dialog.show(fragment.requireActivity().getSupportFragmentManager(), "");
      return;
    }
    case 0: 
      break;
    }
    // Case 0 only. The shared actualizarDatosFragment instance replaces the container. Tab 3 is
    // then both stored in currentTab and selected, so the two values stay equal.
    MainActivity activity = (MainActivity)this.host;
    FragmentManager manager = activity.getSupportFragmentManager();
    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
    transaction.replace(R.id.container, activity.actualizarDatosFragment);
    transaction.commit();
    activity.currentTab = 3;
    activity.selectTab(3);
  }
}
