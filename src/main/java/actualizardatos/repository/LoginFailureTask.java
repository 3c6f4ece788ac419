/*
 * A Runnable that, when run, ends the login's loading state and then shows a dialog with the login
 * title, the login error text and an accept button.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.dialogs.ServiceUtils;
import pe.gob.selbenix.servicio.R;

/** A login that failed or could not be sent: hides the login's loading and says so. */
public final class LoginFailureTask implements Runnable {
  /**
   * The repository whose loading is hidden before the dialog appears.
   */
  public final LoginRepositoryImpl repository;
  /**
   * Supplies the three dialog strings and is handed on to the dialog helper along with the
   * activity.
   */
  public final Context context;
  public final Activity activity;
  public final int kind;

  public LoginFailureTask(LoginRepositoryImpl repository, Context context, Activity activity, int kind) {
    this.repository = repository;
    this.context = context;
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public void run() {
    // Loading ends first, whatever made the login fail.
    repository.hideLoading();
    ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_inicio_sesion),
      context.getResources().getString(R.string.title_inicio_sesion_error),
      context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
  }
}
