package app.auth

import a8.p0_2
import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.base.EmptyState
import app.coursecontent.upload.OfflineRepositoryHolder
import app.dispatch.DispatchHolder
import app.storage.Pool
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the OTP screen's countdown text, resend flag and UI state as read-only StateFlows, backed
 * by private mutable flows.
 */
class OtpViewModel(
    private val repository: OfflineRepositoryHolder,
    private val tokenStore: DispatchHolder,
    private val sessionStore: Pool,
    parsers: EnumParsers,
    private val navigator: ResponseData
) : BaseViewModel() {

    // ---- State flows ----
    private val _countdown = MutableStateFlow("02:00")
    /**
     * The countdown starts at "02:00", two minutes written as mm:ss.
     */
    val countdown: StateFlow<String> = _countdown.asStateFlow()

    /**
     * Resend stays disabled until something in this class sets it true.
     */
    private val _canResend = MutableStateFlow(false)
    val canResend: StateFlow<Boolean> = _canResend.asStateFlow()

    private val _uiState = MutableStateFlow<EmptyState>(EmptyState)
    val uiState: StateFlow<EmptyState> = _uiState.asStateFlow()


    private var job: p0_2? = null

    /**
     * Each call launches a new coroutine in viewModelScope, so clearing the ViewModel cancels any
     * submission still in progress.
     */
    fun submitOtp(phoneCC: String, phoneNumber: String, otp: String) {
        viewModelScope.launch {
            AccessesViewModel(this@OtpViewModel, phoneCC, phoneNumber, otp).run()
        }
    }

}
