/*
 * Phone change and name save for the profile screen. PhoneChangeRepository wraps the two phone
 * calls; the launchWithDefault overloads set the given state to loading, run a call, publish the
 * outcome through profileOutcome and, after a success that changes the profile, read the profile
 * again. The small accessors at the end give views and flows the names the screen's listeners
 * read.
 */
@file:JvmName("ProfileCallsKt")

package app.profile

import androidx.lifecycle.viewModelScope
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.UnknownError
import app.remote.ApiCallHelper
import app.remote.UserRepository
import app.remote.UserProfileScope
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.data.source.remote.model.UpdateUserPhoneSendOtpRequest
import net.ralterex.medad.data.source.remote.model.UpdateUserPhoneVerifyOtpRequest
import net.ralterex.medad.data.source.remote.model.UpdateUserProfileNameRequest
import android.widget.TextView
import app.views.NameViews

/**
 * The phone change of the profile screen (users/me/phone): [requestCode] sends a code to the new
 * number, [verifyCode] checks it and returns the updated profile.
 */
class PhoneChangeRepository(private val users: UserRepository) {
    /**
     * Both calls go through safeApiCall, so failures come back as result values that
     * profileOutcome sorts out.
     */
    suspend fun requestCode(countryCode: String, phone: String) =
        ApiCallHelper.safeApiCall(users.gson, {
            users.apiService.requestPhoneVerification(UpdateUserPhoneSendOtpRequest(countryCode, phone))
        })

    suspend fun verifyCode(countryCode: String, phone: String, code: String) =
        ApiCallHelper.safeApiCall(users.gson, {
            users.apiService.verifyPhone(UpdateUserPhoneVerifyOtpRequest(countryCode, phone, code))
        })
}

/** The view model's handle on [repository]. */
class UserUseCase(@JvmField val repository: PhoneChangeRepository)

/** The phone-change calls, on the user data source the view model holds. */
val ProfileViewModel.userUseCase: UserUseCase
    get() = UserUseCase(PhoneChangeRepository(userState.repository))

/**
 * With [errorState]: saves the name [first] [second] (POST users/me); otherwise step PHONE: asks for
 * a code for +[first] [second]. [state] shows the progress and result.
 */
fun ProfileViewModel.launchWithDefault(state: MutableStateFlow<*>, first: String, second: String?): Job =
    viewModelScope.launch {
        post(state, LoadingState)
        val users = userState.repository
        // The comparison is by identity: only the view model's own errorState saves the name; any
        // other state flow takes the phone-code path.
        val result = if (state === errorState) {
            ApiCallHelper.safeApiCall(users.gson, {
                users.apiService.updateUserProfileName(UpdateUserProfileNameRequest(first, second))
            })
        } else {
            // A null second argument sends an empty phone number.
            userUseCase.repository.requestCode(first, second.orEmpty())
        }
        // On error profileOutcome has already sent the snack before the state is set.
        post(state, profileOutcome(result))
        // A saved name changes the profile: it is read again so the screen shows it.
        if (state === errorState && result is SuccessResult<*>) UserProfileScope(users)(this)
    }

/** Step OTP: sends [code] for the new number; [state] shows the progress and result. */
fun ProfileViewModel.launchWithDefault(state: MutableStateFlow<*>, countryCode: String, phone: String, code: String): Job =
    viewModelScope.launch {
        post(state, LoadingState)
        // The code check runs in this coroutine, after loading is shown.
        val result = SendOtpCoroutine(this@launchWithDefault, countryCode, phone, code)()
        post(state, profileOutcome(result))
        // The new number is read back with the profile, so the screen shows it.
        if (result is SuccessResult<*>) UserProfileScope(userState.repository)(this)
    }

/**
 * The cast lets a star-projected state flow be written.
 */
@Suppress("UNCHECKED_CAST")
private fun post(state: MutableStateFlow<*>, value: Any?) {
    (state as MutableStateFlow<Any?>).value = value
}

/**
 * A value that is neither kind of result passes through unchanged, e.g. null stays null.
 */
internal fun ProfileViewModel.profileOutcome(result: Any?): Any? = when (result) {
    is SuccessResult<*> -> SuccessState(result.data)
    is ErrorResult<*> -> {
        val message = BaseViewModel.toErrorMessageState(result.error as? ApiError ?: UnknownError)
        // The snack is sent before the error state is returned, so it also appears when the caller
        // ignores the state.
        sendEvent(ShowErrorSnack(message.message))
        ErrorState(message)
    }
    else -> result
}

/** A view model flow as the profile collectors name it (`state.flow`): the flow itself. */
val <T> kotlinx.coroutines.flow.Flow<T>.flow: kotlinx.coroutines.flow.Flow<T>
    get() = this

/** The trimmed text of a field. */
val TextView.sText: String
    get() = text.toString().trim()

/** The edit-name sheet's error line (its message view) and its input, as NameSaveClickListener names them. */
val NameViews.errorText: TextView
    get() = message

/**
 * The edit-name input, under the name NameSaveClickListener reads.
 */
val NameViews.nameInput: TextView
    get() = editTextEmail
