package app.ui.hilt

import android.view.View
import app.databinding.FlashcardsBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.flashcards.FlashCardsFragment

/**
 * If the coroutine is cancelled during the delay, the shimmer stays visible and content stays
 * hidden.
 */
suspend fun loadFlashCards(target: FlashCardsFragment) {
    // layoutSpec doubles as the placeholder adapter while loading.
    val placeholderAdapter = target.layoutSpec
    // Access binding directly from target
    var binding = target.binding as FlashcardsBinding

    // Hide content view
    binding.contentView.visibility = View.GONE

    // Configure RecyclerView for shimmer
    binding.recyclerView.apply {
        visibility = View.VISIBLE
        adapter = placeholderAdapter
    }
    placeholderAdapter.showShimmer()

    // Show shimmer effect
    binding.loadingContainer.visibility = View.VISIBLE
    binding.shimmerLayout.startShimmer()

    // Keep the placeholders on screen for a fixed time
    delay(3200)

    // Read the binding again after suspending
    binding = target.binding as FlashcardsBinding

    // Content is ready, stop shimmer and show content
    binding.recyclerView.visibility = View.GONE
    placeholderAdapter.hideShimmer()
    // Clearing the adapter removes the placeholder rows before content is shown.
    binding.recyclerView.adapter = null

    binding.contentView.visibility = View.VISIBLE
    binding.shimmerLayout.stopShimmer()
    binding.loadingContainer.visibility = View.GONE
}
