package shared

/** Values the whole app shares. */
object SharedConstants {
    /** The system property that names the backend's address. */
    const val BACKEND_PROPERTY = "selbenix.backend"

    /** By default the stand-in server on this machine (stubs/server). */
    const val DEFAULT_BACKEND = "http://127.0.0.1:8080/"

    /** The backend's address, which every Retrofit builder uses; ConfigInitializer reads it at start-up. */
    @JvmStatic
    var backendUrl: String = DEFAULT_BACKEND
}
