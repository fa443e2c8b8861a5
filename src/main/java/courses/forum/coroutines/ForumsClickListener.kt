/*
 * Handles four kinds of click on a ForumsFragment: code 0 navigates to the forum destination, 1
 * shows a dialog whose button closes through DialogClickListener, 2 shows a card in the fragment's
 * content dialog, and any other code opens a single-choice sort list.
 */
package courses.forum.coroutines

import android.view.View
import app.actions.appkinds.DispatchingLambda
import app.actions.appkinds.MultiCaseFunction2
import app.binding3.AccountButtonBinding
import app.common.AppUtils.showBindingDialog
import app.data.appkinds.RoleFilterReset
import listeners.DialogClickListener
import net.ralterex.medad.R
import net.ralterex.medad.courses.course.forum.ForumsFragment
import app.ui.SortItem
import sheets.SingleCardBinding

class ForumsClickListener(val fragment: ForumsFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.navigate(R.id.forumFragment)
            }
            1 -> {
                val dialogBinding = AccountButtonBinding.inflateMain(fragment.layoutInflater)
                val dialog = showBindingDialog(fragment.requireContext(), dialogBinding, true)
                dialogBinding.button.setOnClickListener(DialogClickListener(dialog, 24))
            }
            2 -> {
                val contentView = SingleCardBinding.inflate(fragment.layoutInflater).root
                fragment.showContentDialog(contentView, MultiCaseFunction2(18), RoleFilterReset(29))
            }
            else -> {
                // Each sort key is paired with a string resource, and the map builds a SortItem
                // holding the key and its text, looked up when the click happens.
                val sortOptions = listOf(
                    "newest_user" to 2132018136,
                    "oldest_user" to 2132018156,
                    "most_progress_user" to 2132018052,
                    "most_score_user" to 2132018050
                ).map { SortItem(it.first, fragment.getString(it.second)) }
                // The chosen item is handled by DispatchingLambda with code 22, which is given the
                // fragment.
                fragment.showSingleChoiceDialog(sortOptions, null, DispatchingLambda(22, fragment))
            }
        }
    }
}
