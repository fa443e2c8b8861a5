/*
 * Passes the skipped version straight to the preferences source, with no check on its value.
 */
package app.coursecontent.upload

import app.domain.CacheFlushSource

/** Remembers the update version the user chose to skip, so it is not offered again. */
class BookmarkStore(private val settings: CacheFlushSource) {
    suspend fun saveSkippedVersion(version: String) {
        settings.saveSkippedUpdateVersion(version)
    }
}
