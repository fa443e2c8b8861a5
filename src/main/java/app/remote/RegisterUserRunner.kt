/*
 * Completes registration by sending the first name and optional last name with a "Bearer" header
 * built from authToken. The returned data is converted to a UserProfile inside safeApiCall. Null
 * data instead yields a placeholder profile of empty strings and a DefaultAvatar colored #CCCCCC.
 */
package app.remote

import app.model.DefaultAvatar
import app.mapper.toUserProfile
import app.model.UserProfile
import net.ralterex.medad.data.source.remote.model.CompleteRegistrationRequest

class RegisterUserRunner(
    private val firstName: String,
    private val lastName: String?,
    private val holder: AuthApiServices,
    private val authToken: String,
) {
    suspend operator fun invoke() = holder.gson.safeApiCall {
        holder.apiService.completeRegistration(
            "Bearer $authToken",
            CompleteRegistrationRequest(
                firstName = firstName,
                lastName = lastName
            )
        ).data?.toUserProfile() ?: UserProfile(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            avatar = DefaultAvatar("", "#CCCCCC")
        )
    }
}
