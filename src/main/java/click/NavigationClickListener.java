package click;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.m;
import androidx.fragment.app.x_2;

import d8.g_2;

import java.util.List;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.resoluciones.AuthorizationFragment;
import app.ui.listeners.AfiliadoInfoFragment;
import info.InformationFragment;
import app.picker.RegimenPickerDialog;
import session.SessionState;
import app.dialogs.ServiceUtils;

import u3.k4_2;

// Shared click listener; caseId selects which screen's handler runs for the host object.
public final class NavigationClickListener
  implements View.OnClickListener
{
  /**
   * Cases 1 to 5 each cast host to one fragment type, and 0 casts it to MainActivity. Any other
   * value falls to the default branch and casts host to AuthorizationFragment. A host of the wrong
   * type throws ClassCastException on click.
   */
  public final int caseId;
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
    // This also catches every caseId outside 0 to 5, not just one reserved value.
    default: 
    {
      AuthorizationFragment fragment = (AuthorizationFragment)host;
      int index = AuthorizationFragment.defaultIndex;
      k4_2.j(fragment, "this$0");
      SessionState session = SessionState.instance;
      Object regimenes = SessionState.regimenList.d();
      k4_2.g(regimenes);
      List list = g_2.E((Iterable)regimenes);
      RegimenPickerDialog dialog = new RegimenPickerDialog(list);
      dialog.q0(new Bundle());
      // The fragment is set as the listener before the dialog is shown.
      dialog.listener = fragment;
      dialog.x0();
      dialog.y0(fragment.l0().q(), "");
      return;
    }
    case 5: 
    {
      m fragment = (MisAportesAcreditadosFragment)host;
      int flag = MisAportesAcreditadosFragment.defaultFlag;
      k4_2.j(fragment, "this$0");
      ServiceUtils.helpers.openUrl(fragment.l0(), "https://www.gob.pe/13762-solicitar-la-acreditacion-anticipada-de-aportes");
      return;
    }
    case 4: 
    {
      m fragment = (NuestraAsesoriaFragment)host;
      int flag = NuestraAsesoriaFragment.defaultFlag;
      k4_2.j(fragment, "this$0");
      ServiceUtils.Companion helpers = ServiceUtils.helpers;
      helpers.logEvent("u_plataformas_mac_express", "URL Plataformas mac express", "url_plataformas_mac_express");
      helpers.openUrl(fragment.s(), "https://virtual.pension-office.example/assets/recursos/asesoramos/OV_Canales_mac_express.pdf");
      return;
    }
    case 3: 
    {
      MisConstanciasPagoFragment fragment = (MisConstanciasPagoFragment)host;
      int position = MisConstanciasPagoFragment.DEFAULT_POSITION;
      k4_2.j(fragment, "this$0");
      fragment.selectPage(1);
      return;
    }
    case 2: 
    {
      m fragment = (MenuFragment)host;
      int flag = MenuFragment.defaultFlag;
      k4_2.j(fragment, "this$0");
      InformationFragment informationFragment = new InformationFragment(true);
      x_2 manager = fragment.L;
      k4_2.g(manager);
      androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
      transaction.f(R.id.container, informationFragment);
      transaction.d();
      return;
    }
    case 1: 
    {
      m fragment = (AfiliadoInfoFragment)host;
      int flag = AfiliadoInfoFragment.defaultFlag;
      k4_2.j(fragment, "this$0");
      ServiceUtils.Companion helpers = ServiceUtils.helpers;
      // The event is logged before the URL opens. Keep the event name and its key paired with this
      // URL.
      helpers.logEvent("u_mas_informacion_quiero_mi_pension", "URL Quiero mi pensi\u00f3n", "url_mas_informacion_quiero_mi_pension");
      helpers.openUrl(fragment.l0(), "https://www.pension-office.example/paginas/solicitudvirtual.aspx");
      return;
    }
    // This is the only case that leaves the switch without returning, so MainActivity handling
    // runs only for caseId 0.
    case 0: 
      break;
    }
    MainActivity activity = (MainActivity)host;
    int code = MainActivity.defaultCode;
    k4_2.j(activity, "this$0");
    // Tabs are reset first, then tab 1 is both recorded in currentTab and selected. Keep the two
    // values equal if the tab changes.
    activity.resetTabs();
    activity.currentTab = 1;
    activity.selectTab(1);
  }
}
