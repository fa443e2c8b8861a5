/*
 * Binds the views of the item_course_activatable card layout. SimpleItemViewHolder keeps this
 * binding together with the handler for the activate button. inflate creates the layout and calls
 * bind, which resolves six required children and throws, naming the ID, if any of them is missing.
 */
package app.courses.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import net.ralterex.medad.R
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/** The course card of a community course that this device can activate (view type 3). */
class SimpleItemBinding(
    @JvmField val rootView: MaterialCardView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val initialsCard: MaterialCardView,
    @JvmField val imageView: ImageView,
    @JvmField val initialsText: TextView,
    @JvmField val actionButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SimpleItemBinding {
            // Inflating with the parent but not attaching keeps the parent's layout params. A true
            // attachToParent requires a non-null parent, or the !! throws.
            val root = inflater.inflate(R.layout.item_course_activatable, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): SimpleItemBinding = SimpleItemBinding(
            root as MaterialCardView,
            req(root, R.id.course_acb_title),
            req(root, R.id.course_acb_subtitle),
            req(root, R.id.course_acb_initials_card),
            req(root, R.id.course_acb_image),
            req(root, R.id.course_acb_initials_text),
            req(root, R.id.course_acb_activate_button),
        )

        /**
         * The type parameter T comes from the constructor parameter at each call, so a view of
         * another class fails on the cast and not with this message.
         */
        private fun <T : View> req(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
