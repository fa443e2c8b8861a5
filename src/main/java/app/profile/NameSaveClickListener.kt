/*
 * Saves a name on click: reads first and last names from bound inputs, shows an error on an empty
 * required name, and otherwise passes both to the view model.
 */
package app.profile

import net.ralterex.medad.R
import android.view.View
import app.views.NameViews
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class NameSaveClickListener(
    val belongsToFrag: Boolean,
    val fragment: UserProfileFragment,
    val views: NameViews
) : View.OnClickListener {

    override fun onClick(view: View?) {
        views.run {
            val errorView = this.errorText
            val editView = this.nameInput

            var first: String
            var last: String
            // Which inputs hold the first and last name depends on belongsToFrag, and only the
            // false branch rejects an empty first name.
            if (belongsToFrag) {
                first = fragment.binding.emailInput.sText
                last = editView.sText
            } else {
                first = editView.sText
                last = fragment.binding.passwordInput.sText
                if (first.isEmpty()) {
                    errorView.visibility = View.VISIBLE
                    errorView.text = fragment.getString(R.string.account_about_us_enter_invalid_names)
                    return
                }
            }
            errorView.visibility = View.GONE
            val viewModel = fragment.viewModel
            // An empty last name is sent as null.
            viewModel.launchWithDefault(viewModel.errorState, first, last.ifEmpty { null })
        }
    }
}
