/*
 * Passes the cache string to userPreferences.clear to remove that entry.
 */
package app.remote

internal suspend fun clearCourseCache(ds: PreferenceFlows, cache: String) {
    ds.userPreferences.clear(cache)
}
