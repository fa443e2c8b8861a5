/*
 * Holds the Gson instance and the two API services these remote jobs call.
 */
package app.remote

import app.api.MedadApi
import app.api.ContentApiService
import com.google.gson.Gson

class RemoteServices(val gson: Gson, val apiService: MedadApi, val streamingService: ContentApiService)
