/*
 * A fragment whose view is the inflated ManageContentLinkBinding layout; it sets up no listeners,
 * state or data once that view exists.
 */
package net.ralterex.medad.course_management.contentsManagement.linkContentManagement

import android.os.Bundle
import android.view.View
import app.core.BaseBindingFragment
import androidx.viewbinding.ViewBinding
import linkbinding.ManageContentLinkBinding

class ManageContentLinkFragment : BaseBindingFragment<ManageContentLinkBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    override fun createBinding(): ViewBinding {
        // The layout is inflated with no parent and is not attached here, so the base class
        // decides where the root view goes.
        return ManageContentLinkBinding.inflate(layoutInflater, null, false)
    }

}
