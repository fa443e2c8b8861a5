/*
 * Launches four loaders as sibling coroutines in the caller's scope; the ref goes only to the
 * first and the dialog only to the second.
 */
package app.profile

import app.binding.StateBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as Dialog2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

internal class ProfileSyncCoroutine(
    private val fragment: UserProfileFragment,
    private val binding: StateBinding,
    private val ref: Ref.ObjectRef<*>,
    private val dialog: Dialog2
) {
    /**
     * Returns right after launching; the loaders run concurrently and are cancelled together when
     * the receiver scope ends.
     */
    fun CoroutineScope.sync() {
        launch { ContactUpdateLoader(fragment, binding, ref)(this) }
        launch { SecondaryActionLoader(fragment, binding, dialog)(this) }
        launch { OtpTimerLoader(fragment, binding)(this) }
        launch { OtpTimerEndedLoader(fragment, binding)(this) }
    }
}
