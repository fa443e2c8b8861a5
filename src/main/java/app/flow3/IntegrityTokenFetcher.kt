package app.flow3

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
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
            // The token request pairs the caller's nonce with the builder's default opt-out value.
            val request = StandardIntegrityTokenRequest.builder().setRequestHash(nonce).build()

            // استفاده از suspendCancellableCoroutine برای تبدیل کالبک به تعلیق
            return suspendCancellableCoroutine { continuation ->

                // راه‌اندازی درخواست
                // The provider posts the request to the integrity service, so the callbacks fire
                // later, off this call stack.
                val task = provider.request(request)

                // پیوند کالبک‌های موفقیت و شکست
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { integrityToken ->
                    continuation.resume(integrityToken, onCancellation = {})
                }

                // Any failure of the task is rethrown to the suspended caller.
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { continuation.resumeWithException(it) }
            }
        }
    }
