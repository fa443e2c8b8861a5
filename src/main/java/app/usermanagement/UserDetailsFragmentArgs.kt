/*
 * Navigation arguments for the user details screen, holding the required memberId read from a
 * Bundle.
 */
package app.usermanagement

import android.os.Bundle
import androidx.navigation.NavArgs

public data class UserDetailsFragmentArgs(
  public val memberId: Int,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UserDetailsFragmentArgs {
      bundle.classLoader = UserDetailsFragmentArgs::class.java.classLoader
      val __memberId : Int
      // memberId has no default, so a bundle without the key fails with IllegalArgumentException
      // instead of getInt silently returning 0.
      if (bundle.containsKey("memberId")) {
        __memberId = bundle.getInt("memberId")
      } else {
        throw IllegalArgumentException("Required argument \"memberId\" is missing and does not have an android:defaultValue")
      }
      return UserDetailsFragmentArgs(__memberId)
    }
  }
}
