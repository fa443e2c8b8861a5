package app.data

import app.domain.CacheStore
import app.remote.CourseRepository
import app.remote.PreferenceFlows
import app.remote.RemoteServices

/**
 * The data sources of the my-courses screen: the preference flows (the active user), the courses
 * repository (GET courses and the cached courses table), the remote calls of an online content
 * (join, watched mark) and the user preferences.
 */
class ResponseData(
    @JvmField val preferenceFlows: PreferenceFlows,
    @JvmField val courseRepository: CourseRepository,
    @JvmField val remoteServices: RemoteServices,
    @JvmField val userPreferences: CacheStore,
)
