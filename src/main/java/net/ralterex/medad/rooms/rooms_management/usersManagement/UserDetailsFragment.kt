/*
 * Sets up the user details screen. Five views, one inside the included section, get
 * UserDetailsClickListener instances indexed 0 to 4, and the list gets a vertical layout manager.
 * A four-row placeholder adapter built from the room header shimmer layout goes to
 * userDetailsShimmer. A createDialog overload lets callers pass an id along with the binding.
 */
package net.ralterex.medad.rooms.rooms_management.usersManagement

import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseBindingFragment
import app.download.ShimmerProfileBinding
import app.filters.PlaceholderAdapter
import app.ui.management.UserDetailsClickListener
import app.ui.management.userDetailsShimmer
import net.ralterex.medad.R

class UserDetailsFragment : BaseBindingFragment<ShimmerProfileBinding>() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionButton.setOnClickListener(UserDetailsClickListener(this, 0))
        binding.titleTwo.setOnClickListener(UserDetailsClickListener(this, 1))
        binding.imageView.setOnClickListener(UserDetailsClickListener(this, 2))
        binding.includedSection.imageView.setOnClickListener(UserDetailsClickListener(this, 3))
        binding.layoutThree.setOnClickListener(UserDetailsClickListener(this, 4))
        val placeHolderAdapter = PlaceholderAdapter(R.layout.shimmer_room_header, 4)

        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        binding.recyclerView.layoutManager = linearLayoutManager

        // Called directly in onViewCreated, not in a coroutine, once the layout manager is set.
        userDetailsShimmer(placeHolderAdapter)
    }

    override fun createBinding(): ShimmerProfileBinding?{
     return   ShimmerProfileBinding.inflate(layoutInflater)
    }

    /** Shows [binding] in a bottom sheet; [id] names the sheet and does not change it. */
    fun createDialog(binding: ViewBinding, @Suppress("UNUSED_PARAMETER") id: Int): BottomSheetDialog = createDialog(binding)
}
