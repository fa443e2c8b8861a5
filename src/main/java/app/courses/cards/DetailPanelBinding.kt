/*
 * Binds the views of the item_course_locked card layout into typed fields. inflate creates the
 * layout unattached and passes it to bind, which looks up seven required children by ID and stops
 * at the first one that is absent. The resulting references are final, so a binding always points
 * at the views of one inflated card.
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
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.LinearProgressIndicator

/** The course card of a community course this device cannot activate (view type 4, not clickable). */
class DetailPanelBinding(
    @JvmField val rootView: MaterialCardView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val secondaryButton: MaterialCardView,
    @JvmField val thumbnailView: ImageView,
    @JvmField val detailText: TextView,
    @JvmField val tertiaryView: TextView,
    @JvmField val chip: LinearProgressIndicator,
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DetailPanelBinding {
            // The parent is passed so it can supply layout params, but attachToParent is false
            // here and attaching is done by hand. If attachToParent is true and parent is null,
            // the !! throws.
            val root = inflater.inflate(R.layout.item_course_locked, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): DetailPanelBinding = DetailPanelBinding(
            root as MaterialCardView,
            req(root, R.id.course_lck_title),
            req(root, R.id.course_lck_subtitle),
            req(root, R.id.course_lck_initials_card),
            req(root, R.id.course_lck_image),
            req(root, R.id.course_lck_initials_text),
            req(root, R.id.course_lck_progress_text),
            req(root, R.id.course_lck_progress),
        )

        /**
         * findChildViewById returns null when no descendant has the ID. The exception then names
         * the resource, for example package:id/entry, so the layout that lacks it can be found.
         */
        private fun <T : View> req(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
