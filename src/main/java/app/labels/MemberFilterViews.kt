/*
 * Gives direct access to the views of the member filter sheet. bind takes a root that is already
 * inflated, casts it to LinearLayout, and finds by id the status radio group, its three choices
 * (all, active, expired) and the start and end date buttons.
 */
package app.labels

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import net.ralterex.medad.R

/**
 * View binding of the course members' filter sheet (layout course_members_dialog): the status
 * choices and the two date buttons. (The first commit's app/labels/NameViews.kt, left out of the
 * build, declares other classes.)
 */
class NameViews(
    @JvmField val root: LinearLayout,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val rbFilterAll: RadioButton,
    @JvmField val rbFilterActive: RadioButton,
    @JvmField val rbFilterExpired: RadioButton,
    @JvmField val btnSelectStartDate: MaterialButton,
    @JvmField val btnSelectEndDate: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * bind does not inflate. The view passed in must have a LinearLayout root, or the cast
         * throws ClassCastException. Each id is looked up once, here.
         */
        @JvmStatic
        fun bind(view: View): NameViews = NameViews(
            view as LinearLayout,
            view.findViewById(R.id.radioGroup),
            view.findViewById(R.id.rbFilterAll),
            view.findViewById(R.id.rbFilterActive),
            view.findViewById(R.id.rbFilterExpired),
            view.findViewById(R.id.btnSelectStartDate),
            view.findViewById(R.id.btnSelectEndDate),
        )
    }
}
