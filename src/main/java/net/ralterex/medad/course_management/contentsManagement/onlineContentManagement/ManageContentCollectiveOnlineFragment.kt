/*
 * Inflates a layout holding two required buttons and gives each one its own
 * DateTimePickerClickListener, built with this fragment and an index. createBinding must succeed
 * before onViewCreated reads binding.
 */
package net.ralterex.medad.course_management.contentsManagement.onlineContentManagement

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.core.BaseBindingFragment
import com.google.android.material.button.MaterialButton
import app.binding.ButtonPairBinding
import app.contentmanagement.ui.DateTimePickerClickListener
import androidx.viewbinding.ViewBindings

class ManageContentCollectiveOnlineFragment : BaseBindingFragment<ButtonPairBinding>() {

    // Inflates the layout and binds its two required buttons.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558690, null, false)
        // id always holds the view about to be looked up, so a failed lookup falls through to the
        // throw with id naming that view.
        var id = 2131362321
        val primaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362321)
        if (primaryButton != null) {
            id = 2131362322
            val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362322)
            if (secondaryButton != null) {
                // The root is cast to NestedScrollView, so a root of another type fails here with
                // ClassCastException instead of the missing-view error.
                return ButtonPairBinding(view as NestedScrollView, primaryButton, secondaryButton)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons use the same listener class, and only the index, 0 here and 1 below, tells
        // the two apart.
        binding.primaryButton.setOnClickListener(DateTimePickerClickListener(this,0))

        binding.secondaryButton.setOnClickListener(DateTimePickerClickListener(this,1))
    }


}
