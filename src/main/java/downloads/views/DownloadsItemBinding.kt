/*
 * Inflates the delete-downloads dialog layout and exposes its message text and confirm button,
 * with getRoot returning the layout's root.
 */
package downloads.views

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import net.ralterex.medad.R

/** View binding of the downloads screen's delete confirmation dialog (layout dialog_delete_downloads). */
class DownloadsItemBinding(
    private val rootView: LinearLayout,
    @JvmField val messageText: TextView,
    @JvmField val confirmButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DownloadsItemBinding {
            // Inflated without a parent; the as cast throws ClassCastException if the root is not
            // a LinearLayout. The two children are found with plain findViewById, so no resource
            // name is reported if one is missing.
            val root = inflater.inflate(R.layout.dialog_delete_downloads, null, false) as LinearLayout
            return DownloadsItemBinding(
                root,
                root.findViewById(R.id.message_text),
                root.findViewById(R.id.confirm_button),
            )
        }
    }
}
