/*
 * Confirm handler for a dialog that reads both shared date references only at click time, so later
 * picks apply, sets the sessions range, then dismisses.
 */
package app.rooms.ui

import android.view.View
import kotlin.jvm.internal.Ref
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class ConfirmFilterListener(
    private val fragment: RoomSessionsFragment,
    private val startedAtFromRef: Ref.ObjectRef<B7.j?>,
    private val startedAtToRef: Ref.ObjectRef<B7.j?>,
) : Function2<Dialog2, View, Unit> {
    override fun invoke(dialog: Dialog2, view: View) {
        fragment.sessionsViewModel.setRange(
            startedAtFrom = startedAtFromRef.element,
            startedAtTo = startedAtToRef.element
        )
        dialog.dismiss()
    }
}
