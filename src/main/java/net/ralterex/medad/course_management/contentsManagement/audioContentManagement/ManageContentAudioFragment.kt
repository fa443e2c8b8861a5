/*
 * Builds the view for an audio content screen. It inflates the layout, checks that one ImageView
 * is present, and wraps the NestedScrollView root in a SparseTreeMap with the value 21. No
 * listeners are attached.
 */
package net.ralterex.medad.course_management.contentsManagement.audioContentManagement

import app.common.SparseTreeMap
import app.core.BaseBindingFragment
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView

class ManageContentAudioFragment : BaseBindingFragment<SparseTreeMap>() {
    override fun onViewCreated(view: View, wct: Bundle?) {
        // The audio screen attaches no listeners.
    }

    override fun createBinding(): SparseTreeMap {
        val view = layoutInflater.inflate(2131558689, null, false)
        // The ImageView is looked up only to confirm it exists and its reference is dropped. A
        // missing view throws before any binding is returned.
        ViewBindings.findChildViewById<ImageView>(view, 2131362320)
            ?: throw missingView(view, 2131362320)
        return SparseTreeMap(21, view as NestedScrollView)
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
