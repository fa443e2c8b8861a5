/*
 * Applies a picked date to the date-filter buttons. Kind 0 labels the first button with the from
 * string and the date's display value, and any other kind labels the second button with the to
 * string. Both kinds then store the display and API values, in that order, in the shared result
 * reference.
 */
package app.rooms.ui

import app.common.DatePickerResult
import app.download.ButtonRowVariantBinding
import kotlin.jvm.internal.Ref
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class SessionResultUpdater(
    val kindId: Int,
    val binding: ButtonRowVariantBinding,
    val resultRef: Ref.ObjectRef<Pair<String, String>?>,
    val v: RoomSessionsFragment,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val p1 = p1 as DatePickerResult
        when (kindId) {
            0 -> {
                binding.firstButton.text = v.getString(R.string.from) + " " + p1.displayValue
                resultRef.element = Pair(
                    p1.displayValue,
                    p1.apiValue,
                )
            }
            else -> {
                binding.secondButton.text = v.getString(R.string.to) + " " + p1.displayValue
                resultRef.element = Pair(
                    p1.displayValue,
                    p1.apiValue,
                )
            }
        }
        return Unit
    }
}
