/*
 * Holds the state of an OTP screen in three MutableStateFlows, each exposed read-only: a countdown
 * text starting at "02:00", a resend flag starting false, and a UI state starting as EmptyState.
 * Both public actions launch in viewModelScope, so their work is cancelled when the view model is
 * cleared.
 */
package app.auth

import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.base.EmptyState
import app.coursecontent.upload.OfflineRepositoryHolder
import app.dispatch.appkinds.DispatchHolder
import app.storage.Pool
import app.common.ResponseData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OtpViewModel(
    internal val repository: OfflineRepositoryHolder,
    private val tokenStore: DispatchHolder,
    private val sessionStore: Pool,
    parsers: EnumParsers,
    internal val navigator: ResponseData
) : BaseViewModel() {

    // ---- State flows ----
    private val _countdown = MutableStateFlow("02:00")
    /**
     * The internal getter hands out the same mutable flow, so code in this module can write the
     * countdown while other callers only read countdown.
     */
    internal val countdownState: MutableStateFlow<String> get() = _countdown
    val countdown: StateFlow<String> = _countdown.asStateFlow()

    private val _canResend = MutableStateFlow(false)
    internal val canResendState: MutableStateFlow<Boolean> get() = _canResend
    val canResend: StateFlow<Boolean> = _canResend.asStateFlow()

    /**
     * Internal rather than private, so module code sets it directly; typed Any, so collectors must
     * check the type, and uiStateFlow returns this same flow.
     */
    internal val _uiState = MutableStateFlow<Any>(EmptyState)
    val uiState: StateFlow<Any> = _uiState.asStateFlow()
    val uiStateFlow: StateFlow<Any> get() = uiState


    /**
     * The running countdown coroutine, null before the first start.
     */
    private var job: Job? = null

    /** Restarts the two-minute countdown to a resend, cancelling one already running. */
    fun startOtpCountdown() {
        // Cancelling first means a restart never leaves the earlier countdown ticking beside the
        // new one.
        job?.cancel()
        job = viewModelScope.launch { runOtpCountdown() }
    }

    /**
     * Every call launches its own coroutine with nothing cancelled or merged, so two quick
     * submissions can run at the same time.
     */
    fun submitOtp(phoneCC: String, phoneNumber: String, otp: String) {
        viewModelScope.launch {
            collectDeviceIdAndSubmit(phoneCC, phoneNumber, otp)
        }
    }

}
