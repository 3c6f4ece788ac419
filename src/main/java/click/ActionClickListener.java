package click;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.m;
import androidx.fragment.app.p_2;
import androidx.fragment.app.x_2;

import d8.g_2;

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

import t8.l_2;

import u3.k4_2;

// Shared click listener; caseId selects which screen's handler runs for the host object.
public final class ActionClickListener
  implements View.OnClickListener
{
  /**
   * Cases 1 to 6 each cast host to one fragment type, and 0 casts it to MainActivity. Any other
   * value reaches the default branch and casts host to AuthorizationFragment. A host of the wrong
   * type throws ClassCastException.
   */
  public final int caseId;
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
      AuthorizationFragment fragment = (AuthorizationFragment)this.host;
      int index = AuthorizationFragment.defaultIndex;
      k4_2.j(fragment, "this$0");
      // A regimen, a cooperative and the consent checkbox are all required before confirming
      if (fragment.selectedRegimen.length() != 0
          && fragment.selectedCooperative.getCodigoCooperativa().length() != 0
          && ((CheckBox)fragment.findCachedView(R.id.cbAutorizacion)).isChecked())
      {
        ServiceUtils.Companion helpers = ServiceUtils.helpers;
        Context context = fragment.v();
        String title;
        Resources resources;
        // Without a context or its resources, the title stays null and the confirm dialog gets a
        // null title.
        if (context != null && (resources = context.getResources()) != null) {
          title = resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras);
        } else {
          title = null;
        }
        StringBuilder builder = new StringBuilder();
        String confirmMessage = null;
        Context messageContext = fragment.v();
        if (messageContext != null)
        {
          Resources messageResources = messageContext.getResources();
          if (messageResources != null) {
            confirmMessage = messageResources.getString(R.string.text_autorizar_mis_datos_con_entidades_financieras_message_confirm);
          }
        }
        // The message is built as the confirm text, a space, the cooperative description and a
        // question mark. For example, text "Authorize" and description "X" give "Authorize X?".
        helpers.showConfirmDialog(title,
            builder.append((Object)confirmMessage).append(' ').append(fragment.selectedCooperative.getDescripcionCooperativa())
            .append('?').toString(), fragment.v(), fragment.l0(), fragment, 1, null);
      }
      else
      {
        // This branch is reached when any of the three required inputs is empty or unchecked.
        ServiceUtils.Companion helpers = ServiceUtils.helpers;
        String title = fragment.m0().getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras);
        String message = fragment.m0().getResources().getString(R.string.text_validar_datos_para_autorizacion);
        String acceptText = fragment.m0().getResources().getString(R.string.text_dialog_aceptar);
        k4_2.i(acceptText, "requireContext().resourc\u2026ring.text_dialog_aceptar)");
        helpers.showMessageDialog(title, message, acceptText, fragment.m0(), fragment.l0());
      }
      return;
    }
    case 6: 
    {
      m fragment = (UltimaConstanciaPagoFragment)this.host;
      int flag = UltimaConstanciaPagoFragment.defaultFlag;
      k4_2.j(fragment, "this$0");
      p_2 activity = fragment.s();
      // With no activity or no manager, the click does nothing.
      if (activity != null)
      {
        x_2 manager = activity.q();
        if (manager != null) {
          manager.R();
        }
      }
      return;
    }
    case 5: 
    {
      m fragment = (SolicitudesTramitesFragment)this.host;
      int flag = SolicitudesTramitesFragment.defaultFlag;
      k4_2.j(fragment, "this$0");
      SessionState session = SessionState.instance;
      // Only document type "23" opens the external page. Every other type replaces R.id.container
      // with a new ConsultaPensionistaFragment.
      if (k4_2.e(l_2.K(SessionState.userData.getDocumentType()).toString(), "23"))
      {
        ServiceUtils.Companion helpers = ServiceUtils.helpers;
        helpers.logEvent("u_consulta_de_pensionista", "URL Consulta de pensionista", "url_consulta_de_pensionista");
        helpers.openUrl(fragment.s(),
            "https://zonasegura.pension-office.example/portal.web/soy_pensionista/consultar_imprimir_informacion_pensionista");
      }
      else
      {
        ConsultaPensionistaFragment consultaFragment = new ConsultaPensionistaFragment();
        x_2 manager = fragment.L;
        k4_2.g(manager);
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        transaction.f(R.id.container, consultaFragment);
        transaction.d();
      }
      return;
    }
    case 4: 
    {
      MisConstanciasPagoFragment fragment = (MisConstanciasPagoFragment)this.host;
      int position = MisConstanciasPagoFragment.DEFAULT_POSITION;
      k4_2.j(fragment, "this$0");
      // The values 0 and 8 are View.VISIBLE and View.GONE, so the first target is shown and the
      // other two are removed from layout.
      fragment.setVisibilities(0, 8, 8);
      return;
    }
    case 3: 
    {
      m fragment = (MenuFragment)this.host;
      int flag = MenuFragment.defaultFlag;
      k4_2.j(fragment, "this$0");
      ServiceUtils.Companion helpers = ServiceUtils.helpers;
      helpers.logEvent("u_facebook", "URL Facebook", "url_facebook");
      helpers.openUrl(fragment.s(), "https://www.facebook.com/PensionOffice.Oficial");
      return;
    }
    case 2: 
    {
      m fragment = (AfiliadoInfoFragment)this.host;
      int flag = AfiliadoInfoFragment.defaultFlag;
      k4_2.j(fragment, "this$0");
      ServiceUtils.Companion helpers = ServiceUtils.helpers;
      helpers.logEvent("u_mas_informacion_quiero_realizar_otras_atenciones", "URL Quiero realizar otras atenciones",
          "url_mas_informacion_quiero_realizar_otras_atenciones");
      helpers.openUrl(fragment.l0(), "https://www.pension-office.example/paginas/otrasolicitud.aspx");
      return;
    }
    case 1: 
    {
      CronogramaPagosFragment fragment = (CronogramaPagosFragment)this.host;
      int index = CronogramaPagosFragment.INITIAL_INDEX;
      k4_2.j(fragment, "this$0");
      FechaViewModel fechaViewModel = fragment.fechaViewModel;
      // Clicking before fechaViewModel is assigned ends in an exception and never opens the
      // picker, because throw null raises NullPointerException.
      if (fechaViewModel == null)
      {
        k4_2.q("fechaViewModel");
        throw null;
      }
      Object years = ((CommonDataService)fechaViewModel.commonDataService.value).getYears().d();
      k4_2.g(years);
      List list = g_2.E((Iterable)years);
      String title = fragment.m0().getResources().getString(R.string.text_anio);
      k4_2.i(title, "requireContext().resourc\u2026tring(R.string.text_anio)");
      CommonDataPickerDialog dialog = new CommonDataPickerDialog(list, title);
      dialog.q0(new Bundle());
      // The fragment is set as the listener before the year picker is shown.
      dialog.listener = fragment;
      dialog.x0();
      dialog.y0(fragment.l0().q(), "");
      return;
    }
    case 0: 
      break;
    }
    // Only caseId 0 reaches here. Unlike the navigation listener, this path does not reset tabs
    // before switching.
    MainActivity activity = (MainActivity)this.host;
    int code = MainActivity.defaultCode;
    k4_2.j(activity, "this$0");
    x_2 manager = activity.q();
    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
    // The same actualizarDatosFragment instance held by the activity is placed in the container on
    // every click.
    transaction.f(R.id.container, activity.actualizarDatosFragment);
    transaction.d();
    // Tab 3 is recorded and selected together. Keep both values equal.
    activity.currentTab = 3;
    activity.selectTab(3);
  }
}
