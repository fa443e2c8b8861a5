package app.usermanagement

import androidx.recyclerview.widget.LinearLayoutManager
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment

suspend inline fun ManageUsersFragment.loadFirstUsers() {
    // On each sort emission, old listeners are dropped and the current items are cleared before
    // the placeholder replaces the list contents.
    usersViewModel.sortFlow.collect { pair ->
        userAdapter.setCallback(null)
        userAdapter.removeAllListeners()
        val items = adapter.getCurrentList()
        items.clear()
        // 8 is View.GONE and 0 is View.VISIBLE. The filter view hides while the shimmer list
        // shows.
        bindingr.swipeRefreshLayout.setRefreshing(false)
        filterView.setVisibility(8)
        placeholderAdapter.showShimmer()
        bindingr.list.setVisibility(0)
        bindingr.list.setAdapter(placeholderAdapter)
        // A new LinearLayoutManager is set on every emission.
        bindingr.list.setLayoutManager(LinearLayoutManager(requireContext()))
    }
}
