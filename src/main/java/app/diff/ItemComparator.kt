/*
 * Implements a Kotlin function type, so one class can serve several callback sites, switching on
 * the kind fixed at construction.
 */
package app.diff

import android.app.Dialog
import app.model.Course

/**
 * A one-argument callback whose [kind] picks what it does: 25 gives a course's key for list
 * diffing (its hashId), 5 closes the dialog it is given (the reset button of the assignment
 * reassign dialog); other kinds (the item options of the mock assignments list and of the
 * introduction-link screen) do nothing.
 */
class ItemComparator(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // The cast is unchecked: a non-Course value throws ClassCastException.
        25 -> (value as Course).hashId
        5 -> (value as Dialog).dismiss()
        else -> Unit
    }
}
