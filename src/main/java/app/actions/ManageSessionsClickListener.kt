/*
 * Handles three kinds of click on the sessions-management screen. Kind 0 navigates to the
 * new-session-call screen. Kind 1 inflates the date-filter layout, binds its two date buttons into
 * a ButtonRowVariantBinding, shows it in a content dialog and gives each button a
 * DatePickerClickListener. The from button gets index 0 and the to button gets 1. Any other kind
 * builds five sort options and opens a single-choice dialog that reports the choice to
 * DispatchingLambda.
 */
package app.actions

import androidx.viewbinding.ViewBindings
import android.view.View
import android.widget.LinearLayout
import app.download.ButtonRowVariantBinding
import app.ui.SortItem
import app.ui.dates.DatePickerClickListener
import app.actions.appkinds.DispatchingLambda
import app.actions.appkinds.MultiCaseFunction2
import com.google.android.material.button.MaterialButton
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.sessionsManagement.ManageSessionsFragment

internal class ManageSessionsClickListener(
    private val fragment: ManageSessionsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.navigateWithTransition(
                R.id.action_manageSessionsFragment_to_newSessionCallFragment
            )
            1 -> {
                // The layout is inflated with no parent and attachToRoot false, so the returned
                // view is the layout root itself. The dialog takes it through cbinding.root.
                val dialogView = fragment.layoutInflater.inflate(R.layout.layout_date_filter, null, false)
                val rootView = dialogView
                // i always holds the id currently being looked up, so the exception below names
                // the button that was missing. For example, if fromDate is found but toDate is
                // not, the message names toDate.
                var i = R.id.fromDate
                val button = ViewBindings.findChildViewById<MaterialButton>(rootView, i)
                if (button != null) {
                    i = R.id.toDate
                    val button2 = ViewBindings.findChildViewById<MaterialButton>(rootView, i)
                    if (button2 != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // LinearLayout.
                        val cbinding = ButtonRowVariantBinding(
                            rootView as LinearLayout,
                            button,
                            button2,
                            0,
                        )
                        // The dialog is shown first, and the listeners are set afterwards on the
                        // same button instances that cbinding holds, so they work inside the
                        // dialog.
                        fragment.showContentDialog(
                            cbinding.root,
                            MultiCaseFunction2(0),
                            DialogCallback(0),
                        )
                        button.setOnClickListener(
                            DatePickerClickListener(fragment, cbinding, 0)
                        )
                        button2.setOnClickListener(
                            DatePickerClickListener(fragment, cbinding, 1)
                        )
                        // Returning here skips the throw, which is reached only when one of the
                        // lookups returns null.
                        return
                    }
                }
                // One of the date buttons is missing from the inflated layout.
                throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(i)
                )
            }
            else -> {
                // Each pair maps a sort key to its label resource.
                val list = listOf(
                    Pair("newest_session", R.string.newest_session),
                    Pair("oldest_session", R.string.oldest_session),
                    Pair("most_participants", R.string.most_participants),
                    Pair("longest_session", R.string.longest_session),
                    Pair("session_name", R.string.session_name),
                )
                // The list is presized to the five pairs, and items are added in list order, so
                // newest_session is listed first.
                val destination = ArrayList<SortItem>(list.size)
                val clickListener = list.iterator()
                while (clickListener.hasNext()) {
                    // Each key stays as the SortItem id while its label is resolved through
                    // getString in the current locale.
                    val next = clickListener.next() as Pair<*, *>
                    destination.add(
                        SortItem(
                            next.first as String,
                            fragment.getString((next.second as Number).toInt()),
                        )
                    )
                }
                // The second argument is passed as null. The selection is handed to
                // DispatchingLambda with index 0 and the fragment.
                fragment.showSingleChoiceDialog(
                    destination,
                    null,
                    DispatchingLambda(0, fragment),
                )
            }
        }
    }
}
