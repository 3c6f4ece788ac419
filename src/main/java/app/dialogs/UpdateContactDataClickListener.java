/*
 * Handles both buttons of a contact-data dialog after closing it: emailInputType 0 puts the stored
 * email and phone back into the form, and any other value validates the form and sends an update
 * request. Validation needs at least one of email or phone, and a non-empty email must match the
 * pattern; the phone has no format check. The request goes through the view model's lazy
 * repository with the session token, and the fragment receives the result.
 */
package app.dialogs;

import android.app.AlertDialog;
import kotlin.text.StringsKt;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.PersonData;
import pe.gob.selbenix.servicio.io.model.request.ActualizarDatosContactoRequest;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;

import actualizardatos.repository.ContactDataUpdater;
import session.SessionState;
import viewmodel.ActualizarDatosViewModel;

public final class UpdateContactDataClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final int emailInputType;
    public final ActualizarDatosFragment fragment;

    public UpdateContactDataClickListener(AlertDialog alertDialog, int emailInputType, ActualizarDatosFragment fragment) {
        this.alertDialog = alertDialog;
        this.emailInputType = emailInputType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        alertDialog.dismiss();
        // Option 0 restores the stored contact data; any other option validates and submits the form
        if (this.emailInputType == 0) {
            AppCompatEditText etCorreo = (AppCompatEditText) fragment.findViewCached(R.id.etCorreo);
            String correoElectronico = SessionState.personData.getEmail();
            // Stored values are trimmed before display; a null stored value clears the field.
            etCorreo.setText(correoElectronico == null ? null : StringsKt.trim(correoElectronico).toString());
            AppCompatEditText etCelular = (AppCompatEditText) fragment.findViewCached(R.id.etCelular);
            String celular = SessionState.personData.getPhone();
            etCelular.setText(celular != null ? StringsKt.trim(celular).toString() : null);
            return;
        }
        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        String email = helpers.getTrimmedText((AppCompatEditText) fragment.findViewCached(R.id.etCorreo));
        // Worked case: email "" and phone "" shows the minimum-data warning and sends nothing;
        // email "" with phone "987654321" passes on with no email check.
        if (email == null || email.length() == 0) {
            String celular = helpers.getTrimmedText((AppCompatEditText) fragment.findViewCached(R.id.etCelular));
            if (celular == null || celular.length() == 0) {
                String warning = fragment.requireContext().getResources().getString(R.string.warning_se_requiere_minimo_correo_electronico_o_celular);
                fragment.showDialog(warning);
                return;
            }
        }
        String email2 = helpers.getTrimmedText((AppCompatEditText) fragment.findViewCached(R.id.etCorreo));
        if (email2 != null && email2.length() != 0) {
            String email3 = helpers.getTrimmedText((AppCompatEditText) fragment.findViewCached(R.id.etCorreo));
            Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
            Matcher matcher = pattern.matcher(email3);
            if (!matcher.matches()) {
                String warning = fragment.requireContext().getResources().getString(R.string.warning_se_requiere_correo_electronico_valido);
                fragment.showDialog(warning);
                return;
            }
        }
        ActualizarDatosViewModel actualizarDatosViewModel = fragment.viewModel;
        FragmentActivity activity = fragment.requireActivity();
        Context context = fragment.requireContext();
        PersonData personData = SessionState.personData;
        // User id and document type are stored as strings and parsed here; a non-numeric value
        // throws NumberFormatException and no request is sent.
        int userId = Integer.parseInt(personData.getUserId());
        int documentType = Integer.parseInt(personData.getDocumentType());
        String documentNumber = personData.getDocumentNumber();
        String correo = helpers.getTrimmedText((AppCompatEditText) fragment.findViewCached(R.id.etCorreo));
        // Empty fields are sent as null rather than as empty strings, so an update with only a
        // phone carries a null email.
        String correoValue = correo == null || correo.length() == 0 ? null : correo;
        String celular = helpers.getTrimmedText((AppCompatEditText) fragment.findViewCached(R.id.etCelular));
        String celularValue = celular == null || celular.length() == 0 ? null : celular;
        // The last three arguments are fixed literals passed unchanged with every request.
        ActualizarDatosContactoRequest actualizarDatosContactoRequest = new ActualizarDatosContactoRequest(userId,
                documentType, documentNumber, correoValue, celularValue, "PE", "API-CLAVE-APP-MOVIL", "MOVIL");
        String str = SessionState.token;
        actualizarDatosViewModel.repositoryHolder.getValue().update(activity, context, actualizarDatosContactoRequest, str, fragment);
    }
}
