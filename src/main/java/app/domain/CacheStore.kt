/*
 * Keeps a session token in a Preferences DataStore, encrypted and Base64-encoded, next to the
 * active user id and role, which are stored as plain strings. saveEncryptedToken encrypts with the
 * injected cipher before writing. encryptedTokenFlow reverses those steps on every emission, and
 * loginFlow and cacheFlow build on it. The no-argument clear empties the whole store, while
 * clear(key) drops one string entry.
 */
package app.domain

import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import security.guard.KeystoreCipher

/** Keeps the session token in DataStore, encrypted with [KeystoreCipher]. */
class CacheStore(
    private val dataStore: DataStore<Preferences>,
    private val cryptoManager: KeystoreCipher,
) {

    val encryptedTokenFlow: Flow<String?> = dataStore.data.map { preferences ->
        val encoded = preferences[encryptedTokenKey] ?: return@map null
        // Any failure in Base64 decoding or in decryption yields null, so a token that cannot be
        // read looks the same as no token to loginFlow and cacheFlow.
        try {
            val encrypted = Base64.decode(encoded, Base64.DEFAULT)
            String(cryptoManager.decrypt(ByteArrayInputStream(encrypted)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
    val activeUserIdFlow: Flow<String?> = dataStore.data.map { it[activeUserIdKey] }

    init {
        dataStore.data
    }

    val userIdFlow: Flow<String?> = activeUserIdFlow
    val profileFlow: Flow<String?> = activeUserIdFlow
    val userRoleFlow: Flow<String?> = dataStore.data.map { it[userRoleKey] }
    /**
     * True only when a stored token both exists and decrypts.
     */
    val loginFlow: Flow<Boolean> = encryptedTokenFlow.map { it != null }
    val cacheFlow: Flow<String?> = encryptedTokenFlow

    suspend fun updateCache(token: String) = saveEncryptedToken(token)

    suspend fun saveActiveUser(userId: String, role: String?) {
        dataStore.edit {
            it[activeUserIdKey] = userId
            // Removing the role when none is given stops an earlier user's role from staying
            // attached to the new user id.
            if (role == null) it.remove(userRoleKey) else it[userRoleKey] = role
        }
    }

    /** Signs out: forgets the token, the active user and the role. */
    suspend fun clear() {
        dataStore.edit { it.clear() }
    }

    /** Removes the one preference named [key]. */
    suspend fun clear(key: String) {
        dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }

    suspend fun saveEncryptedToken(token: String) {
        // If encryption throws, the error is only printed and nothing is written, so any earlier
        // token stays in place.
        try {
            val dataToEncrypt = token.toByteArray(Charsets.UTF_8)
            val outputStream = ByteArrayOutputStream()
            cryptoManager.encrypt(dataToEncrypt, outputStream)
            val writePt = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
            dataStore.edit { it[encryptedTokenKey] = writePt }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        val encryptedTokenKey: Preferences.Key<String> = stringPreferencesKey("encrypted_token")
        val activeUserIdKey: Preferences.Key<String> = stringPreferencesKey("active_user_id")
        val userRoleKey: Preferences.Key<String> = stringPreferencesKey("user_role")
        /**
         * PRIMARY_KEY and VALUE_KEY are the same key object.
         */
        @JvmField val PRIMARY_KEY = activeUserIdKey
        @JvmField val SECONDARY_KEY = userRoleKey
        @JvmField val VALUE_KEY = activeUserIdKey
    }
}
