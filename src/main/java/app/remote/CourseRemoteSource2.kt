/*
 * Holds the Gson instance and the two API services as plain properties.
 */
package app.remote

import app.api.ContentApiService
import app.api.MedadApi
import com.google.gson.Gson

class CourseRemoteSource2(
    val gson: Gson,
    val apiService: MedadApi,
    val streamingService: ContentApiService
) {}
