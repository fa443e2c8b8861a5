/*
 * Opens a date picker when one of the two date buttons is clicked. Kind 0 wires the picked date to
 * the first (from) button and any other kind to the second (to) button. Both go through a
 * SessionResultUpdater that shares the same binding and result reference.
 */
package app.rooms.ui

import android.view.View
import app.download.ButtonRowVariantBinding
import app.util.AppHelpers
import kotlin.jvm.internal.Ref
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class RoomSessionsClickListener(
    val kindId: Int,
    val binding: ButtonRowVariantBinding,
    val resultRef: Ref.ObjectRef<Pair<String, String>?>,
    val v: RoomSessionsFragment,
) : View.OnClickListener {

    override fun onClick(p0: View) {
        when (kindId) {
            0 -> {
                AppHelpers.showDatePickerDialog(
                    v.parentFragmentManager,
                    SessionResultUpdater(0, binding, resultRef, v)
                )
            }
            else -> {
                AppHelpers.showDatePickerDialog(
                    v.parentFragmentManager,
                    SessionResultUpdater(1, binding, resultRef, v)
                )
            }
        }
    }
}
