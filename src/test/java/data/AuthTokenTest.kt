/*
 * Follows the session token from CacheStore through PreferenceFlows into AuthInterceptor. Each
 * check builds an OkHttp client whose last interceptor records the Authorization header and
 * answers locally. The keystore helper is installed before KeystoreCipher is built. The assertions
 * then cover no token, a saved token, a long token, a caller's own header and a cleared store, in
 * that order.
 */
package data

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.common.appDataStore
import app.common.userDataStore
import app.domain.CacheFlushSource
import app.domain.CacheStore
import app.interceptor.AuthInterceptor
import app.remote.PreferenceFlows
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import security.guard.KeystoreCipher
import stub.keystore.AndroidKeyStoreStandIn

/** The session token is stored encrypted and sent as a Bearer header on every call that has none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthTokenTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * AuthInterceptor runs first, so the recorder sees the request as it would leave the client;
     * the response is closed to release its body.
     */
    private fun authorizationSent(preferences: PreferenceFlows, request: Request): String? {
        var seen: String? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(preferences))
            .addInterceptor(Interceptor { chain ->
                seen = chain.request().header("Authorization")
                // A fixed 200 reply ends the chain here, so the call never reaches the URL.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body("{}".toResponseBody()).build()
            })
            .build()
        client.newCall(request).execute().close()
        return seen
    }

    @Test
    fun savedTokenIsEncryptedAndSentAsBearer() {
        AndroidKeyStoreStandIn.install()
        val store = CacheStore(context.userDataStore, KeystoreCipher())
        val preferences = PreferenceFlows(CacheFlushSource(context.appDataStore), store)
        val call = Request.Builder().url("http://localhost/api/users/me").build()
        // DataStore instances live for the whole JVM; an earlier test may have signed in.
        runBlocking { store.clear() }
        assertNull(authorizationSent(preferences, call))

        runBlocking { store.saveEncryptedToken("token-42") }
        // Reads the raw preference under the encrypted token key, bypassing the cipher, to show
        // that the plaintext is not what is stored.
        val raw = runBlocking { context.userDataStore.data.first()[CacheStore.encryptedTokenKey as Preferences.Key<String>] }
        assertFalse(raw!!.contains("token-42"))
        assertEquals("Bearer token-42", authorizationSent(preferences, call))
        // A long token (a ciphertext past 255 bytes) is read back whole.
        val long = "t".repeat(300)
        runBlocking { store.saveEncryptedToken(long) }
        // The second save replaces the first token, and the whole 300 characters come back in the
        // header.
        assertEquals("Bearer $long", authorizationSent(preferences, call))

        // A call that brings its own token (complete-registration) keeps it.
        val own = call.newBuilder().header("Authorization", "Bearer temp").build()
        assertEquals("Bearer temp", authorizationSent(preferences, own))

        runBlocking { store.clear() }
        // Once the store is cleared, the interceptor adds no header again.
        assertNull(authorizationSent(preferences, call))
    }
}
