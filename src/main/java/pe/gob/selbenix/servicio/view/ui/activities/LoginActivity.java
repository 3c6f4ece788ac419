/*
 * Drives the login screen. onCreate gets the LoginViewModel and its LoginService, requests the
 * document types and applies a default type through onSelected. It then starts an app-update
 * query, may show a notification dialog, wires the click listeners and observes the service's
 * login result, common data and loading state. onSelected is the picker callback that reshapes the
 * document-number field and records the type in loginRequest. logUserProfile turns a user-type
 * code into a Firebase Analytics profile event.
 */
package pe.gob.selbenix.servicio.view.ui.activities;

import android.app.AlertDialog;
import app.handlers.ClickDispatcher;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import actualizardatos.repository.LoginService;


import app.dialogs.ActionClickListener;
import app.dialogs.DismissAlertClickListener;
import app.dialogs.FragmentClickListener;
import app.dialogs.MenuItemClickListener;
import app.dialogs.ServiceUtils;
import app.picker.DocumentTypePickerDialog;
import app.ui.callbacks.MultiCallback;
import app.ui.callbacks.ViewStateObserver;

import base.BaseActivity;

import click.DialogClickListener;
import click.ScreenClickListener;

import java.util.Objects;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import loading.LoadingObserver;

import observers.CommonDataObservers;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.request.LoginRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;

import viewmodel.LoginViewModel;

/**
 * LoginActivity.
 */
public final class LoginActivity
  extends BaseActivity
  implements DocumentTypePickerDialog.DocumentTypeSelectionListener
{
  /**
   * Set in onCreate, and logUserProfile passes it to the event logger, so that method has to run
   * after onCreate.
   */
  public FirebaseAnalytics firebaseAnalytics;
  public LoginViewModel loginViewModel;
  public boolean updateChecked;
  public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
  /**
   * Starts with four empty strings, and onSelected fills in the document type, including the
   * default applied during onCreate.
   */
  public LoginRequest loginRequest = new LoginRequest("", "", "", "");
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_login);
    firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    loginViewModel = (LoginViewModel) new ViewModelProvider(this)
      .get(LoginViewModel.class);
    
    LoginService service = (LoginService) loginViewModel.serviceHolder.getValue();
    
    service.callTipoDocumento(this);
    // Default doc type
    onSelected(new CommonData("23","DNI"));
    // Update checker
    AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
    // Only the success path of the update query gets a listener; failures are not handled here.
    Task<AppUpdateInfo> appUpdateInfo = appUpdateManager
      .getAppUpdateInfo();
    appUpdateInfo.addOnSuccessListener(new MultiCallback(this));
    // Stays false if the cutoff text fails to parse, so a ParseException only suppresses the
    // dialog. SimpleDateFormat reads the cutoff in the device's default time zone.
    boolean showDialog = false;
    try {
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      // The notification is shown only until the end of 2023-07-13
      if(new Date().before(dateFormat.parse("2023-07-13 23:59:59"))){
        showDialog = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    if (showDialog){
      AlertDialog alert = new AlertDialog.Builder(this, R.style.CustomAlertDialog).create();

      LayoutInflater inflater = getLayoutInflater();
      // Inflated with a null parent. Each lookup below checks for null, so a missing inflater or
      // view leaves the dialog without that listener instead of failing.
      View view = inflater == null? null : inflater.inflate(R.layout.dialog_notification, null);
      AppCompatImageView cerrar =  view == null? null : view.findViewById(R.id.ivCerrar);
      AppCompatImageView enlace =  view==null? null : view.findViewById(R.id.ivNotification);


      alert.setView(view);

      if (cerrar != null) {
        cerrar.setOnClickListener(new DismissAlertClickListener(alert, 0));
      }
      if (enlace != null) {
        enlace.setOnClickListener(new MenuItemClickListener(this, 0));
      }

      alert.show();
    }



    ((AppCompatButton) getCachedView(R.id.btIngresar)).setOnClickListener(
      new ActionClickListener(this, 1));
    ((ConstraintLayout) getCachedView(R.id.rlTiDocumento)).setOnClickListener(
      new DialogClickListener(this, 0));
    ((AppCompatTextView) getCachedView(R.id.tvOlvideContraseña)).setOnClickListener(
      new app.handlers.ActionClickListener(this, 1));
    ((AppCompatTextView) getCachedView(R.id.tvNoTengoClaveVirtual)).setOnClickListener(
      new ClickDispatcher(this, 1));
    ((ConstraintLayout) getCachedView(R.id.clUbicanosContainer)).setOnClickListener(
      new FragmentClickListener(this, 1));
    ((ConstraintLayout) getCachedView(R.id.clMasInformacionContainer)).setOnClickListener(
      new ScreenClickListener(this, 0));
    // Listeners
    ((LoginService) loginViewModel.serviceHolder.getValue()).getLoginResult()
      .observe(this, new ViewStateObserver(this, 1));
    ((LoginService) loginViewModel.serviceHolder.getValue()).getCommonData()
      .observe(this, CommonDataObservers.INSTANCE);
    ((LoginService) loginViewModel.serviceHolder.getValue()).getLoading()
      .observe(this, new LoadingObserver(this, 1));
  }
  
  /**
   * Also called once from onCreate with the default type. It clears any typed number so text
   * entered for the previous type is not kept. Id "23" gets a numeric keyboard and an 8-character
   * limit, and every other id gets a text keyboard and a 15-character limit. For example,
   * switching from "23" to another id raises the limit from 8 to 15.
   */
  @Override
  public final void onSelected(final CommonData commonData)
  {
    ((TextInputEditText) getCachedView(R.id.etNuDocumento)).setText(null);
    ((TextView) getCachedView(R.id.tvTiDocumento))
      .setText(commonData.getDescription());
    if (Objects.equals(commonData.getId(), "23")) {
      ((TextInputEditText) getCachedView(R.id.etNuDocumento)).setInputType(
        InputType.TYPE_CLASS_NUMBER);
      ((TextInputEditText) getCachedView(R.id.etNuDocumento))
        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    }
    else {
      ((TextInputEditText) getCachedView(R.id.etNuDocumento)).setInputType(
        InputType.TYPE_CLASS_TEXT);
      ((TextInputEditText) getCachedView(R.id.etNuDocumento))
        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }
    // Recorded last, so loginRequest holds the id of the type whose rules the field now follows.
    loginRequest.setTipoDocumento(commonData.getId());
  }
  
  /**
   * Memoizes findViewById. A hit returns the stored view. A miss searches the layout and caches
   * only a non-null result, so an id that is not present yet is searched again on the next call.
   * An absent id returns null, and callers cast and use the result directly.
   */
  public final View getCachedView(int id)
  {
    LinkedHashMap<Integer, View> map = viewCache;
    View view = map.get(id);
    if (view == null) {
      view = findViewById(id);
      if (view != null) {
        map.put(id, view);
      }
    }
    return view;
  }
  
  /**
   * Reads the title, message and button text from application resources and hands them to the
   * shared helper, passing this activity for both trailing parameters.
   */
  public final void showUpdateAvailable()
  {
    ServiceUtils.helpers
      .showUpdatePlayStoreDialog(
        getApplicationContext().getResources().getString(R.string.title_actualizacion_disponible_en_el_play_store),
        getApplicationContext().getResources().getString(R.string.text_actualizacion_disponible_en_el_play_store),
        getApplicationContext().getResources().getString(R.string.text_ir_al_play_store), this,
        this);
  }
  
  /**
   * Log user profile.
   * @param userType userType.
   */
  public final void logUserProfile(final String userType)
  {
    // Throws if userType is null, before any event is logged.
    Intrinsics.checkNotNullParameter(userType, "userType");
    // Trimming first lets padded codes match, e.g. " P,A " becomes "P,A" and logs the combined
    // event.
    final String none = StringsKt.trim(userType).toString();
    // "A" and "NA" both log the afiliado event, the four mixed orderings of P with A or NA log the
    // combined event, and "P" logs the pensionista event. Any other code logs nothing because
    // there is no default branch.
    switch (none)
    {
      case "A":
        ServiceUtils.helpers
          .logFirebaseEvent(firebaseAnalytics, "p_afiliado",
            "Perfil Afiliado", "perfil_afiliado");
        break;
      case "NA":
        ServiceUtils.helpers
          .logFirebaseEvent(firebaseAnalytics, "p_afiliado",
            "Perfil Afiliado", "perfil_afiliado");
        break;
      case "A,P":
        ServiceUtils.helpers
          .logFirebaseEvent(firebaseAnalytics, "p_pensionista_y_afiliado",
            "Perfil Pensionista y Afiliado",
            "perfil_pensionista_y_afiliado");
        break;
      case "P,A":
        ServiceUtils.helpers
          .logFirebaseEvent(firebaseAnalytics, "p_pensionista_y_afiliado",
            "Perfil Pensionista y Afiliado",
            "perfil_pensionista_y_afiliado");
        break;
      case "NA,P":
        ServiceUtils.helpers
          .logFirebaseEvent(firebaseAnalytics, "p_pensionista_y_afiliado",
            "Perfil Pensionista y Afiliado",
            "perfil_pensionista_y_afiliado");
        break;
      case "P,NA":
        ServiceUtils.helpers
          .logFirebaseEvent(firebaseAnalytics, "p_pensionista_y_afiliado",
            "Perfil Pensionista y Afiliado",
            "perfil_pensionista_y_afiliado");
        break;
      case "P":
        ServiceUtils.helpers
          .logFirebaseEvent(firebaseAnalytics, "p_pensionista",
            "Perfil Pensionista", "perfil_pensionista");
    }
  }
  
}
