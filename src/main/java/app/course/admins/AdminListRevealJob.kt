/*
 * Shows a shimmering placeholder list in place of the administrators content for 250 ms. It then
 * swaps the content back, stops the shimmer and detaches the adapter.
 */
package app.course.admins

import android.view.View
import app.binding.ManageAdministratorsBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.adminsManagement.ManageAdministratorsFragment

suspend fun ManageAdministratorsFragment.revealAdminList(adapter: PlaceholderAdapter) {
    var binding = this.binding as ManageAdministratorsBinding
    binding.placeholderList.visibility = View.VISIBLE
    binding.contentLayout.visibility = View.GONE

    binding.placeholderList.adapter = adapter

    adapter.showShimmer()
    delay(250)

    // The binding is read again after the pause, so the changes go to whatever binding the
    // fragment holds once delay returns.
    binding = this.binding as ManageAdministratorsBinding
    binding.placeholderList.visibility = View.GONE
    binding.contentLayout.visibility = View.VISIBLE
    adapter.hideShimmer()
    binding.placeholderList.adapter = null
}
