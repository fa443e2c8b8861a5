/*
 * A runtime exception that keeps the Fragment it concerns, with a message that may be null.
 */
package fragment

import androidx.fragment.app.Fragment

class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
