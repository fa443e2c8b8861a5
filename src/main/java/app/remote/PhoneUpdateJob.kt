/*
 * Requests phone verification for str and str2 and reports the outcome as a UiEvent.
 */
package app.remote

import app.remote.ApiCallHelper
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import net.ralterex.medad.data.source.remote.model.UpdateUserPhoneSendOtpRequest

suspend fun PhoneUpdateJob(str: String, str2: String, dataSource: UserRepository): app.result.UiEvent {
    // Success becomes SuccessResult(Unit). An error is rebuilt from its error, with null as the
    // second argument.
    return when (val gsonSuc=ApiCallHelper.safeApiCall<Unit>(dataSource.gson, { dataSource.apiService.requestPhoneVerification(
        UpdateUserPhoneSendOtpRequest(str, str2)
    ) })) {
        is SuccessResult -> {
            SuccessResult(Unit)
        }

        is ErrorResult -> ErrorResult(
            gsonSuc.error, null
        )
    }
}
