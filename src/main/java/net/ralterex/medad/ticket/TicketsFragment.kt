/*
 * Shows the tickets screen. It pads for system window insets, sends four clickable views to their
 * navigation destinations, and after 2.5 seconds fills its list with placeholder ticket rows.
 */
package net.ralterex.medad.ticket

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.filters.PlaceholderAdapter
import databinding.TicketsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import Ga.TicketsHiltFragment
import net.ralterex.medad.R

class TicketsFragment : TicketsHiltFragment<TicketsBinding>() {
    override fun createBinding(): TicketsBinding
            = TicketsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Top and bottom padding follow the system window insets, which are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { v, insets ->
            v.updatePadding(
                top = insets.systemWindowInsetTop,
                bottom = insets.systemWindowInsetBottom
            )
            insets
        }

        // Each click navigates by destination id on the current NavController, and an id the graph
        // does not hold throws IllegalArgumentException.
        binding.addNewCourse.rootCard.setOnClickListener {
            findNavController().navigate(R.id.userUploadCourse)
        }
        binding.publicGroup.setOnClickListener {
            findNavController().navigate(R.id.publicGroupConnection)
        }
        binding.privateGroup.setOnClickListener {
            findNavController().navigate(R.id.privateGroupConnection)
        }
        binding.startSupportChat.setOnClickListener {
            findNavController().navigate(R.id.supportTicket)
        }

        // Shows 10 placeholder rows of the ticket layout; the view's scope ends the job when a card
        // opens another screen before the delay is over.
        val adapter = PlaceholderAdapter(R.layout.item_ticket, 10)
        // The layout manager is set at once while the adapter waits for the delay below, so the
        // list stays empty for the first 2.5 seconds.
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        viewLifecycleOwner.lifecycleScope.launch {
            delay(2500L)
            binding.recycler.adapter = adapter
        }
    }
}
