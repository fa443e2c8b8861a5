package app.inject

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Producer backed by a lazily resolved [ViewModelStoreOwner].
 *
 * - Even kinds supply the owner's ViewModelStore.
 * - Odd kinds supply the owner's default creation extras when it
 *   implements [HasDefaultViewModelProviderFactory], otherwise
 *   [CreationExtras.Empty].
 */
class OwnerStateSupplier(owner: Lazy<*>, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Stored as Any and cast back to Lazy in invoke, so the non-Lazy failure shows up only when
     * invoked.
     */
    @JvmField
    val owner: Any = owner

    override fun invoke(): Any? {
        // Resolving the Lazy here defers owner creation until the first invoke. A non-owner value
        // fails this cast.
        val value = (owner as Lazy<*>).value as ViewModelStoreOwner
        return when (kind) {
            // Any even kind up to 28 returns the store. Every other value, including odd, negative
            // or over-28 kinds, falls through to creation extras.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> value.viewModelStore
            else ->
                if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras
                else CreationExtras.Empty
        }
    }
}
