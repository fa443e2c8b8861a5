/*
 * Prepares the JVM-wide state a Robolectric test needs and signs users in through the app's own
 * verify and session-saving code. The backend is created on the first read of backend and kept in
 * current until stopBackend, so repeated start and signIn calls in one test share one server.
 * start also points the base URL property at it, and signIn runs start itself before its first
 * request.
 */
package support

import androidx.test.core.app.ApplicationProvider
import app.api.BackendConfig
import app.api.MedadApi
import app.common.ResponseData
import app.domain.CacheStore
import app.model.VerifyOtp
import app.remote.AuthApiServices
import app.remote.VerifyOtpRequestCall
import app.upload.db.SignalCollector
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import net.ralterex.medad.DaneesApp
import net.ralterex.medad.data.source.remote.model.VerifyOtpRequest
import okhttp3.OkHttpClient
import okhttp3.Request
import stub.backend.StubBackend
import stub.keystore.AndroidKeyStoreStandIn

/**
 * What the app needs around it in a test: the device key store (the stand-in) and its backend (the
 * stand-in server on a free loopback port, which the app's base URL setting points at; its client
 * reads the setting once per test).
 */
object TestApp {
    private var current: StubBackend? = null
    val backend: StubBackend get() = current ?: StubBackend.start(0).also { current = it }

    /** Stops the backend, so the app's calls can't reach it; the next test gets a new one. */
    fun stopBackend() {
        // After this, the next read of backend starts a new server, but the base URL property
        // still names the old one until start runs again.
        current?.stop()
        current = null
    }

    /** The seed users of the stand-in backend. */
    const val TEACHER = "9120000001"
    const val STUDENT = "9120000002"

    fun start(): StubBackend {
        // An exception thrown in a main-thread coroutine reaches the thread's handler, which
        // Robolectric's only prints: rethrow it, so the looper's run in the test fails on it.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
        // Material's snackbar queue is one for the whole JVM, and an earlier test's activity is never
        // destroyed: a snackbar it left showing would hold back this test's, so the queue starts empty.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        AndroidKeyStoreStandIn.install()
        System.setProperty(BackendConfig.BASE_URL_PROPERTY, backend.baseUrl())
        return backend
    }

    /**
     * Signs [number] in as the sign-in screens do after the code check: the code is asked for, the
     * app's own verify call sends it back, and the app's session saver keeps the token and the user.
     */
    fun signIn(number: String, cc: String = "98"): VerifyOtp {
        val backend = start()
        // The code is requested straight from the backend with OkHttp, outside the app. The
        // response is only closed, and the code itself is read back from lastOtp.
        OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + "auth/send-otp?phone_cc=$cc&phone_number=$number").build()
        ).execute().close()
        val component = ApplicationProvider.getApplicationContext<DaneesApp>().appComponent
        val auth = AuthApiServices(component.gsonProvider.get() as Gson, component.clientProvider.get() as MedadApi)
        return runBlocking {
            // lastOtp is keyed by country code plus number: "98" and "9120000002" give
            // "989120000002".
            val result = VerifyOtpRequestCall(
                auth, VerifyOtpRequest(cc, number, backend.lastOtp(cc + number), "test-device", "Robolectric", "android")
            )()
            val saver = ResponseData(
                component.preferencesDataStoreProvider.get() as CacheStore,
                component.trackingProvider.get() as SignalCollector,
            )
            // check throws IllegalStateException("session not saved") when saveSession returns
            // false, so the test fails at sign-in. runBlocking makes signIn return only after the
            // save.
            check(saver.saveSession(result.token, result.userProfile)) { "session not saved" }
            result
        }
    }
}
