/*
 * Holds the text-field dialog's views, found by id right after inflation; callers set the title,
 * read the edit text and wire the two buttons through these fields, and getRoot gives the dialog
 * its content view.
 */
package app.storage.appkinds

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import net.ralterex.medad.R

/**
 * The text-field dialog that the R8-merged app.storage.CacheHelper inflated as its kind 5
 * (cancel and OK buttons, a title, one text field).
 */
class TextFieldDialogBinding(
    val rootView: FrameLayout,
    val cancelButton: MaterialButton,
    val okButton: MaterialButton,
    val titleText: TextView,
    val editText: TextInputEditText,
    val textField: TextInputLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater): TextFieldDialogBinding {
            // With no parent the root gets no layout params from a container; it must be a
            // FrameLayout or the cast throws.
            val root = layoutInflater.inflate(R.layout.dialog_text_field, null, false) as FrameLayout
            // findViewById returns null for an absent id, and Kotlin checks each non-null
            // constructor parameter on entry, so a missing view throws NullPointerException here.
            return TextFieldDialogBinding(
                root,
                root.findViewById(R.id.text_field_cancel),
                root.findViewById(R.id.text_field_ok),
                root.findViewById(R.id.text_field_title),
                root.findViewById(R.id.text_field_edit),
                root.findViewById(R.id.text_field_layout),
            )
        }
    }
}
