/*
 * Supplies a ViewModel factory on demand, deferring both the owner lookup and the factory choice
 * until the function is invoked. The constructor takes the host fragment, a Lazy that yields the
 * ViewModelStoreOwner, and an integer kind. Invoke forces the Lazy and prefers the owner's own
 * default factory. Only when that is unavailable does it cast the fragment to the type picked by
 * kind. The fragment and kind must agree, since every fallback branch is an unchecked cast.
 */
package app.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.balance.ui.PaymentAmountFragment
import app.checkout.CheckoutFragment
import app.course.content.CourseContentFragment
import app.lesson.ui.LessonFragment
import kotlin.jvm.internal.Lambda
import net.ralterex.medad.auth.OtpFragment
import net.ralterex.medad.auth.RegistrationDetailsFragment
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment
import net.ralterex.medad.courses.CoursesFragment
import net.ralterex.medad.home.HomeFragment
import net.ralterex.medad.my_danees.SyraBexFragment
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment
import net.ralterex.medad.my_danees.wallet.WalletFragment
import net.ralterex.medad.rooms.RoomsHomeFragment
import net.ralterex.medad.rooms.entry.RoomDetailsFragment
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment
import net.ralterex.medad.rooms.entry.RoomSessionsFragment
import net.ralterex.medad.rooms.entry.RoomUsersFragment
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment
import net.ralterex.medad.settings.SettingsFragment

/**
 * Returns the ViewModel factory for a lazily resolved owner: the
 * owner's default factory when it implements
 * [HasDefaultViewModelProviderFactory] and provides one, otherwise
 * the host fragment's default factory. The kind selects which
 * fragment type the host is expected to be.
 */
class DefaultFactorySupplier(
    @JvmField val fragment: Fragment,
    owner: Lazy<*>,
    @JvmField val kind: Int,
) : Lambda<ViewModelProvider.Factory?>(0), () -> ViewModelProvider.Factory? {
    /**
     * Held as Any and cast back to Lazy on every invoke, so a non-Lazy argument cannot reach here,
     * but the Lazy's value must be a ViewModelStoreOwner or invoke throws ClassCastException.
     */
    @JvmField
    val owner: Any = owner

    override fun invoke(): ViewModelProvider.Factory? {
        // Reading value forces the Lazy here, so the owner is resolved at the first invoke rather
        // than when this supplier is constructed.
        val value = (owner as Lazy<*>).value as ViewModelStoreOwner
        // Owners that do not implement HasDefaultViewModelProviderFactory skip straight to the
        // kind-based fragment fallback below.
        val defaults = if (value is HasDefaultViewModelProviderFactory) value else null
        if (defaults != null) {
            val factory = defaults.defaultViewModelProviderFactory
            // A null default factory from the owner is treated like a missing one, so control
            // falls through to the fragment lookup instead of returning null.
            if (factory != null) {
                return factory
            }
        }
        // Each branch casts the host fragment to one concrete type, so a kind naming a different
        // fragment than the one passed in throws ClassCastException. For example, kind 3 with a
        // CourseContentFragment host returns that fragment's default factory, while kind 3 with a
        // HomeFragment host fails at the cast.
        return when (kind) {
            0 -> (fragment as SettingsFragment).defaultViewModelProviderFactory
            1 -> (fragment as HomeFragment).defaultViewModelProviderFactory
            2 -> (fragment as ManageAccessesFragment).defaultViewModelProviderFactory
            3 -> (fragment as CourseContentFragment).defaultViewModelProviderFactory
            4 -> (fragment as ManageContentOfflineVideoFragment).defaultViewModelProviderFactory
            5 -> (fragment as ManageContentOnlineFragment).defaultViewModelProviderFactory
            6 -> (fragment as PrivoNoFragment).defaultViewModelProviderFactory
            7 -> (fragment as SyraBexFragment).defaultViewModelProviderFactory
            8 -> (fragment as ManageUsersFragment).defaultViewModelProviderFactory
            9 -> (fragment as UserDetailsFragment).defaultViewModelProviderFactory
            10 -> (fragment as CoursesFragment).defaultViewModelProviderFactory
            11 -> (fragment as ActiveDevicesFragment).defaultViewModelProviderFactory
            12 -> (fragment as UserProfileFragment).defaultViewModelProviderFactory
            13 -> (fragment as LessonFragment).defaultViewModelProviderFactory
            14 -> (fragment as TransactionHistoryFragment).defaultViewModelProviderFactory
            15 -> (fragment as WalletFragment).defaultViewModelProviderFactory
            16 -> (fragment as PaymentAmountFragment).defaultViewModelProviderFactory
            17 -> (fragment as CheckoutFragment).defaultViewModelProviderFactory
            18 -> (fragment as RoomsHomeFragment).defaultViewModelProviderFactory
            19 -> (fragment as OtpFragment).defaultViewModelProviderFactory
            20 -> (fragment as RegistrationDetailsFragment).defaultViewModelProviderFactory
            21 -> (fragment as RoomDetailsFragment).defaultViewModelProviderFactory
            22 -> (fragment as RoomDetailsOperatorFragment).defaultViewModelProviderFactory
            23 -> (fragment as RoomSessionsFragment).defaultViewModelProviderFactory
            // Kind 24 is the last explicit value. Any kind outside 0 through 24 lands in the else
            // branch and is treated as SessionParticipantsFragment. This includes negatives such
            // as -1 and larger values such as 25.
            24 -> (fragment as RoomUsersFragment).defaultViewModelProviderFactory
            else -> (fragment as SessionParticipantsFragment).defaultViewModelProviderFactory
        }
    }
}
