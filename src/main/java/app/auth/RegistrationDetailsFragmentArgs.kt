/*
 * Navigation arguments for the registration details screen, holding one token string. fromBundle
 * falls back to "0" when the token key is absent. It throws IllegalArgumentException when the key
 * is present but holds null.
 */
package app.auth

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegistrationDetailsFragmentArgs(
    val token: String = "0"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationDetailsFragmentArgs {
            bundle.setClassLoader(RegistrationDetailsFragmentArgs::class.java.classLoader)
            val __token : String?
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token")
                if (__token == null) {
                    throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
                }
            } else {
                __token = "0"
            }
            return RegistrationDetailsFragmentArgs(__token)
        }
    }
}
