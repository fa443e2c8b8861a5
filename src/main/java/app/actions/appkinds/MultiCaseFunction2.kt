/*
 * Serves as a two-argument callback that takes a dialog and its view and returns Unit for every
 * kind.
 */
package app.actions.appkinds

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The kinds of app.actions.MultiCaseFunction2 that the app constructs: the content-dialog callbacks
 * (0, 1, 2, 5, 6, 7, 11, 13, 18 and the default), which take the dialog and its view and do nothing.
 * The original's other kinds are coroutine-context folds of kotlinx.coroutines, which the app never
 * builds; that file stays out of the build as first written.
 */
class MultiCaseFunction2(
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The casts throw ClassCastException unless the arguments are a BottomSheetDialog followed
        // by a View.
        val binding = p1 as BottomSheetDialog
        val unitValue2 = p2 as View
        return Unit
    }
}
