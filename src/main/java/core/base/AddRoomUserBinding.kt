/*
 * View binding for the add-user dialog layout. inflate builds the tree and always goes through
 * bind, which resolves the three required children by id and fails at once if any is absent.
 */
package core.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import net.ralterex.medad.R

/** The add-user dialog of a room: the user's name, its error line and the role choice. */
class AddRoomUserBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val etName: EditText,
    @JvmField val tvError: TextView,
    @JvmField val rgRole: RadioGroup,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * This form inflates without a parent, so the root gets no parent layout params and is
         * never attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddRoomUserBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AddRoomUserBinding {
            val root = inflater.inflate(R.layout.dialog_add_room_user, parent, false)
            // parent must be non-null when attachToParent is true, or the !! throws.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): AddRoomUserBinding = AddRoomUserBinding(
            root as LinearLayout,
            req(root, R.id.etName),
            req(root, R.id.tvError),
            req(root, R.id.rgRole),
        )

        /**
         * Each lookup throws immediately with its own resource name, and the constructor's
         * argument order checks etName first, then tvError, then rgRole.
         */
        private fun <T : View> req(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
