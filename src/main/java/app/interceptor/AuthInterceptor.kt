/*
 * An OkHttp interceptor that reads the stored token on every request and attaches it as a bearer
 * header.
 */
package app.interceptor

import app.remote.PreferenceFlows
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the saved session token as "Authorization: Bearer <token>" to every request that carries no
 * Authorization header of its own (complete-registration sends its temporary token itself).
 */
class AuthInterceptor(private val preferences: PreferenceFlows) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Authorization") != null) return chain.proceed(request)
        // This blocks the OkHttp thread until the token flow's first value arrives, so a changed
        // token applies from the next request.
        val token = runBlocking { preferences.userPreferences.encryptedTokenFlow.first() }
        // A null or empty token sends the request unchanged.
        if (token.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
