/*
 * Gives the access-plans fragments the hosting activity's view-model factory in place of the
 * fragment's own, so the view models they create come from the activity's factory.
 */
package accesses

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.core.BaseBindingFragment

/**
 * Base of the access-plans screen: a binding fragment whose view models come from the hosting
 * activity's factory (as the screen's FragmentValueSupplier reads it).
 */
abstract class AccessesBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * Read through requireActivity on each access, so it throws IllegalStateException if read
     * while the fragment is not attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
