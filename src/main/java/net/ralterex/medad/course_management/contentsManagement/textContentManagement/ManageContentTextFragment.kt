/*
 * Gives BaseBindingFragment a ContentTextListBinding wrapped around an inflated layout, whose root
 * must be a NestedScrollView.
 */
package net.ralterex.medad.course_management.contentsManagement.textContentManagement

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.core.BaseBindingFragment
import textcontent.ContentTextListBinding

class ManageContentTextFragment : BaseBindingFragment<ContentTextListBinding>() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558700, null, false)
        // A null root throws NullPointerException with the message rootView. A root of another
        // type fails at the cast below with ClassCastException.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ContentTextListBinding(13, view as NestedScrollView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }
}
