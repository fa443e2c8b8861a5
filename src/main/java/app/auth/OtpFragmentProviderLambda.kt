package app.auth

import net.ralterex.medad.auth.OtpFragment

class OtpFragmentProviderLambda(
  private val fragment: OtpFragment,
  private val index: Int
) : () -> Any {
  override fun invoke(): Any {
    // Indexes 0 to 2 pick an activity value, and any other index returns the fragment itself.
    return when (index) {
      0 -> fragment.requireActivity().i()
      1 -> fragment.requireActivity().h()
      2 -> fragment.requireActivity().g()
      else -> fragment
    }
  }
}
