/*
 * Pairs a Gson instance with the MedadApi service, as used for OTP verification.
 */
package app.remote

import com.google.gson.Gson
import app.api.MedadApi

class AuthApiServices(
    val gson: Gson,
    val apiService: MedadApi
)
