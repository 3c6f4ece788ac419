/*
 * Static UI and file helpers, reached through the one Helpers instance in the helpers field. The
 * dialog methods share one pattern: build an AlertDialog with the custom style, inflate a layout
 * through the activity's inflater, look up the child views, make the dialog non-cancelable, fill
 * in the texts, attach click listeners, and then show it. The file helpers write PDFs into the
 * public Downloads directory, either streamed from an OkHttp ResponseBody or decoded from Base64,
 * and return the File, or null on failure. The download dialog and sharePdf then work on that
 * File, and handleDialogAction chooses between them. The remaining helpers format dates, tidy
 * strings, decode a JWT payload into PersonData, toggle a loading overlay and log analytics
 * events.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.json.JsonMapper;
import app.jwt.JwtDecoder;
import app.resoluciones.AuthorizationFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.PersonData;
import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;

/**
 * Holds only static members, so callers use ServiceUtils.helpers and ServiceUtils.analytics
 * without creating an instance.
 */
public final class ServiceUtils {
    /**
     * Helpers declares no fields, so every caller can share this one instance without carrying
     * state from one call to the next.
     */
    public static final Helpers helpers = new Helpers();
    /**
     * Assigned once, when the class loads. logAnalyticsEvent always goes through this instance, while
     * logFirebaseEvent takes one from the caller.
     */
    public static FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);

    /**
     * Methods depend only on their arguments, the static analytics field and device-wide things
     * such as the clock, the default locale and the Downloads directory.
     */
    public static final class Helpers {

        /**
         * btPensionista gets a NavigationClickListener built with index 0, btAportante gets an
         * UpdateUserTypeClickListener, and the close icon gets an ExitIfNoTokenClickListener tied
         * to mActivity.
         */
        public final void showProfileDialog(Context mContext, Activity mActivity, MainActivity mainActivity) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            // A null activity or inflater leaves view null, so every lookup below yields null,
            // every listener step is skipped, and setView receives null.
            final View view = mActivity != null && mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_profile, null) : null;

            final AppCompatButton btPensionista = view == null ? null : view.findViewById(R.id.btPensionista);
            final AppCompatButton btAportante = view == null ? null : view.findViewById(R.id.btAportante);
            AppCompatImageView ivCerrar = view == null ? null : view.findViewById(R.id.ivCerrar);

            // Back presses and taps outside the dialog don't close it, so closing depends on the
            // listeners attached below.
            dialog.setCancelable(false);
            dialog.setView(view);

            if (btPensionista != null) {
                btPensionista.setOnClickListener(new NavigationClickListener(mainActivity, dialog, 0));
            }

            if (btAportante != null) {
                btAportante.setOnClickListener(new UpdateUserTypeClickListener(mainActivity, dialog));
            }

            if (ivCerrar != null) {
                ivCerrar.setOnClickListener(new ExitIfNoTokenClickListener(dialog, mActivity));
            }
            dialog.show();
        }

        /**
         * Single-button warning on dialog_warning; the button gets a DismissOptionClickListener
         * with option 1, while showMessageDialog gives its close icon option 0.
         */
        public final void showWarningDialog(String title, String message, String buttonText, Context mContext, Activity mActivity) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            final View view = mActivity != null && mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_warning, null) : null;
            final AppCompatTextView tvDialogtitle = view == null ? null : view.findViewById(R.id.tvDialogtitle);
            final AppCompatTextView tvDialogMessage = view == null ? null : view.findViewById(R.id.tvDialogMessage);
            final AppCompatButton btDialog = view == null ? null : view.findViewById(R.id.btDialog);

            dialog.setCancelable(false);

            dialog.setView(view);

            if (tvDialogtitle != null) {
                tvDialogtitle.setText(title);
            }

            if (tvDialogMessage != null) {
                tvDialogMessage.setText(message);
            }

            if (btDialog != null) {
                btDialog.setText(buttonText);
            }

            if (btDialog != null) {
                btDialog.setOnClickListener(new DismissOptionClickListener(dialog, 1));
            }

            dialog.show();
        }

        /**
         * Uses dialog_warning_message, which adds a close icon; the button gets
         * DismissPromptClickListener 0 and the icon DismissOptionClickListener 0. sharePdf falls
         * back to this dialog when sharing fails.
         */
        public final void showMessageDialog(String title, String message, String buttonText, Context mContext, Activity mActivity) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            final View view = mActivity != null && mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_warning_message, null) : null;
            final AppCompatTextView tvDialogtitle = view == null ? null : view.findViewById(R.id.tvDialogtitle);
            final AppCompatTextView tvDialogMessage = view == null ? null : view.findViewById(R.id.tvDialogMessage);
            final AppCompatButton btDialog = view == null ? null : view.findViewById(R.id.btDialog);
            final AppCompatImageView ivClose = view == null ? null : view.findViewById(R.id.ivMessageClose);

            dialog.setCancelable(false);

            dialog.setView(view);

            if (tvDialogtitle != null) {
                tvDialogtitle.setText(title);
            }

            if (tvDialogMessage != null) {
                tvDialogMessage.setText(message);
            }

            if (btDialog != null) {
                btDialog.setText(buttonText);
            }

            if (btDialog != null) {
                btDialog.setOnClickListener(new DismissPromptClickListener(dialog, 0));
            }

            if (ivClose != null) {
                ivClose.setOnClickListener(new DismissOptionClickListener(dialog, 0));
            }

            dialog.show();
        }

        /**
         * Same layout as showMessageDialog, but the button is bound to HideFragmentClickListener
         * with the given fragment.
         */
        public final void showWarningMessageDialog(String title, String message, String buttonText, Context mContext,
                                                   Activity mActivity, AuthorizationFragment fragment) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            final View view = mActivity != null && mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_warning_message, null) : null;
            final AppCompatTextView tvDialogtitle = view == null ? null : view.findViewById(R.id.tvDialogtitle);
            final AppCompatTextView tvDialogMessage = view == null ? null : view.findViewById(R.id.tvDialogMessage);
            final AppCompatButton btDialog = view == null ? null : view.findViewById(R.id.btDialog);
            final AppCompatImageView ivClose = view == null ? null : view.findViewById(R.id.ivMessageClose);

            // GONE rather than INVISIBLE, so the icon takes no space and, with the dialog
            // non-cancelable, the button is the only control left.
            if (ivClose != null) {
                ivClose.setVisibility(View.GONE);
            }

            dialog.setCancelable(false);

            dialog.setView(view);

            if (tvDialogtitle != null) {
                tvDialogtitle.setText(title);
            }

            if (tvDialogMessage != null) {
                tvDialogMessage.setText(message);
            }

            if (btDialog != null) {
                btDialog.setText(buttonText);
            }

            if (btDialog != null) {
                btDialog.setOnClickListener(new HideFragmentClickListener(fragment, dialog));
            }

            dialog.show();
        }

        /**
         * Yes/no prompt on dialog_session_out: btSi passes dialog, flujo and fragment to
         * UpdateContactDataClickListener, btNo gets ActionClickListener 0, and the close icon gets
         * DismissPromptClickListener 1.
         */
        public final void showSessionOutDialog(String title, String message, Context mContext, Activity mActivity,
                                               ActualizarDatosFragment fragment, int flujo) {


            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            // mActivity must not be null here, since getLayoutInflater is called on it with no
            // null test first.
            final View view = mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_session_out, null) : null;
            final AppCompatTextView tvSessionTitle = view == null ? null : view.findViewById(R.id.tvSessionTitle);
            final AppCompatTextView tvSessionMessage = view == null ? null : view.findViewById(R.id.tvSessionMessage);
            final AppCompatImageView ivCerrar = view == null ? null : view.findViewById(R.id.ivCerrar);

            final AppCompatButton btSi = view == null ? null : view.findViewById(R.id.btSi);
            final AppCompatButton btNo = view == null ? null : view.findViewById(R.id.btNo);

            dialog.setCancelable(false);
            dialog.setView(view);
            if (tvSessionTitle != null) {
                tvSessionTitle.setText(title);
            }

            if (tvSessionMessage != null) {
                tvSessionMessage.setText(message);
            }

            if (btSi != null) {
                btSi.setOnClickListener(new UpdateContactDataClickListener(dialog, flujo, fragment));
            }

            if (btNo != null) {
                btNo.setOnClickListener(new ActionClickListener(dialog, 0));
            }

            if (ivCerrar != null) {
                ivCerrar.setOnClickListener(new DismissPromptClickListener(dialog, 1));
            }

            dialog.show();

        }

        /**
         * Reuses dialog_session_out: btSi gets FinishActivityClickListener with mActivity, btNo
         * gets DismissDialogListener 0, and the close icon gets a different class,
         * DismissDialogClickListener 0.
         */
        public final void showSessionExpiredDialog(String title, String message, Context mContext, Activity mActivity) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            final View view = mActivity != null && mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_session_out, null) : null;
            final AppCompatTextView tvSessionTitle = view == null ? null : view.findViewById(R.id.tvSessionTitle);
            final AppCompatTextView tvSessionMessage = view == null ? null : view.findViewById(R.id.tvSessionMessage);
            final AppCompatImageView ivCerrar = view == null ? null : view.findViewById(R.id.ivCerrar);

            final AppCompatButton btSi = view == null ? null : view.findViewById(R.id.btSi);
            final AppCompatButton btNo = view == null ? null : view.findViewById(R.id.btNo);

            dialog.setCancelable(false);
            dialog.setView(view);


            if (tvSessionTitle != null) {
                tvSessionTitle.setText(title);
            }

            if (tvSessionMessage != null) {
                tvSessionMessage.setText(message);
            }

            if (btSi != null) {
                btSi.setOnClickListener(new FinishActivityClickListener(dialog, mActivity));
            }

            if (btNo != null) {
                btNo.setOnClickListener(new DismissDialogListener(dialog, 0));
            }

            if (ivCerrar != null) {
                ivCerrar.setOnClickListener(new DismissDialogClickListener(dialog, 0));
            }

            dialog.show();

        }

        /**
         * Reuses dialog_session_out: btSi hands dialog, flujo, fragment and response to
         * AuthorizationClickListener, while btNo and the close icon both get
         * DismissDialogListener, with 0 and 1 respectively.
         */
        public final void showSessionConfirmDialog(String title, String message, Context mContext, Activity mActivity,
                                                   AuthorizationFragment fragment, int flujo, AutorizacionesData response) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            // As in showSessionOutDialog, mActivity must be non-null because it is dereferenced
            // directly.
            final View view = mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_session_out, null) : null;
            final AppCompatTextView tvSessionTitle = view == null ? null : view.findViewById(R.id.tvSessionTitle);
            final AppCompatTextView tvSessionMessage = view == null ? null : view.findViewById(R.id.tvSessionMessage);
            final AppCompatImageView ivCerrar = view == null ? null : view.findViewById(R.id.ivCerrar);

            final AppCompatButton btSi = view == null ? null : view.findViewById(R.id.btSi);
            final AppCompatButton btNo = view == null ? null : view.findViewById(R.id.btNo);

            dialog.setCancelable(false);

            dialog.setView(view);

            if (tvSessionTitle != null) {
                tvSessionTitle.setText(title);
            }

            if (tvSessionMessage != null) {
                tvSessionMessage.setText(message);
            }

            if (btSi != null) {
                btSi.setOnClickListener(new AuthorizationClickListener(dialog, flujo, fragment, response));
            }

            if (btNo != null) {
                btNo.setOnClickListener(new DismissDialogListener(dialog, 0));
            }

            if (ivCerrar != null) {
                ivCerrar.setOnClickListener(new DismissDialogListener(dialog, 1));
            }

            dialog.show();
        }

        /**
         * Shows where a saved PDF landed: title, message and the file's full path, a button bound
         * to OpenPdfClickListener, and a close icon bound to FragmentClickListener 0.
         */
        public final void showDownloadDialog(String title, String message, Context mContext, Activity mActivity, File fileOb) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            final View view = mActivity != null && mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_download_message, null) : null;
            final AppCompatTextView tvDialogtitle = view == null ? null : view.findViewById(R.id.tvDialogtitle);
            final AppCompatTextView tvDialogMessage = view == null ? null : view.findViewById(R.id.tvDialogMessage);
            final AppCompatTextView tvDialogRuta = view == null ? null : view.findViewById(R.id.tvDialogRuta);
            final AppCompatButton btDialogVerDocumento = view == null ? null : view.findViewById(R.id.btDialogVerDocumento);
            final AppCompatImageView ivCerrarMessage = view == null ? null : view.findViewById(R.id.ivCerrarMessage);

            dialog.setCancelable(false);

            dialog.setView(view);

            if (tvDialogtitle != null) {
                tvDialogtitle.setText(title);
            }

            if (tvDialogMessage != null) {
                tvDialogMessage.setText(message);
            }

            if (tvDialogRuta != null) {
                // fileOb must be non-null whenever the layout has tvDialogRuta, because getPath is
                // called on it directly.
                tvDialogRuta.setText(fileOb.getPath());
            }

            if (btDialogVerDocumento != null) {
                btDialogVerDocumento.setOnClickListener(new OpenPdfClickListener(fileOb, mActivity, mContext, dialog));
            }

            if (ivCerrarMessage != null) {
                ivCerrarMessage.setOnClickListener(new FragmentClickListener(dialog, 0));
            }

            dialog.show();
        }

        /**
         * Shares the PDF as a content Uri from FileProvider under the given authority, so the
         * receiving app reads it through a grantable Uri rather than a raw file path.
         * getUriForFile throws IllegalArgumentException for a file outside the provider's
         * configured paths, and the catch below handles that.
         */
        public final void sharePdf(File FileOB, Activity mActivity, Context mContext, String title) {
            try {
                final Uri uri = FileProvider.getUriForFile(mContext, "pe.gob.selbenix.servicio.provider", FileOB);

                // This branch and the catch below show the same message with the caller's title,
                // so a null Uri and a thrown error look the same to the user.
                if (uri==null) {

                    String subtitle = title;
                    String message = "El documento no se puede compartir, favor de intentarlo nuevamente.";
                    String buttonText = "Aceptar";

                    showMessageDialog(subtitle, message, buttonText, mContext, mActivity);

                } else {
                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    // The key is the string value of Intent.EXTRA_STREAM; the type tells the
                    // chooser to list only apps that accept PDFs.
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    // A null mActivity throws here, and the catch then calls showMessageDialog,
                    // which with a null activity inflates no content.
                    mActivity.startActivity(Intent.createChooser(shareIntent, "Compartir"));
                }
            } catch (Exception e) {

                String subtitle = title;
                String message = "El documento no se puede compartir, favor de intentarlo nuevamente.";
                String buttonText = "Aceptar";

                showMessageDialog(subtitle, message, buttonText, mContext, mActivity);

            }
        }

        /**
         * Streams the body into Downloads and returns the file, or null for a null body or any
         * Exception while writing. An existing file with the same name is overwritten, since
         * FileOutputStream truncates by default.
         */
        public final File saveResponseAsPdf(String name, ResponseBody okResponse, Context mContext, Activity mActivity) throws IOException {
            if (okResponse == null) {
                return null;
            }

            InputStream streamed = null;
            try {
                streamed = okResponse.source().inputStream();
                // The name keeps the part after the last '/' and drops its last extension before
                // adding .pdf, so 'docs/report.v2.pdf' becomes 'report.v2.pdf', 'docs/report'
                // becomes 'report.pdf', and a name without '/' is used whole.
                File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), StringsKt.substringBeforeLast(StringsKt.substringAfterLast(name, "/", name), ".", StringsKt.substringAfterLast(name, "/", name)) + ".pdf");
                FileOutputStream output = new FileOutputStream(pdfFile);
                try {
                    // read returns -1 at end of stream, and only the count actually read is
                    // written, so a short final chunk from the 4096-byte buffer adds no stale
                    // bytes.
                    byte[] buffer = new byte[4096];

                    while (true) {
                        int read = streamed.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }

                    output.flush();
                } catch (Throwable e) {
                    // Close the output while keeping the original failure
                    CloseableKt.closeFinally(output, e);
                    // An Exception rethrown here reaches the outer catch and turns into a null
                    // result; an Error passes through it instead.
                    throw e;
                }
                // With a null cause, closeFinally simply closes the stream after a successful
                // copy.
                CloseableKt.closeFinally(output, null);
                return pdfFile;
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null does not delete the output, so a partly written file can stay in
                // Downloads.
                return null;
            } finally {
                // The input is closed on every path; an IOException from this close is what the
                // throws clause covers, since the catch above has already run.
                if (streamed != null) {
                    streamed.close();
                }
            }
        }

        /**
         * Builds an ACTION_VIEW intent for the parsed url; a null activity makes this a no-op. No
         * resolver check is made, so startActivity throws ActivityNotFoundException when no app
         * handles the Uri.
         */
        public final void openUrl(Activity mActivity, String url) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (mActivity != null) {
                mActivity.startActivity(intent);
            }

        }

        /**
         * Decodes the whole Base64 string into memory and writes it over any existing file in
         * Downloads. Only the last extension is dropped, with no directory stripping, so 'a.b.txt'
         * becomes 'a.b.pdf' and 'recibo' becomes 'recibo.pdf'. Malformed Base64 makes decode throw
         * IllegalArgumentException, which ends in null.
         */
        public final File saveBase64Pdf(String name, String base64, Context mContext) {

            try {
                File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        StringsKt.substringBeforeLast(name, ".", name) + ".pdf");
                byte[] pdfBytes = Base64.decode(base64, Base64.DEFAULT);
                // try-with-resources closes the stream even when write throws, and that exception
                // still reaches the catch below.
                try (FileOutputStream fos = new FileOutputStream(pdfFile, false)) { // Replace file
                    fos.write(pdfBytes);
                    fos.flush();
                }

                return pdfFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Single-button dialog whose button gets a MainNavClickListener with the activity and 0,
         * not a dismiss listener, so pressing it does not close the dialog through this code.
         */
        public final void showUpdatePlayStoreDialog(String title, String message, String buttonText, Context mContext, Activity mActivity) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CustomAlertDialog);
            AlertDialog dialog = builder.create();

            final View view = mActivity != null && mActivity.getLayoutInflater() != null ? mActivity.getLayoutInflater().inflate(R.layout.dialog_update_playstore, null) : null;
            final AppCompatTextView tvDialogtitle = view == null ? null : view.findViewById(R.id.tvDialogtitle);
            final AppCompatTextView tvDialogMessage = view == null ? null : view.findViewById(R.id.tvDialogMessage);
            final AppCompatButton btDialog = view == null ? null : view.findViewById(R.id.btDialog);

            dialog.setCancelable(false);

            dialog.setView(view);

            if (tvDialogtitle != null) {
                tvDialogtitle.setText(title);
            }

            if (tvDialogMessage != null) {
                tvDialogMessage.setText(message);
            }

            if (btDialog != null) {
                btDialog.setText(buttonText);
            }

            if (btDialog != null) {
                btDialog.setOnClickListener(new MainNavClickListener(mActivity, 0));
            }

            dialog.show();
        }

        /**
         * Fifteen characters: eight for the date, an underscore, then 24-hour hours, minutes and
         * seconds. Because the fields run from largest to smallest, the stamps sort in time order
         * as plain text.
         */
        public final String currentTimestamp() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            return sdf.format(new Date());
        }

        /**
         * format is a SimpleDateFormat pattern read with the default locale; a malformed or null
         * pattern throws inside the try, so the result is an empty string instead of an exception.
         */
        public final String formatCurrentDate(String format) {
            String formattedDate = "";
            try {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat(format);
                formattedDate = df.format(c.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return formattedDate;
        }

        /**
         * Parses date with beginformat and prints the result with formatend, for example turning a
         * dd/MM/yyyy value into yyyy-MM-dd. A failed parse or a null date returns an empty string.
         * DateFormat.parse stops after a valid prefix, so trailing text after it is ignored.
         */
        public final String reformatDate(DateFormat beginformat, DateFormat formatend, String date) {
            Date start;
            String fileformatted = "";
            try {
                start = beginformat.parse(date);
                fileformatted = formatend.format(start);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            return fileformatted;
        }

        /**
         * Same streaming, overwrite and null-on-failure behaviour as saveResponseAsPdf, but the
         * file name comes from the clock instead of the caller.
         */
        public final File savePdfToDownloads(ResponseBody okResponse) throws IOException {

            if (okResponse == null) {
                return null;
            }

            InputStream streamed = null;

            try {
                streamed = okResponse.source().inputStream();
                // The name has a resolution of one second, so two saves within the same second
                // write to one file and the later one replaces the earlier.
                File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), currentTimestamp() + ".pdf");
                FileOutputStream output = new FileOutputStream(pdfFile);
                try {
                    byte[] buffer = new byte[4096];

                    while (true) {
                        int read = streamed.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }

                    output.flush();
                } catch (Throwable e) {
                    // Close the output while keeping the original failure
                    CloseableKt.closeFinally(output, e);
                    throw e;
                }
                CloseableKt.closeFinally(output, null);
                return pdfFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (streamed != null) {
                    streamed.close();
                }
            }
        }

        /**
         * Trims leading and trailing whitespace, as Kotlin's Char.isWhitespace defines it, from
         * the field's current text; editText must be non-null.
         */
        public final String getTrimmedText(EditText editText) {
            return StringsKt.trim(editText.getText()).toString();
        }

        /**
         * action 1 shows the download dialog for file, action 2 opens the share chooser, and any
         * other value, such as 0, does nothing.
         */
        public final void handleDialogAction(int action, Context mContext, Activity mActivity, File file,
                                             String title, String message) {

            switch (action) {
                case 1:
                    showDownloadDialog(title, message, mContext, mActivity, file);
                    break;
                case 2:
                    sharePdf(file, mActivity, mContext, title);
                    break;
                default:
                    break;
            }
        }

        /**
         * The result is never null, but it may be the empty fallback from parsePersonData.
         */
        public final PersonData decodeToken(String token) {
            PersonData data;
            // From API 26 on, the token goes to JwtDecoder and the string form of its decode
            // result is parsed. This branch has no try, so an exception thrown by JwtDecoder
            // reaches the caller, while parse failures still become the empty fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                data = parsePersonData(new JwtDecoder(token).decode().toString());
            } else {
                try {
                    // Older devices: decode the URL-safe Base64 payload part of the token
                    byte[] decodedBytes = Base64.decode((String) StringsKt.split(token, new String[]{"."}, false, 0).get(1), Base64.URL_SAFE);
                    data = parsePersonData(new String(decodedBytes, Charsets.UTF_8));
                } catch (Exception e) {
                    data = new PersonData();
                }
            }
            return data;
        }

        /**
         * Lowercases the whole value, splits it on single spaces, skips empty pieces and
         * uppercases each word's first character. For example, '  HELLO  wORLD' splits into '',
         * '', 'hello', '', 'world' and comes out as 'Hello World'.
         */
        public final String capitalizeWords(String value) {
            // Locale.ROOT keeps case mapping the same on every device, so a device language with
            // its own rules for letters such as 'i' does not change the result.
            String lowerValue = value.toLowerCase(Locale.ROOT);
            Iterator iterator = StringsKt.split(lowerValue, new String[]{" "}, false, 0).iterator();
            String result = "";
            while (iterator.hasNext()) {
                String word = (String) iterator.next();
                String trimmedWord = StringsKt.trim(word).toString();
                // Empty pieces come from leading, trailing or repeated spaces; skipping them
                // collapses each run of spaces into one.
                if (trimmedWord.isEmpty()) {
                    continue;
                }
                String firstLetter = trimmedWord.substring(0, 1);
                StringBuilder builder = new StringBuilder().append(result);
                String upperLetter = firstLetter.toUpperCase(Locale.ROOT);
                StringBuilder capitalized = builder.append(upperLetter);
                String rest = trimmedWord.substring(1);
                // Every word is followed by a space, which keeps words apart; the final trim
                // removes the one after the last word.
                result = capitalized.append(rest).append(' ').toString();
            }
            // An input made only of spaces leaves result empty, so the method returns an empty
            // string.
            return StringsKt.trim(result).toString();
        }

        /**
         * Any failure, including a parse result that is not PersonData, yields the empty
         * fallback instead of null or an exception.
         */
        public final PersonData parsePersonData(String json) {
            PersonData data;
            try {
                Object parsed = new JsonMapper().parse(json);
                data = (PersonData) parsed;
            } catch (Exception e) {
                data = new PersonData();
            }
            return data;
        }

        /**
         * The event carries exactly one string parameter, with key mapped to value.
         */
        public final void logAnalyticsEvent(String key, String value, String eventName) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            ServiceUtils.analytics.logEvent(eventName, bundle);
        }

        /**
         * Shows a busy overlay over the whole activity, which also blocks taps, or removes it. A
         * null activity or flag does nothing.
         */
        public final void showLoading(Activity activity, Boolean show) {
            if (activity == null || show == null) {
                return;
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The tag lets later calls find the overlay, so showing twice adds only one overlay
            // and hiding when none is present does nothing.
            View overlay = content.findViewWithTag("showLoading");
            if (show && overlay == null) {
                FrameLayout busy = new FrameLayout(activity);
                busy.setTag("showLoading");
                busy.setClickable(true);
                // ARGB color: alpha 0xB3 (179 of 255, about 70%) over white, so the screen behind
                // stays faintly visible.
                busy.setBackgroundColor(0xB3FFFFFF);
                busy.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // Added as the last child of the content frame at full size, so it is drawn above
                // every existing child and covers the whole area.
                content.addView(busy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (!show && overlay != null) {
                content.removeView(overlay);
            }
        }

        /** Opens the video tutorial of the payment records. */
        public final void openVideoTutorial(Activity activity) {
            openUrl(activity, "https://youtu.be/F3QCdqmXc0E");
        }

        /** Shows the payment calendar screen in the activity's container. */
        public final void openCronogramaPagos(Activity activity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CronogramaPagosFragment()).commit();
        }

        /**
         * Same single-parameter event as logAnalyticsEvent, sent through the instance the caller
         * passes, which must be non-null.
         */
        public final void logFirebaseEvent(FirebaseAnalytics firebaseAnalytics, String key, String value, String eventName) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }
}
