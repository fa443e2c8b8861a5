/*
 * Handles a click on the assignment users screen, and the onInitiate code given to the constructor
 * picks one of three actions. Code 0 passes the results destination id to the fragment's
 * navigateWithTransition. Code 1 inflates the button row layout and checks that its child views
 * exist. It then shows the row through showContentDialog and gives each of its two buttons a
 * ReassignButtonClickListener. Any other code builds five sort options and passes them to
 * showSingleChoiceDialog.
 */
package app.assignments

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.button.MaterialButton
import app.download.ButtonRowVariantBinding
import app.actions.appkinds.DispatchingLambda
import app.actions.appkinds.MultiCaseFunction2
import app.ui.SortItem
import app.diff.ItemComparator
import net.ralterex.medad.R
import net.ralterex.medad.course_management.assignmentsManagement.AssignmentUsersFragment
import androidx.viewbinding.ViewBindings

const val ON_CLICK_SEE_RESULTS = 0

/**
 * Any onInitiate value other than this one or ON_CLICK_SEE_RESULTS opens the sort dialog.
 */
const val ON_CLICK_REASSIGN_ASSIGNMENT = 1

class AssignmentUsersClickListener(
    private val fragment: AssignmentUsersFragment,
    private val onInitiate: Int
): View.OnClickListener {
    override fun onClick(view: View?) {

        when (onInitiate) {
            ON_CLICK_SEE_RESULTS -> {
                fragment.navigateWithTransition(
                    id = R.id.assignmentResultsFragment
                )
            }
            ON_CLICK_REASSIGN_ASSIGNMENT -> {

                // The layout is inflated with no parent and is not attached, so the dialog below
                // is the only place it is shown; if a lookup fails, it is never shown.
                val rootView = fragment.layoutInflater
                    .inflate(R.layout.button_row_variant, null, false)
                // Every required child view is looked up; the first missing one is reported
                var missingId = 2131362846
                // A missing view comes back as null, and the nullable cast lets that through to
                // the check below; a view of another type would still fail the cast.
                val skipButton = ViewBindings.findChildViewById<View>(rootView, 2131362846) as MaterialButton?
                if (skipButton != null) {
                    missingId = 2131362847
                    val submitButton = ViewBindings.findChildViewById<View>(rootView, 2131362847) as MaterialButton?
                    if (submitButton != null) {
                        missingId = 2131362854
                        // The radio views are only checked for presence; only the two buttons are
                        // kept and passed on.
                        if ((ViewBindings.findChildViewById<View>(rootView, 2131362854) as RadioButton?) != null) {
                            missingId = 2131362855
                            if ((ViewBindings.findChildViewById<View>(rootView, 2131362855) as RadioButton?) != null) {
                                missingId = 2131362857
                                if ((ViewBindings.findChildViewById<View>(rootView, 2131362857) as RadioGroup?) != null) {
                                    missingId = 2131362860
                                    if ((ViewBindings.findChildViewById<View>(rootView, 2131362860) as RadioButton?) != null) {
                                        missingId = 2131362863
                                        if ((ViewBindings.findChildViewById<View>(rootView, 2131362863) as RadioButton?) != null) {
                                            val layout = rootView as LinearLayout
                                            // Both button listeners below share this binding, so
                                            // each of them can reach the whole row.
                                            val binding = ButtonRowVariantBinding(layout, skipButton, submitButton, 2)
                                            fragment.showContentDialog(
                                                layout,
                                                MultiCaseFunction2(6),
                                                ItemComparator(5)
                                            )

                                            // The third argument is 0 here and 1 for the submit
                                            // button, and it is the only difference between the
                                            // two listener instances.
                                            skipButton.setOnClickListener(
                                                ReassignButtonClickListener(fragment, binding, 0)
                                            )

                                            submitButton.setOnClickListener(
                                                ReassignButtonClickListener(fragment, binding, 1)
                                            )
                                            // Returning here keeps the success path from reaching
                                            // the throw below.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Each id is assigned just before its check, so missingId holds the id of the
                // lookup that returned null; if the submit button is absent, the message names
                // that button's id.
                throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
                )
            }
            else -> {
                // Each sort key is paired with a string resource and mapped to a SortItem whose
                // label is resolved now, so the dialog gets these five entries in this order.
                val items = listOf(
                    "newest_submission" to 2132018420,
                    "oldest_submission" to 2132018430,
                    "highest_score" to 2132018407,
                    "lowest_score" to 2132018415,
                    "user_name" to 2132018418
                ).map { (sortKey, labelResId) ->
                    SortItem(sortKey, fragment.getString(labelResId))
                }

                fragment.showSingleChoiceDialog(
                    items,
                    null,
                    DispatchingLambda(10, fragment)
                )
            }
        }

    }
}
