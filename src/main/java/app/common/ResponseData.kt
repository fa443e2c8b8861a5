/*
 * Saves a session in order: the encrypted token, then, when a user is given, the active user id
 * and the user's row. Success is judged by reading the stored token back.
 */
package app.common

import app.domain.CacheStore
import app.mapper.toEntity
import app.model.UserProfile
import app.upload.db.SignalCollector
import kotlinx.coroutines.flow.first

/**
 * Keeps a signed-in session: the token (encrypted by CacheStore), the active user and the user's row.
 */
class ResponseData(
    private val cacheStore: CacheStore,
    private val userDao: SignalCollector
) {

    /** True once the token reads back from storage; a user, when given, becomes the active user. */
    suspend fun saveSession(token: String, user: UserProfile?): Boolean = try {
        cacheStore.saveEncryptedToken(token)
        if (user != null) {
            cacheStore.saveActiveUser(user.id, null)
            userDao.collectSignals(user.toEntity())
        }
        // Only the first value of the token flow is read, and it must equal the token just saved;
        // any exception on the way yields false instead.
        cacheStore.encryptedTokenFlow.first() == token
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /** The registration screen's name for [saveSession]. */
    suspend fun save(token: String, data: UserProfile): Boolean = saveSession(token, data)
}
