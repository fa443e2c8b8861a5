/*
 * Holds an OTP verification's method and token, with an optional profile.
 */
package app.model

data class VerifyOtp(
    val method: String,
    val token: String,
    val userProfile: UserProfile?,
)
