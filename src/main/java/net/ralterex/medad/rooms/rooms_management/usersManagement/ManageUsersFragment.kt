/*
 * Sets up the user management screen and the helpers its click listeners call. Four controls get
 * ManageUsersClickListener with indices 0 to 3, the list gets a layout manager, and an eight-row
 * placeholder adapter goes to manageUsersShimmer. A pick from the single-choice sort sheet is kept
 * in userSort. That value is preselected the next time no explicit selection is passed.
 */
package net.ralterex.medad.rooms.rooms_management.usersManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.ManageUsersBinding
import app.filters.PlaceholderAdapter
import app.ui.management.ManageUsersClickListener
import app.ui.management.manageUsersShimmer
import app.core.BaseBindingFragment
import net.ralterex.medad.R
import app.ui.SortItem

class ManageUsersFragment : BaseBindingFragment<ManageUsersBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.statsCard.rootCard.setOnClickListener(ManageUsersClickListener(this,2))
        binding.searchInput.setOnClickListener(ManageUsersClickListener(this,3))
        binding.addButton.setOnClickListener(ManageUsersClickListener(this,0))
        binding.filterInput.setOnClickListener(ManageUsersClickListener(this,1))

        val placeHolderAdapter = PlaceholderAdapter(R.layout.shimmer_user_item, 8)

        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager

        // Unlike the sessions screen, this is called directly in onViewCreated rather than in a
        // coroutine.
        manageUsersShimmer(placeHolderAdapter)

    }

    override fun createBinding(): ManageUsersBinding?{
     return   ManageUsersBinding.inflate(layoutInflater)
    }

    /** The sort picked in the sort sheet, by its key; null until one is picked. */
    var userSort: String? = null

    fun navigateWithTransition2(id: Int) = navigateWithTransition(id)

    /** Shows [view] in a sheet; confirming and resetting run the given actions. */
    fun createDialog2(view: View, onConfirm: () -> Unit, onReset: () -> Unit) =
        showContentDialog(view, { _, _ -> onConfirm() }, { onReset() })

    /** The single-choice sort sheet; [onSelect] gets the picked row's position and item. */
    fun showSingleChoiceDialog2(items: List<SortItem>, selected: String?, onSelect: (Int, SortItem) -> Unit) =
        showSingleChoiceDialog(items, selected ?: userSort) { item, _ -> onSelect(items.indexOf(item), item) }

    /**
     * Only the item's id is stored; position is ignored.
     */
    fun onUserSortSelected(position: Int, value: SortItem) {
        userSort = value.id
    }
}
