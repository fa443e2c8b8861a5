/*
 * Pairs a Gson instance with the MedadApi service for remote calls.
 */
package app.remote

import app.api.MedadApi
import com.google.gson.Gson

class ApiClients(
    val gson: Gson,
    val apiService: MedadApi
)
