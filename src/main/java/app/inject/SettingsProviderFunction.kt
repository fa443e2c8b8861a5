/*
 * Wraps a source object and a kind number as a no-argument function whose result depends on kind.
 * Some kinds return the source cast to a fragment or list type. Others call the source as another
 * SettingsProviderFunction or as a typed provider and return that result. Kind 3 runs a
 * list-producing lambda and turns an SSLPeerUnverifiedException into an empty list. Chained
 * wrappers resolve through nested invoke calls, one level per wrapper.
 */
package app.inject

import app.checkout.CheckoutFragment
import app.balance.ui.PaymentAmountFragment
import app.usermanagement.ManageUsersFragmentProvider
import app.lesson.ui.LessonViewModelProvider
import app.course.content.FragmentDependencyProvider
import app.fragments.hilt.FragmentProviderLambda
import app.contentmanagement.ui.FragmentProviderLambda as SelectorProviderLambda
import app.privono.PrivoNoAccessor
import app.usermanagement.RoomDetailsViewModel
import javax.net.ssl.SSLPeerUnverifiedException
import net.ralterex.medad.courses.CoursesFragment
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.my_danees.SyraBexFragment
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment
import net.ralterex.medad.my_danees.wallet.WalletFragment
import net.ralterex.medad.settings.SettingsFragment

class SettingsProviderFunction(
    private val kind: Int,
    private val source: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        // The source must match its kind's type: a mismatch, or a null source, makes the cast
        // throw, since no target type is nullable.
        return when (kind) {
            // Kinds 0, 2, 4, 11, 15, 17, 19, 22, 24, 26 and 28 return the source unchanged after
            // the cast.
            0 -> source as SettingsFragment
            // Kinds 1, 5, 12, 16, 18, 20, 23, 25, 27 and every unlisted kind delegate to the
            // wrapped SettingsProviderFunction; for example, kind 1 wrapping a kind 0 instance
            // returns that instance's SettingsFragment.
            1 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            2 -> source as List<*>
            3 -> {
                // The cast only checks that source is a function; its List return type is not
                // verified at runtime.
                val fn = source as () -> List<*>
                try {
                    fn()
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            4 -> source as HomeFragment
            5 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            6 -> {
                // Kinds 6, 7, 8, 9, 10, 13, 14 and 21 cast to a typed provider and return what
                // invoking it yields.
                val provider = source as ProfileFragmentProvider
                provider()
            }
            7 -> {
                val provider = source as FragmentDependencyProvider
                provider()
            }
            8 -> {
                val provider = source as FragmentProviderLambda
                provider()
            }
            9 -> {
                val provider = source as SelectorProviderLambda
                provider()
            }
            10 -> {
                val provider = source as PrivoNoAccessor
                provider()
            }
            11 -> source as SyraBexFragment
            12 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            13 -> {
                val providerLambda = source as ManageUsersFragmentProvider
                providerLambda()
            }
            14 -> {
                val viewModelProviderLambda = source as RoomDetailsViewModel

                viewModelProviderLambda()
            }
            15 -> source as CoursesFragment
            16 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            17 -> source as ActiveDevicesFragment
            18 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            19 -> source as UserProfileFragment
            20 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            21 -> {
                val myLambda = source as LessonViewModelProvider
                myLambda()
            }
            22 -> source as TransactionHistoryFragment
            23 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            24 -> source as WalletFragment
            25 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            26 -> source as CheckoutFragment
            27 -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
            28 -> source as PaymentAmountFragment
            else -> {
                val provider = source as SettingsProviderFunction
                provider()
            }
        }
    }

    /**
     * Builds a kind 3 instance from a list-producing lambda, the case guarded against
     * SSLPeerUnverifiedException.
     */
    constructor(source: () -> List<*>) : this(3, source)
}
