/*
 * A zero-argument function that picks its result by a fixed index: the activity's ViewModelStore,
 * creation extras or default factory, and the fragment itself for any other index.
 */
package app.auth

import net.ralterex.medad.auth.OtpFragment

class OtpFragmentProviderLambda(
  private val fragment: OtpFragment,
  private val index: Int
) : () -> Any {
  override fun invoke(): Any {
    return when (index) {
      0 -> fragment.requireActivity().viewModelStore
      1 -> fragment.requireActivity().defaultViewModelCreationExtras
      2 -> fragment.requireActivity().defaultViewModelProviderFactory
      else -> fragment
    }
  }
}
