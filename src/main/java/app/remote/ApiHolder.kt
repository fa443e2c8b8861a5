/*
 * Holds a Gson instance together with the MedadApi service.
 */
package app.remote

import app.api.MedadApi
import com.google.gson.Gson

class ApiHolder(
    val gson: Gson,
    val apiService: MedadApi
)
