/*
 * Binds the views of the item_course_activated card layout into typed fields. inflate creates the
 * layout unattached, adds it to the parent only when asked, and hands it to bind. bind resolves
 * thirteen required children through req, which throws on the first one missing. Every field is a
 * final reference into that one inflated card.
 */
package app.courses.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import net.ralterex.medad.R
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator

/** The course card of the my-courses list for a community course activated on this device (view type 2); the field names are the first commit's. */
class FormBinding2(
    @JvmField val rootView: MaterialCardView,
    @JvmField val notifySwitch: TextView,
    @JvmField val subtitleView: TextView,
    @JvmField val emailInput: MaterialCardView,
    @JvmField val phoneInput: ImageView,
    @JvmField val titleView: TextView,
    @JvmField val pushSwitch: TextView,
    @JvmField val darkModeSwitch: LinearProgressIndicator,
    @JvmField val addressInput: LinearLayout,
    @JvmField val nameInput: View,
    @JvmField val cityInput: TextView,
    @JvmField val nameLayout: MaterialButton,
    @JvmField val cancelButton: MaterialButton,
    @JvmField val saveButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FormBinding2 {
            // Inflating against the parent without attaching lets the parent supply layout params.
            // Attaching happens on the next line, where a null parent combined with attachToParent
            // true throws.
            val root = inflater.inflate(R.layout.item_course_activated, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FormBinding2 = FormBinding2(
            root as MaterialCardView,
            req(root, R.id.course_act_title),
            req(root, R.id.course_act_subtitle),
            req(root, R.id.course_act_initials_card),
            req(root, R.id.course_act_image),
            req(root, R.id.course_act_initials_text),
            req(root, R.id.course_act_progress_text),
            req(root, R.id.course_act_progress),
            req(root, R.id.course_act_action_layout),
            req(root, R.id.course_act_divider),
            req(root, R.id.course_act_next_title),
            req(root, R.id.course_act_type_button),
            req(root, R.id.course_act_primary_button),
            req(root, R.id.course_act_duration_button),
        )

        /**
         * findChildViewById returns null when the ID is not under the root, and the exception
         * message names the missing resource.
         */
        private fun <T : View> req(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
