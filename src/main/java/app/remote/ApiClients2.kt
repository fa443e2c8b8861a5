/*
 * Bundles a Gson instance with the MedadApi service for remote calls.
 */
package app.remote

import app.api.MedadApi
import com.google.gson.Gson

class ApiClients2(
    val gson: Gson,
    val apiService: MedadApi
)
