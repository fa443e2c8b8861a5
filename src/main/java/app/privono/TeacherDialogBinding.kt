/*
 * Builds the instructor dialog's binding by hand: inflate creates the layout detached, looks up
 * each view by id and passes them to the constructor in declaration order.
 */
package app.privono

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import net.ralterex.medad.R

/**
 * View binding of the course info screen's instructor dialog (layout dialog_course_instructor), under
 * the names PrivoNoFragment.showTeacherDialog reads: the name (titleText), headline (subtitle) and
 * biography (description) fields, the save button (imageOne), the image (imageTwo), its placeholder
 * (imageThree), the initials card (titleLabel) and text (titleAction), the image's holder that opens
 * the image options (imageStatut), and the cancel button.
 */
class TeacherDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val titleText: TextInputEditText,
    @JvmField val subtitle: TextInputEditText,
    @JvmField val description: TextInputEditText,
    @JvmField val imageOne: MaterialButton,
    @JvmField val imageTwo: ImageView,
    @JvmField val imageThree: ImageView,
    @JvmField val titleLabel: MaterialCardView,
    @JvmField val titleAction: TextView,
    @JvmField val imageStatut: View,
    @JvmField val cancelButton: MaterialButton,
) : ViewBinding {
    /**
     * The LinearLayout returned here is what the dialog shows as its content.
     */
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TeacherDialogBinding {
            // No parent is given, so the layout is inflated detached and layout params from its
            // root are not applied; the root must be a LinearLayout or the cast throws
            // ClassCastException.
            val root = inflater.inflate(R.layout.dialog_course_instructor, null, false) as LinearLayout
            // The lookups must follow the constructor order, e.g. instructor_image_holder becomes
            // imageStatut; a missing id gives null, which fails the non-null parameter check with
            // a NullPointerException.
            return TeacherDialogBinding(
                root,
                root.findViewById(R.id.instructor_name),
                root.findViewById(R.id.instructor_headline),
                root.findViewById(R.id.instructor_biography),
                root.findViewById(R.id.instructor_save),
                root.findViewById(R.id.instructor_image),
                root.findViewById(R.id.instructor_image_placeholder),
                root.findViewById(R.id.instructor_initials_card),
                root.findViewById(R.id.instructor_initials),
                root.findViewById(R.id.instructor_image_holder),
                root.findViewById(R.id.instructor_cancel),
            )
        }
    }
}
