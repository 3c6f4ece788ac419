package http

import okhttp3.OkHttpClient

/** The one HTTP client of the app's Retrofit services. */
object HttpClientFactory {
    private val client by lazy { OkHttpClient.Builder().build() }

    @JvmStatic
    fun create(): OkHttpClient = client
}
