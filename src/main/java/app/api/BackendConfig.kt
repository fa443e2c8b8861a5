/*
 * Reads the system property on every access, so a change takes effect at once. An unset or blank
 * value falls back to DEFAULT_BASE_URL.
 */
package app.api

/**
 * The backend's base URL: the system property "medad.backend.url" when set (runs and tests point it
 * at the stub backend on this machine), else the app's own address.
 */
object BackendConfig {
    const val DEFAULT_BASE_URL = "https://backend.example/api/"
    const val BASE_URL_PROPERTY = "medad.backend.url"

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
}
