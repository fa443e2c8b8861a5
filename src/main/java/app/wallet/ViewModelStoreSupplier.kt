/*
 * Supplies either the ViewModelStore or the default CreationExtras of a lazily resolved
 * ViewModelStoreOwner, chosen by kind. Each call reads the Lazy's value.
 */
package app.wallet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreSupplier(
    val lazyViewModel: Lazy<ViewModelStoreOwner>,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        val ownerLazy = lazyViewModel
        return when (kind) {
            // even kinds supply the owner's store, all others its creation extras
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20 -> ownerLazy.value.viewModelStore
            else -> {
                // Only the even kinds from 0 to 20 are listed above; any other value, even or odd,
                // gets the extras. Owners without a default factory get CreationExtras.Empty.
                val owner = ownerLazy.value
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
    }
}
