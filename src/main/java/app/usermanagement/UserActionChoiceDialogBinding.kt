/*
 * Wraps the member-not-found dialog's root and its two buttons in a ViewBinding, so a caller can
 * show the view and attach a handler to each action.
 */
package app.usermanagement

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import net.ralterex.medad.R

/**
 * View binding of the members screen's "no account with this number" dialog (layout
 * dialog_member_not_found): change the number, or add the member anyway.
 */
class UserActionChoiceDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val firstActionButton: MaterialButton,
    @JvmField val secondActionButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UserActionChoiceDialogBinding {
            // The layout is inflated with no parent and not attached, so the caller decides where
            // it goes; a root that is not a LinearLayout fails the cast.
            val root = inflater.inflate(R.layout.dialog_member_not_found, null, false) as LinearLayout
            return UserActionChoiceDialogBinding(
                root,
                root.findViewById(R.id.member_not_found_edit),
                root.findViewById(R.id.member_not_found_add),
            )
        }
    }
}
