/*
 * Two-step state of the phone-change sheet. SEND_OTP is an alias of PHONE, not a third value, so
 * comparisons with either match.
 */
package app.profile

/**
 * The step of the phone-change sheet: PHONE (enter the new number, the code is sent) or OTP (enter
 * the code sent to it). SEND_OTP is the first step under the name the sheet's opener uses.
 */
enum class VerifyMode {
    PHONE,
    OTP;

    companion object {
        @JvmField
        val SEND_OTP = PHONE
    }
}
