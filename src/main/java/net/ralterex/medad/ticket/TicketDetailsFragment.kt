/*
 * Shows a ticket conversation that opens scrolled to the second chat and, after a delay, reveals
 * that chat and scrolls to the bottom.
 */
package net.ralterex.medad.ticket

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.core.BaseBindingFragment
import databinding.TicketDetailsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TicketDetailsFragment : BaseBindingFragment<TicketDetailsBinding>() {
    override fun createBinding(): TicketDetailsBinding
            = TicketDetailsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Posted so the scroll runs after layout, when secondChat.top holds its measured offset
        // rather than 0; top is measured from the view's parent.
        binding.scroll.post {
            val scrollToPosition = binding.secondChat.top
            binding.scroll.scrollTo(0, scrollToPosition)
        }
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { v, insets ->
            v.updatePadding(
                top = insets.systemWindowInsetTop,
                bottom = insets.systemWindowInsetBottom
            )
            insets
        }

        // After 5 seconds the second chat is revealed, bottom padding is cleared and the view
        // scrolls to the end; the coroutine is tied to the fragment's view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000)
            println("displayed second chat")
            binding.secondChat.isVisible = true
            // Clears the bottom inset padding set by the listener above until insets are applied
            // again.
            binding.root.updatePadding(bottom = 0)
            binding.scroll.fullScroll(View.FOCUS_DOWN)
        }
    }
}
