/*
 * Bundles the Gson instance, the API service, two DAO holders and the user preferences into one
 * dependency object.
 */
package app.remote

import app.api.MedadApi
import app.domain.CacheStore
import app.upload.db.ServiceHolder
import app.upload.db.TaskHolder
import com.google.gson.Gson

class SessionDataSources(

    val gson: Gson,

    val apiService: MedadApi,

    val roomDao: ServiceHolder,

    val roomSessionDao: TaskHolder,

    val userPreferences: CacheStore
)
