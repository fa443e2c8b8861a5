/*
 * Holds a Gson instance and the MedadApi service for actions that wrap their calls with
 * safeApiCall.
 */
package app.remote

import com.google.gson.Gson
import app.api.MedadApi

class AuthRepository(
    val gson: Gson,
    val apiService: MedadApi
) {
}
