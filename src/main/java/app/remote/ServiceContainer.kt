/*
 * Holds the shared Gson instance and API service for remote calls.
 */
package app.remote

import app.api.MedadApi
import com.google.gson.Gson

class ServiceContainer(
    val gson: Gson,
    val apiService: MedadApi
)
