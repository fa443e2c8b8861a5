/*
 * Binds an already inflated delete-option row by finding its option button and size label, and
 * returns the row itself from getRoot.
 */
package downloads.views

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import net.ralterex.medad.R

/** View binding of a delete-option row of the downloads screen (layout delete_option_item). */
class DownloadsItemView(
    private val rootView: LinearLayout,
    @JvmField val button: MaterialButton,
    @JvmField val sizeText: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): DownloadsItemView {
            // Each view is required: if one is missing, bind throws a NullPointerException
            // carrying its full resource name, checking the button before the size text.
            val button = view.findViewById<MaterialButton>(R.id.option_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.option_button))
            val sizeText = view.findViewById<TextView>(R.id.size_text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.size_text))
            // The row's root must be a LinearLayout, or the cast fails.
            return DownloadsItemView(view as LinearLayout, button, sizeText)
        }
    }
}
