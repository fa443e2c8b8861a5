/*
 * Rewrites 413 responses whose body is not JSON into a JSON body with a fixed message. Every other
 * response is returned untouched.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * A 413 (payload too large) answer usually comes from the web server in front of the backend, not
 * as the backend's JSON; this gives it a JSON message so the app reports it as PayloadTooLarge.
 */
class PayloadSizeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != 413) return response
        val contentType = response.body?.contentType()
        // A JSON 413 comes from the backend itself, so its own message is kept.
        if (contentType != null && contentType.subtype == "json") return response
        // The original body is closed before it is replaced, so its resources are released.
        response.close()
        val body = "{\"message\":\"The file is too large to upload.\"}"
        // newBuilder keeps the 413 code and the headers; only the body changes.
        return response.newBuilder().body(body.toResponseBody("application/json".toMediaType())).build()
    }
}
