/*
 * Opens a view binding's root in a new bottom sheet dialog at the given behavior state, then
 * returns the shown dialog so the caller can dismiss it.
 */
package dialog

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Shows [binding]'s view in a bottom sheet opened in [state] (a BottomSheetBehavior state). */
fun Fragment.showBottomSheet(binding: ViewBinding, state: Int): BottomSheetDialog {
    val dialog = BottomSheetDialog(requireContext())
    dialog.setContentView(binding.root)
    dialog.behavior.state = state
    dialog.show()
    return dialog
}
