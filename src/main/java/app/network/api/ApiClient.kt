package app.network.api

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit

/**
 * Builds the ApiService for a rule's server URL and the body every rule request carries.
 */
object ApiClient {
    /**
     * Only the scheme, host and port of url form the base URL; a path such as /api/reply is
     * dropped here, so callers pass the full URL with each request. A malformed url throws
     * IllegalArgumentException. Each call builds its own OkHttpClient.
     */
    fun create(url: String): ApiService = Retrofit.Builder()
        .baseUrl(url.toHttpUrl().resolve("/")!!)
        .client(OkHttpClient())
        .build()
        .create(ApiService::class.java)

    /** The rule's incoming message as JSON: {"message": ...}. */
    fun body(message: String): RequestBody =
        JSONObject().put("message", message).toString().toRequestBody("application/json".toMediaType())
}

