/*
 * Registers a new user and exposes the request's progress as state, which starts at EmptyState and
 * is read-only outside the class.
 */
package app.auth

import app.base.EmptyState
import app.common.ResponseData
import app.core.BaseViewModel
import app.coursecontent.upload.OfflineRepositoryHolder
import app.model.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Registration of a new user: sends the names with the temporary token, then saves the session
 * ([upload] is the session saver) and tells the screen.
 */
class RegistrationViewModel(
    val repository: OfflineRepositoryHolder,
    val upload: ResponseData,
) : BaseViewModel() {

    private val stateFlow = MutableStateFlow<Any>(EmptyState)
    val state: StateFlow<Any> = stateFlow.asStateFlow()

    /** [lastName] is optional and sent as null when blank. */
    fun register(token: String, firstName: String, lastName: String?) {
        // launchCollect runs the submit call, then the second lambda takes its data, casts it to
        // UserProfile and saves it with the same token; a payload of another type throws
        // ClassCastException.
        stateFlow.launchCollect({ RegistrationSubmitSuspend(this, token, firstName, lastName) }) { data ->
            RegistrationSaveSuspend(this, data as UserProfile, token)
        }
    }
}
