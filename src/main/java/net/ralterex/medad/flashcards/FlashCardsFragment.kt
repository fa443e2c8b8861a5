/*
 * Shows the flash cards screen. It lays out a vertical list, starts four shimmer placeholder views
 * and wires three views to navigation actions. createBinding inflates the binding that
 * onViewCreated then reads.
 */
package net.ralterex.medad.flashcards

import app.filters.PlaceholderAdapter
import app.ui.hilt.FlashCardsHiltFragment
import app.databinding.FlashcardsBinding
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import net.ralterex.medad.R
import net.ralterex.medad.core_ui.view.CoreShimmerView

class FlashCardsFragment : FlashCardsHiltFragment<FlashcardsBinding>() {
    val layoutSpec = PlaceholderAdapter(R.layout.flashcards_list_item_placeholder, 8)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarColor()
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal rather
        // than reversed order.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), 1, false)
        (binding.shimmerItem1.shimmerLayout as CoreShimmerView).startShimmer()
        (binding.shimmerItem2.shimmerLayout as CoreShimmerView).startShimmer()
        (binding.shimmerItem3.shimmerLayout as CoreShimmerView).startShimmer()
        (binding.shimmerItem4.shimmerLayout as CoreShimmerView).startShimmer()

        // Each of the three listeners calls navigate with its own action from
        // FlashCardsContainerFragmentDirections. A repeated tap calls navigate again.
        binding.actionButton.setOnClickListener {
            navigate(FlashCardsContainerFragmentDirections.actionDocumentsFragmentToPrivateDocumentFragment())
        }

        binding.primaryCard.setOnClickListener {
            navigate(FlashCardsContainerFragmentDirections.actionDocumentsFragmentToUploadFileBottomSheet())
        }

        binding.secondaryCard.setOnClickListener {
            navigate(FlashCardsContainerFragmentDirections.actionDocumentsFragmentToSmartViewBottomSheet())
        }

    }
    /**
     * Inflates with the fragment's layoutInflater and no parent view.
     */
    override fun createBinding(): FlashcardsBinding {
        return FlashcardsBinding.inflate(layoutInflater)
    }

}
