/*
 * Holds a Gson instance and the MedadApi service that remote calls share.
 */
package app.remote

import com.google.gson.Gson
import app.api.MedadApi

class ApiServices2(
    val gson: Gson,
    val apiService: MedadApi
)
