/*
 * Navigation action under the id verificationToRegistrationAction that carries the token as its
 * only argument.
 */
package app.auth

import net.ralterex.medad.R

import android.os.Bundle
import androidx.navigation.NavDirections

class VerificationToRegistrationAction(
  val token: String
) : NavDirections {

  // Arguments passed to the destination
  override val arguments: Bundle
    get() {
      // A new Bundle is built on every read, with the token stored under the key "token".
      val result = Bundle()
      result.putString("token", this.token)
      return result
    }

  override val actionId: Int
    get() = R.id.verificationToRegistrationAction

  override fun toString(): String {
    return "ActionCodeVerificationFragmentToRegistrationDetailsFragment(token=$token)"
  }

  /**
   * Equality and hash depend only on token, so two actions with the same token are equal.
   */
  override fun hashCode(): Int {
    return token.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerificationToRegistrationAction) return false

    return token == other.token
  }
}
