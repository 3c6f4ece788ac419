/*
 * Dispatches a click to a per-screen handler chosen by caseId, casting the stored host to the type
 * that case needs. Cases 1 to 5 open external pages, with analytics logged first for some, replace
 * the container with a SedesMapFragment, or reset tab visibility. Case 0 leaves the switch and
 * treats the host as MainActivity, and any other value opens a regimen picker for an
 * AuthorizationFragment.
 */
package click;

import android.os.Bundle;
import app.ui.listeners.SedesMapFragment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import java.util.Objects;
import java.util.List;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.resoluciones.AuthorizationFragment;
import app.ui.listeners.AfiliadoInfoFragment;
import app.picker.RegimenPickerDialog;
import session.SessionState;
import app.dialogs.ServiceUtils;


// Shared click listener; caseId selects which screen's handler runs for the host object.
public final class NavigationClickListener
  implements View.OnClickListener
{
  /**
   * Set once in the constructor. Values 0 to 5 have their own branches and any other value reaches
   * the default branch.
   */
  public final int caseId;
  /**
   * Held as Object and cast in onClick, so a host that does not match its caseId fails with
   * ClassCastException.
   */
  public final Object host;
  
  public NavigationClickListener(Object host, int caseId)
  {
    this.caseId = caseId;
    this.host = host;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (caseId)
    {
    default: 
    {
      AuthorizationFragment fragment = (AuthorizationFragment)host;
      SessionState session = SessionState.instance;
      // SessionState.regimenes must already hold a value, or requireNonNull throws
      // NullPointerException.
      Object regimenes = SessionState.regimenes.getValue();
      Objects.requireNonNull(regimenes);
      // The regimens are copied into a list so the picker keeps its own items.
      List list = kotlin.collections.CollectionsKt.toList((Iterable)regimenes);
      RegimenPickerDialog dialog = new RegimenPickerDialog(list);
      dialog.setArguments(new Bundle());
      // The fragment receives the selection through the listener field. The picker cannot be
      // cancelled, so it stays open until it is dismissed from within.
      dialog.listener = fragment;
      dialog.setCancelable(false);
      dialog.show(fragment.requireActivity().getSupportFragmentManager(), "");
      return;
    }
    case 5: 
    {
      Fragment fragment = (MisAportesAcreditadosFragment)host;
      // This page opens without an analytics event, unlike the other URL branches here.
      ServiceUtils.helpers.openUrl(fragment.requireActivity(), "https://www.gob.pe/13762-solicitar-la-acreditacion-anticipada-de-aportes");
      return;
    }
    case 4: 
    {
      Fragment fragment = (NuestraAsesoriaFragment)host;
      ServiceUtils.Helpers helpers = ServiceUtils.helpers;
      // The event is logged before the document link opens in the host activity.
      helpers.logAnalyticsEvent("u_plataformas_mac_express", "URL Plataformas mac express", "url_plataformas_mac_express");
      helpers.openUrl(fragment.getActivity(), "https://virtual.pension-office.example/assets/recursos/asesoramos/OV_Canales_mac_express.pdf");
      return;
    }
    case 3: 
    {
      MisConstanciasPagoFragment fragment = (MisConstanciasPagoFragment)host;
      fragment.setTabVisibility(View.VISIBLE, View.GONE, View.GONE);
      return;
    }
    case 2: 
    {
      Fragment fragment = (MenuFragment)host;
      // The map fragment is built with true and replaces the container in the parent manager
      // without a back-stack entry.
      SedesMapFragment informationFragment = new SedesMapFragment(true);
      FragmentManager manager = fragment.getParentFragmentManager();
      Objects.requireNonNull(manager);
      androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
      transaction.replace(R.id.container, informationFragment);
      transaction.commit();
      return;
    }
    case 1: 
    {
      Fragment fragment = (AfiliadoInfoFragment)host;
      ServiceUtils.Helpers helpers = ServiceUtils.helpers;
      helpers.logAnalyticsEvent("u_mas_informacion_quiero_mi_pension", "URL Quiero mi pensi\u00f3n", "url_mas_informacion_quiero_mi_pension");
      // requireActivity throws IllegalStateException if the fragment is detached when clicked.
      helpers.openUrl(fragment.requireActivity(), "https://www.pension-office.example/paginas/solicitudvirtual.aspx");
      return;
    }
    case 0: 
      break;
    }
    MainActivity activity = (MainActivity)host;
    // The user type's screen is shown first, then tab 1 is both recorded in currentTab and selected. Keep the two
    // values equal if the tab changes.
    activity.showTabForUserType();
    activity.currentTab = 1;
    activity.selectTab(1);
  }
}
