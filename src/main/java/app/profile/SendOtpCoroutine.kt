package app.profile

/**
 * Sends the phone number, code and token to the user repository and returns its result.
 */
class SendOtpCoroutine(
    val viewModel: ProfileViewModel,
    val phoneNumber: String,
    val code: String,
    val token: String
) {
    /**
     * The parameters are passed to verifyCode in constructor order: phone number, code, then
     * token.
     */
    suspend operator fun invoke(): Any? =
        viewModel.userUseCase.repository.verifyCode(phoneNumber, code, token)
}
