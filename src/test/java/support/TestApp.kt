package support

import app.api.BackendConfig
import stub.backend.StubBackend
import stub.keystore.AndroidKeyStoreStandIn

/**
 * What the app needs around it in a test: the device key store (the stand-in) and its backend (the
 * stand-in server on a free loopback port, which the app's base URL setting points at).
 */
object TestApp {
    val backend: StubBackend by lazy { StubBackend.start(0) }

    fun start(): StubBackend {
        AndroidKeyStoreStandIn.install()
        System.setProperty(BackendConfig.BASE_URL_PROPERTY, backend.baseUrl())
        return backend
    }
}
