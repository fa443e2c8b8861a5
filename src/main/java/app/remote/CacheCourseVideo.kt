/*
 * Passes the cache string to userPreferences.updateCache to store it.
 */
package app.remote

internal suspend fun cacheCourseVideo(ds: PreferenceFlows, cache: String) {
    ds.userPreferences.updateCache(cache)
}
