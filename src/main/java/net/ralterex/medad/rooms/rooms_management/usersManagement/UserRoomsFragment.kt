/*
 * Sets up the user-rooms screen. Four clickable views each get a UserRoomsClickListener that holds
 * this fragment and an index, the list gets a layout manager, and a placeholder adapter is handed
 * to userRoomsShimmer. createBinding supplies the binding, and the two-argument createDialog
 * forwards to the one-argument one.
 */
package net.ralterex.medad.rooms.rooms_management.usersManagement

import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.download.UserRoomsBinding
import app.filters.PlaceholderAdapter
import app.core.BaseBindingFragment
import app.ui.management.UserRoomsClickListener
import app.ui.management.userRoomsShimmer

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

class UserRoomsFragment : BaseBindingFragment<UserRoomsBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // One listener class, the index selects the action
        binding.fab.setOnClickListener(UserRoomsClickListener(this, 0))
        // Index 1 goes on the image view inside imageCard, so taps elsewhere on the card do not
        // trigger it.
        binding.imageCard.imageView.setOnClickListener(UserRoomsClickListener(this, 1))
        binding.searchInput.setOnClickListener(UserRoomsClickListener(this, 2))
        binding.filterInput.setOnClickListener(UserRoomsClickListener(this, 3))

        // This adapter only goes to userRoomsShimmer and is not set on recyclerView here.
        val placeholderAdapter = PlaceholderAdapter(2131558588, 8)
        // LinearLayoutManager with only a context lays items out vertically.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        userRoomsShimmer(placeholderAdapter)
    }

    override fun createBinding(): UserRoomsBinding = UserRoomsBinding.inflate(layoutInflater)

    /** Shows [binding] in a bottom sheet; [id] names the sheet and does not change it. */
    fun createDialog(binding: ViewBinding, @Suppress("UNUSED_PARAMETER") id: Int): BottomSheetDialog = createDialog(binding)
}
