/*
 * Plain holder for four strings with no Gson mapping.
 */
package pe.gob.selbenix.servicio.io.model.response

/**
 * With no defaults, every constructor call must supply all four values.
 */
data class RespuestaResponse(
        var status : String,
        var codigoStatus : String,
        var url: String,
        var mensaje : String
)
