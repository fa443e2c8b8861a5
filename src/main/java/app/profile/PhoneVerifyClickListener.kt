/*
 * Drives a two-step phone check from one button: in PHONE mode it validates the number and stores
 * it with the country code, and in OTP mode it checks the typed code and submits it with those
 * stored values. The Ref holders carry mode, phone and country code between clicks. OTP submission
 * reads them with !!, so they must hold values by then.
 */
package app.profile

import app.utils.ClipboardUtils
import net.ralterex.medad.R
import android.view.View
import kotlin.jvm.internal.Ref
import android.widget.TextView
import app.binding.StateBinding
import com.jakode.verifycodeedittext.VerifyCodeEditText
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class PhoneVerifyClickListener(
    val views: StateBinding,
    val modeRef: Ref.ObjectRef<VerifyMode>,
    val fragment: UserProfileFragment,
    val phoneRef: Ref.ObjectRef<String>,
    val countryCodeRef: Ref.ObjectRef<String>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        (views.progress as TextView).apply {
            visibility = View.GONE
            when (modeRef.element!!) {
                VerifyMode.PHONE -> {
                    val phoneNum = views.subtitle.sText
                    // Country code without its leading character
                    val countryCode = (views.inputField as TextView).text.toString().drop(1)
                    // Checks run in order, so an empty number gets the required-field message
                    // rather than the invalid-phone one.
                    when {
                        phoneNum.isEmpty() -> {
                            visibility = View.VISIBLE
                            text = fragment.getString(R.string.account_about_us_field_required)
                        }
                        !ClipboardUtils.isValidPhone(phoneNum) -> {
                            text = fragment.getString(R.string.account_about_us_invalid_phone)
                            visibility = View.VISIBLE
                        }
                        else -> {
                            // Stored before the call so that a later OTP click reuses the same
                            // number and code.
                            countryCodeRef.element = countryCode
                            phoneRef.element = phoneNum
                            val enterPhone = fragment.viewModel
                            enterPhone.launchWithDefault(enterPhone.refreshState, (countryCodeRef.element!!), (phoneRef.element!!))
                        }
                    }
                }
                VerifyMode.OTP -> {
                    val value = (views.codeInput as VerifyCodeEditText).text.toString().trim()
                    // Only codes shorter than five characters after trimming are rejected: "1234"
                    // shows the fill-code error, while "12345" is submitted.
                    if (value.length < 5) {
                        (views.codeInput as VerifyCodeEditText).setCodeItemErrorLineDrawable()
                        text = fragment.getString(R.string.account_about_us_fill_code)
                        visibility = View.VISIBLE
                    } else {
                        val viewModel = fragment.viewModel
                        viewModel.launchWithDefault(viewModel.saveState, (countryCodeRef.element!!),
                            (phoneRef.element!!), value)
                    }
                }
            }
        }
    }
}
