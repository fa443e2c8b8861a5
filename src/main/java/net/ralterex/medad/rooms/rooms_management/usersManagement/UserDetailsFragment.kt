package net.ralterex.medad.rooms.rooms_management.usersManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.AppUtils
import app.core.BaseBindingFragment
import app.download.ShimmerProfileBinding
import app.filters.PlaceholderAdapter
import app.ui.management.UserDetailsClickListener
import app.ui.management.UserDetailsShimmerCoroutine
import kotlinx.coroutines.launch

/**
 * User profile screen drawn from the shimmer profile layout while details load.
 */
class UserDetailsFragment : BaseBindingFragment<ShimmerProfileBinding>() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionButton.setOnClickListener(UserDetailsClickListener(this, UserDetailsClickListener.Ids.ACTION))
        binding.titleTwo.setOnClickListener(UserDetailsClickListener(this, UserDetailsClickListener.Ids.EDIT_PHONE))
        binding.imageView.setOnClickListener(UserDetailsClickListener(this, UserDetailsClickListener.Ids.ADD_PHOTO_ICON))
        // This image view sits inside the included section, distinct from the top-level imageView
        // that handles adding a photo.
        binding.includedSection.imageView.setOnClickListener(UserDetailsClickListener(this, UserDetailsClickListener.Ids.EDIT_IMAGE_ICON))
        binding.layoutThree.setOnClickListener(UserDetailsClickListener(this, UserDetailsClickListener.Ids.ROOM_ITEM))
        // Four shimmer room headers act as placeholders for the user's rooms list.
        val placeHolderAdapter = PlaceholderAdapter(R.layout.shimmer_room_header, 4)

        val dataStoreProperties = AppUtils.dataStoreProperties

        val linearLayoutManager = LinearLayoutManager(this.requireContext())
        // The layout manager is attached ahead of the coroutine so its adapter can render
        // immediately.
        binding.recyclerView.layoutManager = linearLayoutManager

        // Runs in lifecycleScope, so loading is cancelled with the fragment.
        lifecycleScope.launch(
            block = UserDetailsShimmerCoroutine(this@UserDetailsFragment,placeHolderAdapter)
        )
    }

    override fun createBinding(): ShimmerProfileBinding?{
     return   ShimmerProfileBinding.inflate(layoutInflater)
    }

}
