/*
 * Shows a fragment whose view binding is inflated and checked by hand. Its icon and action button
 * get QuestionClickListener instances with indices 0 and 1, each holding this fragment.
 */
package exam.settings

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.IconButtonBinding
import app.core.BaseBindingFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import net.ralterex.medad.R

// Kotlin class: exam.settings.QuestionFragment2
class QuestionFragment2 : BaseBindingFragment<IconButtonBinding>() {
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        arguments?.getString("question")
        // binding must already be set when onViewCreated runs, or the !! throws before any
        // listener is attached.
        val iconButtonBinding = binding!! as IconButtonBinding
        iconButtonBinding.iconView.setOnClickListener(QuestionClickListener(this, 0))
        val actionBinding = binding!! as IconButtonBinding
        actionBinding.actionButton.setOnClickListener(QuestionClickListener(this, 1))
    }

    override fun createBinding(): IconButtonBinding {
        // Inflating with a null parent means the root's layout_ attributes are not turned into
        // layout params.
        val view = layoutInflater.inflate(2131558691, null, false)
        // id always holds the view looked up last, so when a check fails the exception names the
        // first missing view. For example, if checkbox2 is absent, id is R.id.checkbox2 when the
        // chain falls through.
        var id = R.id.actionButton
        val button = ViewBindings.findChildViewById<View>(view, R.id.actionButton) as MaterialButton?
        if (button != null) {
            id = R.id.checkbox2
            if (ViewBindings.findChildViewById<View>(view, R.id.checkbox2) as MaterialCheckBox? != null) {
                id = R.id.checkIcon2
                val icon = ViewBindings.findChildViewById<View>(view, R.id.checkIcon2) as ImageView?
                if (icon != null) {
                    id = R.id.checkbox3
                    if (ViewBindings.findChildViewById<View>(view, R.id.checkbox3) as MaterialCheckBox? != null) {
                        id = R.id.checkIcon3
                        if (ViewBindings.findChildViewById<View>(view, R.id.checkIcon3) as ImageView? != null) {
                            // Only the action button and checkIcon2 go into the binding, while
                            // checkbox2, checkbox3 and checkIcon3 are only required to be present.
                            // The root must be a FrameLayout, or the cast throws.
                            return IconButtonBinding(view as FrameLayout, button, icon)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
