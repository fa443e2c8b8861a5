/*
 * Handles three unrelated clicks in one listener, and action decides how target and payload are
 * cast. The three clicks are dismissing the pro-trial welcome, closing the notification-removal
 * dialog and redrawing the list, and passing a list row's icon click to the adapter's item
 * listener. A code other than 18, 24 or 27 throws IllegalArgumentException when the view is
 * clicked, not when the listener is built.
 */
package app.ui.management

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.profile.ActionViewHolder
import app.ui.adapter.MixedListAdapter
import net.ralterex.medad.my_danees.notifications.NotificationsFragment

/**
 * The kinds of [ActionClickListener] (an R8-merged dispatcher left out of the build) that the app
 * constructs outside course management, with the same codes: 18 pro-trial welcome, 24
 * notification remove, 27 list row icon. (Kind 0 is UsersSortClickListener, 11-14
 * app.contentmanagement.CurriculumActionClickListener, 16/17
 * app.contentmanagement.ui.OnlineTimePickerClickListener.)
 */
class AppActionClickListener(
    private val action: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            18 -> {
                (payload as AlertDialog).dismiss()
                // The main screen ([target]) drops the extra so the welcome is not shown again.
                (target as android.app.Activity).intent.removeExtra("show_pro_trial_welcome")
            }
            24 -> {
                // The fragment is cast before the dialog closes and is captured by the delayed
                // runnable. That runnable later calls prepareViews on the main looper.
                val notificationFragment = target as NotificationsFragment
                (payload as AlertDialog).dismiss()
                // The list is shown again after one second, once the dialog has closed.
                Handler(Looper.getMainLooper()).postDelayed({ notificationFragment.prepareViews() }, 1000)
            }
            27 -> {
                val holder = target as ActionViewHolder
                // A holder that is no longer bound has NO_POSITION, and the click is ignored.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // payload must be the MixedListAdapter that owns this holder. The item is
                    // taken from its currentList at the holder's adapter position.
                    val adapter = payload as MixedListAdapter
                    // itemClickListener is cast without a check to a one-argument function. It is
                    // called with the clicked row's item.
                    @Suppress("UNCHECKED_CAST")
                    (adapter.itemClickListener as (Any?) -> Unit).invoke(adapter.currentList[position])
                }
            }
            else -> throw IllegalArgumentException("No action $action")
        }
    }
}
