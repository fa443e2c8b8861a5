package app.flow3

import G5.o_2
import I5.y_2
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

object IntegrityTokenFetcher {

        // StateFlow ای که وضعیت مقداردهی اولیه را پیگیری می‌کند
        // شروع با PendingState
        val providerDeferred = MutableStateFlow<ProviderState>(PendingState)

        /**
         * تابع تعلیق برای دریافت توکن با پیگیری وضعیت مقداردهی اولیه
         */
        suspend fun requestToken(nonce: String): Any {
            // Suspends until the state leaves PendingState; if it is never set, callers wait
            // forever.
            val state = providerDeferred.first { it !is PendingState }

            // مدیریت وضعیت با when
            val provider = when (state) {
                is ReadyResult -> state.provider
                is FailedResult -> throw state.exception
                is PendingState -> throw IllegalStateException("Logic error: Provider is still uninitialized.")
            }

            // ساخت درخواست توکن
            val verdictOptOut = I5.l_2.A ?: throw NullPointerException("Null verdictOptOut")
            // The token request pairs the caller's nonce with the opt-out value, which must not be
            // null.
            val request = o_2(nonce, verdictOptOut)

            // استفاده از suspendCancellableCoroutine برای تبدیل کالبک به تعلیق
            return suspendCancellableCoroutine { continuation ->

                // راه‌اندازی درخواست
                val integrityService = provider.b.a
                val sessionId = provider.a
                // Logs the call with the session id before the request is posted.
                integrityService.a.b("requestExpressIntegrityToken(%s)", sessionId)
                val completionSource = Q4.i_2()
                val requestCallback = G5.f_2(integrityService, completionSource, request, sessionId, completionSource)
                val handlerSource = integrityService.e
                // The request is posted to the service handler, so the callbacks fire later, off
                // this call stack.
                handlerSource.a().post(y_2(handlerSource, completionSource, completionSource, requestCallback))
                val task = completionSource.a

                // پیوند کالبک‌های موفقیت و شکست
                task.c(Q4.j.a) { integrityToken ->
                    continuation.resume(integrityToken, onCancellation = {})
                }

                // Any failure of the task is rethrown to the suspended caller.
                task.b(Q4.j.a) { continuation.resumeWithException(it) }
            }
        }
    }
