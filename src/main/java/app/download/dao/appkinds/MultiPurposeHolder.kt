/*
 * A general view binding with untyped fields, whose kind decides how getRoot casts the root. bind
 * fills it for kind 2 from one root after finding three required children, and getRoot later reads
 * primary back with the matching cast.
 */
package app.download.dao.appkinds

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The app's own role of the R8-merged app.download.dao.MultiPurposeHolder (left out of the build: its
 * other kinds are emoji2/window/Ketch-database internals): a view binding whose [kind] tells which
 * layout it binds; [primary] is the root, [secondary] and [tertiary] the bound child views.
 */
class MultiPurposeHolder(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField var tertiary: Any?,
    @JvmField val kind: Int,
) : ViewBinding {

    /** Kinds 11 and 21 are card rows; the others have a LinearLayout root. */
    override fun getRoot(): View = when (kind) {
        // The cast follows kind only, so primary must be of the matching type. Kind 2, made by
        // bind, takes the LinearLayout branch, and a null or other primary fails the cast.
        11, 21 -> primary as MaterialCardView
        else -> primary as LinearLayout
    }

    companion object {
        /**
         * Binds the option row (kind 2): its image, button and label. The first missing view is named
         * in the thrown NullPointerException.
         */
        @JvmStatic
        fun bind(view: View): MultiPurposeHolder {
            // id tracks the child being looked up, so the exception names the first of the three
            // that is missing. The image must be present, while the button and label go into
            // secondary and tertiary.
            var id = 2131363303
            if (ViewBindings.findChildViewById<View>(view, 2131363303) as ImageView? != null) {
                id = 2131363304
                val button = ViewBindings.findChildViewById<View>(view, 2131363304) as MaterialButton?
                if (button != null) {
                    id = 2131363305
                    val label = ViewBindings.findChildViewById<View>(view, 2131363305) as TextView?
                    if (label != null) {
                        return MultiPurposeHolder(view as LinearLayout, button, label, 2)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
