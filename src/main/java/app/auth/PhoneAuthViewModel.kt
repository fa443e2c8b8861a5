/*
 * View model for the phone step. It remembers the last submitted country code and number, which
 * the code screen and the resend action read back. It exposes a state flow that starts at
 * EmptyState and is fed by the send-code call.
 */
package app.auth

import app.coursecontent.upload.OfflineRepositoryHolder
import app.base.EmptyState
import app.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PhoneAuthViewModel(
    val repository: OfflineRepositoryHolder,
) : BaseViewModel() {

    init {
        MutableStateFlow(AuthFormState())
    }

    var phoneCountryCode: String = ""
    var phoneNumber: String = ""
        /**
         * Only submitPhoneNumber can change the number, while phoneCountryCode stays publicly
         * settable.
         */
        private set

    private val state = MutableStateFlow<Any>(EmptyState)
    val uiState: StateFlow<Any> = state.asStateFlow()
    /** The same state, as the code screen reads it. */
    val stateHolder: StateFlow<Any> get() = uiState

    fun submitPhoneNumber(phoneCC: String, phoneNumber: String) {
        // Both values are stored before launching, so a resend or code submit made while the
        // request runs already uses them.
        this.phoneCountryCode = phoneCC
        this.phoneNumber = phoneNumber
        @Suppress("UNCHECKED_CAST")
        state.launchCollect({ PhoneAuthSendOtpSuspend(this, phoneCC, phoneNumber) }, JobStateCollector(this@PhoneAuthViewModel, null) as suspend (Any?) -> Any?)
    }
}
