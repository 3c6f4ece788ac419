/*
 * Groups a user's document number, name, contact details, country, current and new password, and
 * id. The existence, active and contact flags are plain strings, and every field must be given.
 */
package pe.gob.selbenix.servicio.io.model.response

data class LoginUserData(
        var nroDocumento: String,
        var nombreUsuario: String,
        var correo: String,
        var telefono: String,
        var direccion: String,
        var pais: String,
        var password: String,
        var nuevoPassword: String,
        var idUsuario: String,
        var usuarioExiste: String,
        var usuarioActivo: String,
        var datosContacto: String,
        var celular: String
)
